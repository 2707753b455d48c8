/*
 * Lists the sign-in, sign-out, exam and questionnaire rows of one face-to-face course batch, and
 * drives QR-code sign-in and sign-out from them. onCreateView reads the course, batch and train
 * ids from the arguments into the list request, and loadData fetches it when a batch id is set and
 * the fragment becomes visible. parse turns the JSON reply into rows that ListViewHolder draws by
 * etype. Tapping a sign row sets mIsSignIn and requests camera permission; once it is granted,
 * startScanner checks the code against the current course and batch before calling the presenter,
 * whose results return through the view callbacks.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import net.ralrivel.project.corelib.common.ScoreChangeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FaceCourseInteractEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectShowEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.main.view.dialog.SignFaceCourseSuccessDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignFailDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignOutFailDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignSuccessDialog;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectFlowPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectFlowPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectFlowView;

import org.json.JSONObject;

/**
 * 面授课程详情——课程内容
 */

public class CourseDetailFaceInteractFragment extends BaseLazyFragment<IOfflineProjectFlowPresenter>
        implements IOfflineProjectFlowView, ISignChangeListener,
        SinglePageXRecyclerView.ListPaser<FaceCourseInteractEntity.UserCourseSignList>, SinglePageXRecyclerView.ViewHolderProvider<FaceCourseInteractEntity.UserCourseSignList> {

    /**
     * Request code for the camera permission screen; its reply starts the scanner in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 28673;
    /**
     * Shared by the exam and the questionnaire launches, so returning from either one refreshes
     * the host activity.
     */
    private static final int REQUEST_EXAM = 1092;

    @BindView(R.id.tv_re_select_batch)
    TextView mTvReSelectBatch;
    @BindView(R.id.tv_offline_project_flow_list)
    SinglePageXRecyclerView mTvOfflineProjectFlowList;
    // 基本公用参数
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId = "";
    private String mCourseId = "";
    /**
     * Starts empty, but onCreateView overwrites it with the "batchId" argument, which can be null.
     * loadData skips only the exact empty string, and the scanner compares scanned batch ids
     * against this value.
     */
    private String mBatchId = "";
    private String mExamTaskId = "";
    /**
     * Written by update for each questionnaire row it binds, so it holds the id of the last such
     * row drawn; the click handler sends the tapped row's own id instead.
     */
    private String mQuestionnaireId = "";
    /**
     * Stays -1 when the "isSignUp" argument is absent, and is passed unchanged to the exam screen.
     */
    private int mIsSignUp = -1;
    private boolean mIsfromFaceCourse = false;
    private List<OfflineProjectShowEntity> dataList = new ArrayList<>();
    private StudyProjectSignEntity mStudyProjectSignEntity = null;
    private String mTrainActivityId = "";
    /**
     * Set by a row tap just before the camera permission request; the scanner's failure paths read
     * it to choose between the sign-in and sign-out failure dialogs.
     */
    private boolean mIsSignIn = true;
    /**
     * Last parsed list response, kept by parse so that isSigned can inspect the rows.
     */
    private FaceCourseInteractEntity mOfflineProjectShowEntity;
    private ModuleTypeEnum mModuleType;
    @BindView(R.id.tv_offline_project_flow_my_scores)
    TextView mTvOfflineProjectFlowMyScores;
    private OfflineProjectSummaryEntity mOfflineProjectSummaryEntity;
    Unbinder unbinder;
    /**
     * These three come first from the arguments and later from onGetParms; a markType that changes
     * to 3 opens the score change screen.
     */
    private int mAuditState = -1;
    private int isNotPassed = -1;
    private int markType = 0;
    private String batchName = "";
    @BindView(R.id.rl_review_result_layout)
    RelativeLayout mReviewResultRl;
    @BindView(R.id.tv_review_result_content)
    TextView mReviewResultTv;
    @BindView(R.id.rl_re_select_batch)
    RelativeLayout mReSelectBatch;
    /**
     * Credit received in onGetParms and handed to the score change screen.
     */
    private double mCredit;
    private int isEnded;
    private int isActivityDoing;
    private LayoutInflater mLayoutInflater;
    private View headerView = null;
    @BindView(R.id.tv_batch_name)
    TextView mBatchNameTv;

    @NonNull
    @Override
    protected IOfflineProjectFlowPresenter createPresenter() {
        // The presenter is built with this fragment as its view, so its results arrive in the
        // IOfflineProjectFlowView callbacks below.
        return new OfflineProjectFlowPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent view, so this fragment's base class decides where the root goes.
        View rootView = layoutInflater.inflate(R.layout.fragment_offline_project_flow, null);
        // Binding must happen before the argument reads below, because the batch name is written
        // straight into mBatchNameTv.
        unbinder = ButterKnife.bind(this, rootView);
        mLayoutInflater = layoutInflater;

        // getArguments must not be null here, since every key is read without a check. A missing
        // string key yields null rather than the field's empty default.
        Bundle bundle = getArguments();
        mProjectId = bundle.getString("projectId");
        mTrainId = bundle.getString("trainId");
        mTrainTaskId = bundle.getString("trainTaskId");
        mTaskId = bundle.getString("taskId");
        mCourseId = bundle.getString("courseId");
        mBatchId = bundle.getString("batchId");
        mExamTaskId = bundle.getString("examTaskId");
        // Only isSignUp has an explicit -1 default; the other int keys fall back to 0 when absent.
        mIsSignUp = bundle.getInt("isSignUp", -1);
        mModuleType = (ModuleTypeEnum) bundle.getSerializable("moduleType");
        isEnded = bundle.getInt("isEnded");
        mAuditState = bundle.getInt("auditState");
        isNotPassed = bundle.getInt("isNotPassed");
        markType = bundle.getInt("markType");
        batchName = bundle.getString("batchName");
        // A null batch name passes this test and is set as the text too.
        if (!"".equals(batchName)) {
            mBatchNameTv.setText(batchName);
        }
        mIsfromFaceCourse = bundle.getBoolean("isfromFaceCourse", false);
        // These six parameters, with the method name and version, define the sign-list request.
        // onGetBatchId and the batch-select result rebuild the same map with a new batch id.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", mCourseId);
        params.put("batchId", mBatchId);
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        // This fragment serves both as the JSON parser and as the row holder factory for the list.
        mTvOfflineProjectFlowList.setListInfo("volcano.volbeacon.offlinecourse.signList", Configs.VERSION_1, params, this, this);

        // Shown by the list when parse yields no rows.
        EmptyView emptyView = new EmptyView(getActivity(), R.mipmap.res_app_offline_project_flow_empty, R.string.res_app_offline_project_flow_empty_tip);
        emptyView.setBackgroundColor(Color.WHITE);
        mTvOfflineProjectFlowList.setEmptyView(emptyView);
        // Ends with loadData, so the first fetch starts here as soon as the view exists.
        judgeShowReselect();
        return rootView;
    }

    private void judgeShowReselect() {
        // Both branches hide the re-select row whatever the audit and mark values are; this
        // method's other effect is the reload below.
        if ((mAuditState == 2 || isNotPassed == 1) && markType != 3) {
            mReSelectBatch.setVisibility(View.GONE);
        } else {
            mReSelectBatch.setVisibility(View.GONE);
        }
        loadData();
    }

    private void loadData() {
        // Fetches only when the batch id is not the empty string, and a null id still goes
        // through. For example, "" (no batch chosen) skips the request, while "b7" fetches.
        if (!"".equals(mBatchId)) {
            mTvOfflineProjectFlowList.loadData(true);
        }
    }

    /**
     * The re-select row and its text both open the batch picker with request code 819.
     * onActivityResult turns a RESULT_OK reply from the picker into a new batch id and list
     * request.
     */
    private void initOnClick() {
        mReSelectBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClassesSelectActivity.class);
                intent.putExtra("courseId", mCourseId);
                intent.putExtra("moduleType", mModuleType);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("isReSelect", true);
                intent.putExtra("currentBatchId", mBatchId);
                startActivityForResult(intent, 819);
            }

        });
        mTvReSelectBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClassesSelectActivity.class);
                intent.putExtra("courseId", mCourseId);
                intent.putExtra("moduleType", mModuleType);
                intent.putExtra("currentBatchId", mBatchId);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("isReSelect", true);
                startActivityForResult(intent, 819);
            }

        });
    }

    @Override
    public synchronized void onFirstUserVisible() {
        // The first visit reuses the normal visible path, so the list is fetched again each time
        // the fragment is shown.
        onUserVisible();
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unbinding, such as one from a repeated unbind, is discarded so it
        // cannot escape onDestroyView.
        try {
            unbinder.unbind();
        } catch (Exception e) {

        }
    }

    @Override
    public List<FaceCourseInteractEntity.UserCourseSignList> parse(JSONObject rawData) {
        // Returns a fresh empty list, never null, for a null reply, a null parse result, or a
        // reply with no rows. The parsed entity is kept for isSigned.
        if (rawData == null) {
            return new ArrayList<>();
        }
        mOfflineProjectShowEntity = GsonUtil.fromJson(rawData.toString(), FaceCourseInteractEntity.class);
        if (mOfflineProjectShowEntity == null || mOfflineProjectShowEntity.getUserCourseSignList() == null || mOfflineProjectShowEntity.getUserCourseSignList().size() == 0) {
            return new ArrayList<>();
        } else {
            return mOfflineProjectShowEntity.getUserCourseSignList();
        }
    }


    @Override
    public ViewHolder<FaceCourseInteractEntity.UserCourseSignList> getHolder(RecyclerView parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new ListViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.layout_offline_project_list_item, parent, false));
    }

    /**
     * 扫码签到成功
     *
     * @param msg
     */
    @Override
    public void onStudyProjectSignSuccess(String msg, StudyProjectSignEntity entity) {
        // The host activity is asked to refresh before any dialog appears. The cast in refreshData
        // requires this fragment to live in FaceToFaceCourseDetailActivity.
        mStudyProjectSignEntity = entity;
        refreshData();

        // The success dialog appears only when popHint is 1 and the image URL and course name are
        // present; otherwise the refresh is the only feedback.
        if (1 == entity.getPopHint() && entity.getUserImageUrl() != null && entity.getCourseEname() != null && Integer.valueOf(entity.getSequence()) != null) {
            final SignSuccessDialog signSuccessDialog = new SignSuccessDialog(getActivity(), entity, false, true);
            signSuccessDialog.show();
            signSuccessDialog.setmOncancleClickListener(new SignSuccessDialog.onCancleClickListener() {
                @Override
                public void onCancle() {
                    signSuccessDialog.dismiss();
                }
            });
            signSuccessDialog.setOnFinishActivityListener(new SignSuccessDialog.onFinishActivityListener() {
                @Override
                public void onFinishActivity() {
                    signSuccessDialog.dismiss();
                }
            });
            // The dialog's jump action switches the host activity's tab, and the dialog is not
            // dismissed here.
            signSuccessDialog.setmOnJumpToIntroduceTabListener(new SignSuccessDialog.onJumpToIntroduceTabListener() {
                @Override
                public void onJumpToIntroduce(StudyProjectSignEntity entity, boolean i) {
                    ((FaceToFaceCourseDetailActivity) getActivity()).ChangeTab();
                }
            });
        }
    }

    private void refreshData() {
        ((FaceToFaceCourseDetailActivity) getActivity()).dismisSignSuccDialogAndRefresh();
    }

    @Override
    public void onShowSignFailDialog(String msg) {
        showSignFailDialog(msg);
    }

    /**
     * Retry reopens the scanner at once without asking for camera permission again, then closes
     * this dialog.
     */
    private void showSignFailDialog(String content) {
        final SignFailDialog signFailDialog = new SignFailDialog(getActivity());
        signFailDialog.setContent(content);
        signFailDialog.show();
        signFailDialog.setOnOneMoreTryClickListener(new SignFailDialog.onOneMoreTryClickListener() {
            @Override
            public void onOneMoreTryClickListener() {
                // 调起扫码界面
                startScanner();
                signFailDialog.dismiss();
            }
        });
    }

    /**
     * 扫码签到失败
     *
     * @param msg
     */
    @Override
    public void onStudyProjectSignFail(String msg) {
        // Shows only a toast; unlike the dialog path, it offers no retry.
        AeduToastUtil.show(msg);
    }

    @Override
    public void onSignOutSuccess(StudyProjectSignEntity entity) {
        refreshData();
        // Uses the same gate as the sign-in success path, but shows the face-course dialog, whose
        // jump callback takes only the entity.
        if (1 == entity.getPopHint() && entity.getUserImageUrl() != null && entity.getCourseEname() != null && Integer.valueOf(entity.getSequence()) != null) {
            final SignFaceCourseSuccessDialog signSuccessDialog = new SignFaceCourseSuccessDialog(getActivity(), entity, false);
            signSuccessDialog.show();

            signSuccessDialog.setmOncancleClickListener(new SignFaceCourseSuccessDialog.onCancleClickListener() {
                @Override
                public void onCancle() {
                    signSuccessDialog.dismiss();
                }
            });
            signSuccessDialog.setOnFinishActivityListener(new SignFaceCourseSuccessDialog.onFinishActivityListener() {
                @Override
                public void onFinishActivity() {
                    signSuccessDialog.dismiss();
                }
            });
            signSuccessDialog.setmOnJumpToIntroduceTabListener(new SignFaceCourseSuccessDialog.onJumpToIntroduceTabListener() {
                @Override
                public void onJumpToIntroduce(StudyProjectSignEntity mEntity) {
                    ((FaceToFaceCourseDetailActivity) getActivity()).ChangeTab();
                }
            });
        }
    }

    @Override
    public void onSignOutFail(String msg) {
        // Also reached from startScanner when a sign-out scan fails, so its retry reopens the
        // scanner for another attempt.
        final SignOutFailDialog signFailDialog = new SignOutFailDialog(getActivity());
        signFailDialog.setContent(msg);
        signFailDialog.show();

        signFailDialog.setOnOneMoreTryClickListener(new SignOutFailDialog.onOneMoreTryClickListener() {
            @Override
            public void onOneMoreTryClickListener() {
                // 调起扫码界面
                startScanner();
                signFailDialog.dismiss();
            }
        });
    }

    @Override
    public void onStudyProjectCanSatisfySucc() {
        // Registers a receiver for the survey-commit event. When the event fires, the list
        // reloads, unless the view has been unbound and the list field is null.
        DBus.register("WATCH_SURVEY_COMMIT", true, new DBus.EventReceiver() {
            @Override
            public void onDataReceived(Object... data) {
                if (mTvOfflineProjectFlowList != null)
                    loadData();
            }
        });
    }

    @Override
    public void onStudyProjectCanSatisfySuccFace(String projectId, String trainActivityId) {
        // Registers the same reload receiver as onStudyProjectCanSatisfySucc.
        DBus.register("WATCH_SURVEY_COMMIT", true, new DBus.EventReceiver() {
            @Override
            public void onDataReceived(Object... data) {
                if (mTvOfflineProjectFlowList != null)
                    loadData();
            }
        });
    }

    @Override
    public void onStudyProjectCanSatisfyFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onSignChanged(int isSignUp) {

    }

    @Override
    public void onGetBatchId(String batchId) {
        // Stores the id and rebuilds the request but does not fetch. The new batch is loaded by
        // the next loadData, for example when the fragment is next shown.
        mBatchId = batchId;
        Map<String, String> params = new HashMap<>();
        params.put("courseId", mCourseId);
        params.put("batchId", batchId);
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        mTvOfflineProjectFlowList.setListInfo("volcano.volbeacon.offlinecourse.signList", Configs.VERSION_1, params, this, this);
    }

    @Override
    public void onGetBatchName(String batchName) {
        this.batchName = batchName;
        // Follows the same empty-string rule as onCreateView, so an empty name leaves the previous
        // text in place.
        if (!"".equals(batchName)) {
            mBatchNameTv.setText(batchName);
        }
    }

    @Override
    public void onGetParms(int auditState, int mIsNotPassed, int mMarkType, double credit) {
        this.mAuditState = auditState;
        this.isNotPassed = mIsNotPassed;
        this.mCredit = credit;
        // Compares against the stored markType before it is overwritten below, so the score change
        // screen opens only on a change into 3. For example, stored 0 and new 3 starts it with
        // mCredit, while stored 3 and new 3 does nothing.
        if (markType != 3) {
            if (mMarkType == 3) {
                ScoreChangeActivity.start(mCredit, 0);
            }
        }
        this.markType = mMarkType;
        // Re-evaluates the re-select row and reloads the list with the new values.
        judgeShowReselect();
    }

    /**
     * Returns true when any parsed row is signed and has state 1. It returns false before the
     * first parse or when the reply held no list.
     */
    private boolean isSigned() {
        if (mOfflineProjectShowEntity == null || mOfflineProjectShowEntity.getUserCourseSignList() == null) {
            return false;
        } else {
            List<FaceCourseInteractEntity.UserCourseSignList> list = mOfflineProjectShowEntity.getUserCourseSignList();
            for (FaceCourseInteractEntity.UserCourseSignList item : list) {
                if (item.isSign() && 1 == item.getState()) {
                    return true;
                }
            }
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 0 is taken as permission granted and opens the scanner; any other result code
        // shows the failure toast.
        if (REQUEST_CAMERA == requestCode) {
            if (resultCode != 0) {
                AeduToastUtil.show("申请相机权限失败！");
            } else {
                startScanner();

            }
        } else if (819 == requestCode) {
            // Only RESULT_OK from the batch picker changes the batch. Its id and name come from
            // the reply, and a null name leaves the label unchanged.
            if (resultCode == getActivity().RESULT_OK) {
                mBatchId = data.getStringExtra("batchId");
                batchName = data.getStringExtra("batchName");
                if (batchName != null) {
                    mBatchNameTv.setText(batchName);
                }
                Map<String, String> params = new HashMap<>();
                params.put("courseId", mCourseId);
                params.put("batchId", mBatchId);
                params.put("userId", getCurrentUserId());
                params.put("projectId", mProjectId);
                params.put("trainId", mTrainId);
                params.put("trainTaskId", mTrainTaskId);
                mTvOfflineProjectFlowList.setListInfo("volcano.volbeacon.offlinecourse.signList", Configs.VERSION_1, params, this, this);
                // Unlike onGetBatchId, this path fetches at once with the new parameters.
                loadData();
            }
        } else if (REQUEST_EXAM == requestCode) {
            // The exam and questionnaire screens both return here, so finishing either one
            // refreshes the host.
            refreshData();
        }
    }

    private void startScanner() {
        QRCodeScanner.start(getActivity(), new QRCodeScanner.Callback() {
            @Override
            public void onResult(Activity scannerActivity, String scanResult, CaptureScanActivityHandler handler) {
                try {
                    if (StringUtil.isNotEmpty(scanResult)) {
                        // A usable code has at least six non-empty fields separated by
                        // underscores: course id, batch id, a fixed value, the sign flag, the code
                        // id and the train task id. For example, "C1_B1_x_1_q_t" splits into six
                        // parts and passes.
                        String[] str = scanResult.split("_");
                        // A shorter or partly empty code restarts the scan. If it still names a
                        // course or batch that differs from the current one, a specific failure is
                        // shown; otherwise a generic toast appears.
                        if (str.length < 6 || TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1]) || TextUtils.isEmpty(str[2]) || TextUtils.isEmpty(str[3]) || TextUtils.isEmpty(str[4]) || TextUtils.isEmpty(str[5])) {
                            handler.restartScan();
                            // When both ids differ, the batch message wins because it is assigned
                            // second. For example, current C1/B1 with a scanned "C2_B2" gives
                            // "您未在当前课程班次内", while "C1_B1" with too few fields gets the generic
                            // toast.
                            if (str.length > 1 && !TextUtils.isEmpty(str[0]) && (!mCourseId.equals(str[0]) || !mBatchId.equals(str[1]))) {
                                String msg = "";
                                if (!mCourseId.equals(str[0])) {
                                    msg = "二维码与当前课程不符";
                                }
                                if (!mBatchId.equals(str[1])) {
                                    msg = "您未在当前课程班次内";
                                }
                                // mIsSignIn, set by the row tap, decides between the sign-in and
                                // sign-out failure dialogs.
                                if (mIsSignIn) {
                                    showSignFailDialog(msg);
                                } else {
                                    onSignOutFail(msg);
                                }
                            } else {
                                AeduToastUtil.show("签到失败");
                            }
                            return;
                        }
                        String courseId = str[0];//课程id
                        String batchId = str[1];//课程班次id
                        String userId = getCurrentUserId();
                        String fixed = str[2];//固定参数
                        String isSignIn = str[3];//0:签退1：签到
                        String flagId = str[4];//二维码id
                        String courseExpirationTime = str[4];//二维码失效时间
                        String trainTaskId = str[5];//培训任务
                        // The course is checked before the batch, so a code for another course
                        // reports the course message even if the batch also differs.
                        if (!mCourseId.equals(str[0])) {
                            String msg = "二维码与当前课程不符";
                            if (mIsSignIn) {
                                showSignFailDialog(msg);
                            } else {
                                onSignOutFail(msg);
                            }
                            return;
                        }
                        if (!mBatchId.equals(str[1])) {
                            String msg = "您未在当前课程班次内";
                            if (mIsSignIn) {
                                showSignFailDialog(msg);
                            } else {
                                onSignOutFail(msg);
                            }
                            return;
                        }
                        // The flag inside the code, not mIsSignIn, picks the request: "1" signs in
                        // and any other value signs out. The scanner activity and handler go to
                        // the presenter along with the fields.
                        if ("1".equals(isSignIn)) {
                            getPresenter().faceCourseSign(scannerActivity, handler, courseId, batchId, userId, fixed, flagId, courseExpirationTime, trainTaskId);
                        } else {
                            getPresenter().faceCourseSignOut(scannerActivity, handler, courseId, batchId, userId, fixed, flagId, courseExpirationTime, trainTaskId);
                        }
                    } else {
                        // An empty scan result restarts the scanner and shows a toast.
                        handler.restartScan();
                        AeduToastUtil.show("签到失败");
                    }
                } catch (Exception e) {
                    // Any exception while splitting or comparing, such as a null mCourseId from
                    // missing arguments, ends in the failure dialog for the current mode.
                    e.printStackTrace();
                    if (mIsSignIn) {
                        showSignFailDialog("签到失败");
                    } else {
                        onSignOutFail("签退失败");
                    }
                }
            }
        });
    }

    /**
     * Row holder bound through ButterKnife. mData holds the row last passed to update and drives
     * the click handler, which branches on etype: 1 sign-in, 2 sign-out, 3 exam, 4 questionnaire.
     */
    class ListViewHolder extends ViewHolder<FaceCourseInteractEntity.UserCourseSignList> {
        @BindView(R.id.tv_offline_project_flow_item_sign_time)
        TextView mTvOfflineProjectFlowItemEndTime;
        @BindView(R.id.tv_offline_project_flow_item_time)
        TextView mTvOfflineProjectFlowItemTime;
        /**
         * 标记图标
         */
        @BindView(R.id.tv_offline_project_flow_item_symbol_sign)
        ImageView mTvOfflineProjectFlowItemSymbolSign;
        @BindView(R.id.tv_offline_project_flow_item_symbol_survey)
        ImageView mTvOfflineProjectFlowItemSymbolSurvey;
        @BindView(R.id.tv_offline_project_flow_item_sign_secquence_or_name)
        TextView mTvOfflineProjectFlowItemSignSecquenceOrName;
        /**
         * 签到状态
         */
        @BindView(R.id.tv_offline_project_flow_item_sign_state)
        TextView mTvOfflineProjectFlowItemSignState;
        /**
         * 签到说明
         */
        @BindView(R.id.tv_offline_project_flow_item_sign_description)
        TextView mTvOfflineProjectFlowItemSignDescription;
        /**
         * main container
         */
        @BindView(R.id.layout_offline_project_flow_item_main_content_container)
        LinearLayout mLayoutOfflineProjectFlowItemMainContentContainer;
        /**
         * Kept alongside the base class's reference to this row's view.
         */
        private final View itemView;
        private FaceCourseInteractEntity.UserCourseSignList mData;

        public ListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sign-in rows are blocked once the batch has ended. States 1 and 2 match
                    // neither branch below and do nothing.
                    if (1 == mData.getEtype()) {
                        if (BooleanEnum.True.getValue() == mData.getIsCourseBatchEnd()) {
                            AeduToastUtil.show("当前班次已结束，无法参与签到");
                            return;
                        }
                        // States other than 0, 1 and 2 go straight to the camera permission
                        // request; the scan starts when the grant comes back as REQUEST_CAMERA.
                        if (1 != mData.getState() && 2 != mData.getState() && mData.getState() != 0) {
                            mIsSignIn = true;
                            PermissionsActivity.startActivityForResult(CourseDetailFaceInteractFragment.this, REQUEST_CAMERA, Manifest.permission.CAMERA);
                        } else if (mData.getState() == 0) {
                            // State 0 counts as closed when the end time label is non-empty and
                            // not "0"; a label of "" or "0" still allows a scan.
                            boolean isEnd = !TextUtils.isEmpty(mData.getEndTimeLabel()) && !"0".equals(mData.getEndTimeLabel()) ? true : false;
                            if (isEnd) {
                                AeduToastUtil.show("签到已结束");
                            } else {
                                mIsSignIn = true;
                                PermissionsActivity.startActivityForResult(CourseDetailFaceInteractFragment.this, REQUEST_CAMERA, Manifest.permission.CAMERA);
                            }
                        }
                    } else if (2 == mData.getEtype()) {
                        if (BooleanEnum.True.getValue() == mData.getIsCourseBatchEnd()) {
                            AeduToastUtil.show("当前班次已结束，无法参与签退");
                            return;
                        }
                        // Sign-out is blocked only by state 4; state 3 and any other state start a
                        // sign-out scan. Setting mIsSignIn to false makes scan failures use the
                        // sign-out dialog.
                        if (3 == mData.getState()) {
                            mIsSignIn = false;
                            PermissionsActivity.startActivityForResult(CourseDetailFaceInteractFragment.this, REQUEST_CAMERA, Manifest.permission.CAMERA);
                        } else if (4 == mData.getState()) {
                            AeduToastUtil.show("已经签退");
                        } else {
                            mIsSignIn = false;
                            PermissionsActivity.startActivityForResult(CourseDetailFaceInteractFragment.this, REQUEST_CAMERA, Manifest.permission.CAMERA);
                        }
                    } else if (3 == mData.getEtype()) {
                        // The exam needs all three ids on the row. examTaskId comes from the
                        // fragment's arguments, and examCenterId reuses the train task id.
                        if (mData.getTrainId() == null || mData.getTrainTaskId() == null || mData.getTaskId() == null) {
                            AeduToastUtil.show("试题正在维护中");
                            return;
                        }
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                        intent.putExtra("userId", getCurrentUserId());
                        intent.putExtra("projectId", mData.getProjectId());
                        intent.putExtra("trainId", mData.getTrainId());
                        intent.putExtra("trainTaskId", mData.getTrainTaskId());
                        intent.putExtra("taskId", mData.getTaskId());
                        intent.putExtra("examTaskId", mExamTaskId);
                        intent.putExtra("examCenterId", mData.getTrainTaskId());
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                        intent.putExtra("isSignUp", mIsSignUp);
                        intent.putExtra("isfromFaceCourse", mIsfromFaceCourse);
                        intent.putExtra("isCourseBatchEnd", mData.getIsCourseBatchEnd());//插入一个是否结束的字段
                        startActivityForResult(intent, REQUEST_EXAM);
                    } else if (4 == mData.getEtype()) {
                        // A questionnaire stays viewable after the batch ends if it was already
                        // submitted; only an ended batch with no submission is blocked.
                        if (BooleanEnum.True.getValue() == mData.getIsCourseBatchEnd() && BooleanEnum.False.getValue() == mData.getQuestionnaireSubmitted()) {
                            AeduToastUtil.show("当前班次已结束，无法查看问卷");
                            return;
                        }
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                        intent.putExtra("type", ModuleTypeEnum.MODULE_SPECIAL.getValue());
                        intent.putExtra("projectId", mData.getProjectId());
                        intent.putExtra("trainId", mData.getTrainId());
                        intent.putExtra("trainTaskId", mData.getTrainTaskId());
                        intent.putExtra("taskId", mData.getTaskId());
                        intent.putExtra("courseId", mCourseId);
                        // Uses the tapped row's own questionnaire id.
                        intent.putExtra("questionnaireId", mData.getQuestionnaireId());
                        intent.putExtra("isCourseBatchEnd", mData.getIsCourseBatchEnd());
                        startActivityForResult(intent, REQUEST_EXAM);
                    }

                }
            });
        }

        /**
         * Redraws the row's views for its etype, and etype 4 also writes the fragment's
         * mQuestionnaireId. An etype outside 1 to 4 changes no view, so a recycled row keeps what
         * its last bind set.
         */
        @Override
        public void update(int index, FaceCourseInteractEntity.UserCourseSignList data) {
            this.mData = data;
            if (1 == data.getEtype()) {
                mTvOfflineProjectFlowItemTime.setText(String.format(Locale.getDefault(), "开始签到 %s", data.getStartTimeLabel()));
                // The sign time shows only when its label is non-empty and not "0"; otherwise it
                // is cleared so a recycled row cannot show an old time.
                if (!TextUtils.isEmpty(data.getSignTimeLabel()) && !"0".equals(data.getSignTimeLabel())) {
                    mTvOfflineProjectFlowItemEndTime.setText(data.getSignTimeLabel());
                } else {
                    mTvOfflineProjectFlowItemEndTime.setText("");
                }
                mTvOfflineProjectFlowItemSignSecquenceOrName.setText("签到");
                // States 0, 1 and 2 draw a gray outlined row with a status text, and any other
                // state draws a filled row inviting the user to take part.
                switch (data.getState()) {
                    case 0:
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_gray);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("未签到");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#BBBBBB"));
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#BBBBBB"));
                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                        break;
                    case 1:
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_gray);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("已签到");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#666666"));
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#BBBBBB"));
                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                        break;
                    case 2:
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_offline_project_sign_symbol_gray);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("请假");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#666666"));
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#BBBBBB"));
                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                        break;
                    default:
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
            } else if (2 == data.getEtype()) {
                //签退
                mTvOfflineProjectFlowItemTime.setText(String.format(Locale.getDefault(), "开始签退 %s", data.getStartTimeLabel()));
                if (!TextUtils.isEmpty(data.getSignTimeLabel()) && !"0".equals(data.getSignTimeLabel())) {
                    mTvOfflineProjectFlowItemEndTime.setText(data.getSignTimeLabel());
                } else {
                    mTvOfflineProjectFlowItemEndTime.setText("");
                }
                mTvOfflineProjectFlowItemSignSecquenceOrName.setText("签退");
                // 设置状态
                switch (data.getState()) {
                    // State 3 is not yet signed out and 4 is signed out; any other state gets the
                    // filled row.
                    case 3:
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_sign_out_gray);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("未签退");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#BBBBBB"));
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#BBBBBB"));
                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                        break;
                    case 4:
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_sign_out_gray);
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("已签退");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.parseColor("#666666"));
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.parseColor("#BBBBBB"));
                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_stroke);
                        break;
                    default:
                        mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.VISIBLE);
                        mTvOfflineProjectFlowItemSymbolSign.setImageResource(R.mipmap.res_app_sign_out_whit);
                        mTvOfflineProjectFlowItemSignDescription.setVisibility(View.GONE);
                        mTvOfflineProjectFlowItemSignState.setText("立即参与");
                        mTvOfflineProjectFlowItemSignState.setTextColor(Color.WHITE);
                        mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.WHITE);
                        mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_face_course_sign_out_bg_fill);
                        break;
                }
            } else if (3 == data.getEtype()) {
                //考试
                mTvOfflineProjectFlowItemTime.setText("课程考试");
                mTvOfflineProjectFlowItemEndTime.setText("");
                mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.GONE);
                mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.VISIBLE);
                // The icon is set as the view's background rather than its image, and the survey
                // icon below follows the same pattern.
                mTvOfflineProjectFlowItemSymbolSurvey.setBackground(getResources().getDrawable(R.mipmap.res_app_offline_project_exam));

                mTvOfflineProjectFlowItemSignDescription.setVisibility(View.VISIBLE);
                mTvOfflineProjectFlowItemSignDescription.setText("course exam");
                mTvOfflineProjectFlowItemSignState.setTextColor(Color.WHITE);
                mTvOfflineProjectFlowItemSignSecquenceOrName.setText("课程考试");

                // Only the status text depends on the submitted flag; the row is filled either
                // way.
                if (BooleanEnum.True.getValue() == data.getExamSubmitted()) {
                    mTvOfflineProjectFlowItemSignState.setText("已参与");
                } else {
                    mTvOfflineProjectFlowItemSignState.setText("立即参与");
                }
                mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.WHITE);
                mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_face_course_exam_bg_fill);
            } else if (4 == data.getEtype()) {
                //问卷评估

                mQuestionnaireId = data.getQuestionnaireId();
                mTvOfflineProjectFlowItemTime.setText("问卷评估");
                mTvOfflineProjectFlowItemEndTime.setText("");
                mTvOfflineProjectFlowItemSymbolSign.setVisibility(View.GONE);
                mTvOfflineProjectFlowItemSymbolSurvey.setVisibility(View.VISIBLE);
                mTvOfflineProjectFlowItemSymbolSurvey.setBackground(getResources().getDrawable(R.mipmap.res_app_offline_project_suvay));

                mTvOfflineProjectFlowItemSignDescription.setVisibility(View.VISIBLE);
                mTvOfflineProjectFlowItemSignDescription.setText("Questionnaire");
                mTvOfflineProjectFlowItemSignState.setTextColor(Color.WHITE);
                // As with the exam row, the submitted flag only picks the status text.
                if (BooleanEnum.True.getValue() == data.getQuestionnaireSubmitted()) {
                    mTvOfflineProjectFlowItemSignState.setText("已参与");
                } else {
                    mTvOfflineProjectFlowItemSignState.setText("立即参与");
                }
                mTvOfflineProjectFlowItemSignSecquenceOrName.setText("调查问卷");
                mTvOfflineProjectFlowItemSignSecquenceOrName.setTextColor(Color.WHITE);
                mLayoutOfflineProjectFlowItemMainContentContainer.setBackgroundResource(R.drawable.res_app_offline_project_flow_item_bg_fill);
            }

        }
    }


}
