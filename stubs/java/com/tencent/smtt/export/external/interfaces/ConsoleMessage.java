// Stand-in for the X5 web view SDK's ConsoleMessage (Tencent TBS, com.tencent.smtt): the SDK is not
// served by Maven Central. A page's console message, taken from the system WebView's one.
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {
    private final String mMessage;
    private final String mSourceId;
    private final int mLineNumber;

    public ConsoleMessage(String message, String sourceId, int lineNumber) {
        mMessage = message;
        mSourceId = sourceId;
        mLineNumber = lineNumber;
    }

    public String message() {
        return mMessage;
    }

    public String sourceId() {
        return mSourceId;
    }

    public int lineNumber() {
        return mLineNumber;
    }
}
