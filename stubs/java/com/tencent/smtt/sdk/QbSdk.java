// Stand-in for the X5 web view SDK's QbSdk (Tencent TBS, com.tencent.smtt): the SDK is not served by
// Maven Central, and its X5 core is a download of its own. Pages run in the system WebView, so init
// reports at once that the core is ready and that the X5 view is not in use.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core: true when the X5 core was loaded, false when the system WebView is used. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
