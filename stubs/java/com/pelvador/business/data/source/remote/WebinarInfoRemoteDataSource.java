package com.pelvador.business.data.source.remote;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;

/**
 * Stand-in for the live SDK's remote webinar source (see com.pelvador.business.PelvadorSDK for
 * why). The vendor's webinar service is not here: an enabled SDK answers with a plain webinar of
 * the asked id (no VSS room, no notice, no filters); a disabled one reports the refusal.
 */
public class WebinarInfoRemoteDataSource implements WebinarInfoDataSource {
    private static WebinarInfoRemoteDataSource INSTANCE;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized WebinarInfoRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WebinarInfoRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void getWatchWebinarInfo(final String webinarId, String name, String email, final String key, String userId,
                                    String pass, final LoadWebinarInfoCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PelvadorSDK.isEnable()) {
                    callback.onError(PelvadorSDK.ERROR_NOT_ENABLED, PelvadorSDK.MSG_NOT_ENABLED);
                } else if (TextUtils.isEmpty(webinarId)) {
                    callback.onError(-1, "webinar id is empty");
                } else {
                    WebinarInfo info = new WebinarInfo();
                    info.webinar_id = webinarId;
                    callback.onWebinarInfoLoaded(key, info);
                }
            }
        });
    }
}
