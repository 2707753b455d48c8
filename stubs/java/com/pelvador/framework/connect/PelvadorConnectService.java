package com.pelvador.framework.connect;

import com.pelvador.message.ConnectServer;

/**
 * Stand-in for the live SDK's connect service types (see com.pelvador.framework.PelvadorSDK for
 * why).
 */
public class PelvadorConnectService {

    public interface OnConnectStateChangedListener {
        void onStateChanged(ConnectServer.State state, int serverType);
    }
}
