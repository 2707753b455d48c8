/*
 * Drives a course detail screen: each public method sends one request through the project or
 * common model, and the reply comes back as an Android Message whose arg1 names the request and
 * whose arg2 is 0 on success. Most requests are answered by the shared handleMessage below, which
 * routes by arg1 to the matching view callback. The enter-data, notice list, QR code and
 * precondition requests pass their own one-off handler instead. enroll stores mIsFirst so that its
 * reply can return the flag, and enroll and getLotteryCandidate open a loading dialog that the
 * reply closes (for enroll, only on failure).
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.CandidateEntity;
import net.ralrivel.project.corelib.entity.CheckPermissionEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ProjectNoticeEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailView;

import org.json.JSONObject;

/**
 * 课程详情Presenter
 *
 */
public class ProjectDetailPresenter extends BasePresenter<IProjectDetailView> implements IProjectDetailPresenter
        , WeakReferenceHandler.IHandleMessage {

    private final IProjectModel mProjectModel;

    /**
     * 首个标识
     */
    private boolean mIsFirst;

    /**
     * 公用Model
     */
    private final ICommonModel mCommonModel;

    /**
     * Description 构造函数
     *
     * @param context 当前上下文
     *                context of the current activity
     * @param view 课程UI
     */
    public ProjectDetailPresenter(Context context, IProjectDetailView view) {
        super(context, view);
        // Both models are looked up by string key and cast, so each key must map to an object of
        // the matching interface or construction fails with ClassCastException.
        mProjectModel = (IProjectModel) getMvpModel("project_model");
        mCommonModel = (ICommonModel) getMvpModel("common_model");
    }

    @Override
    public void getBasicProjectInfo(String projectId, int isSignUp) {
        // The request code depends on isSignUp: a value equal to BooleanEnum.True.getValue()
        // selects the enrolled query, and any other value selects the not-enrolled one. Both codes
        // land in the same branch of handleMessage.
        mProjectModel.getBasicProjectInfo(
                BooleanEnum.True.getValue() == isSignUp ?
                        Vars.QUERY_PROJECT_BASIC_ENROLLED
                        : Vars.QUERY_PROJECT_BASIC_NOT_ENROLLED,
                getDefaultTag(), projectId, isSignUp, getHandler(this));
    }

    @Override
    public void enroll(String projectId, String userId, boolean isFirst) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // Kept in a field because the reply only carries arg1/arg2/obj; if enroll is called again
        // before a reply arrives, the later flag is the one reported.
        mIsFirst = isFirst;
        mProjectModel.enroll(Vars.PROJECT_ENROLL, getDefaultTag(), projectId, userId, getHandler(this));

    }

    @Override
    public void getProjectEnterData(final String projectId) {
        // The view must be a MainframeActivity, or this cast throws. Content and the no-network
        // layout are both hidden until the reply decides which one to show.
        final  MainframeActivity activity = (MainframeActivity) getView();
        activity.hideContentView();
        activity.hideNoNetworkLayout();
        mProjectModel.getProjectEnterData(Vars.PROJECT_GET_ENTER_DATA, getDefaultTag(), getCurrentUserId(), projectId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    activity.showContentView();
                    activity.hideNoNetworkLayout();
                    getView().onGetProjectEnterDataSucc((ProjectEnterEntity) msg.obj);
                } else {
                    // A failure whose data bundle has responseCode 9999 swaps the content for the
                    // no-network layout. Any other failure keeps the content visible. Both kinds
                    // still reach onGetProjectEnterDataFailed.
                    if(msg.getData()!=null && 9999 ==msg.getData().getInt("responseCode")){
                        activity.hideContentView();
                        activity.showNoNetworkLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry re-enters this method with the same projectId, so the
                                // hide/request/show cycle runs again from the start.
                                getProjectEnterData(projectId);
                            }
                        });
                    }else {
                        activity.showContentView();
                        activity.hideNoNetworkLayout();
                    }
                    getView().onGetProjectEnterDataFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void getNewProjectEnterData(String projectId) {

        trace();
        // Uses the same model call as getProjectEnterData but a different request code, so the
        // reply goes to the shared handleMessage and the new-enter-data callbacks.
        mProjectModel.getProjectEnterData(Vars.PROJECT_GET_NEW_ENTER_DATA, getDefaultTag(), getCurrentUserId(), projectId, getHandler(this));

    }

    private void trace(){
        // Prints the file, line and method of stack frames 3 and 4 of the current thread, joined
        // on one line, to standard output. It does not affect the request.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];// 调用者的Trace
        StackTraceElement steVer = Thread.currentThread().getStackTrace()[4];// 调用者的上一级Trace
        System.out.println("trace："+ste.getFileName() + "@" + ste.getLineNumber() + "---" + ste.getMethodName() + "=>" + steVer.getFileName() + "@" + steVer.getLineNumber() + "---" + steVer.getMethodName());

    }
    @Override
    public void getLotteryCandidate(String lotteryId, String projectId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        ICommonModel commonMode = (ICommonModel) getMvpModel("common_model");
        // Differs from getLotteryCandidateEnter only in the loading dialog and in the request
        // code, which later selects the boolean passed to onGetLotteryCandidateSucc.
        commonMode.getLotteryCandidate(getDefaultTag(),lotteryId,getCurrentUserId(),projectId, getHandler(this), Vars.LOTTERY_CANDIDATE_GET_REQUEST);

    }

    @Override
    public void getLotteryCandidateEnter(String lotteryId, String projectId) {
        ICommonModel commonMode = (ICommonModel) getMvpModel("common_model");
        commonMode.getLotteryCandidate(getDefaultTag(),lotteryId,getCurrentUserId(),projectId, getHandler(this), Vars.LOTTERY_CANDIDATE_GET_FIRST_REQUEST);

    }

    @Override
    public void getProjectNoticeList(final String projectId) {
        mProjectModel.getProjectNoticeList(getDefaultTag(), projectId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    ProjectNoticeEntity entity = (ProjectNoticeEntity) msg.obj;
                    // On success obj is cast to ProjectNoticeEntity. On failure obj is converted
                    // with String.valueOf, so a null obj reaches the view as the text "null".
                    ProjectDetailPresenter.this.getView().onGetProjectNoticeListSucc(entity);
                } else {
                    ProjectDetailPresenter.this.getView().onGetProjectNoticeListFail(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void getAppletQrcode(final int action, String userId, int forwardType, String projectPublishId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", String.valueOf(forwardType));
        params.put("projectId", projectPublishId);
        // action is not sent to the server; it is captured here and handed back unchanged in the
        // success callback so the caller can tell its requests apart.
        mCommonModel.getAppletQrcode(getDefaultTag(), params, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    getView().onGetAppletQrcodeSucc(action,(JSONObject) msg.obj);
                }else {
                    // A failure only shows a toast; the view gets no callback.
                    AeduToastUtil.show(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void getPrecondition(String projectId, final Handler handler) {
        mProjectModel.getPrecondition(getDefaultTag(), projectId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The reply is copied with Message.obtain before forwarding, because Android
                // recycles a dispatched Message after its handler returns and the same instance
                // cannot be sent again.
                handler.sendMessage(Message.obtain(msg));
            }
        }));
    }

    @Override
    public void checkPermission(String precontentId,int precontentType) {
        Map<String, String> params = new HashMap<>();
        params.put("precontentId", precontentId);
        params.put("precontentType", String.valueOf(precontentType));
        // The reply comes back to handleMessage under PROJECT_CHECK_PERMISSION_REQUEST.
        mCommonModel.checkPermission(getDefaultTag(), precontentId,precontentType, getHandler(this), Vars.PROJECT_CHECK_PERMISSION_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the view is gone are dropped here, before any dialog is
        // touched.
        if (getView() == null) {
            return;
        }
        // Both basic-info request codes share one branch; the enrolled state affects only which
        // query ran.
        if (Vars.QUERY_PROJECT_BASIC_NOT_ENROLLED == msg.arg1
                || Vars.QUERY_PROJECT_BASIC_ENROLLED == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().onGetBasicProjectInfoSucc((ProjectBasicEntity) msg.obj);
            } else {
                getView().onGetBasicProjectInfoFailed((String) msg.obj);
            }
        } else if (Vars.PROJECT_ENROLL == msg.arg1) {
            if (msg.arg2 == 0) {
                // On success the loading dialog opened by enroll is not closed here.
                getView().onEnrollSucc(mIsFirst);
            } else {
                LoadingProgressDialog.cancelLoadingDialog();
                // detailCode defaults to 0 when the message has no data bundle or the bundle lacks
                // the key, so such failures are still reported.
                int detailCode = 0;
                Bundle data=msg.getData();
                if (data!=null){
                    detailCode = data.getInt("detailCode",0);
                }
                // detailCode 52 is not reported to the view
                if (52!=detailCode){
                    getView().onEnrollFailed(detailCode,(String) msg.obj);
                }
            }
        }else if (Vars.PROJECT_GET_ENTER_DATA == msg.arg1){
            if (msg.arg2 == 0) {
                getView().onGetProjectEnterDataSucc((ProjectEnterEntity) msg.obj);
            } else {
                getView().onGetProjectEnterDataFailed((String) msg.obj);
            }
        }else if (Vars.PROJECT_GET_NEW_ENTER_DATA == msg.arg1){
            // The loading dialog is cancelled for both outcomes before the view is told.
            LoadingProgressDialog.cancelLoadingDialog();
            if (msg.arg2 == 0) {
                getView().onGetProjectNewEnterDataSucc((ProjectEnterEntity) msg.obj);
            } else {
                getView().onGetProjectNewEnterDataFailed((String) msg.obj);
            }
        }else if (Vars.LOTTERY_CANDIDATE_GET_REQUEST == msg.arg1){
            LoadingProgressDialog.cancelLoadingDialog();
            if (msg.arg2 == 0) {
                // false marks the request from getLotteryCandidate; the branch below passes true
                // for getLotteryCandidateEnter.
                getView().onGetLotteryCandidateSucc((CandidateEntity) msg.obj,false);
            } else {
                getView().onGetLotteryCandidateFailed((String) msg.obj);
            }
        }else if (Vars.LOTTERY_CANDIDATE_GET_FIRST_REQUEST == msg.arg1){
            if (msg.arg2 == 0) {
                getView().onGetLotteryCandidateSucc((CandidateEntity) msg.obj,true);
            } else {
                getView().onGetLotteryCandidateFailed((String) msg.obj);
            }
        }else if(Vars.PROJECT_CHECK_PERMISSION_REQUEST == msg.arg1){
            if (msg.arg2 == 0) {
                CheckPermissionEntity entity = (CheckPermissionEntity) msg.obj;
                getView().onGetPrejectPermissionSucc(entity);
            }else if(msg.arg2 == 209){
                getView().onGetProjectPermissionFail("课程正在编辑中，无法继续学习，请等待");
            }else {
                getView().onGetProjectPermissionFail(String.valueOf(msg.obj));
            }
        }
    }
}
