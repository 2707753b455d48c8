package com.pelvador.framework.connect;

import com.pelvador.message.ConnectServer;

/**
 * Stand-in for the live SDK's service contract (see com.pelvador.framework.PelvadorSDK for why):
 * a service joined to one channel gets its connection states and messages.
 */
public interface IVHService {
    String getChannelId();

    void onConnectStateChanged(ConnectServer.State state, int serverType);

    void onMessage(String msg);
}
