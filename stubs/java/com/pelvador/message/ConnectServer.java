package com.pelvador.message;

/**
 * Stand-in for the live SDK's connection types (see com.pelvador.framework.PelvadorSDK for why).
 */
public class ConnectServer {

    public enum State {
        STATE_CONNECTED,
        STATE_DISCONNECT
    }
}
