package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Home screen requests. Several methods name their first int parameter token although other
 * overloads pass a user id in that position; callers must follow the position, not the name.
 */
public interface IHomeModel extends IAeduMvpModel {

    void advertisementTopList(int token, String username, String extra, int pageIndex, int pageSize, Handler mHandler);

    void bigDataRecommendCourseList(int userId, String token, String extra, int pageIndex, int pageSize, Handler mHandler);

    void courseCategoryListNextDepth(int token, String username, String extra, Handler mHandler);

    void knowledgeCategoryListNextDepth(int token, String username, String extra, Handler mHandler);

    void noticeTopList(int token, String username, String extra, Handler mHandler);

    void courseList(int token, String username, String extra, int pageIndex, int pageSize, Handler mHandler);

    void getListHomeModule(int token, String username, String extra, int pageIndex, int pageSize, Handler mHandler);

    void newResList(int token, String username, String extra, int pageIndex, int pageSize, Handler mHandler);

    /**
     * 获取首页弹窗
     */
    void getHomePop(int userId, String token, String extra, Handler mHandler);

    /**
     * 获取问答列表
     */
    void getAskList(String userId, String token, int type, int pageIndex, int pageSize, Handler mHandler);

    /**
     * 获取提问可用积分
     */
    void getUsableScore(String userId, String token, Handler mHandler, int type);

    /**
     * 获取待办任务数
     *
     * @param userId
     * @param authToken
     * @param freq
     * @param mHandler
     */
    void getTodoTaskList(String userId, int state, int freq, String authToken, int current, Handler mHandler);

    /**
     * 获取用户证书
     *
     * @param userId
     * @param token
     * @param pageIndex
     * @param pageSize
     * @param mHandler
     * @param type
     */
    void getUserCertificateList(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int type);

    /**
     * 获取用户证书
     *
     * @param userId
     * @param token
     * @param certificateId
     * @param mHandler
     * @param type
     */
    void getUserCertificateDetail(String userId, String token, String certificateId, Handler mHandler, int type);

    /**
     * 获取历史冠军
     */
    void getHistoryRankingList(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int type);

    /**
     * 获取周冠军
     */
    void getWeekRankingList(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int type);

    /**
     * 获取月冠军
     */
    void getMonthRankingList(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int type);

    /**
     * 读取用户权限
     *
     * @param userId
     * @param jsonData
     * @param mHandler
     */
    void checkPermission(String userId, String jsonData, int isNeedNetwork, Handler mHandler, int type);

    /**
     * 扫码权限检查
     */
    void checkScanPermission(String userId, int type, String token, Handler mHandler, int requestKey);

    /**
     * 根据模块接口地址检查考试
     */
    void checkExam(String userId, String jsonData, String url, Handler mHandler, int requestCode);

    /**
     * 根据邀请信息 and 企业未分配，判断课程是否在此权限列表内
     *
     * @param userId
     * @param token
     * @param courseId
     * @param mHandler
     * @param type
     */
    void checkScope(String userId, String token, String courseId, Handler mHandler, int type);

    /**
     * 获取消息数
     *
     * @param userId
     * @param courseId
     * @param mHandler
     */
    void getMessageNum(String userId, String courseId, int source, Handler mHandler);

    /**
     * Loads the function menu for the given enterprise space.
     */
    void loadFunctionMenus(String userId, String enterpriseSpace, Handler mHandler);

    /**
     * Reports the content identified by contentId, with jsonData, to the recommendation side.
     */
    void BigDataPush(String userId, String contentId, String jsonData, Handler mHandler, int type);

    /**
     * Reads configuration switches; the int first argument goes in the position other methods use
     * for the user id.
     */
    void getSystemConfig(int token, String extra, String courseId, Handler mHandler);

    void getPersonChallengeList(String userId, String token, int pageIndex, int pageSize, int type, Handler mHandler, int requestKey);

    void savePersonChallenge(String userId, int type, String token, String title, String content, String startTime, String endTime, Handler mHandler, int requestKey);

    void getPersonChallengeMineList(String userId, String token, Handler mHandler, int requestKey);

    void getTeamRankingList(String userId, int pageIndex, int pageSize, int type, Handler mHandler, int requestKey);

