/*
 * Builds its WebView in code with JavaScript and DOM storage on and registers WebCallHandler for
 * page script. Only then does it ask the presenter for the report, so the interface is in place
 * before any page loads. The report callback loads the returned url, and the state callback
 * updates the cached current user.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.MineAbilityEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.function.setting.presenter.IMineAbilityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineAbilityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineAbilityView;
import net.ralrivel.project.volcano.function.setting.web.WebCallHandler;

/**
 * 能力诊断报告：取报告地址后在网页中打开。网页通过 WebCallHandler 关闭本页（closeBtn）
 * 或标记已完成测评（set）。打开时带 inferType。
 */
public class MineAbilityActivity extends MainframeActivity<IMineAbilityPresenter> implements IMineAbilityView {

    /** 网页中调用本地方法所用的对象名 */
    private static final String JS_OBJECT_NAME = "Android";

    private WebView mWebView;

    @Override
    protected IMineAbilityPresenter createPresenter() {
        return new MineAbilityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("能力诊断");
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new WebCallHandler(this), JS_OBJECT_NAME);
        setContentView(mWebView);
        // inferType defaults to 1 when the extra is missing.
        getPresenter().getReport(getCurrentUser().getUserName(), getIntent().getIntExtra("inferType", 1));
    }

    @Override
    public void getDiagnosticReport(MineAbilityEntity mineAbilityEntity) {
        // A missing entity or url only shows a toast, and the WebView stays blank.
        if (mineAbilityEntity == null || mineAbilityEntity.getResultUrl() == null) {
            AeduToastUtil.show("报告获取失败");
            return;
        }
        mWebView.loadUrl(mineAbilityEntity.getResultUrl());
    }

    /**
     * 网页请求关闭（在 JS 线程调用）
     */
    public void cancelAssement() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 网页请求把测评状态改为已测评（在 JS 线程调用）
     */
    public void changeAssessstate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts the request; its reply arrives in the overload below that takes a
                // CommonEntity.
                getPresenter().changeAssessstate();
            }
        });
    }

    @Override
    public void changeAssessstate(CommonEntity commonEntity) {
        // Sets the state to 1 on the cached current user, whatever the reply holds.
        UserManager.getInstance().getCurrentUser().setSelfAssessState(1);
    }

    @Override
    protected void onDestroy() {
        // Removes the script interface and destroys the WebView before super.onDestroy; the null
        // check covers an activity destroyed before onCreateAfter built the view.
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(JS_OBJECT_NAME);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
