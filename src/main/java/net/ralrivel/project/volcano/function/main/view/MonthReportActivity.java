/*
 * Shows a monthly report page in a Tencent X5 WebView, using the month index and message ids from
 * the launching intent. If either extra is empty, a toast is shown and no WebView is created.
 * Building the URL also sends an asynchronous request that marks those messages as read, so every
 * call to getMonthReportUrl has that side effect. onDestroy destroys the WebView only when one was
 * made.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;

/**
 * 月报界面
 */
public class MonthReportActivity extends MainframeActivity {

    /**
     * Read from the "monthIndex" extra and passed to the report page as it is.
     */
    private String monthIndex;

    /**
     * Read from the "systemMessageIds" extra and sent to the server to mark those messages read.
     */
    private String systemMessageIds;

    private WebView mWebView;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("月报");

        monthIndex = getIntent().getStringExtra("monthIndex");
        systemMessageIds = getIntent().getStringExtra("systemMessageIds");

        if (TextUtils.isEmpty(monthIndex) || TextUtils.isEmpty(systemMessageIds)) {
            AeduToastUtil.show("缺少参数");
            // Returning here leaves mWebView null, which is why onDestroy checks it.
            return;
        }

        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.loadUrl(getMonthReportUrl());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and its reference is dropped.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 获取月报加载url，同时将消息id传递给服务器，将消息标记为已读
     */
    public String getMonthReportUrl() {
        String provider = HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl();
        // One trailing "?" is removed before "router" is appended. For example, a root ending in
        // "/api/?" becomes "/api/router". The trim runs only inside this branch.
        if (provider.endsWith("?")) {
            provider = provider.trim().replaceAll("\\?$", "");
        }
        provider = provider + "router";

        UserManager.getInstance().getCurrentUser();

        Map<String, String> params = new HashMap<>();
        params.put("systemMessageIds", systemMessageIds);
        // The response goes to a new Handler that handles no messages, so nothing here reads the
        // result. The request tag is this class's simple name.
        VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(), "volcano.volbeacon.systemMessage.batchUpdateReadFlag", Configs.VERSION_1, params, new Handler(), 0, CommonEntity.class);

        // Values are appended without encoding. The timestamp gives a different URL on each call.
        return VolcanoUrl.getInstance().getMonthReportUrl()
                + "?tenantCode=" + UserManager.getInstance().getCurrentTenantId()
                + "&token=" + UserManager.getInstance().getCurrentUser().getT()
                + "&monthIndex=" + monthIndex
                + "&provider=" + provider
                + "&timestamp=" + String.valueOf(System.currentTimeMillis());
    }
}
