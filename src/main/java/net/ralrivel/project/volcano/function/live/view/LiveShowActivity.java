/*
 * Shows a live session in an in-app WebView and reports watching progress on a timer. The page URL
 * comes from the launching intent or, when that is empty, from a presenter request whose answer
 * returns through onGetLiveShowDataSucc. Both paths end in initView, which builds the WebView and
 * sets timeStart. While the activity is resumed, a Timer reports elapsed watch time and the room
 * state through the presenter every three minutes. The page can switch fullscreen through the
 * JavaScript bridge, and that flag changes how Back behaves.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.live.presenter.ILiveShowPresenter;
import net.ralrivel.project.volcano.function.live.presenter.LiveShowPresenter;

/**
 * 直播界面
 */
@Deprecated
public class LiveShowActivity extends MainframeActivity<ILiveShowPresenter> implements ILiveShowView {

    private String mLivePlayUrl;
    private WebView mWebView;
    private ModuleTypeEnum fromModule = null;
    private String mTrainTaskId;
    private String mActionId;
    private String mLiveRoomId;
	private String mReplayRecordId;
	/**
	 * Set only in onGetLiveShowDataSucc. Until then, timer ticks skip the room-state log.
	 */
	private LiveEnterDataEntity mLiveEnterDataEntity;
    /**
     * Millis when initView ran. It stays 0 until the page is built, and timer ticks use that to
     * skip the watch-time commit.
     */
    private long timeStart;
    private String mSheduleId;
    private String userLiveId;
    private String actionType;
    /** 标识点击进入直播是否是全屏 */
    private boolean isFullscreen = false;

    /** 定时任务 */
    private TimerTask mTimerTask;

    /** 定时器 */
    private Timer mTimer;

    /**
     * 隔几分钟提交一次学习时长，单位：毫秒<br>
     *     180秒 = 180000毫秒（3分钟）
     */
    private static final long duration = 180000;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle(R.string.res_app_live_show_default_title);

        // A missing extra comes back as null. The branches below test mLivePlayUrl and mSheduleId
        // for that.
        mLivePlayUrl = getIntent().getStringExtra("livePlayUrl");
        mSheduleId = getIntent().getStringExtra("sheduleId");
        userLiveId = getIntent().getStringExtra("userLiveId");
        actionType = getIntent().getStringExtra("actionType");
        fromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("fromModule");