    void getRecommendPerson(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    void acceptChallenge(String userId, String challengeId, String token, Handler mHandler, int requestKey);

    void refuseChallenge(String userId, String challengeId, String token, Handler mHandler, int requestKey);

    void getAllChallengeOngoing(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    void getAllChallengeFinishing(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    /**
     * Checks whether the course allows a jump into its exam.
     */
    void checkExamJump(int token, String extra, String courseId, Handler mHandler);

    void getInvitationChallenge(String userId, String token, int currentIndex, int pageSize, Handler mHandler, int requestKey);

    void searchChallengePerson(String userId, String token, int currentIndex, int pageSize, Handler mHandler, int requestKey);

    void setChallengeResult(String userId, String challengeId, String result, String token, String remark, String status, Handler mHandler, int requestKey);

    /**
     * type and type1 are separate values and must not be swapped; beginDate sets when the team
     * challenge starts.
     */
    void saveTeamChallenge(String userId, String token, String teamId, String challengeTitle, int type, int status, String type1, String beginDate, int currentIndex, int pageSize, Handler
            mHandler, int requestKey);

    void searchChallengeTeam(String userId, String token, int currentIndex, int pageSize, Handler mHandler, int requestKey);

    void getTeamChallengeList(String userId, String token, int pageIndex, int pageSize, int type, Handler mHandler, int requestKey);

    void getRecommendTeam(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    void getMineTeamChallenge(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    void setTeamChallengeResult(String userId, String challengeTeamId, String challengeId, String token, String ext, String status, Handler mHandler, int requestKey);

    /**
     * Bets points on a team; pointType chooses which kind of points is spent.
     */
    void saveChallengeBet(String userId, String token, String teamId, String points, String pointType, Handler
            mHandler, int requestKey);

    void getBetChallengeList(String userId, String token, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    void getMineChallengeMore(String userId, String token, int pageIndex, int type, int pageSize, Handler mHandler, int requestKey);

    void getMineBetMore(String userId, String token, int pageIndex, int status, int pageSize, Handler mHandler, int requestKey);

    void getMineBetChallenge(String userId, String token, Handler mHandler, int requestKey);

    void checkRivalState(String userId, String teamId, int type, String token, Handler mHandler, int requestKey);

    void checkTeamRivalState(String userId, String token, String teamId, int type, Handler mHandler, int requestKey);

    /**
     * Loads project entry data; userId is an int here, unlike most other methods in this
     * interface.
     */
    void getProjectEnterData(int userId, String projectId, String extra, Handler mHandler);

    /**
     * 星级排行榜
     */
    void getProjectRanking(String userId, String token, int type, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    /**
     * 快速考试权限
     */
    void quickexamPermission(String userId, String echartId, String token, Handler mHandler, int requestKey);

    /**
     * 根据模块获取权限
     *
     * @param userId
     * @param projectId
     * @param token
     * @param mHandler
     * @param type
     */
    void getKnowledgePermission(String userId, String projectId, String token, Handler mHandler, int type);

    /**
     * 获取课程权限（是否可以学习等）
     *
     * @param userId
     * @param courseId
     * @param token
     * @param mHandler
     * @param type
     */
    void getCoursePermissions(String userId, String courseId, String token, String platformId, Handler mHandler, int type);

    /**
     * 获取考试权限（是否可以学习等）
     *
     * @param userId
     * @param knowledgeIds
     * @param authToken
     * @param mHandler
     * @param type
     */
    void getKnowledgePermissions(String userId, String knowledgeIds, String authToken, String platformId, Handler mHandler, int type);

    /**
     * 根据项目ID查询权限范围通过用户ID获取是否有答题权限
     *
     * @param userId
     * @param token
     * @param mHandler
     */
    void getKnowledgeScopeData(int userId, String token, String projectId, Handler mHandler);

    /**
     * 获取课程权限
     *
     * @param userId
     * @param token
     * @param projectId
     * @param mHandler
     */
    void getCourseScopeData(int userId, String token, String projectId, Handler mHandler);

    /**
     * 项目权限
     * @param userId
     * @param token
     * @param projectId
     * @param mHandler
     */
    void getProjectScopeData(int userId, String token, String projectId, Handler mHandler);

    /**
     * Face-recognition sign-in with location; sign-out below takes the same arguments.
     */
    void faceCourseSign(String userId, String studyId, String token, String studyType, String latitude, String longitude, String faceData, String address, Handler mHandler, int type);

    void faceCourseSignOut(String userId, String studyId, String token, String studyType, String latitude, String longitude, String faceData, String address, Handler mHandler, int type);

    /**
     * Asks whether pending items exist for the user.
     */
    void getIsExistWait(String userId,String token, Handler mHandler, int type);

    void updateTodoMessageFlag(String userId, String token, Handler mHandler, int type);

    void studyProjectSign(String userId, String studyId, String token, String studyType,String extra, Handler mHandler, int type);

    void recommendFeedback(int userId, String token, int score, String courseId, String extra, int index, Handler mHandler);

    /**
     * 根据模块获取权限
     *
     * @param userId
     * @param token
     * @param mHandler
     * @param type
     */
    void getProjectCheck(String userId, String token, Handler mHandler, int type);
}
