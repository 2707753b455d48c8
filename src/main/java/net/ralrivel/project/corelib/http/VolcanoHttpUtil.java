/*
 * Builds and sends the app's HTTP traffic through three services: a provider service for signed
 * API calls, a config-center service and an upload service, each built from root URLs taken from
 * HttpRootUrlManager. init, or the three setters, must run before sending, since the send methods
 * use the static services they set. Provider calls flow from the public get/post overloads into
 * sendAsyncRequest. That method checks connectivity, builds the signed parameter map, sends it
 * and, when a tag is given, records the call in requestMap so cancelRequests or cancelAllRequests
 * can cancel it later. Provider results reach the caller's Handler through BaseHttpCallback and
 * CommonRequestHandler, which replaces server and transport failures with one error message.
 */
package net.ralrivel.project.corelib.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.ralrivel.aedu.network.http.AeduHttpServiceBuilder;
import net.ralrivel.aedu.network.http.AeduHttpServiceParameter;
import net.ralrivel.aedu.network.http.IAeduHttpCall;
import net.ralrivel.aedu.network.http.IAeduHttpService;
import net.ralrivel.aedu.network.http.convertor.AeduHttpStringConvertor;
import net.ralrivel.aedu.utils.AeduAndroidUtils;
import net.ralrivel.aedu.utils.AeduNetworkUtils;
import net.ralrivel.aedu.utils.AeduSignUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.entity.ConfigCenterEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.PreferenceUtils;

/**
 * http请求帮助类.
 */
public class VolcanoHttpUtil {
	/**
	 * Request-type codes; the methods here treat any value other than REQUEST_TYPE_GET as a POST.
	 */
	public static final int REQUEST_TYPE_GET = 1;
	public static final int REQUEST_TYPE_POST = 2;

	/**
	 * 请求provider需要用到的参数.
	 */
	public static String PROVIDER_URI = "router?";

	/**配置中心的URI*/
	public static String CONFIG_URI;

	/**
	 * Built by the setters below and read by the send methods; each stays null until its setter
	 * has run.
	 */
	private static IAeduHttpService providerHttpService;
	private static IAeduHttpService configHttpService;
	private static IAeduHttpService uploadHttpService;

	/**
	 * Runs the three setters in order. An exception from any step is swallowed and stops the steps
	 * after it, so their services keep their earlier value.
	 */
	public static void init() {
		try {
			setConfigUrl();
			setProviderUrl(HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl());
			setUploadUrl(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl());
		} catch (Exception ignored) {
		}
	}

	public static void setConfigUrl() {
		AeduHttpServiceParameter parameter =
				new AeduHttpServiceParameter.Builder().connectTimeout(30).readTimeout(30).writeTimeout(30).timeUnit(TimeUnit.SECONDS).build();
		// 写配置中心的请求地址
		String url = HttpRootUrlManager.getInstance().getInterfaceAddressAppRootHttp();
		// Splits at the last slash: for "a/b/config", CONFIG_URI becomes "config" and the base
		// becomes "a/b/". With no slash, lastIndexOf gives -1, so CONFIG_URI is the whole URL and
		// the base is empty.
		CONFIG_URI = url.substring(url.lastIndexOf("/") + 1);
		url = url.substring(0, url.lastIndexOf("/") + 1);
		configHttpService = AeduHttpServiceBuilder.create(url, parameter).converter(AeduHttpStringConvertor.create()).build();
	}

	public static void setProviderUrl(String url){
		AeduHttpServiceParameter parameter =
				new AeduHttpServiceParameter.Builder().connectTimeout(30).readTimeout(30).writeTimeout(30).timeUnit(TimeUnit.SECONDS).build();
		// 写root_url的请求地址
		if (url.endsWith("router?")) {
			// Same split as setConfigUrl: "a/b/router?" gives PROVIDER_URI "router?" and base
			// "a/b/". Otherwise the whole URL becomes the base and PROVIDER_URI keeps its previous
			// value.
			PROVIDER_URI = url.substring(url.lastIndexOf("/") + 1);
			url = url.substring(0, url.lastIndexOf("/") + 1);
		}
		providerHttpService = AeduHttpServiceBuilder.create(url, parameter).converter(AeduHttpStringConvertor.create()).build();
	}