        mLiveRoomId = getIntent().getStringExtra("liveRoomId");
        mReplayRecordId = getIntent().getStringExtra("replayRecordId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mActionId = getIntent().getStringExtra("actionId");

        // 有播放地址则显示播放页面
        // 无播放地址则直到请求接口返回数据为止
        if (!AeduStringUtil.isEmpty(mLivePlayUrl)) {
            // 开始初始化直播页面
            initView(mLivePlayUrl);
            return;
        }

        // 将待办消息状态至为已处理
        if (mSheduleId != null) {
            getPresenter().updateTodoMessageFlag(mSheduleId);
        }

        // 开始执行获取直播数据请求
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread one second after creation. The answer returns through
                // onGetLiveShowDataSucc or onGetLiveShowDataFailed. getCurrentUser() is
                // dereferenced directly, so a current user must exist at that point.
                getPresenter().getLiveShowData(UserManager.getInstance().getCurrentUser().getId(), mTrainTaskId, mActionId);
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null){
            mWebView.onResume();
        }
        // startCounter cancels any earlier timer, and the new task has zero delay, so each resume
        // sends one report at once.
        startCounter();
    }

    @Override
    protected void onPause() {
        if (mWebView != null){
            mWebView.onPause();
        }
        // Reports stop while paused, but timeStart is not reset, so the next value still counts
        // from when the page was built.
        stopCounter();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null){
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Js调用全屏显示
     * @param isFullscreen
     */
    @JavascriptInterface
    public void setFullscreen(final int isFullscreen) {
        // 窗口不存在时不处理
        if (getWindow() == null) {
            return ;
        }

        // Bridge calls arrive off the UI thread, so the window and header changes are posted to
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an argument equal to BooleanEnum.True's value enters fullscreen. Any other
                // number leaves it.
                LiveShowActivity.this.isFullscreen = BooleanEnum.True.getValue() == isFullscreen;
                setHeaderPanelVisibility(LiveShowActivity.this.isFullscreen ? View.GONE : View.VISIBLE);
                if (LiveShowActivity.this.isFullscreen) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });

    }


    /**
     * 初始化直播视图
     * @param url
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView(String url) {

        // 初始化视图
        mWebView = new WebView(this);
        setContentView(mWebView);

        // 将当前Activity以"Android"名称注入到WebApp
        mWebView.addJavascriptInterface(this, "Android");

        // 设置WebView的WebChromeClient
        WebChromeClient webClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setHeaderTitle(title); // 刷新Web App的页面标题

            }

        };
        mWebView.setWebChromeClient(webClient);

        // 设置WebView的WebViewClient
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Every link the page follows loads in this same WebView. Returning true keeps the
                // SDK from handling the URL itself.
                mWebView.loadUrl(url);
                return true;
            }

        };
        mWebView.setWebViewClient(webViewClient);

        // 设置WebView的WebSetting
        WebSettings webSetting = mWebView.getSettings();
        // JavaScript is on for the page and the bridge, while file-URL access is kept off.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        // 开启缓存，设置缓存容量上限与缓存目录（app的缓存目录）
        webSetting.setAppCacheEnabled(true);
        // The cache cap is 20 * 1024 = 20480, and the cache directory is the app's cache dir.
        webSetting.setAppCacheMaxSize(20 * 1024);
        webSetting.setAppCachePath(getCacheDir().getAbsolutePath());

        // 开启Database与Local Storage
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // 是否允许缩放，不显示缩放控件
        boolean isZoomEnabled = getIntent().getBooleanExtra("zoomEnabled", false);
        // Zoom follows the optional zoomEnabled extra, which defaults to false. The on-screen zoom
        // buttons stay hidden either way.
        webSetting.setSupportZoom(isZoomEnabled);
        webSetting.setBuiltInZoomControls(isZoomEnabled);
        webSetting.setDisplayZoomControls(false);

        // url不能够是带双引号的url字符串, 切记啊！！！
        if (url != null && url.matches("\"\\S+\"")) {
            url = url.substring(1, url.length() - 1);
        }

        // 加载网页
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // Only http and https URLs load. A null or other-scheme URL shows a toast, and the
            // WebView stays blank.
            mWebView.loadUrl(url);
        } else {
            AeduToastUtil.show(R.string.res_app_live_url_invalid);
        }

        // 记录开始浏览直播时间戳
        timeStart = System.currentTimeMillis();
    }


    @Override
    public void onBackPressed() {
        // With no WebView yet, for example while the data request is pending or after it failed,
        // Back behaves normally.
        if (mWebView == null) super.onBackPressed();
        else {
            if (isFullscreen) {
                // In fullscreen, Back is handed to the page's onBackPressed() script function
                // instead of navigating history.
                mWebView.loadUrl("javascript:onBackPressed();");
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

	/**
	 * 开始定时统计
	 */
	private void startCounter() {

		// 开启定时任务前先停止已有的定时任务
		stopCounter();

		// Timer runs its task on its own background thread, hence the runOnUiThread inside.
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// 只有项目中的课程才会记录观看时长
						if (ModuleTypeEnum.MODULE_PROJECT.equals(fromModule) && timeStart > 0) {
                            // Sends the total time since the page was built, not the time since
                            // the last tick. If initView ran at resume, ticks send about 0, then
                            // 180000, then 360000 ms. Only MODULE_PROJECT entries report.
                            getPresenter().commitWatchingTime(userLiveId, actionType, System.currentTimeMillis() - timeStart);
						}

                        if (mLiveEnterDataEntity != null && mLiveEnterDataEntity.getLiveRoomId() != null) {
	                        // Needs data from onGetLiveShowDataSucc, so intent-URL launches never
	                        // log room state here.
	                        getPresenter().studyProjectDateLog(mLiveEnterDataEntity.getLiveRoomId(), String.valueOf(mLiveEnterDataEntity.getLiveState()));
                        }
					}
				});
			}
		};
		// First run after 0 ms, then every duration ms.
		mTimer.schedule(mTimerTask, 0, duration);
	}

	/**
	 * 停止定时统计，与startCounter()成对调用
	 */
	private void stopCounter() {
		if (mTimer != null) {
			// cancel() drops future runs. A tick already posted to the UI thread still executes.
			mTimer.cancel();
			mTimer = null;
			mTimerTask = null;
		}
	}


    @Override
    protected ILiveShowPresenter createPresenter() {
        return new LiveShowPresenter(this, this);
    }

    /**
     * 获取直播视图数据成功 <br>
     *     获取到视图数据后，显示到页面
     * @param data
     */
    @Override
    public void onGetLiveShowDataSucc(LiveEnterDataEntity data) {
        if (data == null) {
            // Closes the loading dialog and shows an error. No WebView is built, so Back falls
            // through to the default.
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("直播数据获取失败");
            return;
        }

	    mLiveEnterDataEntity = data;

        // 开始初始化直播页面
	    initView(mLiveEnterDataEntity.getLivePlayUrl());

	    // 获取到数据后立即统计一次
	    getPresenter().studyProjectDateLog(data.getLiveRoomId(), String.valueOf(data.getLiveState()));
    }

    /**
     * 获取直播视图数据失败
     * @param errmsg
     */
    @Override
    public void onGetLiveShowDataFailed(String errmsg) {
        // Only a toast: the activity stays open with no WebView.
        AeduToastUtil.show(errmsg);
    }

}
