/*
 * Shows one web page in a com.tencent.smtt.sdk WebView that fills the activity and ties a
 * DocRecorder to it. onCreateAfter first builds and configures the WebView and starts loading the
 * "url" extra. It then reads the callback id, last state and common params extras and builds
 * mDocRecorder from them. Each time a page finishes loading, the WebView client starts the
 * recorder. The WebView follows the activity through resume and pause, and onDestroy destroys it
 * and stops the recorder.
 */
package net.ralrivel.project.corelib.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.google.common.reflect.TypeToken;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.common.doc.DocRecorder;
import net.ralrivel.project.corelib.gson.GsonUtil;

import org.json.JSONObject;

public class WebActivityPPtx extends MainframeActivity implements DocRecorder.Callback{
    /**
     * webview
     */
    private WebView mWebView;
    /**
     * 显示标题，标题栏是否显示
     */
    private boolean showHeader = true;
    /**
     * Set from the "title" extra when that extra is present, and shown in the header; otherwise it
     * stays null.
     */
    private String title = null;
    /**
     * 学习记录活动类型
     */
    public static final String EXTRA_RECORD_TYPE = "EXTRA_RECORD_TYPE";
    /**
     * 学习记录活动回调id
     */
    public static final String EXTRA_CALLBACK_ID = "EXTRA_CALLBACK_ID";
    /**
     * 学习记录上次学习状态
     */
    public static final String EXTRA_LAST_STATE = "EXTRA_LAST_STATE";
    /**
     * 学习记录上次学习通用参数
     */
    public static final String EXTRA_LAST_COMMON_PARAMS = "EXTRA_LAST_COMMON_PARAMS";
    /**
     * 学习记录活动类型
     */
    private int recordType;
    /**
     * 学习记录活动回调id
     */
    private String callbackId;
    /**
     * 学习记录上次学习状态
     */
    private JSONObject lastState;
    /**
     * 学习记录上次学习通用参数
     */
    private Map<String, String> params;

    /**
     * Created in initView after the WebView has already started loading, started from
     * onPageFinished and stopped in onDestroy.
     */
    private DocRecorder mDocRecorder;

    /**
     * Starts the recorder on every page finish, so if the WebView finishes more than one page,
     * start is called more than once.
     */
    public class newWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            mDocRecorder.start();
        }
    }
    

  

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // initWebView runs before initView, so the page load begins before mDocRecorder exists,
        // and onPageFinished later uses the recorder that initView sets.
        initWebView();
        initView();
    }

    private void initView() {
        // Any failure here leaves the remaining fields unset. That includes a JSON parse error in
        // EXTRA_LAST_STATE or bad EXTRA_LAST_COMMON_PARAMS, and in that case mDocRecorder is still
        // built with whatever was read.
        try {
            if (getIntent().hasExtra(EXTRA_CALLBACK_ID)) {
                callbackId = getIntent().getStringExtra(EXTRA_CALLBACK_ID);
            }
            if (getIntent().hasExtra(EXTRA_LAST_STATE)) {
                lastState = new JSONObject(getIntent().getStringExtra(EXTRA_LAST_STATE));
            }
            if (getIntent().hasExtra(EXTRA_LAST_COMMON_PARAMS)) {
                params = GsonUtil.fromJson(getIntent().getStringExtra(EXTRA_LAST_COMMON_PARAMS), new TypeToken<Map<String, String>>(){});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built whether or not parsing succeeded; lastState and params stay null when their extras
        // are absent, and the first argument is a fixed 1.
        mDocRecorder = new DocRecorder(1, lastState, params, this);
    }

    /**
     * 初期化webView;
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        //webview初期化
        mWebView = new WebView(this);
        setContentView(mWebView);
        // showHeader is true in this class, so the header panel is shown.
        setHeaderPanelVisibility(showHeader ? View.VISIBLE : View.GONE);

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            setHeaderTitle(title);
        }
        //webView初期化
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setWebViewClient(new newWebViewClient());
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSetting.setAllowFileAccess(true);    // 是否可访问本地文件
        // 是否允许通过file url加载的Javascript读取本地文件
        webSetting.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //开启可离线浏览显示
        webSetting.setAppCacheEnabled(true);
        // 20 << 10 is 20 * 1024 = 20480, the size limit passed for the application cache.
        webSetting.setAppCacheMaxSize(20 << 10);
        webSetting.setAppCachePath(this.getCacheDir().getAbsolutePath());

        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        //设置是否支持缩放
        boolean zoomEnabled = getIntent().getBooleanExtra("zoomEnabled", false);
        // Zoom follows the "zoomEnabled" extra and is off when the extra is absent; the on-screen
        // zoom buttons are hidden in both cases, so any zoom is by gesture.
        webSetting.setSupportZoom(zoomEnabled);
        webSetting.setBuiltInZoomControls(zoomEnabled);
        webSetting.setDisplayZoomControls(false);
        //获取网址
        String url = getIntent().getStringExtra("url");
        //网址为http或https时，加载该网址
        loadUrl(mWebView, url);
    }

    protected void loadUrl(WebView webView, String url){
        if(url != null && (url.startsWith("http://") || url.startsWith("https://"))){
            webView.loadUrl(url);
        }
    }


    /**
     * The four recorder callbacks have empty bodies, so recorder events cause no action in this
     * activity.
     */
    @Override
    public void onAssessmentLengthReached() {

    }

    @Override
    public void onTimeTick(int study_time) {

    }

    @Override
    public void onUploadTime(int study_time) {

    }

    @Override
    public void onUploadTimeSucc(JSONObject res) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause, and onResume resumes it after the
        // activity's own resume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both the WebView and the recorder must exist here, which holds once onCreateAfter has
        // run; the WebView is destroyed first.
        mWebView.destroy();
        mDocRecorder.stop();
        super.onDestroy();
    }
}
