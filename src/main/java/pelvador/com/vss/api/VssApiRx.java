/*
 * Declares a Retrofit service interface. Each method maps to one endpoint path, resolved relative
 * to the client's base URL. Almost every call is a POST whose fields travel in a form-encoded
 * FormBody. documentLists is the only GET, and it sends its parameters as a query map. Every
 * method returns an RxJava Observable of a ResponseJe wrapper. With Retrofit's RxJava adapter the
 * request is made on subscription, not when the method is called. The generic argument sets how
 * the wrapped data is parsed: String for plain replies, or a typed response class for room, push,
 * chat and user-state data.
 */
package pelvador.com.vss.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import pelvador.com.vss.data.ResponseChatInfo;
import pelvador.com.vss.data.ResponseGetUserStateList;
import pelvador.com.vss.data.ResponseJe;
import pelvador.com.vss.data.ResponsePushInfo;
import pelvador.com.vss.data.ResponseRoomInfo;
import pelvador.com.vss.data.ResponseUserStatus;

public interface VssApiRx {
    //获取直播详情
    @POST("room/get")
    Observable<ResponseJe<ResponseRoomInfo>> roomGet(@Body FormBody body);

    //开始直播
    @POST("room/start-live")
    Observable<ResponseJe<String>> roomStartLive(@Body FormBody body);

    //结束直播
    @POST("room/end-live")
    Observable<ResponseJe<String>> roomEndLive(@Body FormBody body);

    //获取推流信息
    @POST("room/get-push-info")
    Observable<ResponseJe<ResponsePushInfo>> roomGetPushInfo(@Body FormBody body);

    //获取消息记录
    @POST("chat/lists")
    Observable<ResponseJe<List<ResponseChatInfo>>> chatLists(@Body FormBody body);

    //发送自定义消息
    @POST("chat/custom-send")
    Observable<ResponseJe<String>> chatCustomSend(@Body FormBody body);

    //禁言
    @POST("inav/set-banned")
    Observable<ResponseJe<String>> setBanned(@Body FormBody body);

    //踢人
    @POST("inav/set-kicked")
    Observable<ResponseJe<String>> setKicked(@Body FormBody body);

    // 发送文档权限
    @POST("inav/set-doc-permission")
    Observable<ResponseJe<String>> setDocPermission(@Body FormBody body);

    // 切换文档
    @POST("room/switch-doc")
    Observable<ResponseJe<String>> roomSwitchDoc(@Body FormBody body);

    // 语音、视频、白板切换
    @POST("inav/set-main-screen")
    Observable<ResponseJe<String>> setMainScreen(@Body FormBody body);
    /**
     * Posts to inav/set-stream. The reply's data is read as a plain string.
     */
    @POST("inav/set-stream")
    Observable<ResponseJe<String>> setStream(@Body FormBody body);

    /**
     * Returns a ResponseGetUserStateList, the same typed list shape as the kicked, banned and
     * online lists further down.
     */
    @POST("inav/get-special-list")
    Observable<ResponseJe<ResponseGetUserStateList>> getSpecialList(@Body FormBody body);
    // 分组禁言
    @POST("inav/nospeak")
    Observable<ResponseJe<String>> nospeak(@Body FormBody body);
    // 发答案
    @POST("question/answer")
    Observable<ResponseJe<String>> questionAnswer(@Body FormBody body);
    // 抢答
    @POST("question/create")
    Observable<ResponseJe<String>> questionCreate(@Body FormBody body);
    // 修改抢答
    @POST("question/update")
    Observable<ResponseJe<String>> questionUpdate(@Body FormBody body);
    // 抢答列表
    @POST("question/list")
    Observable<ResponseJe<String>> questionList(@Body FormBody body);
    // 抢答发布
    @POST("question/publish")
    Observable<ResponseJe<String>> questionPublish(@Body FormBody body);
    // 取消发布
    @POST("question/cancel-publish")
    Observable<ResponseJe<String>> questionCancelPublish(@Body FormBody body);
    // 答题列表
    @POST("question/watch-list")
    Observable<ResponseJe<String>> questionWatchList(@Body FormBody body);
    // 答案统计列表
    @POST("question/statistics-list")
    Observable<ResponseJe<String>> questionStatisticsList(@Body FormBody body);

    // 获取用户状态
    @POST("inav/get-user-status")
    Observable<ResponseJe<ResponseUserStatus>> getUserStatus(@Body FormBody body);

