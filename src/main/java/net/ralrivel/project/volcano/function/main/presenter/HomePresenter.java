/*
 * Runs the home screen's data requests and routes their replies to the view. Each public method
 * passes a model a tag, parameters, a handler and an integer request code. The reply comes back as
 * a Message: arg1 matches that code, arg2 is 0 on success, obj holds the payload or an error text,
 * and the data Bundle may carry a "detailCode". Many requests use this object as the handler, so
 * their replies meet in handleMessage, which switches on arg1; the rest use an inline handler that
 * reads one reply by itself. Some checks first store the entity they were asked about in a field,
 * which the reply branch hands back to the view, so only the latest call's entity is kept.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uuzuche.lib_zxing.scan.CaptureScanActivityHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.entity.BigDataCourseAuthorityEntity;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.entity.HomeHotAskListEntity;
import net.ralrivel.project.corelib.entity.HomeMenuQuickExamEntity;
import net.ralrivel.project.corelib.entity.HomeMessageCountEntity;
import net.ralrivel.project.corelib.entity.HomePopEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskEntity;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;
import net.ralrivel.project.corelib.entity.LoginModuleListEntity;
import net.ralrivel.project.corelib.entity.NoticeTopListEntity;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ScanJumpEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.course.CourseOrKnowledgeCategoryEntity;
import net.ralrivel.project.corelib.entity.vote.VoteGetResultEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.ICourseModel;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.corelib.model.ILecturerModel;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.AutoScrollViewPager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.function.main.view.IHomeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WeakReferenceHandler.IHandleMessage so that getHandler(this) can route replies back
 * into handleMessage. Inline handlers that end with HomePresenter.this.handleMessage(msg) reuse
 * the same dispatch after their own extra work.
 */
