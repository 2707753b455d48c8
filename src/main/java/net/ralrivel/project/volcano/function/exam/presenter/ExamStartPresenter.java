/*
 * Drives the exam entry and answer-analysis flows for the exam start view: it fetches entrance
 * data in plain, course and exam-center forms, enters an exam, and decides whether the analysis
 * may be opened. Every network call goes through the shared exam model with a handler; an arg2 of
 * 0 means success with the parsed entity in obj, otherwise obj holds an error string.
 * enterExamParse runs a chain of early-return checks that report the first blocking reason through
 * onEnterExamFailed. When all checks pass, it shows a loading dialog and sends a resolve request,
 * whose reply arrives at this presenter's own handleMessage.
 */
package net.ralrivel.project.volcano.function.exam.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Date;

import net.ralrivel.aedu.utils.AeduDateUtils;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ExamProgressEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.ProjectCategoryEnum;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherExamGetPaperResultDTO;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IExamModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.exam.view.IExamStartView;

/**
 * function:考试列表页面presenter
 */
public class ExamStartPresenter extends BasePresenter<IExamStartView> implements IExamStartPresenter, WeakReferenceHandler.IHandleMessage {
    private IExamModel mExamModel;

    public ExamStartPresenter(Context context, IExamStartView view) {
        super(context, view);
        mExamModel = (IExamModel) getMvpModel("exam_model");
    }