    //申请上麦
    @POST("inav/apply")
    Observable<ResponseJe<String>> apply(@Body FormBody body);
    //同意上麦申请
    @POST("inav/agree-apply")
    Observable<ResponseJe<String>> agreeApply(@Body FormBody body);
    /**
     * The apply and invite endpoints that follow are separate POSTs. Each carries its own form
     * fields and returns a plain-string result.
     */
    @POST("inav/cancel-apply")
    Observable<ResponseJe<String>> cancelApply(@Body FormBody body);
    @POST("inav/reject-apply")
    Observable<ResponseJe<String>> rejectApply(@Body FormBody body);
    @POST("inav/reject-invite")
    Observable<ResponseJe<String>> rejectInvite(@Body FormBody body);
    @POST("inav/agree-invite")
    Observable<ResponseJe<String>> agreeInvite(@Body FormBody body);
    @POST("inav/invite")
    Observable<ResponseJe<String>> invite(@Body FormBody body);

    // 设置设备
    @POST("inav/set-device")
    Observable<ResponseJe<String>> setDevice(@Body FormBody body);
    // 设置设备状态
    @POST("inav/set-device-status")
    Observable<ResponseJe<String>> setDeviceStatus(@Body FormBody body);

    /**
     * Posts to inav/set-handsup. The result is a plain string like most endpoints here.
     */
    @POST("inav/set-handsup")
    Observable<ResponseJe<String>> setHandsup(@Body FormBody body);
    /**
     * The sign endpoints (add, in, gets, records-get) all return their data as an unparsed string,
     * so callers must decode any structure themselves.
     */
    @POST("sign/add")
    Observable<ResponseJe<String>> signAdd(@Body FormBody body);
    @POST("sign/in")
    Observable<ResponseJe<String>> signIn(@Body FormBody body);
    @POST("sign/gets")
    Observable<ResponseJe<String>> signGets(@Body FormBody body);
    @POST("sign/records-get")
    Observable<ResponseJe<String>> signRecordsGet(@Body FormBody body);
    /**
     * The lottery endpoints from add to users-get share one shape: a form body in, a string
     * payload out.
     */
    @POST("lottery/add")
    Observable<ResponseJe<String>> lotteryAdd(@Body FormBody body);
    @POST("lottery/gets")
    Observable<ResponseJe<String>> lotteryGets(@Body FormBody body);
    @POST("lottery/award")
    Observable<ResponseJe<String>> lotteryAward(@Body FormBody body);
    @POST("lottery/end")
    Observable<ResponseJe<String>> lotteryEnd(@Body FormBody body);
    @POST("lottery/count")
    Observable<ResponseJe<String>> lotteryCount(@Body FormBody body);
    @POST("lottery/search")
    Observable<ResponseJe<String>> lotterySearch(@Body FormBody body);
    @POST("lottery/users-get")
    Observable<ResponseJe<String>> lotteryUsersGet(@Body FormBody body);
    /**
     * Posts to redpacket/create with a form body and gets back a string.
     */
    @POST("redpacket/create")
    Observable<ResponseJe<String>> redpacketCreate(@Body FormBody body);
    // 文档管理
    @GET("document/lists")
    Observable<ResponseJe<String>> documentLists(@QueryMap Map<String, String> map);
    /**
     * Deletion uses a POST form body, unlike listing, which uses query parameters.
     */
    @POST("document/delete")
    Observable<ResponseJe<String>> documentDelete(@Body FormBody body);
    /**
     * The upload goes through a form-encoded FormBody, not a multipart body, so only form fields
     * can be sent.
     */
    @POST("document/upload")
    Observable<ResponseJe<String>> documentUpload(@Body FormBody body);

    /**
     * The rebroadcast endpoints (start, stop and preview) each take a form body and return a
     * string.
     */
    @POST("rebroadcast/start")
    Observable<ResponseJe<String>> rebroadcastStart(@Body FormBody body);
    @POST("rebroadcast/stop")
    Observable<ResponseJe<String>> rebroadcastStop(@Body FormBody body);
    @POST("rebroadcast/preview")
    Observable<ResponseJe<String>> rebroadcastPreview(@Body FormBody body);
    //发送通知
    @POST("inav/send-notice")
    Observable<ResponseJe<String>> sendNotice(@Body FormBody body);

    /**
     * The kicked, banned and online list queries all parse into ResponseGetUserStateList.
     */
    @POST("inav/get-kicked-list")
    Observable<ResponseJe<ResponseGetUserStateList>> getKickedList(@Body FormBody body);

    @POST("inav/get-banned-list")
    Observable<ResponseJe<ResponseGetUserStateList>> getBannedList(@Body FormBody body);

    @POST("inav/get-online-list")
    Observable<ResponseJe<ResponseGetUserStateList>> getOnlineList(@Body FormBody body);
}
