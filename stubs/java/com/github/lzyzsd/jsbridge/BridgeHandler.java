// Stand-in for jsbridge's BridgeHandler (com.github.lzyzsd:jsbridge): the library is not served by
// Maven Central. Handles a message that the page sent to a handler name; the answer goes back
// through function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