    /**
     * 获取课程中的考试入口数据
     *
     * @param enterExam true：获取考试入口后进入考试；false：仅获取考试入口
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param isfromFaceCourse  是否从面对面课调用接口
     */
    @Override
    public void studyCourseEntrance(final boolean enterExam, final String userId, final String projectId, final String trainId, final String trainTaskId, final String taskId, final boolean isfromFaceCourse) {
        // The caller's userId is sent, not the current user. On success with enterExam true, the
        // entrance data is dropped and enterExam starts a second request, which shows its own
        // loading dialog.
        mExamModel.studyCourseEntranceData(getDefaultTag(), userId, 0, projectId, trainId, trainTaskId, taskId, isfromFaceCourse, getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    if (enterExam) {
                        enterExam(userId, projectId, trainId, trainTaskId, taskId);
                    } else {
                        getView().onExamStudyEntranceSucc((ExamStudyEntranceEntity) msg.obj);
                    }
                } else {
                    // This method shows no loading dialog itself, yet it cancels one here. A
                    // failure whose message equals the unknown-error text produces no view
                    // callback at all.
                    LoadingProgressDialog.cancelLoadingDialog();
                    if (!"未知错误".equals((String) msg.obj)) {
                        getView().onExamStudyEntranceFailed((String) msg.obj);
                    }
                }
            }
        }));
    }

    /**
     * 进入考试
     *
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     */
    @Override
    public void enterExam(String userId, String projectId, String trainId, String trainTaskId, String taskId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mExamModel.enterExam(getDefaultTag(), userId, 0, projectId, trainId, trainTaskId, taskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // On success the loading dialog is not cancelled here; only the failure branch
                // closes it.
                if (msg.arg2 == 0) {
                    getView().onEnterExamSucc();
                } else {
                    LoadingProgressDialog.cancelLoadingDialog();
                    getView().onEnterExamFailed((String) msg.obj);
                }
            }
        }));
    }


    /**
     * 进入考试解析页面，判断各种限制
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param examTaskId
     * @param answerMode
     * @param passed
     * @param isEnded
     * @param submitNum
     * @param reviewed
     * @param fromModule
     * @param projectCategory
     * @param examProgressFlag
     * @param rolled
     */
    @Override
    public void enterExamParse(String projectId, String trainId, String trainTaskId, String taskId, String examTaskId, int answerMode, int passed, int isEnded, int submitNum, int reviewed, ModuleTypeEnum fromModule, int projectCategory, int examProgressFlag, int rolled,String endTime) {

        // Two nearly identical rule sets split on examProgressFlag being 3 or not. In this branch
        // the unreviewed check needs submitNum > 0, and answer mode 3 blocks only while endTime is
        // ahead or unparsable. In the other branch the unreviewed check needs submitNum exactly 1,
        // any non-empty endTime blocks, and the map-origin message differs.
        if(examProgressFlag != 3){
            if(submitNum > 0 && reviewed == 2) {
                //submitNum提交次数>0：说明至少提交过一次试卷，没评阅不能查看解析
                getView().onEnterExamFailed("您的试卷还未评阅!无法查看解析");
                return;
            }
            //从任务列表或者消息列表过来的进入考试：需要根据答案模式限制
            if(fromModule == ModuleTypeEnum.MODULE_MYEXAM ||(fromModule==ModuleTypeEnum.MODULE_MESSAGE && projectCategory == ProjectCategoryEnum.Exam.getValue()
                    ||fromModule ==ModuleTypeEnum.MODULE_PROJECT ||fromModule == ModuleTypeEnum.MODULE_COURSE ||(fromModule == ModuleTypeEnum.MODULE_MESSAGE &&projectCategory == ProjectCategoryEnum.Project.getValue()))) {
                if (answerMode == 1) {
                    getView().onEnterExamFailed("本次考试不允许查看解析");
                    return;
                } else if (answerMode == 2) {
                    if (submitNum == 0) {
                        getView().onEnterExamFailed("考试参与后才能查看解析");
                        return;
                    }
                } else if (answerMode == 3) {
                    //被拉榜或考试已结束时，不再做结束时间限制
                    if( 1 != rolled && examProgressFlag != ExamProgressEnum.Finished.getValue()){
                        // An endTime still ahead of now (or one that can't be read) blocks the
                        // analysis before isEnded is even checked.
                        Date end = AeduDateUtils.String2Date(endTime, null);
                        if(endTime != null && !"".equals(endTime) && (end == null || end.after(new Date()))){
                            // Example: with endTime two hours past and isEnded 1 both checks pass;
                            // with the same endTime and isEnded 0, the next check still blocks.
                            getView().onEnterExamFailed("考试结束后才能查看解析");
                            return;
                        }
                        if(isEnded!= 1){
                            getView().onEnterExamFailed("考试结束后才能查看解析");
                            return;
                        }
                    }
                } else if (answerMode == 4) {
                    // Only passed == 2 blocks here, so other values such as 0 are allowed. The map
                    // check below instead demands passed == 1.
                    if (2 == passed) {
                        getView().onEnterExamFailed("考试通过后才能查看解析");
                        return;
                    }
                }
            }
            // Map-origin entries are outside the module list above, so they skip the answer-mode
            // rules and need passed == 1 instead.
            if(fromModule == ModuleTypeEnum.MODULE_MAP ){
                if(passed != 1) {
                    getView().onEnterExamFailed("考试通过后才能查看解析");
                    return;
                }
            }

        }else {
            // Only exactly one submission with reviewed 2 blocks; two or more unreviewed
            // submissions get through in this branch.
            if(submitNum == 1 && reviewed == 2) {
                //提交过一次试卷但没评阅，不能查看解析
                getView().onEnterExamFailed("您的试卷还未评阅!无法查看解析");
                return;
            }
            if(fromModule == ModuleTypeEnum.MODULE_MYEXAM ||(fromModule==ModuleTypeEnum.MODULE_MESSAGE && projectCategory == ProjectCategoryEnum.Exam.getValue()
                    ||fromModule ==ModuleTypeEnum.MODULE_PROJECT ||fromModule == ModuleTypeEnum.MODULE_COURSE ||(fromModule == ModuleTypeEnum.MODULE_MESSAGE &&projectCategory == ProjectCategoryEnum.Project.getValue()))) {
                if (answerMode == 1) {
                    getView().onEnterExamFailed("本次考试不允许查看解析");
                    return;
                } else if (answerMode == 2) {
                    if (submitNum == 0) {
                        getView().onEnterExamFailed("考试参与后才能查看解析");
                        return;
                    }
                } else if (answerMode == 3) {
                    //被拉榜或考试已结束时，不再做结束时间限制
                    if( 1 != rolled && examProgressFlag != ExamProgressEnum.Finished.getValue()){
                        // Here any non-empty endTime blocks, past or future. So, with rolled not 1
                        // and progress not finished, analysis opens only when endTime is null or
                        // empty and isEnded is 1.
                        if(endTime != null && !"".equals(endTime)){
                            getView().onEnterExamFailed("考试结束后才能查看解析");
                            return;
                        }
                        if(isEnded!= 1){
                            getView().onEnterExamFailed("考试结束后才能查看解析");
                            return;
                        }
                    }
                } else if (answerMode == 4) {
                    if (2 == passed) {
                        getView().onEnterExamFailed("考试通过后才能查看解析");
                        return;
                    }
                }
            }
            if(fromModule == ModuleTypeEnum.MODULE_MAP ){
                if(passed != 1) {
                    getView().onEnterExamFailed("您不可查看解析");
                    return;
                }
            }
        }



        // Once the checks pass, an ended exam with at least one submission uses the other-resolve
        // request whatever its origin. answerMode 1 is checked again because origins outside the
        // module list, such as the map, never tested it.
        if (isEnded == 1 && submitNum > 0) {

            if (answerMode == 1) {
                getView().onEnterExamFailed("本次考试不允许查看解析");
                return;
            }
            LoadingProgressDialog.showLoadingProgressDialog(getContext());
            mExamModel.enterExamParseStudyOtherResolve(getDefaultTag(), getCurrentUserId(), projectId, trainId, trainTaskId, taskId, getHandler(this));

        } else {

            // Otherwise the origin picks the request: course uses the course-resolve request,
            // while project, map, my-exam and messages of project or exam category use the
            // other-resolve request. Any other origin sends nothing and gets no callback.
            // fromModule must be non-null on this path because getValue is called on it.
            if(fromModule.getValue() == ModuleTypeEnum.MODULE_PROJECT.getValue()
                    ||(fromModule.getValue() == ModuleTypeEnum.MODULE_MESSAGE.getValue()
                    && projectCategory == ProjectCategoryEnum.Project.getValue())){
                LoadingProgressDialog.showLoadingProgressDialog(getContext());
                mExamModel.enterExamParseStudyOtherResolve(getDefaultTag(), getCurrentUserId(), projectId, trainId, trainTaskId, taskId, getHandler(this));

            }else if(fromModule.getValue() == ModuleTypeEnum.MODULE_COURSE.getValue()){
                LoadingProgressDialog.showLoadingProgressDialog(getContext());
                mExamModel.enterExamParseStudyCourseResolve(getDefaultTag(), getCurrentUserId(), projectId, trainId, trainTaskId, taskId, getHandler(this));
            }else if(fromModule.getValue() == ModuleTypeEnum.MODULE_MAP.getValue()){
                LoadingProgressDialog.showLoadingProgressDialog(getContext());
                mExamModel.enterExamParseStudyOtherResolve(getDefaultTag(), getCurrentUserId(), projectId, trainId, trainTaskId, taskId, getHandler(this));
            }else if(fromModule.getValue() == ModuleTypeEnum.MODULE_MYEXAM.getValue() 
                    ||(fromModule.getValue() == ModuleTypeEnum.MODULE_MESSAGE.getValue()
                    && projectCategory == ProjectCategoryEnum.Exam.getValue())){
                LoadingProgressDialog.showLoadingProgressDialog(getContext());
                mExamModel.enterExamParseStudyOtherResolve(getDefaultTag(), getCurrentUserId(), projectId, trainId, trainTaskId, taskId, getHandler(this));
            }
        }
    }

    /**
     * This is the shared reply handler for every analysis request sent with getHandler(this). The
     * loading dialog is cancelled first for any arg1, and only the listed request codes are acted
     * on.
     */
    @Override
    public void handleMessage(Message msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        switch (msg.arg1) {
            // 考试解析请求的返回
            case Vars.STUDY_ACTIVITY_EXAM_STUDY_PROJECT_REQUEST:
            case Vars.STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST:
            case Vars.STUDY_MAP_EXAM_STUDYMAP_REQUEST:
            case Vars.STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_REQUEST:
            case Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST:
                // Failures and empty payloads go to a toast rather than the view, so
                // onEnterExamFailed is never called for these replies.
                if (msg.arg2 != 0) {
                    String m = (String) msg.obj;
                    AeduToastUtil.show(m);
                } else {
                    TeacherExamGetPaperResultDTO mOtsData = (TeacherExamGetPaperResultDTO) msg.obj;
                    if (mOtsData != null && mOtsData.getExamResolveDto() != null) {
                        // The view receives the nested resolve DTO, not the outer result.
                        TeacherExamGetPaperResultDTO mPreviewData = mOtsData.getExamResolveDto();
                        getView().onEnterExamParseSucc(mPreviewData);
                    }else {
                        AeduToastUtil.show("暂时无法查看解析");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取考试入口数据
     *
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     */
    @Override
    public void studyEntrance(final String userId, final String projectId, final String trainId, final String trainTaskId, final String taskId) {
        // Unlike studyCourseEntrance, this method shows the loading dialog itself, cancels it on
        // both outcomes, and passes every failure message to the view, including the unknown-error
        // one.
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mExamModel.studyEntranceData(getDefaultTag(), userId, 0, projectId, trainId, trainTaskId, taskId, getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    ExamStudyEntranceEntity entity = (ExamStudyEntranceEntity) msg.obj;
                    getView().onExamStudyEntranceSucc(entity);
                } else {
                    getView().onExamStudyEntranceFailed((String) msg.obj);
                }
            }
        }));
    }

    /**
     * 获取考试入口数据(考试中心解析)
     *
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param examCenterId
     */
    @Override
    public void examCenterEntrance(final String userId, final String projectId, final String trainId, final String trainTaskId, final String taskId, final String examCenterId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // Follows the same flow as studyEntrance, with examCenterId added to the request.
        mExamModel.examCenterEntranceData(getDefaultTag(), userId, 0, projectId, trainId, trainTaskId, taskId, examCenterId, getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    ExamStudyEntranceEntity entity = (ExamStudyEntranceEntity) msg.obj;
                    getView().onExamStudyEntranceSucc(entity);
                } else {
                    getView().onExamStudyEntranceFailed((String) msg.obj);
                }
            }
        }));
    }
}
