package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Exam requests; all results are delivered through the given Handler.
 */
public interface IExamModel extends IAeduMvpModel {

    /**
     * 进入考试页面 当可进入时
     */
    void enterExam(String tag, String userId, int who, String projectId, String trainId, String trainTaskId, String taskId, Handler mHanlder);

    /**
     * 未学习状态下解析学习页面OR从插件进入的学习页面
     */
    void enterExamParseStudyOtherResolve(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler mHanlder);

    /**
     * Course-flavoured counterpart of the call above.
     */
    void enterExamParseStudyCourseResolve(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler mHanlder);

    /**
     * 个人中心进入课程页面
     *
     * @param tag
     * @param who
     * @param userId
     * @param projectId
     * @param trainTaskId
     * @param taskId
     * @param mHandler
     */
    void studyEntranceData(String tag, String userId, int who, String projectId, String trainId, String trainTaskId, String taskId, Handler mHandler);

    /**
     * 刷新中心进入企业页面 or 机构中心
     *
     * @param tag
     * @param who
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param mHandler
     */
    void studyCourseEntranceData(String tag, String userId, int who, String projectId, String trainId, final String trainTaskId, final String taskId, final boolean isfromFaceCourse, Handler mHandler);

    /**
     * Loads exam-center entry data.
     */
    void examCenterEntranceData(String tag, String userId, int who, String projectId, String trainId,String trainTaskId,String taskId ,String examCenterId, Handler handler);


    /**
     * Generic ranking request: clazz names the type the response is parsed into.
     */
    void getRankingList(String tag, String userId,String taskId, String trainTaskId, int pageIndex, int pageSize, Class<?> clazz, Handler handler);
}
