/*
 * Shows one web page in the platform android.webkit WebView, filling the activity, and ties a
 * DocRecorder to it. onCreateAfter first creates and configures the WebView and starts loading the
 * "url" extra. It then reads the callback id, last state and common params extras and creates
 * mDocRecorder from them. Each finished page load starts the recorder. The WebView is resumed and
 * paused with the activity, and onDestroy destroys it and stops the recorder.
 */
package net.ralrivel.project.corelib.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.reflect.TypeToken;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.common.doc.DocRecorder;
import net.ralrivel.project.corelib.gson.GsonUtil;

import org.json.JSONObject;

public class WebActivityUrlPPtx extends MainframeActivity implements DocRecorder.Callback {
    /**
     * webview
     */
    private WebView mWebView;
    /**
     * 显示标题，标题栏是否显示
     */
    private boolean showHeader = true;
    /**
     * Holds the "title" extra when present, which is also put in the header; null when the extra
     * is missing.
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
     * Created only after loading has begun; started from onPageFinished and stopped in onDestroy.
     */
    private DocRecorder mDocRecorder;

    /**
     * Calls start each time the platform WebView reports a finished page, so several finished
     * pages mean several starts.
     */
    public class newWebViewClient extends WebViewClient {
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
        // Order matters: initWebView begins the load, then initView creates mDocRecorder that
        // onPageFinished will use.
        initWebView();
        initView();
    }

    private void initView() {
        // One shared try block: if EXTRA_LAST_STATE is not valid JSON, or the params parse fails,
        // the later parse steps are skipped, but mDocRecorder is still created.
        try {
            if (getIntent().hasExtra(EXTRA_CALLBACK_ID)) {
                callbackId = getIntent().getStringExtra(EXTRA_CALLBACK_ID);
            }
            if (getIntent().hasExtra(EXTRA_LAST_STATE)) {
                lastState = new JSONObject(getIntent().getStringExtra(EXTRA_LAST_STATE));
            }
            if (getIntent().hasExtra(EXTRA_LAST_COMMON_PARAMS)) {
                params = GsonUtil.fromJson(getIntent().getStringExtra(EXTRA_LAST_COMMON_PARAMS), new TypeToken<Map<String, String>>() {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The recorder is created even after a parse failure; lastState and params are null for
        // absent extras, and the first argument is always 1.
        mDocRecorder = new DocRecorder(1, lastState, params, this);
    }

    /**
     * 初期化webView;
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //webview初期化
        mWebView = new WebView(this);
        setContentView(mWebView);
        // showHeader is never changed in this class, so the header panel is always visible.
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
        // 20 << 10 equals 20480, passed as the application cache size limit.
        webSetting.setAppCacheMaxSize(20 << 10);
        webSetting.setAppCachePath(this.getCacheDir().getAbsolutePath());

        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        //设置是否支持缩放
        boolean zoomEnabled = getIntent().getBooleanExtra("zoomEnabled", false);
        // With no "zoomEnabled" extra the default false turns zoom off; the zoom buttons stay
        // hidden even when zoom is on.
        webSetting.setSupportZoom(zoomEnabled);
        webSetting.setBuiltInZoomControls(zoomEnabled);
        webSetting.setDisplayZoomControls(false);
        //获取网址
        String url = getIntent().getStringExtra("url");
        //网址为http或https时，加载该网址
        loadUrl(mWebView, url);
    }

    protected void loadUrl(WebView webView, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            webView.loadUrl(url);
        }
    }


    /**
     * These recorder callbacks are implemented with empty bodies.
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
        // Pausing the WebView comes before super.onPause, mirroring onResume where the WebView
        // resumes after super.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Relies on onCreateAfter having set both mWebView and mDocRecorder; the WebView is
        // destroyed before the recorder stops.
        mWebView.destroy();
        mDocRecorder.stop();
        super.onDestroy();
    }
}
