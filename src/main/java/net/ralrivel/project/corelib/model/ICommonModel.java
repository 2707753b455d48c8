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
    void requestUpdateVersion(String userId, Map<String, String> params, int requestCode, Handler mHandler);

    /**
     * 获取小程序码
     *
     * @param params
     * @param mHandler
     */
    void getAppletQrcode(String userId, Map<String, String> params, Handler mHandler);

    /**
     * 评论点赞
     *
     * @param userId
     * @param moduleType
     * @param moduleId
     * @param token
     * @param mHandler
     */
    void thumbUpForComment(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, String token, Handler mHandler);


    /**
     * 评论取消点赞
     *
     * @param userId
     * @param moduleType
     * @param moduleId
     * @param token
     * @param mHandler
     */
    void cancelThumbUpForComment(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, String token, Handler mHandler);


    /**
     * 读取用户权限
     *
     * @param userId
     * @param jsonData
     * @param mHandler
     */
    void checkPermission(String userId, String jsonData, int isNeedNetwork, Handler mHandler, int type);

    /**
     * 根据任务id获取问卷id
     *
     * @param userId
     * @param taskId
     * @param mHandler
     * @param type
     */
    void checkToDoTaskQuestionnaire(String userId, String taskId, Handler mHandler, int type);

    /**
     * 根据活动id查看投票
     *
     * @param userId
     * @param activeId
     * @param type
     * @param mHandler
     * @param mRequstekey
     */
    void getVoteData(int pageType, String userId, String activeId, String type, String extra, String startTime, String endTime, Handler mHandler, int mRequstekey);

    /**
     * 人脸识别 签到/签退
     *
     * @param userId
     * @param latitude
     * @param longitude
     * @param faceData
     * @param address
     * @param mHandler
     * @param type
     */
    void faceCourseSign(String userId, String studyId, String token, String studyType, String latitude, String longitude, String faceData, String address, Handler mHandler, int type);

    /**
     * 人脸识别 签到/签退
     *
     * @param userId
     * @param latitude
     * @param longitude
     * @param faceData
     * @param address
     * @param mHandler
     * @param type
     */
    void faceCourseSignOut(String userId, String studyId, String token, String studyType, String latitude, String longitude, String faceData, String address, Handler mHandler, int type);

    /**
     * 获取课程签到签退状态 新的逻辑 添加ext
     *
     * @param userId
     * @param studyId
     * @param studyType
     * @param mHandler
     * @param type
     */
    void studyProjectSign(String userId, String studyId, String token, String studyType, String extra, Handler mHandler, int type);

    /**
     * 获取课程签到签退状态 新的逻辑 添加ext
     *
     * @param userId
     * @param studyId
     * @param studyType
     * @param mHandler
     * @param type
     */
    void studyProjectSignNew(String userId, String studyId, String token, String studyType, String extra, String timeAndAddress, Handler mHandler, int type);

    /**
     * 根据活动id获取投票检查
     *
     * @param userId
     * @param voteId
     * @param type
     * @param mHandler
     * @param mRequstekey
     */
    void getVoteCheck(String userId, final String voteId, String examId, String extra, String type, Handler mHandler, int mRequstekey);

    /**
     * 获取应用有效期
     *
     * @param userId
     * @param voteId
     * @param mHandler
     * @param mRequstekey
     */
    void getVoteTime(String userId, final String voteId, Handler mHandler, int mRequstekey);

    /**
     * 直播互评提交结果
     *
     * @param userId
     * @param type
     * @param mHandler
     */
    void commitVoteResult(String userId, String classId, String result, String voteId, Handler mHandler, int type, int requestKey);

    /**
     * 查询投票结果
     *
     * @param userId
     * @param examId
     * @param classId
     * @param mHandler
     * @param mRequestKey
     * @param courseId
     */
    void getVoteResult(String userId, String examId, String classId, String examName, String courseId, String courseName, Handler mHandler, int mRequestKey, int userKey2);


    /**
     * 课件互评链接
     *
     * @param userId
     * @param activeId
     * @param token
     */
    void votePGetUrlData(String userId, String activeId, String extra, String token, Handler mHandler);

    /**
     * 获取他人信息
     *
     * @param userId
     * @param otherUserId
     * @param mHandler
     * @param token
     * @param type
     */
    void getOtherInformation(String userId, String otherUserId, String token, Handler mHandler, int type);

    /**
     * 关注他人
     *
     * @param userId
     * @param otherUserId
     * @param token
     * @param mHandler
     * @param type
     */
    void focusOnOtherSave(String userId, String otherUserId, String token, Handler mHandler, int type);

    /**
     * 取消关注他人
     *
     * @param userId
     * @param otherUserId
     * @param token
     * @param mHandler
     * @param type
     */
    void focusOnOtherCancel(String userId, String otherUserId, String token, Handler mHandler, int type);

    /**
     * 获取抽奖候选人
     */
    void getLotteryCandidate(String userId, String activeId, String classId, String courseId, Handler mHandler, int type);

    /**
     * 课程足迹 /资源
     */
    void getCommonFootprintData(String userId, String tabType, String status, int pageIndex, int pageSize, Handler mHandler, int type);


    /**
     * 删除评论
     *
     * @param discussId
     * @param userId
     * @param moduleType
     * @param moduleId
     * @param mHandler
     */
    void deleteDiscuss(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, Handler mHandler);


    /**
     * 获取全部讨论
     *
     * @param userId
     * @param moduleType
     * @param moduleId
     * @param mHandler
     */
    void getDiscussList(int page, String userId, boolean isOwner, String moduleType, String moduleId, String isHighQuality, String type, int pageIndex, int pageSize, Handler mHandler);

    /**
     * 获取悬浮窗
     *
     * @param userId
     * @param token
     * @param mHandler
     */
    void getlistPopTask(String userId, String token, Handler mHandler);
}
