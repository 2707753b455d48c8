package com.pelvador.framework;

import android.content.Context;
import android.util.Log;

import com.pelvador.framework.connect.IVHService;
import com.pelvador.message.ConnectServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's platform front (framework PelvadorSDK). The vendor's SDK, with its
 * signalling service, renderer and devices, can't be had from a served registry, so this plain
 * stand-in keeps only the members the project calls. Its services (chat, documents) join
 * channels kept in this process: see VHAPI.
 * <p>
 * Licence check: the real SDK checks the app id and the package signature (setPackageCheck) with
 * the vendor's service. That service is not here, so no app id passes: {@link #init} leaves the
 * SDK disabled ({@link #isEnable()} false) and join refuses; nothing here enables it.
 */
public class PelvadorSDK {
    private static final String TAG = "PelvadorSDK";
    private static PelvadorSDK sInstance;

    public String mUserId;
    public String mDocHost = "";
    /** Document types and size the document service takes. */
    public String documentExt = "doc,docx,xls,xlsx,ppt,pptx,pdf,jpeg,jpg,png,bmp";
    public int documentMaxSize = 100 * 1024 * 1024;

    private boolean mEnable;
    private String mAppId;
    private String mUserInfo;
    final List<IVHService> mServices = new ArrayList<>();

    public static synchronized PelvadorSDK getInstance() {
        if (sInstance == null) {
            sInstance = new PelvadorSDK();
        }
        return sInstance;
    }

    public void setPackageCheck(String packageName, String signature) {
        // Checked with the app id by the vendor's service in init; nothing can check it here.
    }

    public void init(Context context, String appId, String userId) {
        init(context, appId, userId, null);
    }

    public void init(Context context, String appId, String userId, String host) {
        mAppId = appId;
        mUserId = userId;
        mEnable = false;
        Log.e(TAG, "app id refused: " + appId);
    }

    public boolean isEnable() {
        return mEnable;
    }

    public String getAPP_ID() {
        return mAppId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserInfo(String userInfo) {
        mUserInfo = userInfo;
    }

    public void updateUserInfo(String userInfo) {
        mUserInfo = userInfo;
    }

    /** Joins the service to its channel; refused while the SDK is not enabled. */
    public boolean join(IVHService service) {
        if (!mEnable) {
            return false;
        }
        synchronized (mServices) {
            if (!mServices.contains(service)) {
                mServices.add(service);
            }
        }
        service.onConnectStateChanged(ConnectServer.State.STATE_CONNECTED, 0);
        VHAPI.deliver(service.getChannelId(), VHAPI.statusFrame("Join", mUserId));
        return true;
    }

    public boolean leave(IVHService service) {
        boolean left;
        synchronized (mServices) {
            left = mServices.remove(service);
        }
        if (left) {
            service.onConnectStateChanged(ConnectServer.State.STATE_DISCONNECT, 0);
            VHAPI.deliver(service.getChannelId(), VHAPI.statusFrame("Leave", mUserId));
        }
        return left;
    }
}