	public static void setUploadUrl(String url){
		// Built without the 30-second timeout parameter used by the other two services.
		uploadHttpService = AeduHttpServiceBuilder.create(url).converter(AeduHttpStringConvertor.create()).build();
	}

	/**
	 * get请求.
	 */
	public static <T> IAeduHttpCall sendAsyncGetRequest(String tag, String service, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler,
			int responseCode, Class<T> cls) {
		return sendAsyncRequest(tag, REQUEST_TYPE_GET, service, version, params, ignoreParamList, handler, responseCode, cls);
	}

	/**
	 * post请求.
	 */
	public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String service, String version, Map<String, String> params, Handler handler, int responseCode, Class<T> cls) {
		// A null ignore list means only the token is left out of the signature, since
		// getRequestParams adds "t" itself.
		return sendAsyncPostRequest(tag, service, version, params, null, handler, responseCode, cls);
	}

	/**
	 * post请求.指定签名剔除项（忽略签名）
	 */
	public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String service, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler,
			int responseCode, Class<T> cls) {
		return sendAsyncRequest(tag, REQUEST_TYPE_POST, service, version, params, ignoreParamList, handler, responseCode, cls);
	}

	/**
	 * get请求.
	 */
	public static <T> IAeduHttpCall sendAsyncGetRequest(String tag, String service, String version, Map<String, String> params, Handler handler, int responseCode, TypeToken<T> typeToken) {
		return sendAsyncGetRequest(tag, service, version, params, null, handler, responseCode, typeToken);
	}

	/**
	 * get请求.指定签名剔除项（忽略签名）
	 */
	public static <T> IAeduHttpCall sendAsyncGetRequest(String tag, String service, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler,
			int responseCode, TypeToken<T> typeToken) {
		return sendAsyncRequest(tag, REQUEST_TYPE_GET, service, version, params, ignoreParamList, handler, responseCode, typeToken);
	}

	/**
	 * post请求.
	 */
	public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String service, String version, Map<String, String> params, Handler handler, int responseCode, TypeToken<T> typeToken) {
		return sendAsyncPostRequest(tag, service, version, params, null, handler, responseCode, typeToken);
	}

	/**
	 * post请求.指定签名剔除项（忽略签名）
	 */
	public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String service, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler,
			int responseCode, TypeToken<T> typeToken) {
		return sendAsyncRequest(tag, REQUEST_TYPE_POST, service, version, params, ignoreParamList, handler, responseCode, typeToken);
	}

	/**
	 * upload请求.
	 */
	public static <T> void upload(String url, Map<String, String> params, Map<String, File> files, Handler handler, int responseCode, Class<T> cls) {
		if (!checkNetworkStatus(responseCode, handler)) {
			return;
		}
		// No signed common parameters are added here. The callback gets the caller's params and
		// reports to the handler directly, without CommonRequestHandler.
		uploadHttpService.upload(url, null, params, files, new ConfigCenterHttpCallback<T>(params, responseCode, cls, handler));
	}

	/**
	 * upload请求.
	 */
	public static <T> void upload(String url, Map<String, String> params, Map<String, File> files, Handler handler, int responseCode, TypeToken<T> typeToken) {
		if (!checkNetworkStatus(responseCode, handler)) {
			return;
		}
		uploadHttpService.upload(url, null, params, files, new ConfigCenterHttpCallback<T>(params, responseCode, typeToken, handler));
	}

    /**
     * 上传图片.
     */
    public static <T> void uploadImageAttachment(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, Class<T> cls) {
        if (!checkNetworkStatus(responseCode, handler)) {
            return;
        }
    }

	/**
	 * 上传音频.
	 */
	public static <T> void uploadAudio(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, Class<T> cls) {
	}

	/**
	 * 上传音频.
	 */
	public static <T> void uploadAudio(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, TypeToken<T> typeToken) {
	}

	/**
	 * 上传图片.
	 */
	public static <T> void uploadImage(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, Class<T> cls) {
	}

	/**
	 * 上传图片.
	 */
	public static <T> void uploadImage(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, TypeToken<T> typeToken) {
		if (!checkNetworkStatus(responseCode, handler)) {
			return;
		}
	}

	/**
	 * 上传文件附件.
	 */
	public static <T> void uploadFileAttachment(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, Class<T> cls) {
		if (!checkNetworkStatus(responseCode, handler)) {
			return;
		}
	}

	/**
	 * 上传文件.
	 */
	public static <T> void uploadFile(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, Class<T> cls) {
		if (!checkNetworkStatus(responseCode, handler)) {
			return;
		}
	}

	/**
	 * 上传文件.
	 */
	public static <T> void uploadFile(String url, Handler handler, int responseCode, String btName, File file, Map<String, String> params, TypeToken<T> typeToken) {
		if (!checkNetworkStatus(responseCode, handler)) {
			return;
		}
	}

	/**
	 * 关于配置中心的get/post请求方式.
	 *
	 * @param requestType 1 get/2 post
	 * @param params 请求参数
	 * @param handler 每个请求对应的心的请求handler
	 * @param requestCode 每个请求的请求码
	 * @param cls 期望解析为传输bean
	 */
	public static <T> void sendConfigCenterAsyncRequest(int requestType, Map<String, String> params, Handler handler, int requestCode, Class<T> cls) {
		// Config-center calls skip the network check, signing and tag tracking; they go straight
		// to configHttpService at CONFIG_URI.
		if (requestType == REQUEST_TYPE_GET) {
			configHttpService.get(VolcanoHttpUtil.CONFIG_URI, null, params, new ConfigCenterHttpCallback<T>(params, requestCode, cls, handler));
		} else {
			configHttpService.post(VolcanoHttpUtil.CONFIG_URI, null, params, new ConfigCenterHttpCallback<T>(params, requestCode, cls, handler));
		}
	}

	/**
	 * Same as sendConfigCenterAsyncRequest, but sent through configHttpService with a
	 * caller-chosen path instead of CONFIG_URI.
	 */
	public static <T> void sendAsyncRequest(String uri, int requestType, Map<String, String> params, Handler handler, int requestCode, Class<T> cls){
		if (requestType == REQUEST_TYPE_GET) {
			configHttpService.get(uri, null, params, new ConfigCenterHttpCallback<T>(params, requestCode, cls, handler));
		} else {
			configHttpService.post(uri, null, params, new ConfigCenterHttpCallback<T>(params, requestCode, cls, handler));
		}
	}

	/**
	 * 发送异步get/post网络通信(provider的方式).
	 */
	@SuppressWarnings("unchecked")
	private static <T> IAeduHttpCall sendAsyncRequest(String tag, int requestType, String service, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler,
			int responseCode, Class<T> cls) {
		// When offline, the caller's handler has already been sent the network-error message, and
		// null is returned instead of a call, so nothing is tracked under the tag.
		if (!checkNetworkStatus(responseCode, handler)) {
			return null;
		}
		IAeduHttpCall call = null;
		if (requestType == REQUEST_TYPE_GET) {
			// The signed map is sent as it is. The callback gets a copy with root_url added, so
			// root_url is neither sent nor signed.
			Map<String, String> requestParams = getRequestParams(service, version, params, ignoreParamList);
			call = providerHttpService.get(PROVIDER_URI, null, requestParams, new BaseHttpCallback<T>(addExtras(requestParams), responseCode, cls, new CommonRequestHandler(handler)));
			logUrlInfo(requestParams);
		} else {
			Map<String, String> requestParams = getRequestParams(service, version, params, ignoreParamList);
			call = providerHttpService.post(PROVIDER_URI, null, requestParams, new BaseHttpCallback<T>(addExtras(requestParams), responseCode, cls, new CommonRequestHandler(handler)));
			logUrlInfo(requestParams);
		}
		// Calls with a null tag are not tracked; only the returned call object can cancel them.
		if (tag != null) {
			addCall(tag, call);
		}
		return call;
	}

	private static void logUrlInfo(Map<String, String> requestParams){
		// Works on a copy carrying root_url so the logged line can show the full address.
		Map<String, String> newRequestParams = addExtras(requestParams);
		String rootUrl = newRequestParams.get("root_url");
		StringBuilder builder = new StringBuilder();
		for(String key : newRequestParams.keySet()){
			// 不把用户令牌写入日志
			if(key.equals("root_url") || key.equals("t")){
				continue;
			}
			String value = newRequestParams.get(key);
			builder.append(key).append("=").append(value).append("&");
		}
		if(!TextUtils.isEmpty(builder)){
			// Drops the trailing '&': {a=1, b=2} builds "a=1&b=2&" and logs "a=1&b=2". Key order
			// follows HashMap iteration, not insertion order.
			builder.deleteCharAt(builder.length() - 1);
		}
		// The line is root URL, then PROVIDER_URI, then query; for example, root "a/" gives
		// "url==a/router?a=1&b=2".
		Log.i("ACE", "url==" + rootUrl + PROVIDER_URI + builder);
	}

	private static Map<String, String> addExtras(Map<String, String> requestParams){
		// Copies rather than changing the input, so the map being sent stays without root_url.
		Map<String, String> newRequestParams = new HashMap<String, String>(requestParams);
		newRequestParams.put("root_url", getUrl());
		return newRequestParams;
	}

	/**
	 * 发送异步get/post网络通信(provider的方式).
	 */
	@SuppressWarnings("unchecked")
	private static <T> IAeduHttpCall sendAsyncRequest(String tag, int requestType, String service, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler,
			int responseCode, TypeToken<T> typeToken) {
		if (!checkNetworkStatus(responseCode, handler)) {
			return null;
		}
		IAeduHttpCall call = null;
		// 1 is REQUEST_TYPE_GET; any other value posts.
		if (requestType == 1) {
			Map<String, String> requestParams = getRequestParams(service, version, params, ignoreParamList);
			call = providerHttpService.get(PROVIDER_URI, null, requestParams, new BaseHttpCallback<T>(addExtras(requestParams), responseCode, typeToken, new CommonRequestHandler(handler)));
			logUrlInfo(requestParams);
		} else {
			Map<String, String> requestParams = getRequestParams(service, version, params, ignoreParamList);
			call = providerHttpService.post(PROVIDER_URI, null, requestParams, new BaseHttpCallback<T>(addExtras(requestParams), responseCode, typeToken, new CommonRequestHandler(handler)));
			logUrlInfo(requestParams);
		}
		if (tag != null) {
			addCall(tag, call);
		}
		return call;
	}

	private static boolean checkNetworkStatus(int responseCode, Handler handler) {
		Context context = VolcanoApplication.getInstance();
		if (!AeduNetworkUtils.checkNetworkStatus(context)) {
			if (handler != null) {
				// arg1 carries the caller's code so one handler can tell requests apart. arg2 -1
				// marks failure, as in CommonRequestHandler's error messages.
				Message msg = new Message();
				msg.arg1 = responseCode;
				msg.arg2 = -1;
				msg.obj = context.getString(R.string.common_network_error);
				handler.sendMessage(msg);
			}
			return false;
		}
		return true;
	}

	/**
	 * 获取公共请求参数
	 */
	private static Map<String, String> getRequestParams(String service, String version, Map<String, String> params, List<String> ignoreParamList) {
		// Copies the caller's params, dropping empty keys and turning null values into "", so
		// {a=null} becomes {a=""}. The common fields put afterwards overwrite any caller entry
		// with the same name.
		Map<String, String> result = new HashMap<String, String>();
		if (params != null && !params.isEmpty()) {
			Iterator<String> iterator = params.keySet().iterator();
			String key = null;
			String value = null;
			while (iterator.hasNext()) {
				key = iterator.next();
				if (!AeduStringUtil.isEmpty(key)) {
					value = params.get(key);
					result.put(key, value == null ? "" : value);
				}
			}
		}

		if(ignoreParamList == null){
			ignoreParamList = new ArrayList<String>();
		}

		// The token is always excluded from the signature, whether or not addToken puts one in.
		// When the caller supplies a list, that list itself gains this entry.
		ignoreParamList.add("t");

		result.put("appKey", Configs.APP_KEY);
		result.put("service", service);
		result.put("format", Configs.FORMAT);
		result.put("v", version);
		// Seconds, not milliseconds: 1234567 ms becomes "1234".
		result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		// A non-empty tenantCode in the caller's params wins; otherwise the current user's tenant
		// id is used.
		result.put("tenantCode", getCurrentTenantId(params));
		result.put("deviceId", AeduAndroidUtils.getDeviceId(VolcanoApplication.getInstance()));
		result.put("anonymousId", getAnonymousId(service));
		addToken(service, result);
		// Signed after all fields and the token are in and before "sign" is added. The signature
		// therefore covers every entry except those in the ignore list and the sign itself.
		String sign = AeduSignUtils.sign(result, ignoreParamList, Configs.SECRET_KEY);
		result.put("sign", sign);
		return result;
	}

	private static void addToken(String service, Map<String, String> map) {
		// Login and version-check services get no token. Matching is by substring, so any service
		// whose name contains either URI is skipped too.
		if (AeduStringUtil.isNotEmpty(service)
				&& (service.contains(Urls.LOGIN_URI) || service.contains(Urls.APP_GETCURRENTVERSION_URI))) {
			return;
		}
		if (map == null) {
			return;
		}

		// With no logged-in user nothing is added, and the request goes out without t.
		UserEntity currentUser = UserManager.getInstance().getCurrentUser();
		if (currentUser != null) {
			map.put("t", currentUser.getT());
		}
	}

	/**
	 * 获取当前机构id. 用于网络请求时，获取当前机构id
	 */
	private static String getCurrentTenantId(Map<String, String> requestParams) {
		String key = "tenantCode";
		if (requestParams != null && !requestParams.isEmpty()) {
			if (requestParams.containsKey(key)) {
				String tenantCode = requestParams.get(key);
				if (AeduStringUtil.isNotEmpty(tenantCode)) {
					return tenantCode;
				}
			}
		}
		return UserManager.getInstance().getCurrentTenantId();
	}

	/**
	 * 获取匿名id
	 */
	private static String getAnonymousId(String service) {
		// Login and version-check services get one fixed id and other services get the current
		// user's id; an empty service name or no user gives an empty string.
		if (AeduStringUtil.isNotEmpty(service)) {
			if (service.contains(Urls.LOGIN_URI) || service.contains(Urls.APP_GETCURRENTVERSION_URI)) {
				return "00000000-0000-0000-0000-000000000000";
			}
			UserEntity currentUser = UserManager.getInstance().getCurrentUser();
			if (currentUser != null) {
				return currentUser.getId();
			}
		}
		return "";
	}

	private static List<String> getIgnoreParamList() {
		List<String> ignoreParamList = new ArrayList<String>();
		ignoreParamList.add("attachments");
		ignoreParamList.add("title");
        ignoreParamList.add("author");
        ignoreParamList.add("location");
		ignoreParamList.add("content");
        ignoreParamList.add("keyWord");
        ignoreParamList.add("nickName");
		ignoreParamList.add("signature");
		ignoreParamList.add("avatar");
        ignoreParamList.add("contentTxt");
        ignoreParamList.add("comment");

		return ignoreParamList;
	}

    /**
	 * 获取请求地址
	 */
	private static String getUrl() {
		// Read from HttpRootUrlManager on each call rather than cached here.
		return HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl();
	}

	/**
	 * Maps each tag to the calls started under it; addCall adds entries, and only the cancel
	 * methods remove them.
	 */
	private static final Map<String, List<IAeduHttpCall>> requestMap = new HashMap<String, List<IAeduHttpCall>>();

	/**
	 * 添加请求Call.
	 */
	private static void addCall(String tag, IAeduHttpCall call) {
		// Creates the list on the first call for a tag, so several requests can share one tag.
		if (!requestMap.containsKey(tag)) {
			requestMap.put(tag, new ArrayList<IAeduHttpCall>());
		}
		requestMap.get(tag).add(call);
	}

	/**
	 * 取消请求.
	 */
	public static void cancelRequests(String... tags) {
		// Null or empty tags do nothing, and unknown tags are skipped.
		if (tags == null || tags.length == 0) {
			return;
		}

		for (String tag : tags) {
			if (requestMap.containsKey(tag)) {
				// Each tracked call is cancelled, then the list is emptied and the tag removed, so
				// later calls under that tag start a new list.
				for (IAeduHttpCall call : requestMap.get(tag)) {
					call.cancel();
				}
				requestMap.get(tag).clear();
			}
		}

		for (String tag : tags) {
			requestMap.remove(tag);
		}
	}

	/**
	 * 取消所有请求.
	 */
	public static void cancelAllRequests() {
		// Cancels every tracked call under every tag, then empties the map.
		for (Map.Entry<String, List<IAeduHttpCall>> entry : requestMap.entrySet()) {
			for (IAeduHttpCall call : entry.getValue()) {
				call.cancel();
			}
			entry.getValue().clear();
		}
		requestMap.clear();
	}

	/**
	 * Runs on the main looper and forwards each result to the caller's handler in a fresh Message,
	 * replacing failures with one error text.
	 */
	private static class CommonRequestHandler extends Handler {

		private Handler sHandler;

        public CommonRequestHandler(Handler mainHandler) {
            super(Looper.getMainLooper());
			sHandler = mainHandler;
		}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int responseCode = -1;
            Bundle bundle = msg.getData();
            if (bundle != null) {
                // A missing key gives 0 from getInt, which counts as success; with no bundle the
                // code stays -1, also treated as success.
                responseCode = bundle.getInt("responseCode");
            }
            Message message = Message.obtain();
            // 请求失败时返回统一的错误信息
            if (responseCode == 9999 || (responseCode >= 400 && responseCode < 600)) {
                // Failure covers 9999 and any HTTP 4xx or 5xx. A 404 or 503 sets arg2 to -1 and
                // the fixed message and leaves what at 0, while a 200 copies arg2, obj and what.
                message.arg2 = -1;
                message.obj = "网络访问错误！";
            } else {
                message.arg2 = msg.arg2;
                message.obj = msg.obj;
                message.what = msg.what;
            }

			// Without a caller handler the result is dropped; otherwise arg1 and the data bundle
			// are copied on both paths.
			if (sHandler != null) {
				message.arg1 = msg.arg1;
				message.setData(msg.getData());
				sHandler.sendMessage(message);
			}
		}
	}

	/**
	 * Stores the provider and file URLs from a ConfigCenterEntity result in preferences and passes
	 * them to HttpRootUrlManager. It is bound to the looper of the thread that creates it.
	 */
	private static class CommonResponseHandler extends Handler {
		private Handler sHandler;

		public CommonResponseHandler(Handler mainHandler) {
			sHandler = mainHandler;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Any exception, including a failed cast when obj holds another type, is caught
				// and ignored, and nothing is saved.
				ConfigCenterEntity entity = (ConfigCenterEntity) msg.obj;
				if (entity != null) {
					PreferenceUtils preferenceUtils = new PreferenceUtils(VolcanoApplication.getInstance());
					String providerUrl = entity.getProviderUrl();
					String fileUrl = entity.getFileUrl();
					preferenceUtils.save("providerUrl", providerUrl);
					preferenceUtils.save("fileUrl", fileUrl);
                    HttpRootUrlManager httpRootUrlManager = HttpRootUrlManager.getInstance();
                    httpRootUrlManager.updateAppRootHttp(providerUrl);
                    httpRootUrlManager.updateUploadHttp(fileUrl);
				}
			} catch (Exception e) {
			}
		}
	}
}
