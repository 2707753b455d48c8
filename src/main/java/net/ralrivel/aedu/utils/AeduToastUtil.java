package net.ralrivel.aedu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Shows short toasts with the application context that AeduApplication hands over at start;
 * callable from any thread, the toast is shown on the main thread.
 */
public class AeduToastUtil {
	private static Context sContext;
	
	private AeduToastUtil() {
	}
	
	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}
	
	public static void show(@StringRes int resId) {
		if (sContext != null) {
			show(sContext.getString(resId));
		}
	}
	
	/**
	 * Does nothing before init.
	 */
	public static void show(final CharSequence msg) {
		if (sContext == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
