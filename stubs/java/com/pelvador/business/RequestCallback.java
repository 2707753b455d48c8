package com.pelvador.business;

/**
 * Stand-in for the live SDK's request callback (see PelvadorSDK for why).
 */
public interface RequestCallback {
    void onSuccess();

    void onError(int errorCode, String msg);
}
