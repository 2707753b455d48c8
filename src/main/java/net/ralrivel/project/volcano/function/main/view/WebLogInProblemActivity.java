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

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("登录常见问题");
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(LOGIN_PROBLEM_URL);
    }
}
