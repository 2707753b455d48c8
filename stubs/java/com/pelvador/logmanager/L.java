package com.pelvador.logmanager;

import android.util.Log;

/**
 * Stand-in for the live SDK's logger (see com.pelvador.framework.PelvadorSDK for why).
 */
public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
