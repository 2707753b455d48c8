package com.pelvador.logmanager;

import com.pelvador.framework.PelvadorSDK;

import java.util.UUID;

/**
 * Stand-in for the live SDK's log context (see com.pelvador.framework.PelvadorSDK for why): who
 * is logging, in which session, for which service (vtype).
 */
public class LogInfo {
    private static LogInfo sInstance;
    public int vtype;
    private final String mSessionId = UUID.randomUUID().toString();

    public static synchronized LogInfo getInstance() {
        if (sInstance == null) {
            sInstance = new LogInfo();
        }
        return sInstance;
    }

    public String getUid() {
        return PelvadorSDK.getInstance().mUserId;
    }

    public String getAccount_id() {
        return PelvadorSDK.getInstance().getAPP_ID();
    }

    public String getSession_id() {
        return mSessionId;
    }
}
