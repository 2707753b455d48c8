package net.ralrivel.aedu.utils;

import android.util.Log;

/**
 * Log with the framework's tag.
 */
public class LogUtils {
	private static final String TAG = "Aedu";
	
	private LogUtils() {
	}
	
	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
