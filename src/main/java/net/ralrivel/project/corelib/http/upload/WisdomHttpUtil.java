/*
 * Checks network connectivity before starting a Class-based upload, and reports no network to the
 * Handler using the same arg1/arg2/obj layout that UploadFileUtil uses.
 */
package net.ralrivel.project.corelib.http.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduNetworkUtils;
import net.ralrivel.project.corelib.global.VolcanoApplication;

/**
 * 网络请求工具类
 * 
 * @ClassName: WisdomHttpUtil
 * 
 */

public class WisdomHttpUtil {

	public static <T> void asyncUpload(String url, Handler handler, int varValue, String fileKeyName, File mFile, Map<String, String> uploadParams,
			Class<T> classOfT) {
		// Without a network, the upload is not started at all.
		if (!checkNetworkStatus(varValue, handler)) {
			return;
		}
		UploadFileUtil.getInstance().upload(fileKeyName, mFile, uploadParams, url, handler, varValue, classOfT);
	}

	/**
	 * Returns false after queuing a "no network" message, with arg2 -1 and arg1 set to the request
	 * id. A null handler gets no message, but the method still returns false.
	 */
	private static boolean checkNetworkStatus(int varValue, Handler handler) {
		Context context = VolcanoApplication.getInstance();
		if (!AeduNetworkUtils.checkNetworkStatus(context)) {
			Message m = new Message();
			m.arg1 = varValue;
			m.arg2 = -1;
			m.obj = "无网络";
			if (handler != null) {
				handler.sendMessage(m);
			}
			return false;
		}
		return true;
	}

}
