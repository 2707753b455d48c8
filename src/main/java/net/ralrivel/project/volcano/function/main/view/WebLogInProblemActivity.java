/*
 * Shows a bundled help page on login problems in a WebView created in code, with a fixed header
 * title and no presenter. The WebView is destroyed when the activity is destroyed.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;

/**
 * 登录常见问题页（应用内的 htm 文件）
 */
public class WebLogInProblemActivity extends MainframeActivity<IAeduMvpPresenter> {

    private static final String LOGIN_PROBLEM_URL = "file:///android_asset/loginProblem.htm";

    private WebView mWebView;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // No presenter; this screen only displays the page.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("登录常见问题");
        mWebView = new WebView(this);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(LOGIN_PROBLEM_URL);
    }

    @Override
    protected void onDestroy() {
        // Destroyed and cleared before super.onDestroy so its resources are released together with
        // the activity.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
