package net.ralrivel.aedushare;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * WeChat checks and mini program launches, with the app id registered through ShareManager.
 */
public class WxUtil {
	private static final String TAG = "WxUtil";
	/**
	 * Original id (gh_...) of the app's mini program; no caller names it.
	 */
	static final String MINI_PROGRAM_ID = "YOUR_WECHAT_MINI_PROGRAM_ID";
	
	private static int sMode = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
	
	private WxUtil() {
	}
	
	/**
	 * Mini program version that launches open: 0 release, 1 test, 2 preview.
	 */
	public static void setMode(int mode) {
		sMode = mode;
	}
	
	/**
	 * Whether WeChat is installed, as the OpenSDK sees it.
	 */
	public static boolean isWeixinAvilible(Context context) {
		return api(context).isWXAppInstalled();
	}
	
	/**
	 * Opens the mini program at path, the params appended as its query.
	 */
	public static void launchMiniProgram(Context context, String path, Map<String, String> params) {
		Uri.Builder query = new Uri.Builder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				query.appendQueryParameter(entry.getKey(), entry.getValue());
			}
		}
		String encodedQuery = query.build().getEncodedQuery();
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = MINI_PROGRAM_ID;
		req.path = encodedQuery == null ? path : path + "?" + encodedQuery;
		req.miniprogramType = sMode;
		if (!api(context).sendReq(req)) {
			Log.e(TAG, "launchMiniProgram failed: " + req.path);
		}
	}
	
	private static IWXAPI api(Context context) {
		IWXAPI api = ShareManager.getInstance().getApi();
		return api != null ? api : WXAPIFactory.createWXAPI(context.getApplicationContext(), ShareManager.getInstance().getAppId(), true);
	}
}
