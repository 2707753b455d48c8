package net.ralrivel.aedu.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device helpers.
 */
public class AeduAndroidUtils {
	private AeduAndroidUtils() {
	}
	
	/**
	 * The device's ANDROID_ID, or "" when the system has none.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
	
	/**
	 * Pixels to scaled pixels by the current font scale, rounded.
	 */
	public static int px2sp(Context context, float pxValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}
}
