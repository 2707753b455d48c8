/*
 * Declares the requests behind the home screen and its linked features: banners, notices and
 * course lists, category levels, to-do and message counts, certificates, rankings, permission and
 * scope checks, person and team challenges with bets, face sign-in and sign-out, and system
 * switches. No method returns a value; each is handed an android Handler, the only channel back to
 * the caller in its signature. All but one method also take an int key, named what, requestKey or
 * requestCode, whose position varies: first in some signatures, last or just before the Handler in
 * others, so arguments must be matched to each declaration.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Home screen requests.
 */
public interface IHomeModel extends IAeduMvpModel {

    /**
     * The what key comes first and the Handler last here, as in every method through getHomePop
     * and in getSystemConfig, checkExamJump, getProjectEnterData, recommendFeedback and the three
     * scope methods.
     */
    void advertisementTopList(int what, String tag, String extra, int advertisementPlatform, int limit, Handler mHandler);

    /**
     * Identifies the user by userName rather than userId, as recommendFeedback does; inferType and
     * clickTimes are plain ints passed alongside.
     */
    void bigDataRecommendCourseList(int what, String tag, String userName, int inferType, int clickTimes, Handler mHandler);

    /**
     * Same shape as knowledgeCategoryListNextDepth below; the two differ only in taking a course
     * category code or a resource category code.
     */
    void courseCategoryListNextDepth(int what, String tag, String courseCategoryCode, Handler mHandler);

    void knowledgeCategoryListNextDepth(int what, String tag, String resourceCategoryCode, Handler mHandler);

    void noticeTopList(int what, String tag, String extra, Handler mHandler);

    /**
     * Adds pageIndex and pageSize to the extra string that noticeTopList takes on its own.
     */
    void courseList(int what, String tag, String extra, int pageIndex, int pageSize, Handler mHandler);

    /**
     * getListHomeModule and newResList share one parameter list: userId, pageIndex, pageSize.
     */
    void getListHomeModule(int what, String tag, String userId, int pageIndex, int pageSize, Handler mHandler);

    void newResList(int what, String tag, String userId, int pageIndex, int pageSize, Handler mHandler);

    /**
     * 获取首页弹窗
     */
    void getHomePop(int what, String tag, String userId, Handler mHandler);

    /**
     * 获取问答列表
     */
    void getAskList(String tag, String userId, int pageNo, int pageSize, int what, Handler mHandler);

    /**
     * 获取提问可用积分
     */
    void getUsableScore(String tag, String userId, Handler mHandler, int what);

    /**
     * 获取待办任务数
     *
     * @param tag
     * @param userId
     * @param pageSize
     * @param mHandler
     */
    void getTodoTaskList(String tag, int pageNo, int pageSize, String userId, int what, Handler mHandler);

    /**
     * 获取用户证书
     *
     * @param tag
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @param mHandler
     * @param what
     */
    void getUserCertificateList(String tag, String userId, int pageIndex, int pageSize, Handler mHandler, int what);

    /**
     * 获取用户证书
     *
     * @param tag
     * @param userId
     * @param certificateId
     * @param mHandler
     * @param what
     */
    void getUserCertificateDetail(String tag, String userId, String certificateId, Handler mHandler, int what);

    /**
     * 获取历史冠军
     */
    void getHistoryRankingList(String tag, String userId, int count, int orderType, Handler mHandler, int what);

    /**
     * 获取周冠军
     */
    void getWeekRankingList(String tag, String userId, int count, int orderType, Handler mHandler, int what);

    /**
     * 获取月冠军
     */
    void getMonthRankingList(String tag, String userId, int count, int orderType, Handler mHandler, int what);

    /**
     * 读取用户权限
     *
     * @param tag
     * @param precontentId
     * @param mHandler
     */
    void checkPermission(String tag, String precontentId, int precontentType, Handler mHandler, int what);

    /**
     * 扫码权限检查
     */
    void checkScanPermission(String tag, int transitType, String transitId, Handler mHandler, int requestKey);

    /**
     * 根据模块接口地址检查考试
     */
    void checkExam(String tag, String trainTaskId, String userId, Handler mHandler, int requestCode);

