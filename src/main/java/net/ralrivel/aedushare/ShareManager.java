/*
 * Shares WeChat messages through one OpenSDK API object that register creates, and sharing before
 * register reports an error at once. share checks that WeChat is installed and builds a mini
 * program card (msgType 6) or an image (msgType 2). It keys the callback by the request's
 * transaction string in a shared map, then sends the request. WXShareEntryActivity later hands
 * WeChat's answer to onResp, which takes the callback out by that transaction and turns errCode
 * into onSuccess or onError. setMode affects only cards built after it is called.
 */
package net.ralrivel.aedushare;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares to WeChat through the OpenSDK, with the app id given to register. The callback hears of
 * the result when WeChat answers through WXShareEntryActivity, or at once when the message can't
 * be sent.
 */
public class ShareManager {
	/**
	 * Created on the first getInstance call; that method is synchronized, so concurrent first
	 * calls get one instance.
	 */
	private static ShareManager sInstance;
	
	/**
	 * Null until register runs; share and WXShareEntryActivity treat null as not registered.
	 */
	private IWXAPI mApi;
	private String mAppId;
	private int mMode = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
	/**
	 * Callbacks waiting for WeChat's answer, keyed by transaction. An entry stays until onResp
	 * takes it or sendReq fails, and the map is guarded by its own monitor.
	 */
	private final Map<String, Callback> mCallbacks = new HashMap<>();
	
	public static synchronized ShareManager getInstance() {
		if (sInstance == null) {
			sInstance = new ShareManager();
		}
		return sInstance;
	}
	
	private ShareManager() {
	}
	
	/**
	 * Mini program version that shared cards open: 0 release, 1 test, 2 preview.
	 */
	public void setMode(int mode) {
		mMode = mode;
	}
	
	/**
	 * Registers the app with WeChat under appId.
	 */
	public void register(Context context, String appId) {
		mAppId = appId;
		// The application context lets the singleton keep the API without holding on to the
		// calling activity.
		mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
		mApi.registerApp(appId);
	}
	
	String getAppId() {
		return mAppId;
	}
	
	IWXAPI getApi() {
		return mApi;
	}
	
	public void shareToWeChatFriend(ShareMessage message, Callback callback) {
		share(message, SendMessageToWX.Req.WXSceneSession, callback);
	}
	
	public void shareToWeChatTimeline(ShareMessage message, Callback callback) {
		share(message, SendMessageToWX.Req.WXSceneTimeline, callback);
	}
	
	private void share(ShareMessage message, int scene, Callback callback) {
		if (mApi == null) {
			callback.onError("分享失败：未注册微信");
			return;
		}
		if (!mApi.isWXAppInstalled()) {
			callback.onError("请安装微信");
			return;
		}
		WXMediaMessage msg;
		// Any msgType other than 6 or 2 is reported to the callback without sending.
		if (message.msgType == 6) {
			WXMiniProgramObject miniProgram = new WXMiniProgramObject();
			miniProgram.webpageUrl = message.webpageUrl;
			miniProgram.userName = WxUtil.MINI_PROGRAM_ID;
			// Here scene is the page path inside the mini program, unlike the scene argument,
			// which picks chat or timeline.
			miniProgram.path = message.scene;
			miniProgram.miniprogramType = mMode;
			msg = new WXMediaMessage(miniProgram);
		} else if (message.msgType == 2) {
			msg = new WXMediaMessage(new WXImageObject(message.imageData));
		} else {
			callback.onError("分享失败：不支持的消息类型");
			return;
		}
		msg.title = message.title;
		msg.description = message.description;
		msg.thumbData = message.thumb;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 'share' plus the current time in milliseconds; onResp finds the callback by this exact
		// string.
		req.transaction = "share" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		// Stored before sending so the entry is already there whenever the answer reaches onResp.
		synchronized (mCallbacks) {
			mCallbacks.put(req.transaction, callback);
		}
		// A refused send gets no answer, so the entry is dropped here and the failure is reported
		// at once.
		if (!mApi.sendReq(req)) {
			synchronized (mCallbacks) {
				mCallbacks.remove(req.transaction);
			}
			callback.onError("分享失败");
		}
	}
	
	/**
	 * WeChat's answer to a share, handed on by WXShareEntryActivity.
	 */
	void onResp(BaseResp resp) {
		Callback callback;
		synchronized (mCallbacks) {
			// Removing the entry makes each callback fire at most once; answers with an unknown
			// transaction are ignored.
			callback = mCallbacks.remove(resp.transaction);
		}
		if (callback == null) {
			return;
		}
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			callback.onSuccess(resp);
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			callback.onError("分享已取消");
		} else {
			callback.onError(resp.errStr == null ? "分享失败" : resp.errStr);
		}
	}
	
	public interface Callback {
		/**
		 * extras holds WeChat's response.
		 */
		void onSuccess(Object... extras);
		
		void onError(String message);
	}
}
