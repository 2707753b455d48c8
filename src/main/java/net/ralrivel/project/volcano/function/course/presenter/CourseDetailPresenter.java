/*
 * Drives the course detail screen. Each public method starts one request on the course model, or
 * on the common model for the applet QR code, and routes the reply back to the view. A reply
 * Message has arg2 of 0 on success with the parsed entity or JSONObject in obj; otherwise obj
 * holds error text. Methods that need caller context (dialogs, tree nodes, callbacks, positions)
 * capture it in their own anonymous handler. The rest pass this and are told apart in
 * handleMessage by the request code in arg1.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.RecommendCourseFedBackEnum;
import net.ralrivel.project.corelib.entity.CourseDetailNoteEntity;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.CourseGetStudySateEntity;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.ICourseModel;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.function.course.view.CourseDetailActivity;
import net.ralrivel.project.volcano.function.course.view.CourseDetailKeepNoteDialog;
import net.ralrivel.project.volcano.function.course.view.CourseDetailScoresDialog;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailView;

import org.json.JSONObject;

public class CourseDetailPresenter extends BasePresenter<ICourseDetailView> implements ICourseDetailPresenter, WeakReferenceHandler.IHandleMessage {

    private ICourseModel mCourseModel;
    private final ICommonModel mCommonModel;
    /**
     * Feedback value of the latest recommendFeedback call, read when its reply reaches
     * handleMessage. It is -1 until the first call, and a later call overwrites it even if an
     * earlier reply is still pending.
     */
    private int feedBack = -1;
    /**
     * 构造器
     */
    public CourseDetailPresenter(Context context, ICourseDetailView view) {
        super(context, view);
        // Both models come from the base presenter by key, so the casts hold only if those keys
        // map to the expected model types.
        mCourseModel = (ICourseModel) getMvpModel("course_model");
        mCommonModel = (ICommonModel) getMvpModel("common_model");
    }

    @Override
    public void getNotesList(final int position, int pageNo, int pageSize,String userId, String projectId,String trainId, String trainTaskId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // position is passed to the model call and also captured by the handler, which returns it
        // so the view updates the matching list slot.
        mCourseModel.getNotesList(Vars.QUERY_NOTES_LIST, getDefaultTag(), position, pageNo, pageSize, userId, projectId,trainId, trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if(getView() == null){
                    return;
                }
                if(Vars.QUERY_NOTES_LIST == msg.arg1){//课程笔记列表
                    if(0 == msg.arg2){
                        // A successful reply with no body is replaced by an entity with empty
                        // paginate and note lists, so updateNotesList always gets a non-null
                        // entity.
                        if(msg.obj == null){
                            CourseDetailNoteEntity courseDetailNoteEntity = new CourseDetailNoteEntity();
                            courseDetailNoteEntity.setPaginateData(new ArrayList<>());
                            courseDetailNoteEntity.setStudyNoteList(new ArrayList<>());
                            msg.obj = courseDetailNoteEntity;
                        }
                        getView().updateNotesList(position, (CourseDetailNoteEntity) msg.obj);
                    }else{
                        String errorMsg = (String) msg.obj;
                        getView().onGetNotesListFailed(errorMsg);
                    }
                }

            }
        }));
    }

    @Override
    public void deleteNote(final CommonUseAlertDialog dialog, String studyNoteId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mCourseModel.deleteNote(Vars.DELETE_NOTE, getDefaultTag(), studyNoteId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if(0 == msg.arg2){
                    // The confirm dialog is handed back to the view on success and on failure,
                    // leaving it to the view to close it.
                    getView().onDeleteNoteSucc(dialog, (String) msg.obj);
                }else{
                    getView().onDeleteNoteFailed(dialog, (String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void setNoteShared(final CompoundButton button, String studyNoteId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // The share flag comes from the button's checked state at call time: 2 when checked, 1
        // when not. For example, a checked switch sends 2.
        mCourseModel.setNoteShared(Vars.SET_NOTE_SHARED, getDefaultTag(), button.isChecked() ? 2 : 1, studyNoteId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // arg2 is not checked here: on any reply the button is flipped once and the note
                // list is refreshed.
                button.toggle();
                getView().updateNoteListDailog();
            }
        }));
    }

    @Override
    public void saveNote(final CourseDetailKeepNoteDialog keepNoteDialog, int shared, String content, String projectId, String trainId,String trainTaskId,
                         String orgCode) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mCourseModel.saveNote(Vars.SAVE_NOTE, getDefaultTag(), shared, content, projectId, trainId,trainTaskId, orgCode, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if(0 == msg.arg2){
                    // Only a successful save closes the note dialog before the refresh. On failure
                    // the dialog stays open and the view gets the error text.
                    keepNoteDialog.dismiss();
                    getView().updateNoteListDailog();
                }else{
                    getView().onSaveNoteFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void enroll(String trainTaskId, String userId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // The enrollment reply goes to the shared handleMessage under COURSE_ENROLL, which cancels
        // the loading dialog shown above.
        mCourseModel.enroll(Vars.COURSE_ENROLL, getDefaultTag(), trainTaskId, userId, getHandler(this));
    }

    @Override
    public void getCourseEnterData(int isSignUp, ModuleTypeEnum fromModule, String userId, String projectId,String trainId, String trainTaskId, String courseId) {
        // No loading dialog is shown here. handleMessage matches the reply by
        // GET_COURSE_ENTER_DATA and calls onGetCourseEnterDataSucc or onGetCourseEnterDataFailed.
        mCourseModel.getCourseEnterData(Vars.GET_COURSE_ENTER_DATA, getDefaultTag(), isSignUp, fromModule, userId, projectId, trainId, trainTaskId, courseId, getHandler(this));
    }

    @Override
    public void saveStar(final CourseDetailScoresDialog scoresDialog, String courseId,final int star) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // saveStar takes no request code, so only this handler sees the reply. The star value is
        // captured and echoed to onSaveStarSucc rather than read from the reply.
        mCourseModel.saveStar(getDefaultTag(), courseId, star, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if(0 == msg.arg2){//打分成功
                    getView().onSaveStarSucc(scoresDialog, star);
                }else{
                    getView().onSaveStarFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void loadResource(final TreeNode node, final boolean autoPlay, final int courseType, final int activityType, String userId, String projectId, String trainId, String trainTaskId, final String taskId, final int position) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // Only activityType, the ids and taskId go to the model. node, autoPlay, courseType and
        // position stay in the closure and come back with the JSON resource list, so the view can
        // act on the tree node that asked for it.
        mCourseModel.loadResource(getDefaultTag(), activityType, userId, projectId, trainId, trainTaskId, taskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if(0 == msg.arg2){//获取（包括前后序）资源列表成功
                    getView().onLoadResourceSucc(node, autoPlay, courseType, activityType,  taskId, position, (JSONObject)msg.obj);
                }else{//获取（包括前后序）资源列表失败
                    getView().onError((String) msg.obj);
                }
            }
        }));
    }
    /**
     * 请求课程详情
     */
    @Override
    public void getCourseDetail(final CourseEnterDataEntity entity, String courseId, String trainTaskId, final boolean scoreDialog) {

        // No loading dialog is used here. The entry entity and the scoreDialog flag pass through
        // unchanged to onGetCourseDetailSucc with the parsed summary.
        mCourseModel.getCourseDetail(Vars.COURSE_GET_REQUEST, getDefaultTag(), courseId, trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(0 == msg.arg2){
                    getView().onGetCourseDetailSucc(entity, (CourseDetailSummaryEntity) msg.obj, scoreDialog);
                }else {
                    getView().onGetCourseDetailFailed((String) msg.obj);
                }

            }
        }));
    }

    @Override
    public void getStar(int isSignUp, ModuleTypeEnum fromModule, String userId, String projectId, String trainId, String trainTaskId, String courseId) {
        // Reuses the enter-data request under a different request code, so handleMessage routes
        // the same kind of reply to onGetStarSucc.
        mCourseModel.getCourseEnterData(Vars.GET_COURSE_GET_STAR, getDefaultTag(), isSignUp, fromModule, userId, projectId, trainId, trainTaskId, courseId, getHandler(this));
    }

    @Override
    public void videoLength(final CourseDetailActivity.Callback callback, String userId, String projectId, String trainId, String trainTaskId, String actionId, String userVideoId, int actionType, final long length, long position, int maxPosition) {
        // Reports watched video time. The view is told first, then the callback, which may be null
        // and is then skipped. Success passes the reply JSON to both; failure gives the view the
        // error text and calls onUploadTimeFail.
        mCourseModel.commitVideoLength(Vars.COURSE_VIDEO_RECORD_REQUEST, getDefaultTag(), userId, projectId, trainId, trainTaskId, actionId, userVideoId, actionType, length, position, maxPosition, getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {

                if(0 == msg.arg2){
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    Log.e("shichang280 presenter","length =="+length);
                    getView().onGetVideoSucc(jsonObject);
                    if(callback!=null){
                        callback.onUploadTimeSucc((JSONObject) msg.obj);
                    }
                }else {
                    getView().onGetVideoFailed((String) msg.obj);
                    if(callback!=null){
                        callback.onUploadTimeFail();
                    }
                }
            }
        }));
    }

    @Override
    public void compoundLength(final CourseDetailActivity.Callback callback, String userId, String projectId, String trainId, String trainTaskId, String actionId, String userCompoundId, int actionType, final long length, long position, int maxPosition) {
        // Same flow as videoLength for compound resources, except that success goes to
        // onGetCompoundSucc. Failures still go to onGetVideoFailed.
        mCourseModel.commitCompoundLength(Vars.COURSE_COMPOUND_RECORD_REQUEST, getDefaultTag(), userId, projectId, trainId, trainTaskId, actionId, userCompoundId, actionType, length, position, maxPosition, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {

                if(0 == msg.arg2){
                    getView().onGetCompoundSucc((JSONObject) msg.obj);
                    if(callback!=null){
                        callback.onUploadTimeSucc((JSONObject) msg.obj);

                    }
                }else {
                    getView().onGetVideoFailed((String) msg.obj);
                    if(callback!=null){
                        callback.onUploadTimeFail();
                    }
                }


            }
        }));
    }

    @Override
    public void getIsSignUp(final String userId, final String trainId, final String trainTaskId) {
        // Precondition: the view must be a MainframeActivity, otherwise this cast throws
        // ClassCastException. Both the content and the no-network layout stay hidden until the
        // reply arrives.
        final MainframeActivity activity = (MainframeActivity) getView();
        activity.hideContentView();
        activity.hideNoNetworkLayout();
        mCourseModel.getIsSignUp(getDefaultTag(),userId,trainId,trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(0 == msg.arg2){
                    activity.showContentView();
                    activity.hideNoNetworkLayout();
                    getView().onGetIsSignUpSucc((JSONObject) msg.obj);
                }else {
                    // Only a failure whose data bundle has responseCode 9999 swaps in the
                    // no-network layout; other failures leave the layouts hidden. The view's
                    // failure callback runs in both cases.
                    if(msg.getData() != null && 9999 ==msg.getData().getInt("responseCode") ){
                        activity.hideContentView();
                        activity.showNoNetworkLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry calls this method again with the same captured ids, so
                                // both layouts are hidden again and a new request is sent.
                                getIsSignUp(userId,trainId,trainTaskId);
                            }
                        });
                    }
                    getView().onGetIsSignUpFail((String) msg.obj);
                }


            }
        }));
    }

    @Override
    public void getIsSignUpFace(final String userId, final String trainId, final String trainTaskId, final String courseId, final String projectId) {
        final MainframeActivity activity = (MainframeActivity) getView();
        activity.hideContentView();
        activity.hideNoNetworkLayout();
        // Same flow as getIsSignUp, with courseId and projectId also sent. It uses the same view
        // callbacks and the same retry on responseCode 9999.
        mCourseModel.getIsSignUpFace(getDefaultTag(),userId,trainId,trainTaskId, courseId,projectId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(0 == msg.arg2){
                    activity.showContentView();
                    activity.hideNoNetworkLayout();
                    getView().onGetIsSignUpSucc((JSONObject) msg.obj);
                }else {
                    if(msg.getData() != null && 9999 ==msg.getData().getInt("responseCode") ){
                        activity.hideContentView();
                        activity.showNoNetworkLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getIsSignUpFace(userId,trainId,trainTaskId,courseId,projectId);
                            }
                        });
                    }
                    getView().onGetIsSignUpFail((String) msg.obj);
                }


            }
        }));
    }

    @Override
    public void getAppletQrcode(String userId, int type, String projectId, String trainId, String trainTaskId, String taskId) {
        // Each argument becomes a string parameter under its own key. type is converted with
        // String.valueOf, so a type of 3 is sent as "3".
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("type",String.valueOf(type));
        params.put("projectId",projectId);
        params.put("trainId",trainId);
        params.put("trainTaskId",trainTaskId);
        params.put("taskId",taskId);
        mCommonModel.getAppletQrcode(getDefaultTag(),params,getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(0 == msg.arg2){
                    JSONObject object = (JSONObject) msg.obj;
                    getView().onGetAppletQrcodeSucc(object);
                }else{
                    // Failures skip the view and show obj directly as a toast. String.valueOf
                    // turns a null obj into the text "null".
                    AeduToastUtil.show(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void getCourseState(String userId, String courseId) {
        // Here the request code is the last argument. handleMessage handles the reply under
        // COURSE_GET_COURSE_STUDY_STATE_REQUEST.
        mCourseModel.getCourseState(getDefaultTag(),userId,courseId, getHandler(this), Vars.COURSE_GET_COURSE_STUDY_STATE_REQUEST);
    }

    @Override
    public void recommendFeedback(int order, String userName, String CourseId, int feedback) {
        // The value is stored before sending because the reply handler needs it. handleMessage
        // uses it to decide whether to pass the ranking on.
        feedBack = feedback;
        mCourseModel.recommendFeedback(Vars.RECOMMEND_FEED_BACK_REQUEST, getDefaultTag(),order,userName,CourseId, feedback, getHandler(this));
    }

    @Override
    public void saveCollection(String userId, String projectId, String trainId, String trainTaskId, String courseId) {
        // Both collection calls reply to handleMessage. Success goes to saveCollectionSucc or
        // removeCollectionSucc, and failure text goes to onError.
        mCourseModel.saveCollection(Vars.COLLECTION_SAVE_COLLECTION_REQUEST, getDefaultTag(),userId, projectId, trainId, trainTaskId, courseId, getHandler(this));
    }

    @Override
    public void removeCollection(String userId, String courseId) {
            mCourseModel.removeCollection(Vars.COLLECTION_REMOVE_COLLECTION_REQUEST, getDefaultTag(), userId, courseId, getHandler(this));
    }

    @Override
    public void studyCourseEntrance(final boolean enterExam, final String userId, final String projectId, final String trainId, final String trainTaskId, final String taskId, boolean isfromFaceCourse) {
        mCourseModel.studyCourseEntranceData(getDefaultTag(), userId, 0, projectId, trainId, trainTaskId, taskId, isfromFaceCourse,  getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(0 == msg.arg2){//成功
                    // With enterExam true, the entrance result is not given to the view. enterExam
                    // is called at once with the same ids and shows its own loading dialog.
                    if(enterExam){//直接进入考试
                        enterExam(userId, projectId, trainId, trainTaskId, taskId);
                    }else{
                        getView().onExamStudyEntranceSucc((ExamStudyEntranceEntity)msg.obj);
                    }
                }else{//失败
                    // In this handler only the failure path cancels the loading dialog.
                    LoadingProgressDialog.cancelLoadingDialog();
                    // A failure whose text is exactly 未知错误 is dropped without telling the view.
                    // Any other failure text goes to onExamStudyEntranceFailed.
                    if(!"未知错误".equals((String)msg.obj)){
                        getView().onExamStudyEntranceFailed((String)msg.obj);
                    }
                }
            }
        }));
    }

    @Override
    public void enterExam(String userId, String projectId, String trainId, String trainTaskId, final String taskId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mCourseModel.enterExam(getDefaultTag(), userId, 0, projectId, trainId, trainTaskId, taskId,  getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // On success the loading dialog is left up and the view gets the captured task id.
                // On failure the dialog is cancelled and the error text passed on.
                if(0 == msg.arg2){//成功
                    getView().onEnterExamSucc(taskId);
                }else{
                    LoadingProgressDialog.cancelLoadingDialog();
                    getView().onEnterExamFailed((String)msg.obj);
                }
            }
        }));

    }

    @Override
    public void handleMessage(Message msg) {
        // Handles every request sent with getHandler(this). The loading dialog is cancelled for
        // each reply before the null-view check, so it closes even after the view has gone.
        // Replies are then routed by the request code in arg1.
        LoadingProgressDialog.cancelLoadingDialog();
        if(getView() == null){
            return;
        }
        // saveNote uses its own handler, so a reply reaches this branch only if SAVE_NOTE is sent
        // with this presenter as handler. It then refreshes the list on success or passes on the
        // error text.
        if(Vars.SAVE_NOTE == msg.arg1){//保存笔记
            if(0 == msg.arg2){//笔记保存成功
                getView().updateNoteListDailog();
            }else{//笔记保存失败
                getView().onSaveNoteFailed((String) msg.obj);
            }
        }else if(Vars.COURSE_ENROLL == msg.arg1){//课程报名
            if(0 == msg.arg2){//课程报名成功
                getView().onEnrollSucc();
            }else{//课程报名失败
                getView().onEnrollFailed((String) msg.obj);
            }
        }else if(Vars.GET_COURSE_ENTER_DATA == msg.arg1){//课程进入信息
            if(0 == msg.arg2){
                getView().onGetCourseEnterDataSucc((CourseEnterDataEntity)msg.obj);
            }else{
                getView().onGetCourseEnterDataFailed((String)msg.obj);
            }
        }else if(Vars.GET_COURSE_GET_STAR == msg.arg1){//课程进入信息
            // Star replies carry a CourseEnterDataEntity, the same as enter-data replies, because
            // both come from getCourseEnterData.
            if(0 == msg.arg2){
                getView().onGetStarSucc((CourseEnterDataEntity)msg.obj);
            }else{
                getView().onGetStarFailed((String)msg.obj);
            }
        }else if(Vars.COURSE_VIDEO_RECORD_REQUEST == msg.arg1||Vars.COURSE_COMPOUND_RECORD_REQUEST == msg.arg1){
            // 时长上报结果由各自的回调处理
        }else if( Vars.COURSE_GET_COURSE_STUDY_STATE_REQUEST == msg.arg1 ){
            if( 0 == msg.arg2 ){
                CourseGetStudySateEntity courseGetStudySateEntity = (CourseGetStudySateEntity) msg.obj;
                // On success, passed equal to 1 lets the view continue through
                // getStudyStatePassed. Any other value shows a toast saying the course must be
                // finished before rating. A failure reply makes no view call.
                if( 1 == courseGetStudySateEntity.getPassed() ){
                    getView().getStudyStatePassed();
                }else{
                    getView().showStringToast("完成课程学习才能打分");
                }
            }

        }else if(Vars.RECOMMEND_FEED_BACK_REQUEST == msg.arg1){
            try {
                if (0 == msg.arg2) {
                    HomeCourseRankingEntity courseRankingEntity = (HomeCourseRankingEntity) msg.obj;
                    // The ranking is passed on only when the stored feedback equals the Praise or
                    // Tread value. Other values and failed replies make no view call, and an
                    // exception such as a failed cast is only printed.
                    if(RecommendCourseFedBackEnum.Praise.getValue() == feedBack  || RecommendCourseFedBackEnum.Tread.getValue() == feedBack){
                        getView().getRecommendCourseFeedBack(courseRankingEntity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (Vars.COLLECTION_SAVE_COLLECTION_REQUEST == msg.arg1) {
            if (0 == msg.arg2) {
                getView().saveCollectionSucc();
            }else{
                // Failure text passes through String.valueOf, so a null obj becomes "null" instead
                // of throwing.
                getView().onError(String.valueOf(msg.obj));
            }
        }else if (Vars.COLLECTION_REMOVE_COLLECTION_REQUEST == msg.arg1) {
            if (0 == msg.arg2) {
                getView().removeCollectionSucc();
            }else{
                getView().onError(String.valueOf(msg.obj));
            }
        }
    }
}