    /**
     * 根据邀请信息 and 企业未分配，判断课程是否在此权限列表内
     *
     * @param tag
     * @param projectId
     * @param userId
     * @param mHandler
     * @param what
     */
    void checkScope(String tag, String projectId, String userId, Handler mHandler, int what);

    /**
     * 获取消息数
     *
     * @param tag
     * @param userId
     * @param mHandler
     */
    void getMessageNum(String tag, String userId, int what, Handler mHandler);

    /**
     * The only method in this interface without an int key; it takes just tag, userId and the
     * Handler.
     */
    void loadFunctionMenus(String tag, String userId, Handler mHandler);

    /**
     * Reports the content identified by courseId, with orgCode, to the recommendation side.
     */
    void BigDataPush(String tag, String courseId, String orgCode, Handler mHandler, int what);

    /**
     * Reads configuration switches.
     */
    void getSystemConfig(int what, String tag, String tenantCode, Handler mHandler);

    /**
     * Person challenge calls identify players by user id, while the team calls further down
     * identify sides by a code or by aimOrg and challengerOrg strings.
     */
    void getPersonChallengeList(String tag, String userId, int sort, int pageNo, int pageSize, Handler mHandler, int requestKey);

    /**
     * wager and wagerScore are Strings, not numbers, and challenger and acceptChallengerUserId are
     * adjacent Strings, so swapping them still compiles.
     */
    void savePersonChallenge(String tag, int type, String title, String wager, String wagerScore, String challenger, String acceptChallengerUserId, Handler mHandler, int requestKey);

    void getPersonChallengeMineList(String tag, String uId, Handler mHandler, int requestKey);

    /**
     * Takes pageSize before pageNo, the reverse of getPersonChallengeList and
     * getTeamChallengeList, so passing 1 then 20 here asks for page 20 with a page size of 1.
     */
    void getTeamRankingList(String tag, int eType, int pageSize, int pageNo, Handler mHandler, int requestKey);

    void getRecommendPerson(String tag, String userId, int type, int size, Handler mHandler, int requestKey);

    /**
     * acceptChallenge and refuseChallenge take identical arguments, so the method chosen is the
     * only thing that carries the answer.
     */
    void acceptChallenge(String tag, String userId, String challengeId, Handler mHandler, int requestKey);

    void refuseChallenge(String tag, String userId, String challengeId, Handler mHandler, int requestKey);

