package com.pelvador.business.data.source;

import com.pelvador.business.data.UserInfo;

/**
 * Stand-in for the live SDK's user source (see com.pelvador.business.PelvadorSDK for why).
 */
public interface UserInfoDataSource {

    interface UserInfoCallback {
        void onSuccess(UserInfo userinfo);

        void onError(int errorCode, String msg);
    }
}
