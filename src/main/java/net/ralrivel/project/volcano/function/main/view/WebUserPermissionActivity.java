/*
 * Shows the service agreement or privacy policy page named by the url extra in a WebView created
 * in code. The header title comes from the isService extra, which defaults to whether the url
 * names the service agreement file. The WebView is destroyed in onDestroy.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;

/**
 * 服务协议 / 隐私政策页：加载 url（应用内的 htm 文件）。
 * isService 为 true 时标题为服务协议，否则为隐私政策；未传时按文件判断（privateAgreement122 为服务协议）。
 */
public class WebUserPermissionActivity extends MainframeActivity<IAeduMvpPresenter> {

    private static final String SERVICE_AGREEMENT_FILE = "privateAgreement122";

    private WebView mWebView;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // An explicit isService extra wins. Without it, a url containing "privateAgreement122"
        // gives the service title, and any other url or a null url gives the privacy title.
        boolean isService = getIntent().getBooleanExtra("isService", url != null && url.contains(SERVICE_AGREEMENT_FILE));
        setHeaderTitle(isService ? "服务协议" : "隐私政策");
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        // With no url the WebView stays blank, but the title is still set.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the WebView does not outlive the screen.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
