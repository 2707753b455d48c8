/*
 * Builds the parameter maps for the home screen's remote calls and hands each one to
 * VolcanoHttpUtil.sendAsyncPostRequest. These calls cover banners, notices, course and resource
 * lists, rankings, personal and team challenges and bets, permission checks, course sign-in and
 * sign-out, certificates and category trees. Each method puts string keys and values into a fresh
 * HashMap; the notice list alone passes null. It then passes a tag, a service method name, a
 * Configs version, the map, the Android Handler, the what code and the expected response type. The
 * class has no fields, so calls share no state and can be made in any order. Some methods read the
 * current user id from UserManager instead of taking it as an argument.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;
import net.ralrivel.project.corelib.entity.BigDataCourseAuthorityEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.GetSystemConfigEntity;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.entity.HomeHotAskListEntity;
import net.ralrivel.project.corelib.entity.HomeMenuQuickExamEntity;
import net.ralrivel.project.corelib.entity.HomeMessageCountEntity;
import net.ralrivel.project.corelib.entity.HomePopEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListCreditEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListLoginLengthEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListScoreEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskEntity;
import net.ralrivel.project.corelib.entity.LoginModuleListEntity;
import net.ralrivel.project.corelib.entity.MineBetChallengeEntity;
import net.ralrivel.project.corelib.entity.MineChallengeEntity;
import net.ralrivel.project.corelib.entity.MineInvitationChallengeEntity;
import net.ralrivel.project.corelib.entity.NoticeTopListEntity;
import net.ralrivel.project.corelib.entity.PerosonChallengeRecommendEntity;
import net.ralrivel.project.corelib.entity.PersonAllChallengeEntity;
import net.ralrivel.project.corelib.entity.PersonChallengeSearchEntity;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.ProjectDiligenceTotalEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeRecommendTeam;
import net.ralrivel.project.corelib.entity.TeamChallengeSearchEntity;
import net.ralrivel.project.corelib.entity.TeamRankListEntity;
import net.ralrivel.project.corelib.entity.UserCertificateDetailInfoEntity;
import net.ralrivel.project.corelib.entity.UserCertificateListEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.course.CourseOrKnowledgeCategoryEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IHomeModel;

/**
 * Stateless IHomeModel implementation in which every method returns void. A method's only effect
 * here is the single sendAsyncPostRequest call it makes, or, for the ranking methods, none at all.
 */
