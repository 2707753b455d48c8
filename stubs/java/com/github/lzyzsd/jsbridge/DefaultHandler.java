// Stand-in for jsbridge's DefaultHandler (com.github.lzyzsd:jsbridge): the library is not served by
// Maven Central. Handles the page's messages that name no handler: answers with no data.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