public class HomePresenter extends BasePresenter<IHomeView> implements IHomePresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * Models are fetched by string key when the presenter is built. The first four use the
     * MvpModelManager singleton; the last two use the inherited getMvpModel. A key with no
     * registered model leaves its field holding whatever the lookup returns, and the first request
     * on it would fail.
     */
    private IHomeModel mHomeModel = (IHomeModel)MvpModelManager.getInstance().getMvpModel("home_model");
    private ICourseModel mCourseModel = (ICourseModel)MvpModelManager.getInstance().getMvpModel("course_model");
    private IStudyModel  mStudyModel = (IStudyModel )MvpModelManager.getInstance().getMvpModel("study_model");
    private ICommonModel mCommonMode = (ICommonModel)MvpModelManager.getInstance().getMvpModel("common_model");
    private ISettingModel mSettingModel = getMvpModel("setting_model");
    private final ILecturerModel mLecturerModel =getMvpModel("lecturer");


    /**
     * Written by checkLunBoCoursePermission just before its request and read back only in the
     * 591170 reply branch. A second call before the first reply arrives overwrites it, so the view
     * gets the entity of the latest call.
     */
    private AdvertisementTopEntity.homeAdvertisementTop mAdvertisementEntity;

    /**
     * Holds the menu item for the quick exam check and is read in the QUIKE_EXAM_HASPERMISSION_URI
     * branch. It is separate from mHomeFunctionMenuEntity, which serves checkPermission, so the
     * two checks do not overwrite each other's item.
     */
    private HomeFunctionMenuEntity homeFunctionMenuEntity;

    // questionnaire id handed back to the view once the to-do check succeeds
    private String mQuestionnaireId;

    /**
     * Only hands the context and view to BasePresenter; the model fields have already been set by
     * their initializers when this body runs.
     */
    public HomePresenter(Context context,IHomeView view){
        super(context, view);
    }

    @Override
    public void loadAdvertisementTopData() {
        // The reply reaches handleMessage under HOME_ADVERTISEMENT_TOP_LIST_REQUEST. The view is
        // only updated when both the entity and its top-list DTO are non-null, so an empty reply
        // leaves the banner as it was.
        mHomeModel.advertisementTopList(Vars.HOME_ADVERTISEMENT_TOP_LIST_REQUEST, getDefaultTag(),getCurrentUserId(),2,5,getHandler(this));
    }

    @Override
    public void loadNoticeTopData() {
        mHomeModel.noticeTopList(Vars.HOME_NOTICE_TOP_LIST_REQEUST, getDefaultTag(),getCurrentUserId(), getHandler(this));
    }

    /**
     * On the first page load no loading dialog is shown. Later loads show one, and handleMessage
     * always cancels it first, so it closes whether the reply succeeds or fails. A failed reply
     * (arg2 != 0) updates nothing else.
     */
    @Override
    public void loadCourseData(boolean isFirst,int pageNo, int pageSize) {
        if (!isFirst) {
            LoadingProgressDialog.showLoadingProgressDialog(getContext());
        }
        mHomeModel.courseList(Vars.HOME_COURSE_LIST_REQEUST, getDefaultTag(),getCurrentUserId(), pageNo, pageSize, getHandler(this));
    }

    /**
     * Follows the same first-load rule as loadCourseData: isFirst == true skips the dialog. The
     * reply is handled under HOME_NEW_RESOURCE_LIST_REQEUST and calls setNewResView only on
     * success.
     */
    @Override
    public void loadNewResData(boolean isFirst,int pageNo, int pageSize) {
        if (!isFirst) {
            LoadingProgressDialog.showLoadingProgressDialog(getContext());
        }
        mHomeModel.newResList(Vars.HOME_NEW_RESOURCE_LIST_REQEUST, getDefaultTag(),getCurrentUserId(), pageNo, pageSize, getHandler(this));
    }

    @Override
    public void getSystemMessageCount(){
        // This model method takes the request code after the user id and before the handler,
        // unlike the list loaders above. The order must be kept when changing the call.
        mHomeModel.getMessageNum( getDefaultTag(), getCurrentUserId(),Vars.HOME_GET_SYSTEM_COUNT_REQUEST,getHandler(this));
    }

    @Override
    public void getTodoTaskList(int pageNo, int pageSize, String userId) {

        // Unlike the other list loads, this one uses the caller's userId rather than the current
        // user's id, and it never shows a loading dialog.
        mHomeModel.getTodoTaskList(getDefaultTag(),pageNo,pageSize,userId,Vars.HOME_GET_TODO_TASK_LIST_REQUEST,getHandler(this));
    }

    @Override
    public void loadAskList(boolean isFirst,int pageNo, int pageSize) {
        if (!isFirst) {
            LoadingProgressDialog.showLoadingProgressDialog(getContext());
        }
        // The reply is dispatched under STUDY_HOME_ASK_LIST_REQUEST. On success the view gets the
        // HomeHotAskListEntity; on failure only the dialog is closed.
        mHomeModel.getAskList(getDefaultTag(),getCurrentUserId(),pageNo, pageSize,Vars.STUDY_HOME_ASK_LIST_REQUEST,getHandler(this));
    }

    @Override
    public void updateTodoMessageFlag(String scheduleId) {
        // Fire-and-forget: the matching branch in handleMessage deliberately does nothing, so the
        // only visible effect of the reply is the dialog cancel at the top of that method.
        mHomeModel.updateTodoMessageFlag(getDefaultTag(),
                scheduleId,getHandler(this),Vars.UPDATE_TODO_MESSAGE_FLAG_REQUEST);
    }

    @Override
    public void checkExam(AutoScrollViewPager viewPager, String trainTaskId, String userId) {

        // The banner pager is paused while the exam check is in flight, so the page the user
        // tapped stays in view.
        if (viewPager != null) {
            viewPager.stopScroll();
        }
        mHomeModel.checkExam(getDefaultTag(),trainTaskId, userId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Scrolling restarts on every reply, success or failure, before the shared
                        // dispatch runs. Without this the banner would stay frozen after the
                        // check.
                        if (viewPager != null) {
                            viewPager.startScroll();
                        }
                        HomePresenter.this.handleMessage(msg);
                    }
                }),
                Vars.HOME_ADVERTISEMENT_CHECKEXAM_REQUEST);
    }

    @Override
    public void checkScope(AutoScrollViewPager viewPager, String projectId, String userId) {

        // Pauses the banner for the duration of the scope check, mirroring checkExam.
        if (viewPager != null) {
            viewPager.stopScroll();
        }
        // Both scope checks call the same model method. Only the request code differs, and that
        // code picks the view callback in handleMessage: showAdvertisementMapSucces here,
        // checkHomeProjectState for checkScopeProject.
        mHomeModel.checkScope(getDefaultTag(),projectId,userId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (viewPager != null) {
                            viewPager.startScroll();
                        }
                        HomePresenter.this.handleMessage(msg);
                    }
                }),
                Vars.HOME_ADVERTISEMENT_CHECKSCOPE_REQUEST);
    }

    @Override
    public void checkScopeProject(AutoScrollViewPager viewPager, String projectId, String userId) {
        // Same pause/resume pattern as checkScope, tagged HOME_MODULE_CHECK_PROFECT_REQUEST so
        // that a success calls checkHomeProjectState.
        if(viewPager!=null){
            viewPager.stopScroll();
        }
        mHomeModel.checkScope(getDefaultTag(),projectId,userId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(viewPager!=null){
                            viewPager.startScroll();
                        }
                        HomePresenter.this.handleMessage(msg);
                    }
                }),
                Vars.HOME_MODULE_CHECK_PROFECT_REQUEST);
    }

    @Override
    public void getCourseCategory(){
        // Uses its own handler, which ignores any message whose arg1 is not GET_COURSE_CATEGORY.
        // On failure it shows obj.toString(), so a failed reply is expected to carry a non-null
        // obj.
        mCourseModel.getCourseCategory(Vars.GET_COURSE_CATEGORY,getDefaultTag(),
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (Vars.GET_COURSE_CATEGORY == msg.arg1) {
                            if (msg.arg2 == 0) {
                                getView().showCourseCategory((CourseCategoryEntity) msg.obj);
                            }else {
                                getView().showStringToast(msg.obj.toString());
                            }
                        }
                    }
                }));
    }

    @Override
    public void getKnowledgeCategory(){
        // The literal 590592 is both the request code sent and the filter in the handler below.
        // Both must change together, or the reply will be dropped.
        mStudyModel.getCourseCategory(590592,getDefaultTag(),
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (590592 == msg.arg1) {
                            if (msg.arg2 == 0) {
                                getView().showKnowledgeCategory((KnowledgeCategoryEntity1) msg.obj);
                            }else {
                                getView().showStringToast(msg.obj.toString());
                            }
                        }
                    }
                }));
    }

    @Override
    public void studyProjectSign(final Activity scannerActivity,final CaptureScanActivityHandler handler,String extraActivitySignScheduleId, String trainActivityId, String expireTime) {
        mCommonMode.studyProjectSign(getDefaultTag(), extraActivitySignScheduleId, trainActivityId, expireTime,getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // Success also needs a data Bundle, since the detail code is read from it. A
                // successful reply without a Bundle takes the failure path below.
                if (msg.arg2 == 0&&msg.getData()!=null) {
                    StudyProjectSignEntity entity= (StudyProjectSignEntity) msg.obj;
                    if(msg.getData().getInt("detailCode")==0||115==msg.getData().getInt("detailCode")){
                        scannerActivity.finish();
                        getView().studyProjectSign(entity);
                    }else {
                        if(116==msg.getData().getInt("detailCode")){
                            handler.restartScan();
                            getView().showStringToast("\u7b7e\u5230\u6210\u529f");
                        }else if(117==msg.getData().getInt("detailCode")) {
                            handler.restartScan();
                            getView().showStringToast("\u5df2\u7ecf\u7b7e\u5230");
                        }else if (!TextUtils.isEmpty(entity.getMsg())){
                            handler.restartScan();
                            getView().showStringToast(entity.getMsg());
                        }else {
                            handler.restartScan();
                            getView().showStringToast("\u7b7e\u5230\u5931\u8d25");
                        }
                    }
                } else {
                    // Transport or server failure: the scanner is restarted and a fixed failure
                    // text is shown, whatever obj holds.
                    handler.restartScan();
                    getView().showStringToast("\u7b7e\u5230\u5931\u8d25");
                }
            }
        }), 590944);
    }

    @Override
    public void studyProjectSignNew(final Activity scannerActivity,final CaptureScanActivityHandler handler,String userId, String extraActivityId,String trainActivityId, String fixed,String flagIdOrexpireTime) {
        mCommonMode.studyProjectSignNew(getDefaultTag(), extraActivityId, trainActivityId, fixed, flagIdOrexpireTime,getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // Cancels any loading dialog before looking at the result, so it closes on every
                // path below.
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0 && msg.getData() != null) {
                    StudyProjectSignEntity entity = (StudyProjectSignEntity) msg.obj;
                    // As in the older sign method, 0 and 115 count as completed sign-ins that
                    // close the scanner.
                    if (msg.getData().getInt("detailCode") == 0 || 115 == msg.getData().getInt("detailCode")) {
                        scannerActivity.finish();
                        getView().studyProjectSign(entity);
                    } else if (116 == msg.getData().getInt("detailCode")) {
                        handler.restartScan();
                        getView().showStringToast("\u7b7e\u5230\u6210\u529f");
                    } else if (117 == msg.getData().getInt("detailCode")) {
                        handler.restartScan();
                        getView().showStringToast("\u5df2\u7ecf\u7b7e\u5230");
                    }else if (152 == msg.getData().getInt("detailCode")) {
                        if(1==entity.getPopHint()){
                            getView().showFailDialog("\u60a8\u65e0\u6b64\u5185\u5bb9\u67e5\u9605\u6743\u9650");
                        }else {
                            getView().showStringToast("\u60a8\u65e0\u6b64\u5185\u5bb9\u67e5\u9605\u6743\u9650");
                        }
                    } else if (153 == msg.getData().getInt("detailCode")) {
                        if(1==entity.getPopHint()){
                            getView().showFailDialog("\u6d3b\u52a8\u6240\u5728\u9879\u76ee\u9700\u62a5\u540d\uff0c\u8bf7\u524d\u5f80\u8bfe\u7a0b\u4e2d\u5fc3\u62a5\u540d");
                        }else {
                            getView().showStringToast("\u6d3b\u52a8\u6240\u5728\u9879\u76ee\u9700\u62a5\u540d\uff0c\u8bf7\u524d\u5f80\u8bfe\u7a0b\u4e2d\u5fc3\u62a5\u540d");
                        }
                    } else if (154 == msg.getData().getInt("detailCode")) {
                        if(1==entity.getPopHint()){
                            getView().showFailDialog("\u62a5\u540d\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }else {
                            getView().showStringToast("\u62a5\u540d\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    } else if (155 == msg.getData().getInt("detailCode")) {
                        if(1==entity.getPopHint()){
                            getView().showFailDialog("\u62a5\u540d\u5ba1\u6838\u672a\u901a\u8fc7\uff0c\u8bf7\u91cd\u65b0\u62a5\u540d");
                        }else {
                            getView().showStringToast("\u62a5\u540d\u5ba1\u6838\u672a\u901a\u8fc7\uff0c\u8bf7\u91cd\u65b0\u62a5\u540d");
                        }
                    }  else if (!TextUtils.isEmpty(entity.getMsg())) {
                        handler.restartScan();
                        getView().showStringToast(entity.getMsg());
                    } else {
                        handler.restartScan();
                        if(1==entity.getPopHint()) {
                            // The literal "default" is handed to the view as is; the view decides
                            // how to render it.
                            getView().showFailDialog("default");
                        }else {
                            getView().showStringToast("\u7b7e\u5230\u5931\u8d25");
                        }
                    }
                } else {
                    handler.restartScan();
                    // On failure obj is cast to String, so a failed reply must carry a String or
                    // null in obj.
                    getView().showFailDialog((String) msg.obj);
                }
            }
        }), 590944);
    }

    @Override
    public void checkVoteCommit(String userId, String voteId) {
        // The reply is parsed in the CHECK_VOTE_COMMIT_REQUEST branch of handleMessage, which
        // expects obj to be an org.json JSONObject on success.
        mSettingModel.checkVoteCommit(getDefaultTag(),userId,voteId,getHandler(this),
                Vars.CHECK_VOTE_COMMIT_REQUEST);
    }

    @Override
    public void checkToDoQuestionnaire(String questionnaireId) {
        // The id is stored before the request, because the reply carries no id. The success branch
        // returns mQuestionnaireId to the view, and a later call replaces it.
        getView().showProgressDialog();
        mQuestionnaireId = questionnaireId;
        mCommonMode.checkToDoTaskQuestionnaire(getDefaultTag(), questionnaireId, getHandler(this), Vars.TODO_TASK_CHECK_QUESTIONNAIRE_QUESTION);
    }

    @Override
    public void loadFunctionMenus(String userId){
        // Failures and empty lists are both silent: the view is called only for a successful,
        // non-empty list.
        mHomeModel.loadFunctionMenus(getDefaultTag(), userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    List<HomeFunctionMenuEntity> entities = (List<HomeFunctionMenuEntity>) msg.obj;
                    if (entities != null && entities.size() > 0) {
                        getView().onLoadFunctionMenusSucc(entities);
                    }
                }
            }
        }));
    }

    @Override
    public void projectCheck(String projectId){
        // The method reference this::handleMessage routes the reply into the shared dispatch
        // exactly as getHandler(this) would. It is handled under PROJECT_CHECK_REQUEST.
        mHomeModel.getProjectCheck(getDefaultTag(), projectId, getHandler(this::handleMessage), Vars.PROJECT_CHECK_REQUEST);
    }

    @Override
    public void getKnowledgePermission(String resourceId,String userId) {
        // A single-resource check. In handleMessage, any success calls
        // getKnowledgeListPermissionsSucc without reading obj, and any failure shows the fixed
        // "not open" text.
        mHomeModel.getKnowledgePermission(this.getDefaultTag(),resourceId,userId,getHandler(this), Vars.HOME_GET_KNOWLEDGE_PERMISSION_STATE_REQUEST);
    }

    @Override
    public void getKnowledgePermissions(String orgCode, String userId, String categoryCode) {
        // The reply obj is expected to be an Integer flag. Only the value 1 grants access, and
        // null is treated as 0.
        mHomeModel.getKnowledgePermissions(this.getDefaultTag(),orgCode,userId,categoryCode,getHandler(this), Vars.HOME_GET_KNOWLEDGE_PERMISSIONS_STATE_REQUEST);
    }

    @Override
    public void getCoursePermissions(String orgCode, String userId, String courseCode) {
        // Same flag rule as getKnowledgePermissions, handled in its own branch so that success
        // calls getCoursePermissionsSucc.
        mHomeModel.getCoursePermissions(this.getDefaultTag(),orgCode,userId,courseCode,getHandler(this), Vars.HOME_GET_COURSE_PERMISSIONS_STATE_REQUEST);
    }

    @Override
    public void BigDataPush(String courseId,String orgCode) {
        // The reply is handled under COURSE_SCOPE_AUTHORITY_REQUEST. Access is granted only when
        // the entity's authority equals 1; a null entity or a failure shows the "not open" text.
        mHomeModel.BigDataPush(this.getDefaultTag(),courseId,orgCode,getHandler(this), Vars.COURSE_SCOPE_AUTHORITY_REQUEST);
    }


    /**
     * Set by checkScanPermission and returned to the view when the QR_CODE_SHARE_CHECK_REQUEST
     * reply succeeds. It holds the most recent call's entity.
     */
    private ScanJumpEntity mScanJumpEntity;
    @Override
    public void checkScanPermission(int type,String id,ScanJumpEntity entity){
        mScanJumpEntity=entity;
        // The type and id identify the scanned target to the model. The entity itself is never
        // sent, only kept for the success callback.
        mHomeModel.checkScanPermission(getDefaultTag(),type,id,getHandler(this),Vars.QR_CODE_SHARE_CHECK_REQUEST );
    }

    /**
     * The menu item awaiting the 591153 reply; it is separate from homeFunctionMenuEntity.
     */
    private HomeFunctionMenuEntity mHomeFunctionMenuEntity;
    /**
     * Checks whether the current user may open the content behind a home menu item.
     * @param precontentId  id of the content
     * @param precontentType type of the content
     * @param entity  menu item handed back to the view on success
     */
    @Override
    public void checkPermission(String precontentId,int precontentType,HomeFunctionMenuEntity entity) {
        mHomeFunctionMenuEntity=entity;
        Map<String, String> params = new HashMap<>();
        params.put("precontentId", precontentId);
        params.put("precontentType", String.valueOf(precontentType));
        // The literal 591153 must match the branch in handleMessage that calls
        // onGetCourseDetailPermissionSuc; on failure that branch shows obj.toString().
        mHomeModel.checkPermission(getDefaultTag(),precontentId,precontentType,getHandler(this),591153);
    }

    @Override
    public void checkLunBoCoursePermission(String precontentId,int precontentType,AdvertisementTopEntity.homeAdvertisementTop advertisementEntity) {
        mAdvertisementEntity =advertisementEntity;
        Map<String, String> params = new HashMap<>();
        params.put("precontentId", precontentId);
        params.put("precontentType", String.valueOf(precontentType));
        // Same model call as checkPermission, but the code 591170 routes success to
        // onGetLunBoCoursePermissionSuc with mAdvertisementEntity. The two permission flows
        // therefore do not share their stored entity.
        mHomeModel.checkPermission(getDefaultTag(),precontentId,precontentType,getHandler(this),591170);
    }

    /**
     * Checks whether the user may take the quick exam of a home menu item.
     * @param userId id of the user
     * @param quickExamId id of the quick exam
     */
    @Override
    public void quickexamPermission(String userId, String quickExamId,HomeFunctionMenuEntity homeFunctionMenuEntity) {
        this.homeFunctionMenuEntity=homeFunctionMenuEntity;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("quickExamId", quickExamId);
        // A successful reply with a non-null HomeMenuQuickExamEntity is passed to the view
        // together with the stored homeFunctionMenuEntity.
        mHomeModel.quickexamPermission(getDefaultTag(),userId,quickExamId,getHandler(this), Vars.QUIKE_EXAM_HASPERMISSION_URI);

    }

    @Override
    public void getProjectEnterData(String projectId){
        // The inline handler captures projectId, so the success callback gets back the id the
        // request was made for without storing it in a field.
        mHomeModel.getProjectEnterData(Vars.PROJECT_GET_ENTER_DATA,
                getDefaultTag(),projectId,getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(msg.arg2 ==0) {
                            getView().onGetProjectEnterDataSucc((ProjectEnterEntity) msg.obj,projectId);
                        }else{
                            getView().onGetProjectEnterDataFailed((String) msg.obj);
                        }
                    }
                }));
    }

    @Override
    public  void getProjectScopeData(final HomeFunctionMenuEntity entity, final int attrType){
        // With a null project id no request is sent and no callback fires, so the caller gets no
        // reply at all.
        if(entity.getProjectId()!=null){
            mHomeModel.getProjectScopeData(590721,
                    getDefaultTag(), entity.getProjectId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The dialog is cancelled first. Exceptions thrown by the view
                            // callbacks are caught and printed, so they do not escape the handler.
                            LoadingProgressDialog.cancelLoadingDialog();
                            try {

                            if(msg.arg2 ==0) {
                                getView().onGetProjectScopeSucc(entity, attrType);
                            }else{
                                getView().onGetProjectEnterDataFailed((String) msg.obj);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        }
                    }));
        }
    }
    @Override
    public  void getKnowledgeScopeData(final HomeFunctionMenuEntity entity,final int attrType){
        // Like the project version, this only sends when the resource id is non-null. It uses
        // HOME_ICON_HASPERMISSION_URI as its request code, as getCourseScopeData does; each has
        // its own inline handler, so the shared code does not mix their replies.
        if(entity.getResourceId()!=null){
            mHomeModel.getKnowledgeScopeData(Vars.HOME_ICON_HASPERMISSION_URI,
                    getDefaultTag(), entity.getResourceId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
                        @Override
                        public void handleMessage(Message msg) {
                            LoadingProgressDialog.cancelLoadingDialog();
                            try {


                                // On failure, msg.what == 102 gets a fixed out-of-scope text
                                // instead of obj. Any other failure shows obj cast to String.
                                if(msg.arg2 ==0) {
                                    getView().onGetKnowledgeScopeSucc(entity,attrType);
                                }else if(102==msg.what){
                                    getView().onGetProjectEnterDataFailed("\u4e0d\u5728\u5b66\u4e60\u8303\u56f4\u5185");
                                }else{
                                    getView().onGetProjectEnterDataFailed((String) msg.obj);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }));
        }
    }
    @Override
    public  void getCourseScopeData(final HomeFunctionMenuEntity entity,final int attrType){
        // Mirrors getKnowledgeScopeData for courses; only a non-null course id sends the request,
        // and success calls onGetCourseScopeSucc.
        if(entity.getCourseId()!=null){
            mHomeModel.getCourseScopeData(Vars.HOME_ICON_HASPERMISSION_URI,
                    getDefaultTag(), entity.getCourseId(),getHandler(new WeakReferenceHandler.IHandleMessage() {
                        @Override
                        public void handleMessage(Message msg) {
                            LoadingProgressDialog.cancelLoadingDialog();
                            try {
                            if(msg.arg2 ==0) {
                                getView().onGetCourseScopeSucc(entity,attrType);
                            }else if(102==msg.what){
                                getView().onGetProjectEnterDataFailed("\u4e0d\u5728\u5b66\u4e60\u8303\u56f4\u5185");
                            }else{
                                getView().onGetProjectEnterDataFailed((String) msg.obj);
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }));
        }
    }

    @Override
    public void faceCourseSign(final Activity scannerActivity, final CaptureScanActivityHandler handler, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId) {
        // The request code is 0, because this inline handler does not check arg1. Detail codes 159
        // to 163 each show their own fail dialog without restarting the scanner. Any other code
        // counts as success: popHint == 1 calls onStudyProjectSignSuccess with an empty string,
        // and any other popHint jumps to the activity with a fixed text. Example: detailCode 0 and
        // popHint 0 call onSignSucJumpToActive.
        mHomeModel.faceCourseSign(this.getDefaultTag(), courseId, batchId, userId, fixed, flagId, expireTime, trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (msg.arg2 == 0&&msg.getData()!=null) {
                        StudyProjectSignEntity entity= (StudyProjectSignEntity) msg.obj;
                        // A successful reply with no entity is treated as a failure: the scanner
                        // is restarted and the generic "default" dialog is shown.
                        if(entity==null){
                            handler.restartScan();
                            getView().onShowSignFailDialog("default");
                        }else {
                            if(159==msg.getData().getInt("detailCode")){
                                getView().onShowSignFailDialog("\u60a8\u672a\u5728\u5f53\u524d\u8bfe\u7a0b\u73ed\u6b21\u5185");
                            }else if(160==msg.getData().getInt("detailCode")){
                                getView().onShowSignFailDialog("\u7b7e\u5230\u672a\u5f00\u542f");
                            }else if(161==msg.getData().getInt("detailCode")){
                                getView().onShowSignFailDialog("\u7b7e\u9000\u672a\u5f00\u542f");
                            }else if(162==msg.getData().getInt("detailCode")){
                                getView().onShowSignFailDialog("\u73ed\u6b21\u5df2\u7ed3\u675f\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                            }else if(163==msg.getData().getInt("detailCode")){
                                getView().onShowSignFailDialog("\u4e8c\u7ef4\u7801\u5df2\u8d85\u65f6");
                            }else {
                                if(1==entity.getPopHint()) {
                                    getView().onStudyProjectSignSuccess("", (StudyProjectSignEntity) msg.obj);
                                }else {
                                    getView().onSignSucJumpToActive("\u7b7e\u5230\u6210\u529f\uff0c\u8fdb\u5165\u8bfe\u7a0b",(StudyProjectSignEntity) msg.obj);
                                }
                            }
                        }
                    } else {
                        // Failure path: the scanner restarts. A non-empty obj is shown as text,
                        // while a null obj or an empty string falls back to "default". Example:
                        // obj "" shows "default".
                        handler.restartScan();
                        if(msg.obj!=null){
                            if(!"".equals(msg.obj)) {
                                getView().onShowSignFailDialog(String.valueOf(msg.obj));
                            }else {
                                getView().onShowSignFailDialog("default");
                            }
                        }else {
                            getView().onShowSignFailDialog("default");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), 0);
    }

    @Override
    public void faceCourseSignOut(final Activity scannerActivity, final CaptureScanActivityHandler handler, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId) {
        // Mirrors faceCourseSign for signing out. It uses the same 159 to 163 codes and texts but
        // reports through onSignOutFail. A popHint of 1 gives onSignOutSuccess; otherwise it jumps
        // with the sign-out text.
        mHomeModel.faceCourseSignOut(this.getDefaultTag(), courseId, batchId, userId, fixed, flagId, expireTime, trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (msg.arg2 == 0&&msg.getData()!=null) {
                        StudyProjectSignEntity entity= (StudyProjectSignEntity) msg.obj;
                        if(entity==null){
                            handler.restartScan();
                            getView().onSignOutFail("default");
                        }else {
                            if(159==msg.getData().getInt("detailCode")){
                                getView().onSignOutFail("\u60a8\u672a\u5728\u5f53\u524d\u8bfe\u7a0b\u73ed\u6b21\u5185");
                            }else if(160==msg.getData().getInt("detailCode")){
                                getView().onSignOutFail("\u7b7e\u5230\u672a\u5f00\u542f");
                            }else if(161==msg.getData().getInt("detailCode")){
                                getView().onSignOutFail("\u7b7e\u9000\u672a\u5f00\u542f");
                            }else if(162==msg.getData().getInt("detailCode")){
                                getView().onSignOutFail("\u73ed\u6b21\u5df2\u7ed3\u675f\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                            }else if(163==msg.getData().getInt("detailCode")){
                                getView().onSignOutFail("\u4e8c\u7ef4\u7801\u5df2\u8d85\u65f6");
                            }else {
                                if(1==entity.getPopHint()) {
                                    getView().onSignOutSuccess(entity);
                                }else {
                                    getView().onSignSucJumpToActive("\u7b7e\u9000\u6210\u529f\uff0c\u8fdb\u5165\u8bfe\u7a0b",(StudyProjectSignEntity) msg.obj);
                                }
                            }
                        }
                    }  else {
                        // Same fallback rule as the sign-in path: an empty or null obj becomes
                        // "default" for onSignOutFail.
                        handler.restartScan();
                        if(msg.obj!=null){
                            if(!"".equals(msg.obj)) {
                            getView().onSignOutFail(String.valueOf(msg.obj));
                            }else {
                                getView().onSignOutFail("default");
                            }
                        }else {
                            getView().onSignOutFail("default");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), 0);
    }

    @Override
    public void getHomePop(String userId) {
        // On success, copies the score, credit, login-day, report and push-setting fields from the
        // reply onto the current user, stores that user back, and then tells the view. A null
        // entity returns early and the view is not notified.
        mHomeModel.getHomePop(Vars.GET_HOME_POP_INFO_REQUEST,
                getDefaultTag(), userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        try {
                            if(msg.arg2 ==0) {
                                HomePopEntity entity =(HomePopEntity) msg.obj ;
                                if(entity==null)return;
                                // The user is read fresh from UserManager, so any fields the reply
                                // does not carry keep their stored values.
                                UserEntity userEntity = UserManager.getInstance().getCurrentUser();
                                userEntity.setScoreType(entity.getScoreType());
                                userEntity.setScore(entity.getScore());
                                userEntity.setNextScore(entity.getNextScore());
                                userEntity.setDay1Score(entity.getDay1Score());
                                userEntity.setDay2Score(entity.getDay2Score());
                                userEntity.setDay3Score(entity.getDay3Score());
                                userEntity.setDay4Score(entity.getDay4Score());
                                userEntity.setDay5Score(entity.getDay5Score());
                                userEntity.setDay6Score(entity.getDay6Score());
                                userEntity.setDay7Score(entity.getDay7Score());
                                userEntity.setContinuousDays(entity.getContinuousDays());
                                userEntity.setLoginDays(entity.getLoginDays());
                                userEntity.setDayLogins(entity.getDayLogins());
                                userEntity.setMyCredit(entity.getMyCredit());
                                userEntity.setMyCreditRanking(entity.getMyCreditRanking());
                                userEntity.setMyScore(entity.getMyScore());
                                userEntity.setMyCreditRanking(entity.getMyCreditRanking());
                                userEntity.setCreditInfoList(entity.getCreditInfoList());
                                userEntity.setScoreInfoList(entity.getScoreInfoList());
                                userEntity.setReportMonth(entity.getReportMonth());
                                userEntity.setReportMessageId(entity.getReportMessageId());
                                userEntity.setReportMonthIndex(entity.getReportMonthIndex());

                                userEntity.setShieldSmartPush(entity.getShieldSmartPush());
                                userEntity.setSelfAssessState(entity.getSelfAssessState());

                                // Stores the updated user back in UserManager so later readers see
                                // the new values. If any step above throws, the catch prints it
                                // and getHomePopSuccse is not called.
                                UserManager.getInstance().setCurrentUser(userEntity);

                                getView().getHomePopSuccse();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }));
    }

    @Override
    public void getListHomeModule(String userId, int pageNo, int pageSize) {
        // Only a successful reply with a non-null entity reaches the view. Failures just close the
        // dialog.
        mHomeModel.getListHomeModule(Vars.HOME_LIST_MODULE_REQUEST,
                getDefaultTag(), userId, pageNo, pageSize, getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        try {
                            if(msg.arg2 ==0) {
                                LoginModuleListEntity entity =(LoginModuleListEntity) msg.obj ;
                                if(entity==null)return;
                                getView().getModuleListSuccse(entity);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }));
    }

    @Override
    public void checkExamJump(String trainTaskId) {
        // The literal 591184 is only a request code; the inline handler does not check arg1.
        // Success calls checkExamJumpSucc, and failure toasts obj as a String.
        mHomeModel.checkExamJump(591184,
                getDefaultTag(), trainTaskId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        try {
                            if(msg.arg2 ==0) {
                                getView().checkExamJumpSucc();
                            } else {
                                getView().showStringToast((String) msg.obj);
                            }


                        }catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }));
    }

    @Override
    public void courseCategoryListNextDepth(String courseCategoryCode) {
        // A successful reply with a null list is treated the same as a failure, so the view gets
        // exactly one of its two callbacks.
        mHomeModel.courseCategoryListNextDepth(Vars.COURSE_CATEGORY_LIST_NEXT_REQUEST,
                getDefaultTag(), courseCategoryCode,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        try {
                            if(msg.arg2 ==0) {
                                List<CourseOrKnowledgeCategoryEntity> resultList = (List<CourseOrKnowledgeCategoryEntity>) msg.obj;
                                if(resultList!=null){
                                    getView().courseCategoryListNextDepth(resultList);
                                }else {
                                    getView().courseCategoryListNextDepthFailed();
                                }
                            } else {
                                getView().courseCategoryListNextDepthFailed();
                            }


                        }catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }));
    }

    @Override
    public void knowledgeCategoryListNextDepth(String resourceCategoryCode) {
        // Same null-list rule as the course version, reporting through the resource callbacks.
        mHomeModel.knowledgeCategoryListNextDepth(Vars.KNOWLEDGE_CATEGORY_LIST_NEXT_REQUEST,
                getDefaultTag(), resourceCategoryCode,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        try {
                            if(msg.arg2 ==0) {
                                List<CourseOrKnowledgeCategoryEntity> resultList = (List<CourseOrKnowledgeCategoryEntity>) msg.obj;
                                if(resultList!=null){
                                    getView().resourceCategoryListNextDepth(resultList);
                                }else {
                                    getView().resourceCategoryListNextDepthFailed();
                                }
                            } else {
                                getView().resourceCategoryListNextDepthFailed();
                            }


                        }catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }));
    }

    /**
     * Shared dispatch for every request sent with getHandler(this) or this::handleMessage, and for
     * the scroll-check handlers that forward here. Each branch matches one request code in arg1,
     * and codes with no branch are ignored. The unchecked casts assume each model puts the
     * expected type in obj for that code.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // The dialog is cancelled before the view check, so it closes even if the view has already
        // gone.
        LoadingProgressDialog.cancelLoadingDialog();
        // Once the view is gone the reply is dropped, so none of the getView() calls below run on
        // a missing view.
        if (getView() == null) {
            return;
        }
        // The list loaders update the view only on success; a failed reply for them has no visible
        // effect beyond the dialog cancel.
        if (Vars.HOME_NEW_RESOURCE_LIST_REQEUST == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().setNewResView((HomeResourceEntity) msg.obj);
            }
        } else if (Vars.HOME_COURSE_LIST_REQEUST == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().setCourseView((HomeCourseListEntity) msg.obj);
            }
        }else if (Vars.HOME_NOTICE_TOP_LIST_REQEUST == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().setNoticeTopView((NoticeTopListEntity) msg.obj);
            }
        }else if (Vars.HOME_ADVERTISEMENT_TOP_LIST_REQUEST == msg.arg1) {
            if (msg.arg2 == 0) {
                AdvertisementTopEntity result =(AdvertisementTopEntity) msg.obj;
                if(result!=null&&result.getHomeAdvertisementTopListDto()!=null) {
                    getView().setAdvertisementTopview(result.getHomeAdvertisementTopListDto());
                }
            }
        }else if (Vars.HOME_GET_SYSTEM_COUNT_REQUEST== msg.arg1) {
            if (msg.arg2 == 0) {
                HomeMessageCountEntity result = (HomeMessageCountEntity) msg.obj;
                if(result!=null) {
                    getView().setSystemMessageCount(result);
                }
            }
        }else if (Vars.HOME_GET_TODO_TASK_LIST_REQUEST== msg.arg1) {
            if (msg.arg2 == 0) {
                getView().setTodoTaskView((HomeTodoTaskEntity) msg.obj);
            }
        }else if (Vars.STUDY_HOME_ASK_LIST_REQUEST== msg.arg1) {
            if (msg.arg2 == 0) {
                getView().setAskList((HomeHotAskListEntity) msg.obj);
            }
        }else if(Vars.UPDATE_TODO_MESSAGE_FLAG_REQUEST == msg.arg1) {
            // the to-do flag update needs no reaction
        } else if(Vars.HOME_ADVERTISEMENT_CHECKEXAM_REQUEST == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().showAdvertisementExamSucces();
            } else {
                getView().showStringToast((String)msg.obj);
            }

        } else if(Vars.HOME_MODULE_CHECK_PROFECT_REQUEST == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().checkHomeProjectState();
            } else {
                getView().showStringToast((String)msg.obj);
            }

        } else if(Vars.HOME_ADVERTISEMENT_CHECKSCOPE_REQUEST == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().showAdvertisementMapSucces();
            } else {
                getView().showStringToast((String)msg.obj);
            }

        } else if(Vars.CHECK_VOTE_COMMIT_REQUEST ==msg.arg1) {
            // The vote reply is read only when a data Bundle is present; without one nothing
            // happens.
            Bundle bundle = msg.getData();
            if(bundle!=null){
                bundle.getInt("detailCode");
                    if(msg.arg2 == 0) {
                        if(msg.obj!=null){
                            try {
                                JSONObject jsonObject = (JSONObject) msg.obj;
                                // Reads "type" and "jsonData" from the reply, then parses jsonData
                                // again to read "openResult". A missing key or malformed JSON
                                // throws JSONException, which the outer catch drops without
                                // telling the view.
                                int type=jsonObject.getInt("type");
                                String jsonData=jsonObject.get("jsonData").toString();
                                JSONObject jsonObject2 = new JSONObject(jsonData);
                                int openResult=jsonObject2.getInt("openResult");
                                VoteGetResultEntity entity = null;
                                if (jsonData != null || !StringUtil.isEmpty(jsonData)) {
                                try {
                                 // A Gson parse failure is swallowed and leaves entity null, so
                                 // nothing is shown for that reply.
                                 entity = GsonUtil.fromJson(jsonData, VoteGetResultEntity.class);
                                } catch (Exception e) {

                                }

                            }
                                if(entity!=null){
                                    // A state of 3 blocks the vote with a fixed toast. Otherwise
                                    // type 2 or openResult 2 opens the vote screen, and type 1
                                    // with openResult not 2 opens the result screen. Example: type
                                    // 3 with openResult 1 and state 0 matches neither, so nothing
                                    // happens.
                                    if(3!=entity.getState()){
                                        if(2==type||openResult==2) {
                                            getView().goVote(jsonData,type,openResult);
                                        }else if(1==type) {
                                            getView().goVoteResult(jsonData);
                                        }
                                    }else {
                                        getView().showStringToast("\u6295\u7968\u5df2\u7ecf\u7ed3\u675f\uff0c\u65e0\u6cd5\u63d0\u4ea4");
                                    }
                                }

                            } catch (JSONException e) {


                            }

                        }
                    } else {
                        getView().showStringToast(String.valueOf(msg.obj));
                    }
            }
        } else if (Vars.TODO_TASK_CHECK_QUESTIONNAIRE_QUESTION == msg.arg1) {
            // Decided by the Bundle's detailCode rather than arg2. detailCode 0 passes the stored
            // mQuestionnaireId; any other code passes obj as the message and an empty id.
            Bundle todoBundle = msg.getData();
            if(todoBundle != null) {
                int detailCode = todoBundle.getInt("detailCode");
                if(detailCode == 0) {
                    getView().checkToDoCheckQuestionnaire(true, "", mQuestionnaireId);
                }else {
                    getView().checkToDoCheckQuestionnaire(false, (String) msg.obj, "");
                }
            }
        }else if(Vars.PROJECT_CHECK_REQUEST ==msg.arg1) {
            if(msg.arg2 == 0) {
                // Success casts obj to ProjectCheckEntity; failure expects obj to be a String for
                // the toast.
                getView().projectCheckResult((ProjectCheckEntity) msg.obj);
            }else {
                getView().showStringToast((String) msg.obj);
            }
        }else if (Vars.HOME_GET_KNOWLEDGE_PERMISSIONS_STATE_REQUEST == msg.arg1) {
            if(msg.arg2 == 0) {
                // A null flag becomes 0. Example: obj 1 calls getKnowledgePermissionsSucc, while
                // obj null or 2 shows the "not open" toast.
                Integer messageNumber = (Integer) msg.obj;
                if(messageNumber == null){
                    messageNumber=0;
                }
                if(1==messageNumber.intValue()){
                    getView().getKnowledgePermissionsSucc();
                }else {
                    getView().showStringToast("\u6b64\u6a21\u5757\u672a\u5bf9\u60a8\u5f00\u653e");
                }
            }else {
                getView().showStringToast((String) msg.obj);
            }
        }else if (Vars.HOME_GET_COURSE_PERMISSIONS_STATE_REQUEST == msg.arg1) {
            if(msg.arg2 == 0) {
                // Same flag rule as the knowledge check: only an Integer equal to 1 opens the
                // module.
                Integer messageNumber = (Integer) msg.obj;
                if(messageNumber == null){
                    messageNumber=0;
                }
                if(1==messageNumber.intValue()){
                    getView().getCoursePermissionsSucc();
                }else {
                    getView().showStringToast("\u6b64\u6a21\u5757\u672a\u5bf9\u60a8\u5f00\u653e");
                }
            }else {
                getView().showStringToast((String) msg.obj);
            }
        }else if (Vars.HOME_GET_KNOWLEDGE_PERMISSION_STATE_REQUEST == msg.arg1) {
            // Success alone is enough here; obj is not read. Every failure shows the fixed "not
            // open" text instead of the server's message.
            if(msg.arg2 == 0) {
                    getView().getKnowledgeListPermissionsSucc();
            }else {
                getView().showStringToast("\u6b64\u6a21\u5757\u672a\u5bf9\u60a8\u5f00\u653e");
            }
        }else if (Vars.COURSE_SCOPE_AUTHORITY_REQUEST == msg.arg1) {
            if(msg.arg2 == 0) {
                // A null entity returns right after the toast, so getAuthority() is read only on a
                // non-null entity.
                BigDataCourseAuthorityEntity result = (BigDataCourseAuthorityEntity) msg.obj;
                if(result == null){
                    getView().showStringToast("\u6b64\u6a21\u5757\u672a\u5bf9\u60a8\u5f00\u653e");
                    return;
                }
                if(1==result.getAuthority()){
                    getView().getBigDataPushPermissionsSucc();
                }else {
                    getView().showStringToast("\u6b64\u6a21\u5757\u672a\u5bf9\u60a8\u5f00\u653e");
                }
            }else {
                getView().showStringToast("\u6b64\u6a21\u5757\u672a\u5bf9\u60a8\u5f00\u653e");
            }
        }else if(Vars.QUIKE_EXAM_HASPERMISSION_URI==msg.arg1) {
            if (msg.arg2 == 0) {
                // A non-null result is passed along with the menu item saved by
                // quickexamPermission.
                HomeMenuQuickExamEntity result=(HomeMenuQuickExamEntity) msg.obj;
                if(result!=null){
                    getView().quikeExamPermission(result,homeFunctionMenuEntity);
                }else {
                    // result is null here, so msg.obj is null too.
                    getView().showStringToast((String) msg.obj);
                }
            } else {
                // The failure branch calls obj.toString(), so a failed reply is expected to carry
                // a non-null obj.
                getView().showStringToast(msg.obj.toString());
            }
        }else if(Vars.QR_CODE_SHARE_CHECK_REQUEST==msg.arg1) {
            // The catch shows msg.obj again.
            try {
                // On success, the scan entity stored by checkScanPermission is handed back to the
                // view.
                if (msg.arg2 == 0) {
                    getView().checkScanPermission(mScanJumpEntity);
                } else {
                    getView().showStringToast((String) msg.obj);
                }
            }catch (Exception e){
                e.printStackTrace();
                getView().showStringToast(String.valueOf(msg.obj));

            }
        }else if(591153==msg.arg1) {
            // Success hands back the menu item stored by checkPermission; failure shows
            // obj.toString().
            if (msg.arg2 == 0) {
                    getView().onGetCourseDetailPermissionSuc(mHomeFunctionMenuEntity);
            } else {
                getView().showStringToast(msg.obj.toString());
            }
        }else if(591170==msg.arg1) {
            // Success hands back the banner entity stored by checkLunBoCoursePermission; failure
            // shows obj.toString().
            if (msg.arg2 == 0) {
                getView().onGetLunBoCoursePermissionSuc(mAdvertisementEntity);
            } else {
                getView().showStringToast(msg.obj.toString());
            }
        }
    }
}
