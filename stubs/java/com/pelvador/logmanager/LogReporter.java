package com.pelvador.logmanager;

import org.json.JSONObject;

/**
 * Stand-in for the live SDK's usage reporter (see com.pelvador.framework.PelvadorSDK for why): the
 * vendor's log service is not here, so events are only written to the log.
 */
public class LogReporter {
    private static LogReporter sInstance;

    public static synchronized LogReporter getInstance() {
        if (sInstance == null) {
            sInstance = new LogReporter();
        }
        return sInstance;
    }

    public void onCollection(String key, JSONObject data) {
        L.e("LogReporter", key + " " + data);
    }
}