    void getAllChallengeOngoing(String tag, String userId, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    void getAllChallengeFinishing(String tag, String userId, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    void checkExamJump(int what, String tag, String trainTaskId, Handler mHandler);

    /**
     * Pages by currentIndex instead of pageIndex, as searchChallengePerson and searchChallengeTeam
     * do; those two searches add a content string.
     */
    void getInvitationChallenge(String tag, String userId, int currentIndex, int pageSize, Handler mHandler, int requestKey);

    void searchChallengePerson(String tag, String content, int currentIndex, int pageSize, Handler mHandler, int requestKey);

    void setChallengeResult(String tag, String result, String challengeId, String winner, String userId, String title, Handler mHandler, int requestKey);

    /**
     * startDate, durationDate, type and state are ints while wager is a String; wager and title
     * lead, and aimOrg sits apart from challengerOrg, so each argument must follow this exact
     * order.
     */
    void saveTeamChallenge(String tag, String wager, String title, String aimOrg, int type, int durationDate, String challengerUserId, String challengerOrg, int startDate, int state, Handler
            mHandler, int requestKey);

    void searchChallengeTeam(String tag, String content, int currentIndex, int pageSize, Handler mHandler, int requestKey);

    void getTeamChallengeList(String tag, String code, int sort, int pageNo, int pageSize, Handler mHandler, int requestKey);

    /**
     * Takes size before type, while getRecommendPerson takes type before size; both are ints, so a
     * mixed-up call still compiles.
     */
    void getRecommendTeam(String tag, String code, int size, int type, Handler mHandler, int requestKey);

    void getMineTeamChallenge(String tag, String code, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    /**
     * Orders its Strings challengeId, userId, result, winner, theme, unlike setChallengeResult's
     * result, challengeId, winner, userId, title; all are Strings, so only this declaration shows
     * which slot is which.
     */
    void setTeamChallengeResult(String tag, String challengeId, String userId, String result, String winner, String theme, Handler mHandler, int requestKey);

    /**
     * Bets points on a team.
     */
    void saveChallengeBet(String tag, String count, String targetId, String challengeId, String userId, Handler
            mHandler, int requestKey);

    void getBetChallengeList(String tag, String userId, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    /**
     * getMineChallengeMore and getMineBetMore add a sortType after the paging pair, which
     * getBetChallengeList lacks.
     */
    void getMineChallengeMore(String tag, String userId, int pageIndex, int pageSize, int sortType, Handler mHandler, int requestKey);

    void getMineBetMore(String tag, String userId, int pageIndex, int pageSize, int sortType, Handler mHandler, int requestKey);

    void getMineBetChallenge(String tag, String userId, Handler mHandler, int requestKey);

    /**
     * type sits between the two user ids here, while checkTeamRivalState puts it after both org
     * strings.
     */
    void checkRivalState(String tag, String acceptChallengerUserId, int type, String challengerUserId, Handler mHandler, int requestKey);

    void checkTeamRivalState(String tag, String aimOrg, String challengerOrg, int type, Handler mHandler, int requestKey);

    /**
     * Loads project entry data.
     */
    void getProjectEnterData(int what, String tag, String projectId, Handler mHandler);

    /**
     * 星级排行榜
     */
    void getProjectRanking(String tag, String projectId, int rankType, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    /**
     * 快速考试权限
     */
    void quickexamPermission(String tag, String userId, String quickExamId, Handler mHandler, int requestKey);

    /**
     * 根据模块获取权限
     *
     * @param tag
     * @param resourceId
     * @param userId
     * @param mHandler
     * @param what
     */
    void getKnowledgePermission(String tag, String resourceId, String userId, Handler mHandler, int what);

    /**
     * 获取课程权限（是否可以学习等）
     *
     * @param tag
     * @param orgCode
     * @param userId
     * @param mHandler
     * @param what
     */
    void getCoursePermissions(String tag, String orgCode, String userId, String courseCode, Handler mHandler, int what);

    /**
     * 获取考试权限（是否可以学习等）
     *
     * @param tag
     * @param orgCode
     * @param userId
     * @param mHandler
     * @param what
     */
    void getKnowledgePermissions(String tag, String orgCode, String userId, String categoryCode, Handler mHandler, int what);

    /**
     * 根据项目ID查询权限范围通过用户ID获取是否有答题权限
     *
     * @param what
     * @param tag
     * @param mHandler
     */
    void getKnowledgeScopeData(int what, String tag, String resourceId, Handler mHandler);

    /**
     * 获取课程权限
     *
     * @param what
     * @param tag
     * @param courseId
     * @param mHandler
     */
    void getCourseScopeData(int what, String tag, String courseId, Handler mHandler);

    /**
     * 项目权限
     * @param what
     * @param tag
     * @param projectId
     * @param mHandler
     */
    void getProjectScopeData(int what, String tag, String projectId, Handler mHandler);

    /**
     * faceCourseSign and faceCourseSignOut share one parameter list, with fixed, flagId and
     * expireTime all Strings; ICommonModel declares the same pair with the same parameters, naming
     * the final key who.
     */
    void faceCourseSign(String tag, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId, Handler mHandler, int what);

    void faceCourseSignOut(String tag, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId, Handler mHandler, int what);

    void getIsExistWait(String tag,String userId, Handler mHandler, int what);

    void updateTodoMessageFlag(String tag, String scheduleId, Handler mHandler, int what);

    /**
     * The String named time here fills the slot that ICommonModel's matching studyProjectSign
     * names expireTime.
     */
    void studyProjectSign(String tag, String extraActivitySignScheduleId, String trainActivityId, String time,String userId, Handler mHandler, int what);

    /**
     * Same parameters as ICourseModel's recommendFeedback; order and feedback are ints and the
     * user is given by userName.
     */
    void recommendFeedback(int what, String tag, int order, String userName, String courseId, int feedback, Handler mHandler);

    /**
     * 根据模块获取权限
     *
     * @param tag
     * @param projectId
     * @param mHandler
     * @param what
     */
    void getProjectCheck(String tag, String projectId, Handler mHandler, int what);
}
