/*
 * Shows a course's handout document inside a tab, gated on whether the user has signed up for the
 * course. onCreateView builds a container once, holding a not-signed-up tip, a DocumentView and a
 * bottom "view in fullscreen" button. The sign-up state, taken from the arguments or from
 * onSignChanged, decides which of these are visible. showDoc asks for external storage write
 * permission and, once it is granted, loads the URL into the DocumentView, whose listener
 * callbacks record whether a document is on screen. The fullscreen button hands the DocumentView
 * to CourseDetailActivity, and resumeDocumentViewer animates it back into this fragment's
 * container afterwards.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.documentview.DocumentView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.course.presenter.CourseDetailDocPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailDocPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailDocFragment extends BaseLazyFragment<ICourseDetailDocPresenter> implements ICourseDetailDocView, ISignChangeListener {
    /**
     * Created in onCreateView and moved between this fragment's container and the activity's
     * fullscreen parent; the lifecycle callbacks below forward resume, pause and stop to it.
     */
    private DocumentView mDocumentView;

    /**
     * 是否已显示文档
     */
    private boolean isShowDoc = false;
    /**
     * Set inside the permission callback before the view check, so a URL passed to showDoc before
     * the view exists is kept and loaded once onCreateView builds the DocumentView.
     */
    private String mDocSourseUrl;

    /**
     * 是否已经下载完成
     */
    private boolean isDownLoadComplate = false;
    private boolean mChangeTabToDoc = true;
    /**
     * Compared only with BooleanEnum.True's value; anything else, including the default 2 used
     * when the argument is absent, is treated as not signed up.
     */
    private int mIsSignUp;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId;

    /**
     * Full-size tip shown instead of the document while the user hasn't signed up.
     */
    private EmptyView mNotSignTipView;
    private TextView mOpenFullViewButton;
    /**
     * Root view returned by onCreateView; kept in a field so later onCreateView calls return the
     * same tree instead of building a new one.
     */
    private RelativeLayout mDocumentViewerContainer;

    @Override
    protected ICourseDetailDocPresenter createPresenter() {
        return new CourseDetailDocPresenter(mActivity, this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Reports the screen and a click event to analytics each time the view is requested.
        PiwikUtil.screen("课程详情/讲义");
        PiwikUtil.event("course_detail_doc_click");

        // Arguments are read on every call, including calls that reuse the existing container.
        mIsSignUp = getArguments().getInt("isSignUp", 2);// 已报名未报名
        mProjectId = getArguments().getString("projectId");// 项目Id
        mTrainId = getArguments().getString("trainId");// 批次Id
        mTrainTaskId = getArguments().getString("trainTaskId");// 批次任务Id
        mTaskId = getArguments().getString("taskId");

        // Builds the views only on the first call; children stack in add order, so the button
        // added last draws above the DocumentView and the tip.
        if (mDocumentViewerContainer == null) {
            mDocumentViewerContainer = new RelativeLayout(mActivity);

            mNotSignTipView = new EmptyView(mActivity, R.mipmap.res_app_empty_no_document, R.string.res_app_course_detail_doc_view_after_sign);
            mDocumentViewerContainer.addView(mNotSignTipView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (BooleanEnum.True.getValue() == mIsSignUp) {
                mNotSignTipView.setVisibility(View.GONE);
            } else {
                mNotSignTipView.setVisibility(View.VISIBLE);
            }

            mDocumentView = new DocumentView(mActivity);
            // Replays a URL stored by an earlier showDoc call made before the DocumentView
            // existed.
            if (!TextUtils.isEmpty(mDocSourseUrl)) {
                this.showDoc(mDocSourseUrl);
            }
            // setBackground exists from API 16 on; older versions need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                mDocumentView.setBackground(new ColorDrawable(Color.WHITE));
            } else {
                mDocumentView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
            mDocumentViewerContainer.addView(mDocumentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Hidden until showDoc's permission callback makes it visible.
            mDocumentView.setVisibility(View.GONE);

            mOpenFullViewButton = new TextView(mActivity);
            mOpenFullViewButton.setGravity(Gravity.CENTER);
            mOpenFullViewButton.setTextColor(Color.WHITE);
            mOpenFullViewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.setting_text_size_36));
            // Height and bottom margin both use setting_length_90, and the two rules pin the
            // button at the bottom centre of the container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.setting_length_90));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_90);
            mOpenFullViewButton.setBackgroundResource(R.drawable.fragment_course_detail_doc_open_doc_button_bg);
            mOpenFullViewButton.setText(getString(R.string.res_app_course_detail_doc_view_in_fullscreen));
            mOpenFullViewButton.setPadding(getResources().getDimensionPixelSize(R.dimen.setting_length_50), 0, getResources().getDimensionPixelSize(R.dimen.setting_length_50), 0);
            // The button is offered only to signed-up users; its click handler is attached later,
            // in showDoc.
            mOpenFullViewButton.setVisibility(BooleanEnum.True.getValue() == mIsSignUp ? View.VISIBLE : View.GONE);

            mDocumentViewerContainer.addView(mOpenFullViewButton, layoutParams);
        }
        return mDocumentViewerContainer;
    }

    /**
     * 判断教案是否加载完成
     */
    public boolean IsDownLoadComplate() {
        return isDownLoadComplate;
    }

    /**
     * True after the DocumentView reports a file, image or web page shown, false again after an
     * onInfo callback.
     */
    public boolean isShowDoc() {
        return isShowDoc;
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Runs the same check as any later visibility change, so the first display is handled like
        // the others.
        onUserVisible();
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        // Only a signed-up user with no document on screen causes the activity to be told
        // isChangeTabToDoc(false).
        if (BooleanEnum.True.getValue() == mIsSignUp) {
            // 已报名
            if (!isShowDoc) {
                ((CourseDetailActivity) mActivity).isChangeTabToDoc(false);
            }
        }
    }

    /**
     * 报名状态监听
     *
     * @param isSignUp 是否报名
     */
    @Override
    public void onSignChanged(int isSignUp) {
        // Keeps the field in step so the fullscreen click handler and onUserVisible see the new
        // state.
        mIsSignUp = isSignUp;
        mOpenFullViewButton.setVisibility(BooleanEnum.True.getValue() == mIsSignUp ? View.VISIBLE : View.GONE);
        if (BooleanEnum.True.getValue() == isSignUp) {
            //表示已经报名
            mNotSignTipView.setVisibility(View.GONE);
        } else {
            mNotSignTipView.setVisibility(View.VISIBLE);
        }
        // Re-applies the tab check only when this fragment is the visible page; otherwise
        // onUserVisible runs once it becomes visible.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    /**
     * onGetParms, onGetBatchId and onGetBatchName are left empty; this fragment reacts only to
     * onSignChanged.
     */
    @Override
    public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {

    }

    @Override
    public void onGetBatchId(String batchId) {

    }

    @Override
    public void onGetBatchName(String batchName) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mDocumentView.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the document view before the fragment itself pauses, the reverse of onResume's
        // order.
        mDocumentView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the document view before the view hierarchy is torn down; the field is not
        // cleared, so a reused container keeps the same instance.
        mDocumentView.onStop();
        super.onDestroyView();
    }

    /**
     * 显示文档
     *
     * @param resObj   文档信息
     * @param actionId 文档Id
     * @throws JSONException 解析异常
     */
    public void showDoc(JSONObject resObj, String actionId, int actionType) throws JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);
        params.put("actionId", String.valueOf(actionId));
        params.put("actionType", String.valueOf(actionType));

        // Only the etextUrl field is used; getString throws JSONException if it is missing.
        showDoc(resObj.getString("etextUrl"));
    }

    /**
     * 显示文档
     *
     * @param docSourseUrl 文档地址
     */
    public void showDoc(final String docSourseUrl) {
        // Loading waits for the WRITE_EXTERNAL_STORAGE grant, since the viewer is given the
        // external storage directory to work in.
        Permission.request(getActivity(), new Permission.SimpleCallback() {
            @Override
            public void onGranted() {
                // Once a document is on screen, later calls are ignored, including the replay from
                // onCreateView.
                if (isShowDoc) {
                    return;
                }
                mDocSourseUrl = docSourseUrl;
                // Before onCreateView builds the viewer, only the URL is remembered.
                if (null != mDocumentView) {
                    // Loading a document hides the not-signed-up tip whatever mIsSignUp holds.
                    mNotSignTipView.setVisibility(View.GONE);
                    mDocumentView.setVisibility(View.VISIBLE);
                    mDocumentView.view(docSourseUrl, Environment.getExternalStorageDirectory().getAbsolutePath());

                    // Each show callback marks the document as shown and reveals the fullscreen
                    // button; onInfo clears the flag so a later showDoc can load again, and
                    // returns false.
                    mDocumentView.setListener(new DocumentView.Listener() {
                        @Override
                        public void onShowFile(String targetName, String sourseName) {
                            isShowDoc = true;
                            mOpenFullViewButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onShowImage(String type, boolean isSuccess) {
                            isShowDoc = true;
                            mOpenFullViewButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onShowWeb(String msg) {
                            isShowDoc = true;
                            mOpenFullViewButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public boolean onInfo(int errorCode, String msg) {
                            isShowDoc = false;
                            return false;
                        }
                    });

                    mOpenFullViewButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button is shown on every show callback regardless of sign-up, so
                            // sign-up is checked again here.
                            if (BooleanEnum.True.getValue() != mIsSignUp) {
                                //未报名
                                return;
                            }
                            ((CourseDetailActivity) mActivity).setAnimating(true);
                            mOpenFullViewButton.setVisibility(View.GONE);
                            ((CourseDetailActivity) mActivity).showFullscreenDoc(mDocumentView, mDocumentViewerContainer);
                        }
                    });
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");

    }

    /**
     * Moves the DocumentView back from the fullscreen parent by animating its top margin from 0 to
     * the gap between its current screen top and the container's. For example, with the view at y
     * 100 and the container at y 700, the margin grows to 600 px over 300 ms, sliding it down into
     * place. The view's layout params must be MarginLayoutParams, or the cast in the update
     * listener fails.
     */
    public synchronized void resumeDocumentViewer(final DocumentView documentView, final View lastParent) {
        mDocumentViewerContainer.setVisibility(View.VISIBLE);
        mOpenFullViewButton.setVisibility(View.GONE);
        // Captured before the animation so onAnimationEnd can detach the view from the fullscreen
        // parent.
        final ViewGroup parent = (ViewGroup) documentView.getParent();
        int[] pos = new int[2];
        int[] newPos = new int[2];
        documentView.getLocationOnScreen(pos);
        mDocumentViewerContainer.getLocationOnScreen(newPos);

        ValueAnimator animator = ValueAnimator.ofInt(0, newPos[1] - pos[1]);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public synchronized void onAnimationUpdate(ValueAnimator animation) {
                int currOffset = (Integer) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) documentView.getLayoutParams();
                params.topMargin = currOffset;
                // Each frame writes the new margin back so the parent lays the view out at that
                // offset.
                documentView.setLayoutParams(params);
                documentView.requestLayout();
                documentView.postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public synchronized void onAnimationEnd(Animator animation) {
                // Re-parents only after the slide ends: the view leaves the fullscreen parent and
                // goes in at index 0, beneath the tip and the button, filling the container.
                parent.removeView(documentView);
                mDocumentViewerContainer.addView(documentView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // Hides both the fullscreen parent and the view the activity passed in, then
                // restores the button and clears the activity's animating and fullscreen flags.
                parent.setVisibility(View.GONE);
                lastParent.setVisibility(View.GONE);
                mOpenFullViewButton.setVisibility(View.VISIBLE);
                ((CourseDetailActivity) mActivity).setAnimating(false);
                ((CourseDetailActivity) mActivity).setDocumentFullscreen(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
