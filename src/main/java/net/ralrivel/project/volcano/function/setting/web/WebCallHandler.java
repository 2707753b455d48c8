/*
 * Bridges two JavaScript calls from a web page to the hosting activity: closeBtn goes to
 * cancelAssement and set goes to changeAssessstate. Both ignore their string argument.
 */
package net.ralrivel.project.volcano.function.setting.web;

import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import net.ralrivel.project.volcano.function.setting.view.impl.MineAbilityActivity;

public class WebCallHandler implements JsInterface {

    /**
     * Held weakly so the bridge does not keep the activity from being collected; each call checks
     * for null.
     */
    private WeakReference<MineAbilityActivity> mActivity;

    public WebCallHandler(MineAbilityActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    @JavascriptInterface
    public void closeBtn(String arg) {
        // get() returns null once the activity has been collected, and the call is skipped
        // in that case.
        MineAbilityActivity activity = mActivity.get();
        if (activity != null) {
            activity.cancelAssement();
        }
    }

    @Override
    @JavascriptInterface
    public void set(String arg) {
        MineAbilityActivity activity = mActivity.get();
        if (activity != null) {
            activity.changeAssessstate();
        }
    }
}
