// Stand-in for jsbridge's CallBackFunction (com.github.lzyzsd:jsbridge): the library is not served
// by Maven Central. Hands an answer back across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
