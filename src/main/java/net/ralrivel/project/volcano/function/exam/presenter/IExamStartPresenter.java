package net.ralrivel.project.volcano.function.exam.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.function.exam.view.IExamStartView;

/**
 * function:考试列表页面
 */
public interface IExamStartPresenter extends IAeduMvpPresenter<IExamStartView, IAeduMvpModel> {
    /**
     * 进入考试
     *
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     */
    void enterExam(String userId, String projectId, String trainId, String trainTaskId, String taskId);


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
     */
    void enterExamParse(String projectId, String trainId, String trainTaskId, String taskId, String examTaskId, int answerMode, int passed, int isEnded, int submitNum, int reviewed, ModuleTypeEnum fromModule, int projectCategory, int examProgressFlag,int rolled, String endTime);

    /**
     * 获取考试入口数据
     *
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     */
    void studyEntrance(String userId, String projectId, String trainId, String trainTaskId, String taskId);

    /**
     * 获取考试入口数据(考试中心解析)
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param examCenterId
     */
    void examCenterEntrance(String userId, String projectId, String trainId, String trainTaskId, String taskId, String examCenterId);

    /**
     * 获取课程中的考试入口数据
     *
     * @param enterExam 是否在获取入口后进入考试
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param isfromFaceCourse  是否从面对面课调用接口
     */
    void studyCourseEntrance(boolean enterExam, String userId, String projectId, String trainId, String trainTaskId, String taskId, boolean isfromFaceCourse);
}
