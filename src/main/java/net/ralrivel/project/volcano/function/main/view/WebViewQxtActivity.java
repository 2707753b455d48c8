/*
 * Opens the url extra in a WebView with JavaScript and DOM storage on, and keeps every navigation
 * inside it. Page titles reported by the WebView become the header title. Back steps through the
 * page history before leaving the screen.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;

/**
 * 轻学堂网页：在应用内打开 url（页内跳转也留在本页），标题取网页标题，返回键先回退网页
 */
public class WebViewQxtActivity extends MainframeActivity<IAeduMvpPresenter> {

    private WebView mWebView;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        // Both settings are on, so pages that run scripts or keep localStorage data work here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in the same view and returning true keeps every link in this
                // WebView rather than opening a browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a page reports its title, so the header follows navigation.
                setHeaderTitle(title);
            }
        });
        setContentView(mWebView);
        String url = getIntent().getStringExtra("url");
        // A null or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes one page back while web history exists. On the first page it closes the
        // activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
