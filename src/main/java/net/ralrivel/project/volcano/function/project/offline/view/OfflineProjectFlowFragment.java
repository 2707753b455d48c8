/*
 * Shows a paged list of check-in steps for one offline activity, optionally followed by a
 * satisfaction-survey row, and drives QR-code check-in from those rows. onCreateView reads the
 * arguments and gives the list widget a request, with this fragment as both response parser and
 * row-holder factory; each visible event reloads it. parse stores the response in
 * mOfflineProjectShowEntity, fills a review/score header and appends the survey row, and the row
 * holders read that same field. Tapping an open check-in row asks for camera permission,
 * onActivityResult starts the scanner, and a valid scanned code goes to the presenter, whose
 * callbacks show dialogs or toasts and reload the list.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uuzuche.lib_zxing.scan.CaptureScanActivityHandler;
import com.uuzuche.lib_zxing.scan.QRCodeScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.DBus;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.OfflineProjectFlowEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectShowEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.main.view.dialog.SignFailDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignSuccessDialog;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectFlowPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectFlowPresenter;

import org.json.JSONObject;

public class OfflineProjectFlowFragment extends BaseLazyFragment<IOfflineProjectFlowPresenter> implements IOfflineProjectFlowView,
        SinglePageXRecyclerView.ListPaser<OfflineProjectFlowEntity.UserExtraActivitySignList>,
        SinglePageXRecyclerView.ViewHolderProvider<OfflineProjectFlowEntity.UserExtraActivitySignList> {
    /**
     * Request code shared by the permission request in the row click handler and the match in
     * onActivityResult. Both places must use this same value.
     */
    private static final int REQUEST_CAMERA = 0x7001;
    @BindView(R.id.tv_offline_project_flow_list)
    SinglePageXRecyclerView mTvOfflineProjectFlowList;
    @BindView(R.id.tv_offline_project_flow_my_scores)
    TextView mTvOfflineProjectFlowMyScores;
    @BindView(R.id.rl_review_result_layout)
    RelativeLayout mReviewResultRl;
    @BindView(R.id.tv_review_result_content)
    TextView mReviewResultTv;

    /**
     * Holds the binding made in onCreateView so onDestroyView can release the view fields.
     */
    Unbinder unbinder;

    private String mProjectId;

    private String mTrainId;

    private String mTrainTaskId;

    /**
     * Compared against the first underscore-separated part of a scanned code. onCreateView
     * replaces it with the taskId argument.
     */
    private String mTaskId = "";

    private int isActivityDoing;

    private List<OfflineProjectShowEntity> dataList = new ArrayList<>();

    private StudyProjectSignEntity mStudyProjectSignEntity = null;

    private String mTrainActivityId = "";

    /**
     * Created at most once, on the first parse whose response has reviewed equal to 1. It is then
     * kept and refilled on every later parse.
     */
    private View headerView = null;

    private LayoutInflater mLayoutInflater;

    private OfflineProjectSummaryEntity mOfflineProjectSummaryEntity;

    /**
     * Latest parsed list response. Each non-null parse replaces it, and it is read by the row
     * holders, the survey launch and isSigned.
     */
    private OfflineProjectFlowEntity mOfflineProjectShowEntity;

    private ModuleTypeEnum mModuleType;

    private int isEnded;

    @Override
    @NonNull
    protected IOfflineProjectFlowPresenter createPresenter() {
        return new OfflineProjectFlowPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_project_flow, null);
        unbinder = ButterKnife.bind(this, view);

        mLayoutInflater = inflater;

        PiwikUtil.screen("线下活动/活动流程");
        Bundle bundle = getArguments();
        // The arguments bundle is dereferenced directly, so the fragment must be created with
        // arguments. The summary under "data" also supplies the trainActivityId request parameter
        // below.
        mOfflineProjectSummaryEntity = (OfflineProjectSummaryEntity) bundle.getSerializable("data");
        if (mOfflineProjectSummaryEntity != null) {
            isActivityDoing = mOfflineProjectSummaryEntity.getIsActivityDoing();
        }
        mProjectId = bundle.getString("projectId");
        mTrainId = bundle.getString("trainId");
        mTrainTaskId = bundle.getString("trainTaskId");
        mTaskId = bundle.getString("taskId");
        mModuleType = (ModuleTypeEnum) bundle.getSerializable("moduleType");
        isEnded = bundle.getInt("isEnded", 0);

        Map<String, String> map = new HashMap<>();
        map.put("userId", getCurrentUserId());
        map.put("trainActivityId", mOfflineProjectSummaryEntity.getTrainActivityId());
        // The two trailing this arguments register this fragment as the response parser (parse)
        // and as the row-holder factory (getHolder) for the named request.
        mTvOfflineProjectFlowList.setListInfo("volcano.volbeacon.study.activity.extra.studyProjectSignList", Configs.VERSION_1, map, this, this);

        EmptyView emptyView = new EmptyView(getActivity(), R.mipmap.res_app_offline_project_flow_empty, R.string.res_app_offline_project_flow_empty_tip);
        emptyView.setBackgroundColor(Color.WHITE);
        mTvOfflineProjectFlowList.setEmptyView(emptyView);
        return view;
    }

    /**
     * Delegates so that the first appearance does the same reload as every later one.
     */
    @Override
    public synchronized void onFirstUserVisible() {
        onUserVisible();
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        // Reloads the list on every visible event, so results of a check-in or survey done
        // elsewhere appear on return.
        mTvOfflineProjectFlowList.loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if the bindings were already cleared. Any exception here is swallowed so
        // that a repeated destroy does not crash.
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public List<OfflineProjectFlowEntity.UserExtraActivitySignList> parse(JSONObject data) {
        if (data == null) {
            return new ArrayList<>();
        }
        mOfflineProjectShowEntity = GsonUtil.fromJson(data.toString(), OfflineProjectFlowEntity.class);
        if (mOfflineProjectShowEntity == null || mOfflineProjectShowEntity.getUserExtraActivitySignList() == null || mOfflineProjectShowEntity.getUserExtraActivitySignList().size() == 0) {
            return new ArrayList<>();
        }

        // The header is added to the list only once; the headerView null check keeps repeated
        // reloads from stacking headers.
        if (1 == mOfflineProjectShowEntity.getReviewed() && headerView == null) {
            //初始化 header
            headerView = mLayoutInflater.inflate(R.layout.fragment_offline_project_flow_header, mTvOfflineProjectFlowList.getRecyclerView(), false);
            mTvOfflineProjectFlowList.addHeaderView(headerView);
        }
        // The header only exists after some response had reviewed equal to 1. So the not-reviewed
        // branches below run only when a later reload reports a different value.
        if (headerView != null) {
            ImageView stateImageView = (ImageView) headerView.findViewById(R.id.tv_offline_project_flow_state);
            // A score of -1 means no score. There are four outcomes. No score and reviewed shows
            // the pass/fail text outside the header. No score and not reviewed hides it. A score
            // and reviewed shows the score with a badge chosen by getPasswed. A score and not
            // reviewed hides the score, badge and result.
            if (-1 == mOfflineProjectShowEntity.getScore()) {
                //没有分数
                stateImageView.setVisibility(View.GONE);
                headerView.findViewById(R.id.ll_my_score).setVisibility(View.GONE);
                ((TextView) headerView.findViewById(R.id.tv_offline_project_flow_my_scores)).setVisibility(View.GONE);

                if (1 == mOfflineProjectShowEntity.getReviewed()) {
                    //已评审
                    mReviewResultRl.setVisibility(View.VISIBLE);
                    // A getPasswed value of 1 gives the pass text in blue; any other value gives
                    // the fail text in orange.
                    mReviewResultTv.setText(1 == mOfflineProjectShowEntity.getPasswed() ? "通过" : "未通过");
                    mReviewResultTv.setTextColor(1 == mOfflineProjectShowEntity.getPasswed() ?
                            getResources().getColor(R.color.blue_5990FF) : getResources().getColor(R.color.orange_FF726A));
                } else {
                    //未评审
                    mReviewResultRl.setVisibility(View.GONE);
                }
            } else {
                //有分数
                headerView.findViewById(R.id.ll_my_score).setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.tv_offline_project_flow_my_scores)).setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.tv_offline_project_flow_my_scores)).setText(String.format(Locale.getDefault(), "%d分", mOfflineProjectShowEntity.getScore()));
                // For example, a score of 85 has just been shown as "85分"; this branch decides
                // whether it stays visible.
                if (1 == mOfflineProjectShowEntity.getReviewed()) {
                    //已评审
                    mReviewResultRl.setVisibility(View.GONE);
                    stateImageView.setImageResource(1 == mOfflineProjectShowEntity.getPasswed() ?
                            R.mipmap.res_app_offline_project_state_upto_standard : R.mipmap.res_app_offline_project_state_upto_standard_gray);
                    stateImageView.setVisibility(View.VISIBLE);
                } else {
                    //未评审
                    headerView.findViewById(R.id.ll_my_score).setVisibility(View.GONE);
                    ((TextView) headerView.findViewById(R.id.tv_offline_project_flow_my_scores)).setVisibility(View.GONE);
                    mReviewResultRl.setVisibility(View.GONE);
                    stateImageView.setVisibility(View.GONE);
                }
            }
        }

        // The survey row is a blank item with sign set to false, appended to the parsed list
        // itself. The list stored in mOfflineProjectShowEntity therefore contains it too. update
        // and the click handler treat any item with sign false as the survey.
        if (1 == mOfflineProjectShowEntity.getIsExistSatisfy()) {
            OfflineProjectFlowEntity.UserExtraActivitySignList signList = new OfflineProjectFlowEntity.UserExtraActivitySignList();
            signList.setSign(false);
            mOfflineProjectShowEntity.getUserExtraActivitySignList().add(signList);
        }

        return mOfflineProjectShowEntity.getUserExtraActivitySignList();
    }

    @Override
    public ViewHolder<OfflineProjectFlowEntity.UserExtraActivitySignList> getHolder(RecyclerView rv, int viewType) {
        // viewType is ignored. Check-in rows and the survey row share one holder class and layout,
        // and update tells them apart by isSign.
        return new ListViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.layout_offline_project_list_item, rv, false));
    }

    @Override
    public void onStudyProjectSignSuccess(String msg, StudyProjectSignEntity studyProjectSignEntity) {
        mStudyProjectSignEntity = studyProjectSignEntity;
        // When getPopHint is 1, a success dialog is shown instead of the toast. If the image URL
        // or the name is null, no dialog appears and the list is not reloaded.
        if (1 == studyProjectSignEntity.getPopHint()) {
            if (studyProjectSignEntity.getUserImageUrl() != null && studyProjectSignEntity.getExtraActivityEname() != null && Integer.valueOf(studyProjectSignEntity.getSequence()) != null) {
                SignSuccessDialog signSuccessDialog = new SignSuccessDialog(getActivity(), studyProjectSignEntity, false, false);
                signSuccessDialog.show();
                // The listeners are attached after show. Cancelling reloads the list, while the
                // finish callback closes the host activity.
                signSuccessDialog.setmOncancleClickListener(new SignSuccessDialog.onCancleClickListener() {
                    @Override
                    public void onCancle() {
                        mTvOfflineProjectFlowList.loadData(true);
                    }
                });
                signSuccessDialog.setOnFinishActivityListener(new SignSuccessDialog.onFinishActivityListener() {

                    @Override
                    public void onFinishActivity() {
                        getActivity().finish();
                    }
                });
            }
        } else {
            AeduToastUtil.show("签到成功");
            mTvOfflineProjectFlowList.loadData(true);
        }
    }

    @Override
    public void onSignOutSuccess(StudyProjectSignEntity studyProjectSignEntity) {

    }

    @Override
    public void onSignOutFail(String msg) {

    }

    @Override
    public void onStudyProjectSignFail(String msg) {
        AeduToastUtil.show(msg);
    }

    // 显示签到失败提示
    @Override
    public void onShowSignFailDialog(String msg) {
        showSignFailDialog(msg);
    }

    private void showSignFailDialog(String content) {
        // The retry button calls startScanner directly, without the camera-permission round trip
        // that a row tap goes through, and then dismisses the dialog.
        final SignFailDialog signFailDialog = new SignFailDialog(getActivity());
        signFailDialog.setContent(content);
        signFailDialog.show();
        signFailDialog.setOnOneMoreTryClickListener(new SignFailDialog.onOneMoreTryClickListener() {
            @Override
            public void onOneMoreTryClickListener() {
                startScanner();
                signFailDialog.dismiss();
            }
        });
    }

    @Override
    public void onStudyProjectCanSatisfySucc() {
        // The receiver is registered before the survey activity starts, so a survey-commit event
        // can reload this list. The null check covers events that arrive after the bound list
        // field has been cleared.
        DBus.register("WATCH_SURVEY_COMMIT", true, new DBus.EventReceiver() {
            @Override
            public void onDataReceived(Object... objs) {
                if (mTvOfflineProjectFlowList != null) {
                    mTvOfflineProjectFlowList.loadData(true);
                }
            }
        });
        Intent intent = new Intent(getActivity(), OfflineProjectSurveyActivity.class);
        // These ids come from the last parsed response, not from the arguments bundle.
        intent.putExtra("projectId", mOfflineProjectShowEntity.getProjectId());
        intent.putExtra("trainActivityId", mOfflineProjectShowEntity.getTrainActivityId());
        startActivity(intent);
    }

    @Override
    public void onStudyProjectCanSatisfySuccFace(String projectId, String trainActivityId) {

    }

    @Override
    public void onStudyProjectCanSatisfyFail(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Returns true as soon as any check-in item (isSign true) has state 1. Returns false when
     * nothing has been parsed yet or no item matches; the isSign test skips survey items.
     */
    private boolean isSigned() {
        if (mOfflineProjectShowEntity != null && mOfflineProjectShowEntity.getUserExtraActivitySignList() != null) {
            List<OfflineProjectFlowEntity.UserExtraActivitySignList> list = mOfflineProjectShowEntity.getUserExtraActivitySignList();
            for (OfflineProjectFlowEntity.UserExtraActivitySignList entity : list) {
                if (entity.isSign() && 1 == entity.getState()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CAMERA == requestCode) {
            // A result code of 0 is taken as permission granted and starts scanning; any other
            // code shows a failure toast.
            if (resultCode == 0) {
                startScanner();
            } else {
                AeduToastUtil.show("申请相机权限失败！");
            }
        }
    }


    /**
     * 扫描二维码
     */
    private void startScanner() {
        // Each scan result is handled in the callback. An empty result restarts the scanner;
        // otherwise the text is split on underscores and needs four non-empty parts.
        QRCodeScanner.start(getActivity(),
                new QRCodeScanner.Callback() {
                    @Override
                    public void onResult(Activity activity, String result, CaptureScanActivityHandler handler) {
                        if (StringUtil.isNotEmpty(result)) {
                            // For example, "T1_E9_1_K7" gives trainActivityId T1, extraActivityId
                            // E9, tag 1 and K7 as the fourth value. Text made only of underscores,
                            // such as "___", splits to an empty array, which is why the guard
                            // below tests the length before reading array[0].
                            String[] array = result.split("_");
                            if (array.length < 4 || TextUtils.isEmpty(array[0]) || TextUtils.isEmpty(array[1]) || TextUtils.isEmpty(array[2]) || TextUtils.isEmpty(array[3])) {
                                // A malformed code restarts scanning. If its first part is present
                                // and differs from mTaskId, the mismatch dialog is shown;
                                // otherwise a general failure toast appears.
                                handler.restartScan();
                                //判断二维码是否属于当前活动
                                if (array.length > 0 && !TextUtils.isEmpty(array[0]) && !mTaskId.equals(array[0])) {
                                    showSignFailDialog("二维码与当前活动不符");
                                    return;
                                } else {
                                    AeduToastUtil.show("签到失败");
                                    return;
                                }
                            } else {
                                String trainActivityId = array[0];
                                String extraActivityId = array[1];
                                String tag = array[2];
                                //验证二维码正确性
                                if (!mTaskId.equals(trainActivityId)) {
                                    showSignFailDialog("二维码与当前活动不符");
                                    return;
                                }

                                // Tag "1" marks the fourth part as a task id; any other tag treats
                                // it as a time. Both go to the same presenter method in the same
                                // position, together with the scanner activity and handler.
                                if ("1".equals(tag)) {
                                    String taskId = array[3];
                                    getPresenter().studyProjectSignNew(activity, handler, getCurrentUserId(), extraActivityId,
                                            trainActivityId, tag, taskId);
                                } else {
                                    String time = array[3];
                                    getPresenter().studyProjectSignNew(activity, handler, getCurrentUserId(), extraActivityId,
                                            trainActivityId, tag, time);
                                }
                            }
                        } else {
                            handler.restartScan();
                            AeduToastUtil.show("签到失败");
                        }
                    }
                });
    }

    /**
     * Row holder for both check-in and survey items. ButterKnife.bind fills the annotated fields,
     * and the click listener acts on mData, the item passed to the last update call.
     */
    class ListViewHolder extends ViewHolder<OfflineProjectFlowEntity.UserExtraActivitySignList> {
        @BindView(R.id.tv_offline_project_flow_item_time)
        TextView mTvOfflineProjectFlowItemTime;
        @BindView(R.id.tv_offline_project_flow_item_sign_time)
        TextView mTvOfflineProjectFlowItemEndTime;
        @BindView(R.id.tv_offline_project_flow_item_symbol_sign)
        ImageView mTvOfflineProjectFlowItemSymbolSign;
        @BindView(R.id.tv_offline_project_flow_item_symbol_survey)
        ImageView mTvOfflineProjectFlowItemSymbolSurvey;
        @BindView(R.id.tv_offline_project_flow_item_sign_secquence_or_name)
        TextView mTvOfflineProjectFlowItemSignSecquenceOrName;
        @BindView(R.id.tv_offline_project_flow_item_sign_description)
        TextView mTvOfflineProjectFlowItemSignDescription;
        @BindView(R.id.tv_offline_project_flow_item_sign_state)
        TextView mTvOfflineProjectFlowItemSignState;
        @BindView(R.id.layout_offline_project_flow_item_main_content_container)
        LinearLayout mLayoutOfflineProjectFlowItemMainContentContainer;
        private final View itemView;

        public ListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData.isSign()) {//签到
                        // States 1 and 2 do nothing on tap. State 3 opens the camera-permission
                        // request only while the end-time label is empty or "0"; otherwise it
                        // shows an ended toast. Any other state opens the request directly.
                        if (1 == mData.getState() || 2 == mData.getState()) {//已签到、请假不可点击
                        } else if (3 == mData.getState()) {//未签到
                            // For example, "" or "0" gives false, so the row is still open, while
                            // "18:00" gives true, so it has ended. update uses the same test to
                            // choose the grey style.
                            boolean isHasSigned = TextUtils.isEmpty(mData.getEndTimeLabel()) ? false : "0".equals(mData.getEndTimeLabel()) ? false : true;
                            if (isHasSigned) {//如果结束时间存在，则不能点击
                                AeduToastUtil.show("签到已结束");
                            } else {//否则可以点击
                                PermissionsActivity.startActivityForResult(OfflineProjectFlowFragment.this, REQUEST_CAMERA, Manifest.permission.CAMERA);
                            }
                        } else {//可点击并启动扫描
                            PermissionsActivity.startActivityForResult(OfflineProjectFlowFragment.this, REQUEST_CAMERA, Manifest.permission.CAMERA);
                        }
                    } else {//满意度调查
                        // A survey tap asks the presenter whether the survey may be taken. Success
                        // arrives in onStudyProjectCanSatisfySucc, which opens the survey page.
                        getPresenter().studyProjectCanSatisfy(mOfflineProjectShowEntity.getProjectId(), mOfflineProjectShowEntity.getTrainActivityId(),false);
                    }
                }
            });
        }

        /**
         * Null until the first update; every tap reads it.
         */
        private OfflineProjectFlowEntity.UserExtraActivitySignList mData;

        @Override
        public void update(int position, OfflineProjectFlowEntity.UserExtraActivitySignList data) {
            mData = data;
            if (data.isSign()) {//签到数据
                mTvOfflineProjectFlowItemTime.setText(String.format(Locale.getDefault(), "开始签到 %s", data.getStartTimeLabel()));
                // The sign-time label is shown unless it is empty or "0". In that case the text is
                // cleared so that a reused row shows nothing.
                if (!TextUtils.isEmpty(data.getSignTimeLabel()) && !"0".equals(data.getSignTimeLabel())) {
                    mTvOfflineProjectFlowItemEndTime.setText(data.getSignTimeLabel());
                } else {
                    mTvOfflineProjectFlowItemEndTime.setText("");
                }

                mTvOfflineProjectFlowItemSignSecquenceOrName.setText("签到");
                switch (data.getState()) {
                    case 1://已签到
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_gray);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("已签到");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#FFFF726A"));
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#444444"));

                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                        break;
                    case 2://请假
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_gray);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("请假");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#62c780"));
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#444444"));

                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                        break;
                    case 3://扫码
                        // Same ended test as the click handler, so a row styled grey here is one
                        // whose tap shows the ended toast.
                        boolean isHasSigned = TextUtils.isEmpty(data.getEndTimeLabel()) ? false : "0".equals(data.getEndTimeLabel()) ? false : true;
                        if (isHasSigned) {//如果结束时间存在，则不能点击
                            mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                            mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_gray);
                            mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                            mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                            mTvOfflineProjectFlowItemSignState.setText("未签到");
                            mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#999999"));
                            mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#444444"));

                            mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                            break;
                        } else {//否则可以点击
                            mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                            mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_white);
                            mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                            mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                            mTvOfflineProjectFlowItemSignState.setText("立即参与");
                            mTvOfflineProjectFlowItemSignState.setTextColor(Color.WHITE);
                            mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.WHITE);

                            mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_fill);
                        }
                    // The open case of state 3 has no break, so it continues into default, which
                    // applies the same white style again.
                    default://可点击并启动扫描
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_white);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("立即参与");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.WHITE);
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.WHITE);

                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_fill);
                        break;
                }
            } else {//满意调查数据
                // The survey row has no times of its own. It shows a fixed label and clears the
                // second time field.
                mTvOfflineProjectFlowItemTime.setText("活动结束");
                mTvOfflineProjectFlowItemEndTime.setText("");

                mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.GONE);
                mTvOfflineProjectFlowItemSymbolSurvey.setImageResource(R.mipmap.res_app_offline_project_manyidu);
                mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.VISIBLE);
                mTvOfflineProjectFlowItemSignDescription.setVisibility(View.VISIBLE);
                mTvOfflineProjectFlowItemSignState.setTextColor(Color.WHITE);
                // Reads the fragment's latest parsed response. A getIsUserStar value of 1 shows
                // the joined text; any other value, or no response, shows the join prompt.
                if (mOfflineProjectShowEntity != null && 1 == mOfflineProjectShowEntity.getIsUserStar()) {
                    mTvOfflineProjectFlowItemSignState.setText("已参与");
                } else {
                    mTvOfflineProjectFlowItemSignState.setText("立即参与");
                }


                mTvOfflineProjectFlowItemSignSecquenceOrName.setText("满意度调查");
                mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.WHITE);

                mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_fill);
            }
        }
    }

}