public class HomeModelImpl implements IHomeModel {
    /**
     * Both ints are sent as decimal strings; for example, platform 2 and limit 5 become "2" and
     * "5". This is the only request in the class sent with Configs.VERSION_3.
     */
    @Override
    public void advertisementTopList(int what, String tag, String extra, int advertisementPlatform, int limit, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("advertisementPlatform", String.valueOf(advertisementPlatform));
        params.put("limit", String.valueOf(limit));
        // The trailing {} creates an anonymous TypeToken subclass. Gson reads the type argument
        // from that subclass, so every TypeToken call site needs its own braces.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.advertisementTopList",
                Configs.VERSION_3,
                params,
                handler,
                what,
                new TypeToken<AdvertisementTopEntity>() {
                });
    }

    /**
     * 获取首页通知公告（顶部）列表
     */
    @Override
    public void noticeTopList(int what, String tag, String extra, Handler handler) {
        // Passes null rather than a map, the only method here that does. Adding a parameter later
        // means building a map first, since null cannot take put calls.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.noticeTopList",
                Configs.VERSION_1,
                null,
                handler,
                what,
                new TypeToken<NoticeTopListEntity>() {
                });
    }

    /**
     * 获取课程列表
     *
     * @param pageNo   为0时不传
     * @param pageSize 为0时不传
     */
    @Override
    public void courseList(int what, String tag, String flag, int pageNo, int pageSize, Handler handler) {
        // The user id comes from UserManager's current user rather than from an argument, unlike
        // newResList, which is told the user id by its caller.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        // Paging keys are added only for positive values, so 0 or a negative number leaves the key
        // out. For example, pageNo 0 and pageSize 10 send userId plus pageSize "10" and no pageNo.
        if (pageNo > 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        // The response type is HomeCourseListEntity, the same type bigDataRecommendCourseList
        // parses into, so both course lists produce one entity class.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.courseList",
                Configs.VERSION_1,
                params,
                handler,
                what,
                new TypeToken<HomeCourseListEntity>() {
                });
    }

    /**
     * userName goes into the map as given, while inferType and clickTimes are turned into decimal
     * text; for example, clickTimes 3 becomes "3".
     */
    @Override
    public void bigDataRecommendCourseList(int what, String tag, String userName, int inferType, int clickTimes, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("inferType", String.valueOf(inferType));
        params.put("clickTimes", String.valueOf(clickTimes));
        // The service name sits outside the home namespace used by courseList, yet the response
        // entity is shared with it.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.courseRecommend",
                Configs.VERSION_1,
                params,
                handler,
                what,
                new TypeToken<HomeCourseListEntity>() {
                });
    }

    /**
     * 大数据反馈接口 订单号/用户id(userName)/课程id/反馈
     * version1
     * volcano.volbeacon.recommendFeedback
     */
    @Override
    public void recommendFeedback(int what, String tag, int order, String userName, String courseId, int feedback, Handler handler) {
        // order and feedback are ints converted with String.valueOf; courseId and userName are
        // Strings passed through unchanged, so a null value sits in the map as a null entry.
        Map<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(order));
        params.put("userName", userName);
        params.put("courseId", courseId);
        params.put("feedback", String.valueOf(feedback));
        // The response type is given as a plain Class, the other overload of sendAsyncPostRequest,
        // which suits a non-generic entity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.recommendFeedback",
                Configs.VERSION_1,
                params,
                handler,
                what,
                HomeCourseRankingEntity.class);
    }

    /**
     * 获取首页最新资料列表
     *
     * @param pageNo   为0时不传
     * @param pageSize 为0时不传
     */
    @Override
    public void newResList(int what, String tag, String userId, int pageNo, int pageSize, Handler handler) {
        // Follows the same positive-only paging rule as courseList, but the user id is an argument
        // here rather than read from UserManager.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // pageNo 0 omits the key; pageNo 2 sends "2".
        if (pageNo > 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.resourceList",
                Configs.VERSION_1,
                params,
                handler,
                what,
                new TypeToken<HomeResourceEntity>() {
                });
    }

    /**
     * 获取消息数量(首页)
     */
    @Override
    public void getMessageNum(String tag, String userId, int what, Handler handler) {
        // The argument order here is tag, userId, what, handler, which differs from neighbours
        // that put what first or last. Check positional calls carefully.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.systemMessageCount",
                Configs.VERSION_1,
                params,
                handler,
                what,
                HomeMessageCountEntity.class);
    }

    /**
     * 获取代办列表(首页)
     */
    @Override
    public void getTodoTaskList(String tag, int pageNo, int pageSize, String userId, int what, Handler handler) {
        // Unlike getAskList and newResList, both paging values are always sent, so a 0 goes out as
        // the text "0" instead of being left out.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.scheduleList",
                Configs.VERSION_1,
                params,
                handler,
                what,
                HomeTodoTaskEntity.class);
    }

    /**
     * 获取热门问答列表(首页)
     */
    @Override
    public void getAskList(String tag, String userId, int pageNo, int pageSize, int what, Handler handler) {
        // Positive-only paging again: pageSize 0 leaves the pageSize key out entirely.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        if (pageNo > 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        // The response type is given as a Class rather than a TypeToken; either form is accepted
        // by sendAsyncPostRequest.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.askList",
                Configs.VERSION_1,
                params,
                handler,
                what,
                HomeHotAskListEntity.class);
    }

    /**
     * 周榜 （1积分排行  2成绩排行   3专注排行）
     */
    @Override
    public void getWeekRankingList(String tag, String userId, int count, int orderType, Handler handler, int what) {
        // The map is built before orderType is checked, so it is filled even when no request
        // follows.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("count", String.valueOf(count));
        // Only orderType 1, 2 and 3 select an endpoint. Any other value, such as 0 or 4, makes no
        // request at all. Each branch pairs its endpoint with the matching entity: credit, score
        // or login length.
        if (1 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.week.creditList", Configs.VERSION_1, parames, handler, what, HomeRankingListCreditEntity.class);
        } else if (2 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.week.scoreList", Configs.VERSION_1, parames, handler, what, HomeRankingListScoreEntity.class);
        } else if (3 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.week.loginLengthList", Configs.VERSION_1, parames, handler, what, HomeRankingListLoginLengthEntity.class);
        }
    }

    /**
     * 月榜 （1积分排行  2成绩排行   3专注排行）
     */
    @Override
    public void getMonthRankingList(String tag, String userId, int count, int orderType, Handler handler, int what) {
        // Same dispatch as the week ranking. Only the "month" segment of each service name
        // differs, and unknown orderType values again send nothing.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("count", String.valueOf(count));
        if (1 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.month.creditList", Configs.VERSION_1, parames, handler, what, HomeRankingListCreditEntity.class);
        } else if (2 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.month.scoreList", Configs.VERSION_1, parames, handler, what, HomeRankingListScoreEntity.class);
        } else if (3 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.month.loginLengthList", Configs.VERSION_1, parames, handler, what, HomeRankingListLoginLengthEntity.class);
        }
    }

    /**
     * 历史榜 （1积分排行  2成绩排行   3专注排行）
     */
    @Override
    public void getHistoryRankingList(String tag, String userId, int count, int orderType, Handler handler, int what) {
        // History rankings use the "count" segment in place of "week" or "month"; the orderType
        // mapping and its no-request default are the same.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("count", String.valueOf(count));
        if (1 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.count.creditList", Configs.VERSION_1, parames, handler, what, HomeRankingListCreditEntity.class);
        } else if (2 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.count.scoreList", Configs.VERSION_1, parames, handler, what, HomeRankingListScoreEntity.class);
        } else if (3 == orderType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.count.loginLengthList", Configs.VERSION_1, parames, handler, what, HomeRankingListLoginLengthEntity.class);
        }
    }

    /**
     * 获取组织排行列表
     */
    @Override
    public void getTeamRankingList(String tag, int eType, int pageSize, int pageNo, Handler handler, int what) {
        // eType is sent under the lowercase key "etype", the same key the challenge calls use for
        // their type argument.
        Map<String, String> parames = new HashMap<>();
        parames.put("etype", String.valueOf(eType));
        parames.put("pageSize", String.valueOf(pageSize));
        parames.put("pageNo", String.valueOf(pageNo));
        // pageSize and pageNo are always sent, including zero values.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamranking.list", Configs.VERSION_1, parames, handler, what, TeamRankListEntity.class);
    }

    /**
     * 标记待办任务已读
     */
    @Override
    public void updateTodoMessageFlag(String tag, String scheduleId, Handler handler, int what) {
        // Only the schedule id is sent; no user id is included in this request.
        Map<String, String> parames = new HashMap<>();
        parames.put("scheduleId", scheduleId);
        // The response type here is FindQAListEntity, passed as a Class.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.updateReadFlag", Configs.VERSION_1, parames, handler, what, FindQAListEntity.class);
    }

    /**
     * 验证考试计划过期
     */
    @Override
    public void checkExam(String tag, String trainTaskId, String userId, Handler handler, int what) {
        // Sends the task id and the user id as given; the result is parsed into the generic
        // CommonEntity.
        Map<String, String> parames = new HashMap<>();
        parames.put("trainTaskId", trainTaskId);
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.advertisement.checkExam", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }


    /**
     * 验证项目过期
     */
    @Override
    public void checkScope(String tag, String projectId, String userId, Handler handler, int what) {
        // Mirrors checkExam with a project id in place of the train task id, also parsed into
        // CommonEntity.
        Map<String, String> parames = new HashMap<>();
        parames.put("projectId", projectId);
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.advertisement.checkScope", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }

    /**
     * 学习项目签到
     */
    @Override
    public void studyProjectSign(String tag, String extraActivitySignScheduleId, String trainActivityId, String time, String userId, Handler handler, int what) {
        // The time argument is sent under the key "expireTime", the same key faceCourseSign uses
        // for dynamic codes.
        Map<String, String> parames = new HashMap<>();
        parames.put("extraActivitySignScheduleId", extraActivitySignScheduleId);
        parames.put("trainActivityId", trainActivityId);
        parames.put("expireTime", time);
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectSign", Configs.VERSION_1, parames, handler, what, StudyProjectSignEntity.class);
    }

    /**
     * 获取我的个人挑战列表
     */
    @Override
    public void getPersonChallengeMineList(String tag, String uId, Handler handler, int what) {
        // uId is sent under the key "userId". This request uses Configs.VERSION_2, as does the
        // personal challenge save below.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", uId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listMyChallenge", Configs.VERSION_2, parames, handler, what, MineChallengeEntity.class);
    }

    /**
     * 发起挑战
     */
    @Override
    public void savePersonChallenge(String tag, int type, String title, String wager, String wagerScore, String challenger, String acceptChallengerUserId, Handler handler, int what) {
        // type is sent as "etype" and challenger as "challengerUserId"; wager and
        // acceptChallengerUserId pass through unchanged.
        Map<String, String> parames = new HashMap<>();
        parames.put("etype", String.valueOf(type));
        parames.put("title", title);
        parames.put("wager", wager);
        // wagerScore is already a String, so String.valueOf resolves to the Object overload and
        // returns it as is. A null becomes the four-letter text "null" rather than a null entry.
        parames.put("wagerScore", String.valueOf(wagerScore));
        parames.put("challengerUserId", challenger);
        parames.put("acceptChallengerUserId", acceptChallengerUserId);
        // The reply is read as a plain Integer through a TypeToken rather than as an entity class.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.save", Configs.VERSION_2, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * 搜索指定人
     */
    @Override
    public void searchChallengePerson(String tag, String content, int pageNo, int pageSize, Handler handler, int what) {
        // The search text is sent under "searchValue", and both paging values are always sent.
        Map<String, String> parames = new HashMap<>();
        parames.put("searchValue", content);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listRivalUser", Configs.VERSION_1, parames, handler, what, PersonChallengeSearchEntity.class);
    }

    /**
     * 获取推荐人
     */
    @Override
    public void getRecommendPerson(String tag, String userId, int type, int size, Handler handler, int what) {
        // size is sent as "count" and type as "etype". Note the argument order is type then size,
        // the reverse of getRecommendTeam.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("etype", String.valueOf(type));
        parames.put("count", String.valueOf(size));
        // A TypeToken is used because a bare Class cannot carry the List element type; the reply
        // is parsed as a list of recommendation entities.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listRecommendUser", Configs.VERSION_1, parames, handler, what, new TypeToken<List<PerosonChallengeRecommendEntity>>() {
        });
    }

    /**
     * 验证能否向对方发起个人挑战
     */
    @Override
    public void checkRivalState(String tag, String acceptChallengerUserId, int type, String challengerUserId, Handler handler, int what) {
        // Both user ids pass through unchanged, with type sent as "etype". The reply parses into
        // CommonEntity.
        Map<String, String> parames = new HashMap<>();
        parames.put("acceptChallengerUserId", acceptChallengerUserId);
        parames.put("etype", String.valueOf(type));
        parames.put("challengerUserId", challengerUserId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.checkAuthorityUser", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }

    /**
     * 回录结果、设置胜负
     */
    @Override
    public void setChallengeResult(String tag, String result, String challengeId, String winner, String userId, String title, Handler handler, int what) {
        // Argument names differ from keys: result goes to "resultDetail", challengeId to "id" and
        // winner to "winnerUserId". The team version uses "winnerOrgCode" instead.
        Map<String, String> parames = new HashMap<>();
        parames.put("resultDetail", result);
        parames.put("id", challengeId);
        parames.put("title", title);
        parames.put("winnerUserId", winner);
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.updateResultDetail", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }

    /**
     * 获取个人挑战全部列表
     */
    @Override
    public void getPersonChallengeList(String tag, String userId, int sort, int pageNo, int pageSize, Handler handler, int what) {
        // sort is sent as decimal text, and all four keys are always present.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("sort", String.valueOf(sort));
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.list", Configs.VERSION_1, parames, handler, what, PersonAllChallengeEntity.class);
    }

    /**
     * 获取我的团队挑战
     */
    @Override
    public void getMineTeamChallenge(String tag, String code, int pageNo, int pageSize, Handler handler, int what) {
        // Team challenge calls identify the side by "orgCode" rather than by a user id.
        Map<String, String> parames = new HashMap<>();
        parames.put("orgCode", code);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamchallenge.listMyChallenge", Configs.VERSION_1, parames, handler, what, TeamChallengeEntity.class);
    }

    /**
     * 团队挑战全部列表
     */
    @Override
    public void getTeamChallengeList(String tag, String code, int sort, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("orgCode", code);
        parames.put("sort", String.valueOf(sort));
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamchallenge.list", Configs.VERSION_1, parames, handler, what, TeamChallengeListEntity.class);
    }

    /**
     * 获取推荐团队
     */
    @Override
    public void getRecommendTeam(String tag, String code, int size, int type, Handler handler, int what) {
        // The argument order is size then type, the reverse of getRecommendPerson; size is sent as
        // "count" and type as "etype".
        Map<String, String> parames = new HashMap<>();
        parames.put("orgCode", code);
        parames.put("count", String.valueOf(size));
        parames.put("etype", String.valueOf(type));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamchallenge.listRecommendOrg", Configs.VERSION_1, parames, handler, what, new TypeToken<List<TeamChallengeRecommendTeam>>() {
        });
    }

    /**
     * 发起团队挑战
     */
    @Override
    public void saveTeamChallenge(String tag, String wager, String title, String aimOrg, int type, int durationDate, String challengerUserId, String challengerOrg, int startDate, int state, Handler handler, int what) {
        // Argument names map to different keys: aimOrg becomes "acceptChallengerOrgCode",
        // challengerOrg becomes "challengerOrgCode" and challengerUserId becomes "createUser".
        Map<String, String> parames = new HashMap<>();
        parames.put("wager", wager);
        parames.put("title", title);
        parames.put("acceptChallengerOrgCode", aimOrg);
        parames.put("etype", String.valueOf(type));
        parames.put("durationDate", String.valueOf(durationDate));
        // startDate, durationDate and state are ints sent as decimal text. For example, startDate
        // 0 goes out as "0" rather than being left out.
        parames.put("createUser", challengerUserId);
        parames.put("challengerOrgCode", challengerOrg);
        parames.put("startDate", String.valueOf(startDate));
        parames.put("state", String.valueOf(state));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamchallenge.save", Configs.VERSION_1, parames, handler, what, TeamChallengeListEntity.class);
    }

    /**
     * 寻找挑战团队
     */
    @Override
    public void searchChallengeTeam(String tag, String content, int pageNo, int pageSize, Handler handler, int what) {
        // The team search text is sent under "ename", while the person search uses "searchValue".
        Map<String, String> parames = new HashMap<>();
        parames.put("ename", content);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamchallenge.listRivalOrg", Configs.VERSION_1, parames, handler, what, TeamChallengeSearchEntity.class);
    }

    /**
     * 验证能否发起团队挑战
     */
    @Override
    public void checkTeamRivalState(String tag, String aimOrg, String challengerOrg, int type, Handler handler, int what) {
        // The reply type is TeamChallengeSearchEntity, the same type searchChallengeTeam uses.
        Map<String, String> parames = new HashMap<>();
        parames.put("acceptChallengerOrgCode", aimOrg);
        parames.put("challengerOrgCode", challengerOrg);
        parames.put("etype", String.valueOf(type));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamchallenge.checkAuthorityOrg", Configs.VERSION_1, parames, handler, what, TeamChallengeSearchEntity.class);
    }

    /**
     * 添加团队挑战结果
     */
    @Override
    public void setTeamChallengeResult(String tag, String challengeId, String userId, String result, String winner, String theme, Handler handler, int what) {
        // theme is sent as "title" and result as "resultDetail", matching the keys
        // setChallengeResult uses.
        Map<String, String> parames = new HashMap<>();
        parames.put("id", challengeId);
        parames.put("userId", userId);
        parames.put("title", theme);
        parames.put("resultDetail", result);
        // The winner is identified by org code here, where the personal version sends a user id.
        parames.put("winnerOrgCode", winner);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.teamchallenge.updateResultDetail", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }


    /**
     * 获取项目勤奋度排行
     */
    @Override
    public void getProjectRanking(String tag, String projectId, int rankType, int pageNo, int pageSize, Handler handler,int what) {
        // rankType and both paging values are always sent as decimal text.
        Map<String, String> parames = new HashMap<>();
        parames.put("projectId", projectId);
        parames.put("rankType", String.valueOf(rankType));
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.ranking.list", Configs.VERSION_1, parames, handler, what, ProjectDiligenceTotalEntity.class);
    }


    /**
     * 获取首页功能模块列表
     */
    @Override
    public void loadFunctionMenus(String tag, String userId, Handler handler) {
        // The method has no what argument, so the request is passed a fixed what code of 0. A
        // caller sharing the Handler should avoid code 0 for other requests if it tells replies
        // apart by that code.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The reply is parsed through a TypeToken as a list of function menu entities.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.listHomeIcon",
                Configs.VERSION_1,
                params,
                handler,
                0,
                new TypeToken<List<HomeFunctionMenuEntity>>() {
                });
    }

    /**
     * Sends only the user id; the usable score comes back as a plain Integer.
     */
    @Override
    public void getUsableScore(String tag, String userId, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.getUsableScore", Configs.VERSION_1, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * This is the first of five listing calls that all parse into AllBetChallengeEntity; they
     * differ in service name and in whether a sort key is sent.
     */
    @Override
    public void getBetChallengeList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listAllWager", Configs.VERSION_1, parames, handler, what, AllBetChallengeEntity.class);
    }

    /**
     * count is sent as "wagerScore" with no conversion, since it is already a String.
     */
    @Override
    public void saveChallengeBet(String tag, String count, String targetId, String challengeId, String userId, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        // A null count stays a null map entry here, unlike savePersonChallenge, whose
        // String.valueOf turns null into "null".
        parames.put("wagerScore", count);
        parames.put("targetId", targetId);
        parames.put("challengeId", challengeId);
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.wagerSave", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }

    /**
     * Same keys as getBetChallengeList but targets the list of challenges in progress.
     */
    @Override
    public void getAllChallengeOngoing(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listAllChallenging", Configs.VERSION_1, parames, handler, what, AllBetChallengeEntity.class);
    }

    /**
     * Same keys again, this time for finished challenges.
     */
    @Override
    public void getAllChallengeFinishing(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listAllFinishedChallenge", Configs.VERSION_1, parames, handler, what, AllBetChallengeEntity.class);
    }

    /**
     * 获取我的受邀挑战列表
     */
    @Override
    public void getInvitationChallenge(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        // Always-sent paging. The result type MineInvitationChallengeEntity is specific to this
        // call.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listMyWait", Configs.VERSION_1, parames, handler, what, MineInvitationChallengeEntity.class);
    }

    /**
     * sortType is sent under "sort" alongside the always-present paging keys.
     */
    @Override
    public void getMineChallengeMore(String tag, String userId, int pageNo, int pageSize, int sortType, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        parames.put("sort", String.valueOf(sortType));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listMyChallengeMore", Configs.VERSION_1, parames, handler, what, AllBetChallengeEntity.class);
    }

    /**
     * Same shape as getMineChallengeMore, differing only in the service name.
     */
    @Override
    public void getMineBetMore(String tag, String userId, int pageNo, int pageSize, int sortType, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("pageSize", String.valueOf(pageSize));
        parames.put("sort", String.valueOf(sortType));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listMyWagerMore", Configs.VERSION_1, parames, handler, what, AllBetChallengeEntity.class);
    }

    @Override
    public void getMineBetChallenge(String tag, String userId, Handler handler, int what) {
        // Only the user id is sent, with no paging.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.listMyWager", Configs.VERSION_1, parames, handler, what, MineBetChallengeEntity.class);

    }

    /**
     * 接受挑战
     */
    @Override
    public void acceptChallenge(String tag, String userId, String challengeId, Handler handler, int what) {
        // challengeId is sent as "id"; the reply is read as an Integer.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("id", challengeId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.acceptChallenge", Configs.VERSION_1, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * 拒接挑战
     */
    @Override
    public void refuseChallenge(String tag, String userId, String challengeId, Handler handler, int what) {
        // Identical keys to acceptChallenge, differing only in the service name.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("id", challengeId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.refuseChallenge", Configs.VERSION_1, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * Sends the user id and reads the reply as an Integer; the service name is used exactly as
     * written.
     */
    @Override
    public void getIsExistWait(String tag, String userId, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.personalchallenge.isExistWai", Configs.VERSION_1, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * Only the project id is sent; no user id is added here.
     */
    @Override
    public void getProjectCheck(String tag, String projectId, Handler handler, int what) {
        Map<String, String> parames = new HashMap<>();
        parames.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.check", Configs.VERSION_1, parames, handler, what, ProjectCheckEntity.class);
    }

    @Override
    public void getKnowledgePermissions(String tag, String orgCode, String userId, String categoryCode, Handler handler, int what) {
        // orgCode and categoryCode are sent unchanged.
        Map<String, String> parames = new HashMap<>();
        parames.put("orgCode", orgCode);
        parames.put("userId", userId);
        parames.put("categoryCode", categoryCode);
        // The permission answer is read as an Integer rather than as CommonEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.resourcecategoryscope.isAuthority", Configs.VERSION_1, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * 查看课程权限
     */
    @Override
    public void getCoursePermissions(String tag, String orgCode, String userId, String courseCode, Handler handler, int what) {
        // Same shape as getKnowledgePermissions, with courseCode in place of categoryCode.
        Map<String, String> parames = new HashMap<>();
        parames.put("orgCode", orgCode);
        parames.put("userId", userId);
        parames.put("courseCode", courseCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.course.authority", Configs.VERSION_1, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * 查看知识详情-权限
     */
    @Override
    public void getKnowledgePermission(String tag, String resourceId, String userId, Handler handler, int what) {
        // Unlike the plural getKnowledgePermissions, this checks a single resource by id with no
        // org code.
        Map<String, String> parames = new HashMap<>();
        parames.put("resourceId", resourceId);
        parames.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.advertisement.checkResource", Configs.VERSION_1, parames, handler, what, new TypeToken<Integer>() {
        });
    }

    /**
     * 查看课程权限（大数据推荐课程）
     */
    @Override
    public void BigDataPush(String tag, String courseId, String orgCode, Handler handler, int what) {
        // No user id is sent, only the course id and org code, and the reply parses into
        // BigDataCourseAuthorityEntity.
        Map<String, String> parames = new HashMap<>();
        parames.put("courseId", courseId);
        parames.put("orgCode", orgCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.courseScope.authority", Configs.VERSION_1, parames, handler, what, BigDataCourseAuthorityEntity.class);
    }

    /**
     * 校验二维码扫描权限
     */
    @Override
    public void checkScanPermission(String tag, int transitType, String transitId, Handler handler, int what) {
        // transitType is converted to decimal text while transitId passes through.
        Map<String, String> parames = new HashMap<>();
        parames.put("transitType", String.valueOf(transitType));
        parames.put("transitId", transitId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.share.qrCodeShareCheck", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }

    /**
     * 校验项目市场内容权限
     *
     * @param precontentId   启用项目市场id
     * @param precontentType 启用项目市场类型
     */
    @Override
    public void checkPermission(String tag, String precontentId, int precontentType, Handler handler, int what) {
        // precontentType is sent as decimal text and precontentId unchanged.
        Map<String, String> parames = new HashMap<>();
        parames.put("precontentId", precontentId);
        parames.put("precontentType", String.valueOf(precontentType));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.market.project.checkPermission", Configs.VERSION_1, parames, handler, what, CommonEntity.class);
    }

    /**
     * 查看是否有快速考试
     */
    @Override
    public void quickexamPermission(String tag, String userId, String quickExamId, Handler handler, int what) {
        // Both ids pass through unchanged, and the reply parses into HomeMenuQuickExamEntity.
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userId);
        parames.put("quickExamId", quickExamId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.quickexam.getUserQuickExamisExist", Configs.VERSION_1, parames, handler, what, HomeMenuQuickExamEntity.class);
    }

    /**
     * 查看当前用户是否在项目中
     */
    @Override
    public void getProjectEnterData(int what, String tag, String projectId, Handler handler) {
        // The map always exists, even if both checks below fail, so the request goes out with an
        // empty map rather than null.
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so an empty current user id leaves out
        // the "userId" key instead of sending a blank. For example, user id "" and projectId "p1"
        // send only projectId.
        if (!TextUtils.isEmpty(UserManager.getInstance().getCurrentUserId())) {
            params.put("userId", UserManager.getInstance().getCurrentUserId());
        }
        // The same empty check applies to projectId.
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.user.project.exist",
                Configs.VERSION_1,
                params,
                handler,
                what,
                new TypeToken<ProjectEnterEntity>() {
                });
    }

    /**
     * 查看项目权限
     */
    @Override
    public void getProjectScopeData(int what, String tag, String projectId, Handler handler) {
        // Same conditional-key pattern as getProjectEnterData, but the reply parses into
        // CommonEntity, passed as a Class.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(UserManager.getInstance().getCurrentUserId())) {
            params.put("userId", UserManager.getInstance().getCurrentUserId());
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.homeicon.checkProjectScope",
                Configs.VERSION_1,
                params,
                handler,
                what,
                CommonEntity.class);
    }

    /**
     * 查看知识权限
     */
    @Override
    public void getKnowledgeScopeData(int what, String tag, String resourceId, Handler handler) {
        // Same pattern with resourceId in place of projectId.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(UserManager.getInstance().getCurrentUserId())) {
            params.put("userId", UserManager.getInstance().getCurrentUserId());
        }
        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.homeicon.checkResource",
                Configs.VERSION_1,
                params,
                handler,
                what,
                CommonEntity.class);
    }

    /**
     * 查看课程权限
     */
    @Override
    public void getCourseScopeData(int what, String tag, String courseId, Handler handler) {
        // Same pattern with courseId; only non-empty values become keys.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(UserManager.getInstance().getCurrentUserId())) {
            params.put("userId", UserManager.getInstance().getCurrentUserId());
        }
        if (!TextUtils.isEmpty(courseId)) {
            params.put("courseId", courseId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.homeicon.checkCourseScope",
                Configs.VERSION_1,
                params,
                handler,
                what,
                CommonEntity.class);
    }

    /**
     * 面授课程签到
     * fixed=1 固定码，传flagId
     * 其他 动态码，传expireTime
     */
    @Override
    public void faceCourseSign(String tag, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId, Handler handler, int what) {
        // courseId, batchId, userId, fixed and trainTaskId are always sent. Exactly one of flagId
        // or expireTime is added, depending on fixed.
        Map<String, String> parames = new HashMap<>();
        parames.put("courseId", courseId);
        parames.put("batchId", batchId);
        parames.put("userId", userId);
        parames.put("fixed", fixed);
        // Only the exact string "1" selects the fixed-code branch and sends flagId. Any other
        // value, including null or "01", sends expireTime instead.
        if ("1".equals(fixed)) {
            parames.put("flagId", flagId);
        } else {
            parames.put("expireTime", expireTime);
        }
        // trainTaskId is added after the branch, so it is present on both the fixed-code and
        // dynamic-code paths.
        parames.put("trainTaskId", trainTaskId);

        // The reply shares StudyProjectSignEntity with studyProjectSign.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.signOn", Configs.VERSION_1, parames, handler, what, StudyProjectSignEntity.class);
    }

    /**
     * 面授课程签出
     * fixed=1 固定码，传flagId
     * 其他 动态码，传expireTime
     */
    @Override
    public void faceCourseSignOut(String tag, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId, Handler handler, int what) {
        // Builds the same keys as faceCourseSign; only the service name (signOff) differs.
        Map<String, String> parames = new HashMap<>();
        parames.put("courseId", courseId);
        parames.put("batchId", batchId);
        parames.put("userId", userId);
        parames.put("fixed", fixed);
        // As with sign-in, only the exact string "1" sends flagId. Null, "0" or any other text
        // sends expireTime.
        if ("1".equals(fixed)) {
            parames.put("flagId", flagId);
        } else {
            parames.put("expireTime", expireTime);
        }
        parames.put("trainTaskId", trainTaskId);
        // The sign-out reply is parsed into the same StudyProjectSignEntity as sign-in.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.signOff", Configs.VERSION_1, parames, handler, what, StudyProjectSignEntity.class);

    }

    /**
     * 获取首页弹窗信息
     */
    @Override
    public void getHomePop(int what, String tag, String userId, Handler handler) {
        // Sends the user id as given and parses the reply into HomePopEntity.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.homepop.getInfo",
                Configs.VERSION_1,
                params,
                handler,
                what,
                HomePopEntity.class);
    }

    /**
     * 获取租户系统配置
     */
    @Override
    public void getSystemConfig(int what, String tag, String tenantCode, Handler handler) {
        // Uses Configs.VERSION_2, and the key is the tenant code rather than a user id.
        Map<String, String> params = new HashMap<>();
        params.put("tenantCode", tenantCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.base.getSystemConfig",
                Configs.VERSION_2,
                params,
                handler,
                what,
                GetSystemConfigEntity.class);
    }

    /**
     * 获取模块信息
     */
    @Override
    public void getListHomeModule(int what, String tag, String userId, int pageNo, int pageSize, Handler handler) {
        // Both paging values are always sent as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.home.listHomeModule",
                Configs.VERSION_1,
                params,
                handler,
                what,
                new TypeToken<LoginModuleListEntity>() {
                });
    }

    /**
     * 跳转是否过期
     */
    @Override
    public void checkExamJump(int what, String tag, String trainTaskId, Handler handler) {
        // The trainTaskId argument is sent under the key "examId".
        Map<String, String> params = new HashMap<>();
        params.put("examId", trainTaskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.schedule.checkExam",
                Configs.VERSION_1,
                params,
                handler,
                what,
                CommonEntity.class);
    }

    /**
     * 获取用户证书列表
     */
    @Override
    public void getUserCertificateList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        // The service name comes from the Urls constants rather than from a literal string, as
        // does the detail call below.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                Urls.USER_CERTIFICATE_LIST,
                Configs.VERSION_1,
                params,
                handler,
                what,
                UserCertificateListEntity.class);
    }

    /**
     * 获取用户证书详情
     */
    @Override
    public void getUserCertificateDetail(String tag, String userId, String certId, Handler handler, int what) {
        // certId is sent under "userCertificateId".
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userCertificateId", certId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                Urls.USER_CERTIFICATE_DETAIL,
                Configs.VERSION_1,
                params,
                handler,
                what,
                UserCertificateDetailInfoEntity.class);
    }

    /**
     * 根据课程分类code, 返回下一级分类列表
     * version1
     * volcano.volbeacon.coursecategory.courseCategoryListNextDepthHandler
     */
    @Override
    public void courseCategoryListNextDepth(int what, String tag, String courseCategoryCode, Handler handler) {
        // Returns the next level of categories under the given code. The reply is read as a list
        // through a TypeToken.
        Map<String, String> parames = new HashMap<>();
        parames.put("courseCategoryCode", courseCategoryCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.coursecategory.courseCategoryListNextDepthHandler",
                Configs.VERSION_1,
                parames,
                handler,
                what,
                new TypeToken<List<CourseOrKnowledgeCategoryEntity>>() {
                });
    }

    /**
     * 根据知识分类code, 返回下一级分类列表
     */
    @Override
    public void knowledgeCategoryListNextDepth(int what, String tag, String resourceCategoryCode, Handler handler) {
        // Mirrors courseCategoryListNextDepth for knowledge categories. Both parse into the same
        // CourseOrKnowledgeCategoryEntity list type.
        Map<String, String> parames = new HashMap<>();
        parames.put("resourceCategoryCode", resourceCategoryCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.resourcecategory.resourceCategoryListNextDepthHandler",
                Configs.VERSION_1,
                parames,
                handler,
                what,
                new TypeToken<List<CourseOrKnowledgeCategoryEntity>>() {
                });
    }

}
