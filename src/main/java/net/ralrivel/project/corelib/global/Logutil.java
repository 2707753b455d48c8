/*
 * Sends messages to the Android error log while isDebug, set to true, holds.
 */
package net.ralrivel.project.corelib.global;

import android.util.Log;

public class Logutil {
    private static boolean isDebug = true;
    public static void Log(String tag,String msg){
        if (isDebug){
            Log.e(tag,msg);
        }
    }


}
