package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;

/**
 * Shared request contract: every call is asynchronous and reports its result by posting to the
 * given Handler, so callers must read results on that Handler's thread rather than from a return
 * value.
 */
public interface ICommonModel extends IAeduMvpModel {


    /**
     * 调用接口
     *
     * @param params
     * @param requestCode
     * @param mHandler
     */
    void requestInterfaceAddress(Map<String, String> params, int requestCode, Handler mHandler);

    /**
     * 获取首页消息提示、最新版本
     *
     * @param requestCode
     * @param mHandler
     */
    void requestUpdateVersion(String tag, Map<String, String> params, int requestCode, Handler mHandler);

    /**
     * 获取小程序码
     *
     * @param params
     * @param mHandler
     */
    void getAppletQrcode(String tag, Map<String, String> params, Handler mHandler);

    /**
     * 评论点赞
     *
     * @param tag
     * @param moduleType
     * @param commentId
     * @param userId
     * @param mHandler
     */
    void thumbUpForComment(int who, String tag, ModuleTypeEnum moduleType, String commentId, String userId, Handler mHandler);


    /**
     * 评论取消点赞
     *
     * @param tag
     * @param moduleType
     * @param commentId
     * @param userId
     * @param mHandler
     */
    void cancelThumbUpForComment(int who, String tag, ModuleTypeEnum moduleType, String commentId, String userId, Handler mHandler);


    /**
     * 读取用户权限
     *
     * @param tag
     * @param precontentId
     * @param mHandler
     */
    void checkPermission(String tag, String precontentId, int precontentType, Handler mHandler, int who);

    /**
     * 根据任务id获取问卷id
     *
     * @param tag
     * @param questionnaireId
     * @param mHandler
     * @param who
     */
    void checkToDoTaskQuestionnaire(String tag, String questionnaireId, Handler mHandler, int who);

    /**
     * 根据活动id查看投票
     *
     * @param tag
     * @param userId
     * @param projectId
     * @param mHandler
     * @param type
     */
    void getVoteData(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler mHandler, int type);

    /**
     * 人脸识别 签到/签退
     *
     * @param tag
     * @param fixed
     * @param flagId
     * @param expireTime
     * @param trainTaskId
     * @param mHandler
     * @param who
     */
    void faceCourseSign(String tag, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId, Handler mHandler, int who);

    /**
     * 人脸识别 签到/签退
     *
     * @param tag
     * @param fixed
     * @param flagId
     * @param expireTime
     * @param trainTaskId
     * @param mHandler
     * @param who
     */
    void faceCourseSignOut(String tag, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId, Handler mHandler, int who);

    /**
     * 获取课程签到签退状态 新的逻辑 添加ext
     *
     * @param tag
     * @param extraActivitySignScheduleId
     * @param expireTime
     * @param mHandler
     * @param who
     */
    void studyProjectSign(String tag, String extraActivitySignScheduleId, String trainActivityId, String expireTime, String userId, Handler mHandler, int who);

    /**
     * 获取课程签到签退状态 新的逻辑 添加ext
     *
     * @param tag
     * @param extraActivityId
     * @param fixed
     * @param mHandler
     * @param who
     */
    void studyProjectSignNew(String tag, String extraActivityId, String trainActivityId, String fixed, String flagIdOrexpireTime, String userId, Handler mHandler, int who);

    /**
     * 根据活动id获取投票检查
     *
     * @param tag
     * @param userId
     * @param taskId
     * @param mHandler
     * @param mRequstekey
     */
    void getVoteCheck(String tag, final String userId, String projectId, String trainId, String taskId, Handler mHandler, int mRequstekey);

    /**
     * 获取应用有效期
     *
     * @param tag
     * @param taskId
     * @param mHandler
     * @param mRequstekey
     */
    void getVoteTime(String tag, final String taskId, Handler mHandler, int mRequstekey);

    /**
     * 直播互评提交结果
     *
     * @param tag
     * @param who
     * @param mHandler
     */
    void commitVoteResult(String tag, String userVoteId, String voteId, String optionIds, Handler mHandler, int who, int type);

    /**
     * 查询投票结果
     *
     * @param tag
     * @param userId
     * @param projectId
     * @param mHandler
     * @param mRequestKey
     * @param trainTaskId
     */
    void getVoteResult(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler mHandler, int mRequestKey, int type);


    /**
     * 课件互评链接
     *
     * @param tag
     * @param type
     * @param popTaskId
     */
    void votePGetUrlData(String tag, String type, String userId, String popTaskId, Handler mHandler);

    /**
     * 获取他人信息
     *
     * @param tag
     * @param studentUserId
     * @param mHandler
     * @param userId
     * @param who
     */
    void getOtherInformation(String tag, String studentUserId, String userId, Handler mHandler, int who);

    /**
     * 关注他人
     *
     * @param tag
     * @param userId
     * @param followedUserId
     * @param mHandler
     * @param who
     */
    void focusOnOtherSave(String tag, String userId, String followedUserId, Handler mHandler, int who);

    /**
     * 取消关注他人
     *
     * @param tag
     * @param userId
     * @param followedUserId
     * @param mHandler
     * @param who
     */
    void focusOnOtherCancel(String tag, String userId, String followedUserId, Handler mHandler, int who);

    /**
     * 获取抽奖候选人
     */
    void getLotteryCandidate(String tag, String lotteryId, String userId, String projectId, Handler mHandler, int who);

    /**
     * 课程足迹 /资源
     */
    void getCommonFootprintData(String tag, String userId, String studentUserId, int pageIndex, int pageSize, Handler mHandler, int who);


    /**
     * 删除评论
     *
     * @param who
     * @param tag
     * @param moduleType
     * @param commentId
     * @param mHandler
     */
    void deleteDiscuss(int who, String tag, ModuleTypeEnum moduleType, String commentId, Handler mHandler);


    /**
     * 获取全部讨论
     *
     * @param tag
     * @param projectId
     * @param userId
     * @param mHandler
     */
    void getDiscussList(int who, String tag, boolean isAll, String projectId, String userId, String trainId, String trainTaskId, int pageIndex, int pageSize, Handler mHandler);

    /**
     * 获取悬浮窗
     *
     * @param tag
     * @param userId
     * @param mHandler
     */
    void getlistPopTask(String tag, String userId, Handler mHandler);
}
