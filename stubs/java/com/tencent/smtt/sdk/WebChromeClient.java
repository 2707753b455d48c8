// Stand-in for the X5 web view SDK's WebChromeClient (Tencent TBS, com.tencent.smtt): the SDK is not
// served by Maven Central. WebView hands the system WebView's chrome events on to it.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** true: the message was handled here. */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }
}
