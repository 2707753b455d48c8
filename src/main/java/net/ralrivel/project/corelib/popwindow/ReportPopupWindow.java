/*
 * Lets the user choose one or more of seven fixed report reasons in a three-column grid and posts
 * a report about a target (type, id and owner) on behalf of the current user. The reason beans in
 * reportInfoBeans are shared by the adapter, by the adapter's click callback, which enables the
 * commit button only while any bean is checked, and by sentReportToNet, which joins the checked
 * labels into the request. The asynchronous response arrives as a Message on handler, which
 * re-enables the button, shows a toast and dismisses the popup. Opening and closing animate the
 * activity window's alpha between 1 and 0.7.
 */
package net.ralrivel.project.corelib.popwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.dialog.ReportAdapter;
import net.ralrivel.project.corelib.dialog.ReportInfoBean;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.toast.ToastUtil;

public class ReportPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Activity activity;
    TextView mCommitTextView;
    RecyclerView mInfoRecyclerView;
    ImageView mDismissImageView;
    private TextView mPopTitle;
    private String mPopTitleInfo;
    /**
     * Sent as targetType, targetId and targetUserId with every report; the constructor sets them
     * once.
     */
    private int mTargetType;
    private String mTargetId;
    private String mTargetUserId;

    public onCmitListener mOnCmitListener;

    public void setOnCommitListener() {
    }

    ReportAdapter reportAdapter;
    /**
     * Seven beans in display order; their isCheck() state is the only record of what the user has
     * selected.
     */
    ArrayList<ReportInfoBean> reportInfoBeans = new ArrayList<>();


    private List<String> selectedIdList = new ArrayList<>();


    public ReportPopupWindow(Activity activity, String popTitle, int targetType, String targetId, String targetUserId) {
        super(activity);
        this.activity = activity;
        this.mTargetType = targetType;
        this.mTargetId = targetId;
        this.mTargetUserId = targetUserId;
        // A null or empty title leaves mPopTitleInfo null.
        if (!TextUtils.isEmpty(popTitle)) {
            mPopTitleInfo = popTitle;
        }
        View view = inflaterContentView();
        initPopWindow(view);
        initContentView(view);
    }


    private View inflaterContentView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(R.layout.report_pop_layout, null, false);
    }

    private void initPopWindow(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.BottomUpStyle);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.service_pop_bg)));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initContentView(View view) {
        mCommitTextView = (TextView) view.findViewById(R.id.mCommitTextView);
        mInfoRecyclerView = (RecyclerView) view.findViewById(R.id.mInfoRecyclerView);
        mDismissImageView = (ImageView) view.findViewById(R.id.mDismissImageView);
        mCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommitTextView.setClickable(!mCommitTextView.isClickable());
            }
        });
        // The button starts disabled with the plain background, and it is enabled only once the
        // adapter callback finds a checked reason.
        mCommitTextView.setClickable(false);
        mCommitTextView.setBackgroundResource(R.drawable.report_btn_bg_comm);
        // Three columns, so the seven reasons lay out as rows of 3, 3 and 1.
        mInfoRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        ReportInfoBean reportInfoBean1 = new ReportInfoBean("灌水信息", false);
        ReportInfoBean reportInfoBean2 = new ReportInfoBean("涉黄信息", false);
        ReportInfoBean reportInfoBean3 = new ReportInfoBean("人身攻击", false);
        ReportInfoBean reportInfoBean4 = new ReportInfoBean("有害信息", false);
        ReportInfoBean reportInfoBean5 = new ReportInfoBean("违法信息", false);
        ReportInfoBean reportInfoBean6 = new ReportInfoBean("诈骗信息", false);
        ReportInfoBean reportInfoBean7 = new ReportInfoBean("其他有害信息", false);
        // Insertion order fixes both the grid order and the order of the labels in etypes.
        reportInfoBeans.add(reportInfoBean1);
        reportInfoBeans.add(reportInfoBean2);
        reportInfoBeans.add(reportInfoBean3);
        reportInfoBeans.add(reportInfoBean4);
        reportInfoBeans.add(reportInfoBean5);
        reportInfoBeans.add(reportInfoBean6);
        reportInfoBeans.add(reportInfoBean7);

        // The adapter gets this same list, so the callback and sentReportToNet read the check
        // state of the very beans it shows.
        reportAdapter = new ReportAdapter(activity, reportInfoBeans);
        reportAdapter.setOnItemClickListener(new ReportAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener() {
                // A single checked bean is enough to enable the button; once the last one is
                // unchecked, the button is disabled again and gets the plain background back.
                boolean isHasCheck = false;
                for (ReportInfoBean reportInfoBean : reportInfoBeans) {
                    if (reportInfoBean.isCheck()) {
                        isHasCheck = true;
                    }
                }
                if (isHasCheck) {
                    mCommitTextView.setBackgroundResource(R.drawable.report_btn_bg_clickable);
                    mCommitTextView.setClickable(true);
                } else {
                    mCommitTextView.setBackgroundResource(R.drawable.report_btn_bg_comm);
                    mCommitTextView.setClickable(false);
                }
            }
        });
        mInfoRecyclerView.setAdapter(reportAdapter);


        mDismissImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap submits and then disables the button until the response handler re-enables it,
        // which stops a second request from going out while one is in flight.
        mCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sentReportToNet();
                mCommitTextView.setClickable(false);
            }
        });

    }

    /**
     * 提交举报信息到网络
     */
    private void sentReportToNet() {
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, String> params = new HashMap<String, String>();
        // The reporter is always the user that UserManager reports as current.
        params.put("createUserId", UserManager.getInstance().getCurrentUserId());
        params.put("targetType", String.valueOf(mTargetType));
        params.put("targetId", mTargetId);
        params.put("targetUserId", mTargetUserId);
        // Labels are joined in list order with commas, e.g. the first and third reasons become
        // "灌水信息,人身攻击".
        for (int i = 0; i < reportInfoBeans.size(); i++) {
            if (reportInfoBeans.get(i).isCheck()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(reportInfoBeans.get(i).getNameInfo());
            }
        }
        // etypes is put before the emptiness check, and with nothing checked the method returns
        // without sending anything.
        params.put("etypes", stringBuilder.toString());
        if ("".equals(stringBuilder.toString())) {
            return;
        }
        // The response comes back to handler as a Message whose arg1 is REPORT_TO_NET_REQUEST,
        // which is how handleMessage routes it.
        VolcanoHttpUtil.sendAsyncPostRequest(null, Urls.REPORT_TO_NET_URL, Configs.VERSION_1, params, handler, Vars.REPORT_TO_NET_REQUEST, Object.class);


    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the report request is handled; messages with any other arg1 are ignored.
            switch (msg.arg1) {
                case Vars.REPORT_TO_NET_REQUEST:
                    try {
                        // The button is re-enabled before the result is shown, so it is usable
                        // again after both success and failure.
                        mCommitTextView.setClickable(true);
                        if (msg.arg2 == 0) {//code为0表示接口数据返回成功
                            ToastUtil toast = new ToastUtil(activity, "提交成功,管理人员将尽快处理", 1000);
                            toast.show();
                            dismiss();
                        } else {
                            // On failure msg.obj is shown as the toast text; if it is null,
                            // toString() throws, the exception is caught and the popup is still
                            // dismissed, so every handled response closes it.
                            try {
                                ToastUtil toast = new ToastUtil(activity, msg.obj.toString(), 1000);
                                toast.show();
                                dismiss();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Plain holder for a name and an id, with getters and setters.
     */
    class FlowLayoutBean {

        private String name;
        private String id;

        public String getId() {
            return id;
        }

        public FlowLayoutBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;

        }

        public void setName(String name) {
            this.name = name;

        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Dims the activity from 1 to 0.7, then shows the sheet at the bottom of the decor view with
     * no offset.
     */
    public void show() {
        updateWindowAlpha(1f, 0.7f);
        showAtLocation(activity.getWindow()
                        .getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        updateWindowAlpha(0.7f, 1f);
        super.dismiss();
    }

    /**
     * 修改屏幕透明度(实现动画效果)
     */
    private void updateWindowAlpha(float fromAlpha, float toAlpha) {
        // Every call creates and starts a new 350 ms animator that feeds each frame's value to
        // setWindowAlpha; dismiss(), for example, runs from 0.7 to 1.0.
        ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        animator.start();
    }

    /**
     * 设置屏幕透明度
     */
    private void setWindowAlpha(float alpha) {
        // Writes the alpha into the activity window's attributes, not the popup's, and adds
        // FLAG_DIM_BEHIND again on every frame.
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    private void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void setSubmitCommentListener(SubmitCommentListener submitCommentListener) {
        this.mSubmitCommentListener = submitCommentListener;
    }

    SubmitCommentListener mSubmitCommentListener;

    public interface SubmitCommentListener {
        void submitCommentCallback(Object obj);
    }

    public interface onCmitListener {
        void onClick();

    }
}
