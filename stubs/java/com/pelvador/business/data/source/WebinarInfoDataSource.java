package com.pelvador.business.data.source;

import com.pelvador.business.data.WebinarInfo;

/**
 * Stand-in for the live SDK's webinar source (see com.pelvador.business.PelvadorSDK for why).
 */
public interface WebinarInfoDataSource {

    interface LoadWebinarInfoCallback {
        void onWebinarInfoLoaded(String keys, WebinarInfo webinarinfo);

        void onError(int errorCode, String msg);
    }

    void getWatchWebinarInfo(String webinarId, String name, String email, String key, String userId, String pass,
                             LoadWebinarInfoCallback callback);
}
