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
    void enterExam(String userId, String examId, int codePage, String examMode, String knowledgeClassId, String knowledgeClassType, String ext, Handler mHanlder);

    /**
     * 未学习状态下解析学习页面OR从插件进入的学习页面
     */
    void enterExamParseStudyOtherResolve(String userId, String examId, String tenantId, String ability, String token, String extra, Handler mHanlder);

    /**
     * Course-flavoured counterpart of the call above: it takes examMode where the other takes
     * ability.
     */
    void enterExamParseStudyCourseResolve(String userId, String examId, String tenantId, String examMode, String token, String extra, Handler mHanlder);

    /**
     * 个人中心进入课程页面
     *
     * @param userId
     * @param knowledgeClassType
     * @param studyId
     * @param studyType
     * @param token
     * @param source
     * @param mHandler
     */
    void studyEntranceData(String userId, String studyId, int knowledgeClassType, String studyType, String extra, String token, String source, Handler mHandler);

    /**
     * 刷新中心进入企业页面 or 机构中心
     *
     * @param userId
     * @param knowledgeClassType
     * @param studyId
     * @param studyType
     * @param extra
     * @param source
     * @param mHandler
     */
    void studyCourseEntranceData(String userId, String studyId, int knowledgeClassType, String studyType, String extra, final String source, final String from, final boolean out, Handler mHandler);

    /**
     * Loads exam-center entry data; lastCheckDate is passed through so the request can be limited
     * to changes since that date.
     */
    void examCenterEntranceData(String userId, String token, int type, String moduleType, String moduleId,String classType,String source ,String lastCheckDate, Handler handler);


    /**
     * Generic ranking request: methodName chooses the endpoint and clazz names the type the
     * response is parsed into, so the two must match.
     */
    void getRankingList(String methodName, String tenantId,String ability, String type, int pageIndex, int pageSize, Class<?> clazz, Handler handler);
}
