/*
 * Hosts a hybrid web page in a bridge-enabled X5 web view and answers the page's named bridge
 * calls with native features: login handoff, QR scanning, picking or recording video, recording
 * and playing voice, picking images and documents, uploading them, and opening native course or
 * project screens. onCreateAfter builds the view, loads a competition page chosen by tenant and
 * environment, and registers most handlers. Some handlers appear only later: uploadRecord after
 * endRecord, and uploadImage or uploadFile after a pick returns. Many handlers park their reply
 * callback in the shared mFunction. The result arrives later through onActivityResult, one of
 * three upload Handlers, or the presenter's view callbacks, and each answers through whatever
 * mFunction holds at that moment.
 */
package net.ralrivel.project.volcano.function.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.uuzuche.lib_zxing.scan.CaptureScanActivityHandler;
import com.uuzuche.lib_zxing.scan.QRCodeScanner;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.aedushare.ShareManager;
import net.ralrivel.aedushare.WxUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadFileEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadMemorialEntity;
import net.ralrivel.project.corelib.entity.FindTitleListEntry;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;
import net.ralrivel.project.corelib.entity.H5FileUploadEntity;
import net.ralrivel.project.corelib.entity.H5NavtiveLoginInfoEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadAttachMentEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadMemorialEntity;
import net.ralrivel.project.corelib.entity.H5RepeatEntity;
import net.ralrivel.project.corelib.entity.H5UserEntity;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.TenantConfigEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;
import net.ralrivel.project.corelib.utils.BitmapInterception;
import net.ralrivel.project.corelib.utils.voice.oldVoice.RecordingUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.filepicker.XFilePicker;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindAskQuestionManagerPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindAskQuestionManagerPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAskQuestionManagerView;
import net.ralrivel.project.volcano.function.h5.dictionary.UploadImgTypeEnum;
import net.ralrivel.project.volcano.function.h5.entity.ChooseVideoEntity;
import net.ralrivel.project.volcano.function.h5.entity.JumpToCourseDetailEntity;
import net.ralrivel.project.volcano.function.h5.entity.Platform;
import net.ralrivel.project.volcano.function.h5.entity.SelectPicMaxNumEntity;
import net.ralrivel.project.volcano.function.h5.entity.UploadCallbackEntity;
import net.ralrivel.project.volcano.function.h5.entity.UploadUrlEntity;
import net.ralrivel.project.volcano.function.h5.entity.UploadVideoAttachMentEntity;
import net.ralrivel.project.volcano.function.h5.entity.UploadVideoEntity;
import net.ralrivel.project.volcano.function.h5.entity.UploadVideoMemorialEntity;
import net.ralrivel.project.volcano.function.h5.entity.UploadVoicePathEntity;
import net.ralrivel.project.volcano.function.h5.entity.UserInfo;
import net.ralrivel.project.volcano.function.h5.entity.VoiceBackToH5Entity;
import net.ralrivel.project.volcano.function.h5.entity.VoiceBackToH5FileContentEntity;
import net.ralrivel.project.volcano.function.h5.util.UploadFileUtil;
import net.ralrivel.project.volcano.function.main.view.dialog.ChooseVideoDialog;
import net.ralrivel.project.volcano.function.shortvideo.view.video.VideoRecorderActivity;


/**
 * Serves as the presenter's view: createPresenter passes this activity in, and the presenter's
 * image and file upload results come back through the uploadH5... callbacks further down, which
 * forward them to the page.
 */
public class WebActivity extends MainframeActivity<IFindAskQuestionManagerPresenter> implements IFindAskQuestionManagerView {

    /**
     * Also compared against msg.what in the video upload Handler, where a message carrying this
     * value is treated as a progress report rather than a completion.
     */
    private static final int REQUEST_CODE_RECORD = 0x0999;
    private static final int REQUEST_CODE_ALBUM = 0x998;
    /**
     * Static and mutable, so every instance sees the same value; the login handlers overwrite it
     * with the user's tenant, and getRuntimeEnvironment reports it to the page as "company".
     */
    public static String TENANT_CODE = "tiger";
    private BridgeWebView mWebView;
    /**
     * Read once, when the activity is constructed. Later login handlers change UserManager's user
     * but not this field, so mLogInInfo and the tenantCode sent with uploadVideo still reflect the
     * user present at creation.
     */
    private UserEntity mAudioLogInUser = UserManager.getInstance().getCurrentUser();
    private ChooseVideoEntity mChooseVideoEntity;
    private H5UserEntity mUser;
    private final String CODING = "UTF-8";
    private RecordingUtils mRecordingUtils;
    /**
     * Holds only the latest pending reply. Each handler that stores it replaces the previous one,
     * so a result that arrives after a newer bridge call goes to the newer caller. The result
     * paths call it directly, so they rely on some handler having stored it first.
     */
    private CallBackFunction mFunction;
    private MediaPlayer mMediaPlayer;
    private final static String WeChatAppId = "YOUR_WECHAT_APP_ID";
    private String mApiUrlType;
    private UploadVideoEntity mUploadVideoEntity;
    /**
     * Set by the album result (request code 2) or the recorder result, and read later by
     * uploadVideo and by the first-frame capture; the page has to finish chooseVideo before
     * calling uploadVideo.
     */
    private String mUploadFileLocalPath;
    private String mUploadFileLocalFilePath;
    /**
     * Byte counts from the latest upload progress message; the two together give the percentage
     * sent to the page as uploadProgress.
     */
    private long mUploadFileProgressSize;
    private long mUploadFileSize;
    private UploadUrlEntity mUploadUrlEntity;
    private UploadCallbackEntity mUploadCallbackEntity;
    /**
     * Limit from the page's chooseImage call, applied only when the user picks from the album.
     */
    private int maxNum;
    private WebView mX5WebView;
    private H5NavtiveLoginInfoEntity mH5NativeEntity;
    /**
     * JSON sent back by getNativeLoginInfo; it stays "" until initIntent fills it during
     * onCreateAfter.
     */
    private String mLogInInfo = "";
    /** The page that this screen loaded; the login bridge answers its host alone. */
    private String mLoadUrl;
    private String mScene;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be in place before initView, because initView looks up the web view by
        // id.
        setContentView(R.layout.activity_activity_bridge_webview);
        setHeaderPanelVisibility(View.GONE);
        /**
         * 注册微信
         */
        registerWx();
        // The recorder helper and the login JSON are ready before initView registers the handlers
        // that use them.
        initUtil();
        initIntent();
        initView();
        // Runs after the view exists; it sets a window flag, so the order relative to loading the
        // page is not otherwise constrained here.
        initHardwareAccelerate();
        /**
         * 语音权限请求
         */
        checkPermissions();

    }

    /**
     * 获取登录信息
     */
    private void initIntent() {
        String loginInfo = GsonUtil.toJson(mAudioLogInUser);
        mH5NativeEntity = new H5NavtiveLoginInfoEntity();
        // Wraps the creation-time user in a data envelope before serialising it; with no logged-in
        // user the envelope's data is null.
        mH5NativeEntity.setData(mAudioLogInUser);
        mLogInInfo = GsonUtil.toJson(mH5NativeEntity);
    }

    /**
     * 注册微信
     */
    private void registerWx() {
        WxUtil.setMode(2);
        ShareManager.getInstance().setMode(2);
        ShareManager.getInstance().register(this, WeChatAppId);

    }

    /**
     * 语音权限请求
     */
    private void checkPermissions() {
        // 请求存储和录音权限
        requestPermissions(0x8001, new net.ralrivel.aedu.permission.Callback() {
            // All three callbacks are empty, so the outcome of this request changes nothing here.
            // startRecord checks the same three permissions again through isNoRecordPermission
            // before it records.
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull List<String> granted, @NonNull List<String> rejected) {
            }

            @Override
            public void onGranted(int requestCode) {
            }

            @Override
            public boolean onRejected(int requestCode, List<String> rejected) {
                return false;
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }


    private void initUtil() {
        // One recorder instance serves startRecord, endRecord, playRecord, uploadRecord and the
        // voice upload Handler, which all read its recordingPath.
        mRecordingUtils = new RecordingUtils(this);
    }


    private void initView() {


        mWebView = (BridgeWebView) findViewById(R.id.x5_webview);
        // 获取腾讯X5内核的扩展配置
        IX5WebViewExtension ex = mWebView.getX5WebViewExtension();
        // getX5WebViewExtension can return null, so the scroll bar setting is applied only when
        // the extension exists.
        if (ex != null) {
            // 关闭滚动条渐隐
            ex.setScrollBarFadingEnabled(false);
        }

        WebSettings mWSet = mWebView.getSettings();
        mWSet.setUseWideViewPort(true);//设定支持viewport
        /***********以下是腾讯内核兼容设置************/


        /** settings 的设计 */
        mWSet.setJavaScriptEnabled(true);    //设置js可用
        mWSet.setJavaScriptCanOpenWindowsAutomatically(true); //是否支持Js打开新窗口
        mWSet.setDefaultTextEncodingName(CODING);   //设置编码
        mWSet.setDomStorageEnabled(true);    //设置适应Html 5
        // Lets the application cache grow without a size limit.
        mWSet.setAppCacheMaxSize(Long.MAX_VALUE);   //缓存大小
        mWSet.setAllowFileAccess(true); //设置可以访问文件
        mWSet.setAppCacheEnabled(true); //设置应用缓存

        //设置路径
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWSet.setDatabasePath(appCachePath);
        mWSet.setAppCachePath(appCachePath);
        mWSet.setDatabaseEnabled(true);
        mWSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The later setSupportZoom(true) call below is the one that takes effect, since the last
        // setting wins.
        mWSet.setSupportZoom(false); //不支持缩放


        // The universal-access setting exists only from API 16 (Jelly Bean), so older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWSet.setAllowUniversalAccessFromFileURLs(true);
        }


        mWSet.setLoadWithOverviewMode(true);
        mWSet.setBuiltInZoomControls(true);
        mWSet.setSupportZoom(true);
        mWSet.setSupportMultipleWindows(true);
        // Starts the page at 75 percent scale, on top of the wide-viewport and overview settings
        // above.
        mWebView.setInitialScale(75);
        // The bridge client lets the bridge library process page messages; the default handler
        // receives messages that name no registered handler, and myHadlerCallBack ignores them
        // without replying.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.setDefaultHandler(new myHadlerCallBack());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        String url;
        try {
            // The base page is chosen by tenant first and then by the environment code "test". The
            // competitionId extra and "&native=app" are appended, so an id of 42 in production
            // gives the production base followed by "42&native=app". A missing extra appends the
            // text "null".
            if (TenantManager.getInstance().isH3cEnvironment()) {
                url = "https://learning.customer.example/#/microlecture-index?competitionId=";
            } else {
                if ("test".equals(VolcanoApplication.getInstance().getCurrentEnvironmentCode1())) {
                    url = "http://test.vendor.example/sfs/volcano/h5test/#/microlecture-index?competitionId=";
                } else {
                    url = "https://h5.vendor.example/#/microlecture-index?competitionId=";
                }
            }
            String loadUrl = url + getIntent().getStringExtra("competitionId") + "&native=" + "app";
            mWebView.loadUrl(loadUrl);
            // Recorded only after loadUrl succeeds. If anything above throws, mLoadUrl stays null,
            // isLoadedPageShown then returns false, and both login handlers ignore every call.
            mLoadUrl = loadUrl;
            // A colour value of 0 is fully transparent, so the activity background shows through.
            mWebView.setBackgroundColor(0); // 设置背景色
        } catch (Exception e) {
            e.printStackTrace();
        }
        //微课竞赛扫码
        mWebView.registerHandler("scanQRCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only asks for the camera permission here. onActivityResult, under
                // PLAY_CAMERA_CODE, starts the scanner on grant and replies through mFunction with
                // the scan text wrapped in a UserInfo. On denial the page gets no reply.
                PermissionsActivity.startActivityForResult(WebActivity.this, PLAY_CAMERA_CODE, Manifest.permission.CAMERA);
                mFunction = function;
            }
        });
        //退回原生
        mWebView.registerHandler("popToNavite", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes the activity without replying to the page.
                finish();
            }
        });
//        登录
        mWebView.registerHandler("sendLoginInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // A call made from a page on another host returns silently, with no reply and no
                // change to the logged-in user.
                if (!isLoadedPageShown()) {
                    return;
                }
                // The token is composed as id, underscore, token: for example id 7 and token abc
                // give "7_abc". It is stored on the user before that user becomes the app-wide
                // current user.
                mUser = GsonUtil.fromJson(data, H5UserEntity.class);
                if (mUser != null && mUser.getLoginInfo() != null) {
                    UserEntity user = mUser.getLoginInfo();
                    String token = user.getId() + "_" + user.getToken();
                    user.setT(token);
                    mUser.setLoginInfo(user);

                    // Replaces the current user for the whole app, then copies the user's tenant
                    // into both mTenantCode and the static TENANT_CODE.
                    UserManager.getInstance().setCurrentUser(mUser.getLoginInfo());
                    mTenantCode = mUser.getLoginInfo().getTenantCode();
                    TENANT_CODE = mUser.getLoginInfo().getTenantCode();
                    String baseUrl = mUser.getLoginInfo().getBeaconProviderHost();
                    String baseUploadUrl = mUser.getLoginInfo().getResourceFileHost();
                    TenantConfigEntity tenantConfigEntity = new TenantConfigEntity();
                    // Tenant hosts are pushed only when both are non-null. An empty host is left
                    // unset in the new entity, and setTenantConfig then reads whatever the entity
                    // holds by default.
                    if (baseUrl != null && baseUploadUrl != null) {
                        if (!StringUtil.isEmpty(baseUrl)) {
                            tenantConfigEntity.setBeaconProviderHost(baseUrl);
                        }
                        if (!StringUtil.isEmpty(baseUploadUrl)) {
                            tenantConfigEntity.setResourceFileHost(baseUploadUrl);
                        }
                        setTenantConfig(tenantConfigEntity);
                    }

                }
            }
        });
        //登录
        mWebView.registerHandler("getLoginInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Follows the same steps as sendLoginInfo. Neither login handler replies through
                // its function.
                if (!isLoadedPageShown()) {
                    return;
                }
                mUser = GsonUtil.fromJson(data, H5UserEntity.class);
                if (mUser != null && mUser.getLoginInfo() != null) {
                    UserEntity user = mUser.getLoginInfo();
                    String token = user.getId() + "_" + user.getToken();
                    user.setT(token);
                    mUser.setLoginInfo(user);

                    UserManager.getInstance().setCurrentUser(mUser.getLoginInfo());

                    mTenantCode = mUser.getLoginInfo().getTenantCode();
                    TENANT_CODE = mUser.getLoginInfo().getTenantCode();
                    String baseUrl = mUser.getLoginInfo().getBeaconProviderHost();
                    String baseUploadUrl = mUser.getLoginInfo().getResourceFileHost();
                    TenantConfigEntity tenantConfigEntity = new TenantConfigEntity();
                    if (baseUrl != null && baseUploadUrl != null) {
                        if (!StringUtil.isEmpty(baseUrl)) {
                            tenantConfigEntity.setBeaconProviderHost(baseUrl);
                        }
                        if (!StringUtil.isEmpty(baseUploadUrl)) {
                            tenantConfigEntity.setResourceFileHost(baseUploadUrl);
                        }
                        setTenantConfig(tenantConfigEntity);
                    }
                }
            }
        });
        //获取运行环境信息
        mWebView.registerHandler("getRuntimeEnvironment", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                Platform platform = new Platform();
                platform.setPlatform("2");
                platform.setCompany("tiger");
                platform.setCanUploadSpeak("TRUE");
                platform.setNativeX("app");
                // The reply is written out by hand. Before any login it reads
                // {"native":"app","company":"tiger","platform":"2","canUploadSpeak":"TRUE"}; after
                // a login, company carries the user's tenant code.
                function.onCallBack("{\"native\":\"app\",\"company\":\"" + TENANT_CODE + "\",\"platform\":\"" + "2" + "\",\"canUploadSpeak\":\"" + "TRUE" + "\"}");
            }
        });


        //微课竞赛页面返回到详情路径
        mWebView.registerHandler("nativeRedirect", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("nativeredirect", "zoubuzou");
                // Posts a bus event whose arg2 is the detail code parsed from the page's JSON, for
                // listeners elsewhere in the app. Nothing replies to the page.
                EventBusController.BusEvent event = new EventBusController.BusEvent();
                event.arg1 = 14;
                H5RepeatEntity repeatEntity = GsonUtil.fromJson(data, H5RepeatEntity.class);

                event.arg2 = repeatEntity.getDetailCode();
                EventBusController.post(event);
            }
        });


        mWebView.registerHandler("chooseVideo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The request is parsed and stored before the permission screen opens. On grant,
                // onActivityResult shows the album-or-record dialog, and the chosen path returns
                // to the page as {filePath: '...'}.
                mChooseVideoEntity = GsonUtil.fromJson(data, ChooseVideoEntity.class);
                PermissionsActivity.startActivityForResult(WebActivity.this, REQUEST_CODE_PERMISSIONS_RECORD, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                mFunction = function;
            }
        });

        mWebView.registerHandler("uploadVideo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                mFunction = function;
                mUploadVideoEntity = GsonUtil.fromJson(data, UploadVideoEntity.class);
                // Relies on an earlier chooseVideo result. With no path stored, the File
                // constructor throws on the null path.
                File file = new File(mUploadFileLocalPath);

                /**
                 * 上传视频
                 */
                Map<String, String> params = new HashMap<>(3);
                // The tenant comes from the creation-time user, not from a user that the page sent
                // later.
                if (mAudioLogInUser != null && mAudioLogInUser.getTenantCode() != null) {
                    params.put("tenantCode", mAudioLogInUser.getTenantCode());
                }
                params.put("fileType", "mp4");
                params.put("mimeType", "multipart/form-data");

                // ATTACHMENT and MEMORIAL uploads decode the answer into their own entities. Any
                // other type, or no type, decodes into UploadUrlEntity, and the two
                // UploadUrlEntity cases differ only in the final flag. All four pass tag 1 and
                // handler, whose outer switch matches that tag.
                if (mUploadVideoEntity.getApiUrlType() != null) {
                    mApiUrlType = mUploadVideoEntity.getApiUrlType();
                    if (UploadImgTypeEnum.ATTACHMENT.getLabel().equals(mUploadVideoEntity.getApiUrlType())) {
                        UploadFileUtil.getInstance().AsyncUpload("file", file, params, mUploadVideoEntity.getUploadPath(), handler, 1, H5PicUploadAttachMentEntity.class, null, "multipart/form-data", true);
                    } else if (UploadImgTypeEnum.MEMORIAL.getLabel().equals(mUploadVideoEntity.getApiUrlType())) {
                        UploadFileUtil.getInstance().AsyncUpload("file", file, params, mUploadVideoEntity.getUploadPath(), handler, 1, H5PicUploadMemorialEntity.class, null, "multipart/form-data", true);
                    } else {
                        UploadFileUtil.getInstance().AsyncUpload("file", file, params, mUploadVideoEntity.getUploadPath(), handler, 1, UploadUrlEntity.class, null, "multipart/form-data", false);
                    }
                } else {
                    UploadFileUtil.getInstance().AsyncUpload("file", file, params, mUploadVideoEntity.getUploadPath(), handler, 1, UploadUrlEntity.class, null, "multipart/form-data", true);
                }
            }
        });
        //开始录音
        startRecordVoice();
        //结束录音
        stopRecordVoice();
        //播放录音
        playVoice();
        //停止播放录音
        stopPlayVoice();
        //选择照片
        chooseImage();
        //选择文件
        chooseFile();
        getSharedImgs();
        //跳转课程
        jumpToCourse();

        // getNativeLoginInfo is registered only if a user was logged in when the screen opened;
        // otherwise the page's call finds no handler.
        if (UserManager.getInstance().getCurrentUser() != null) {
            AutoLogIn();
        }
        jumpToProject();
    }

    /**
     * 跳转项目详情
     */
    private void jumpToProject() {
        mWebView.registerHandler("pushCompetitionProjectDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Stores the reply callback, but nothing on this path calls it; the page gets no
                // answer. Unparsable data is ignored.
                mFunction = function;
                JumpToCourseDetailEntity jumpEntity = GsonUtil.fromJson(data, JumpToCourseDetailEntity.class);
                if (jumpEntity == null) {
                    return;
                }
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                // Opens the native project detail screen with the project module type and the
                // page's project id.
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);

                intent.putExtra("projectId", jumpEntity.getProjectId());  //项目id

                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //退回原生
        mWebView.registerHandler("popToNavite", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    /**
     * 获取登录信息
     */
    private void AutoLogIn() {
        mWebView.registerHandler("getNativeLoginInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction mFunction) {

                mFunction.onCallBack(mLogInInfo);
            }
        });
    }

    /**
     * Whether the page shown now is on the host of the page that this screen loaded: a page that
     * the web view went on to elsewhere may not log in.
     */
    private boolean isLoadedPageShown() {
        String shown = mWebView.getUrl();
        String loadedHost = mLoadUrl == null ? null : Uri.parse(mLoadUrl).getHost();
        // Only hosts are compared, so another path or fragment on the loaded host passes. A page
        // on any other host fails, and so does a URL without a host or a screen whose load never
        // ran.
        return loadedHost != null && shown != null && loadedHost.equals(Uri.parse(shown).getHost());
    }

    private void setTenantConfig(TenantConfigEntity entity) {

        // A trailing slash is added only when missing: a provider host "srv" becomes "srv/",
        // giving "srv/lottery/index.html" and "srv/questionnaire/index.html#/". Both hosts must be
        // non-null here, because endsWith is called on each.
        final String providerHost = entity.getBeaconProviderHost() + (entity.getBeaconProviderHost().endsWith("/") ? "" : "/");
        final String resourceFileHost = entity.getResourceFileHost() + (entity.getResourceFileHost().endsWith("/") ? "" : "/");

        VolcanoUrl.getInstance().setAppRootHttpUrl(providerHost);
        VolcanoUrl.getInstance().setLotteryHttpUrl(providerHost + "lottery/index.html");
        VolcanoUrl.getInstance().setQuestionnaireHttpUrl(providerHost + "questionnaire/index.html#/");
        VolcanoUrl.getInstance().setMonthReportUrl(providerHost + "monthlyReport/html/dataPage.html");
        VolcanoUrl.getInstance().setHomePopTaskHttpUrl(providerHost + "questionnaire/index.html#/");
        VolcanoUrl.getInstance().setUploadHttpUrl(resourceFileHost);

        // Pushes the new roots to HttpRootUrlManager so that requests made after this point use
        // the tenant's provider and upload hosts.
        HttpRootUrlManager manager = HttpRootUrlManager.getInstance();
        manager.updateAppRootHttp(VolcanoUrl.getInstance().getAppRootHttpUrl());

        manager.updateUploadHttp(VolcanoUrl.getInstance().getUploadHttpUrl());

    }

    /**
     * 接收分享图片
     */
    private void getSharedImgs() {

        mWebView.registerHandler("sendSharedImgs", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only logs what the page shares; there is no reply and nothing else is kept.
                Log.e("sharedata", data);

            }
        });
    }

    /**
     * 选择文件
     */
    private void chooseFile() {

        mWebView.registerHandler("chooseFile", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // Needs both storage permissions. On grant onActivityResult opens the document
                // picker, whose result replies "" and then registers uploadFile for the chosen
                // files.
                PermissionsActivity.startActivityForResult(WebActivity.this, REQUEST_CODE_CHOICE_FILE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                mFunction = function;

            }
        });

    }

    /**
     * 选择照片
     */
    private void chooseImage() {

        mWebView.registerHandler("chooseImage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                SelectPicMaxNumEntity maxNumEntity = GsonUtil.fromJson(data, SelectPicMaxNumEntity.class);
                // Keeps the page's limit for the album picker before asking for camera and storage
                // access. On grant onActivityResult opens choosePic.
                maxNum = maxNumEntity.getMaxNum();
                //选图片
                PermissionsActivity.startActivityForResult(WebActivity.this, REQUEST_CODE_PERMISSIONS_PIC, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                mFunction = function;

            }
        });

    }

    /**
     * 选择视频
     */
    private void chooseVideo() {

        // Offers album or recording. Both paths end in onActivityResult, under request code 2 or
        // REQUEST_CODE_RECORD, which checks the size and returns the local path to the page.
        ChooseVideoDialog chooseVideoDialog = new ChooseVideoDialog(this);
        chooseVideoDialog.setOnChooseListener(new ChooseVideoDialog.OnChooseListener() {
            @Override
            public void doAlbum() {
                // Single-video gallery pick. The forResult code 2 is the literal that
                // onActivityResult matches for album videos.
                PictureSelector.create(WebActivity.this).openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.selectThemPic)
                        .maxSelectNum(1)
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .compressGrade(3)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressMode(2)//压缩模式
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .forResult(2);//结果回调onActivityResult code
            }

            @Override
            public void doRecord() {
                // Records through the app's own recorder with a "time" extra of 60; the result
                // comes back with recorderPath and fileSize extras.
                Intent it = new Intent(WebActivity.this, VideoRecorderActivity.class);
                it.putExtra("time", 60);
                startActivityForResult(it, REQUEST_CODE_RECORD);
            }
        });
        chooseVideoDialog.show();
    }


    //发布短视频
    private void releaseVideo(String filePath) {
        try {
            long videoSize = AeduFileUtils.getFileSize(filePath);
            //判断视频文件是否大于40M
            if (videoSize <= 40 * 1024 * 1024) {
                if (!"".equals(filePath)) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_RELEASE_SHORT_VIDEO);
                    intent.putExtra("videoPath", filePath);
                    startActivity(intent);
                }
            } else {
                AeduToastUtil.show("视频文件不能大于40M");
            }
        } catch (Exception e) {
        }
    }

    private void playVoice() {

        mWebView.registerHandler("playRecord", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Plays the latest recording: any earlier player is released first, so only one
                // player is held at a time, and the new one is prepared from the file's
                // descriptor.
                mVoicePath = mRecordingUtils.recordingPath();
                if (mVoicePath != null && !"".equals(mVoicePath)) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.reset();
                    FileInputStream fis = null;
                    try {
                        File file = new File(mVoicePath);
                        fis = new FileInputStream(file);
                        mMediaPlayer.setDataSource(fis.getFD());
                        mMediaPlayer.prepare();
                    } catch (Exception e) {
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                    mMediaPlayer.start();
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mPlayer) {
                        }
                    });
                }

            }
        });

    }

    //停止播放录音
    private void stopPlayVoice() {

        mWebView.registerHandler("stopRecord", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's stopRecord stops playback of the recording, not the recording itself;
                // endRecord is the call that ends recording.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                }
            }
        });

    }


    private void startRecordVoice() {
        mWebView.registerHandler("startRecord", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                mFunction = function;
                // If any of the three permissions is missing, the permission screen opens and the
                // page gets no reply. A denial there finishes the activity, and a grant does not
                // start recording, so the page has to call startRecord again.
                if (isNoRecordPermission()) {
                    startPermissionsActivity(mPermissions);
                } else {
                    mRecordingUtils.recordingStart();
                    function.onCallBack("");
                }

            }

        });

    }

    //检查录音权限
    private boolean isNoRecordPermission() {

        //权限判断
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    private void stopRecordVoice() {

        mWebView.registerHandler("endRecord", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Stops recording, replies "" at once, and only then registers uploadRecord, so
                // the page can upload only after at least one endRecord.
                mRecordingUtils.resolveStopRecord();
                function.onCallBack("");
                newUploadVoice();
            }

        });

    }

    private void newUploadVoice() {
        mWebView.registerHandler("uploadRecord", new BridgeHandler() {

            @Override
            public void handler(String strJson, CallBackFunction function) {
                mFunction = function;
                UploadVoicePathEntity uploadVoicePathEntity = GsonUtil.fromJson(strJson, UploadVoicePathEntity.class);
                // Each rejected request answers with state 0 through upLoadVoiceFailed, so the
                // page always hears back on these paths.
                if (uploadVoicePathEntity == null) {

                    upLoadVoiceFailed();
                    return;
                }
                if (uploadVoicePathEntity.getUploadPath() == null) {
                    upLoadVoiceFailed();
                    return;
                }
                //拼接上传地址
                String uploadVoicePath = uploadVoicePathEntity.getBasePath() + (uploadVoicePathEntity.getBasePath().endsWith("/") ? "" : "/");
                VolcanoHttpUtil.setUploadUrl(uploadVoicePath);
                String finalUploadUrl = uploadVoicePath + uploadVoicePathEntity.getInterfacePath();

                //上传语音
                if (mRecordingUtils.recordingPath() != null && !"".equals(mRecordingUtils.recordingPath())) {
                    File file = new File(mRecordingUtils.recordingPath());
                    Map<String, String> params = new HashMap<>(3);
                    // The tenant here comes from the user the page sent, not from the
                    // creation-time user.
                    if (mUser != null && mUser.getLoginInfo() != null && mUser.getLoginInfo().getTenantCode() != null) {
                        params.put("tenantCode", mUser.getLoginInfo().getTenantCode());
                    }
                    params.put("fileType", "mp3");
                    params.put("mimeType", "multipart/form-data");
                    UploadFileUtil.getInstance().AsyncUpload("file", file, params, finalUploadUrl, voicehandler, 1, SettingUploadHeadImgEntity.class, null, "multipart/form-data", false);
                } else {
                    upLoadVoiceFailed();
                }
            }
        });
    }


    private void uploadVoice() {

        mWebView.registerHandler("uploadRecord", new BridgeHandler() {

            @Override
            public void handler(String strJson, CallBackFunction function) {
                mFunction = function;
                UploadVoicePathEntity uploadVoicePathEntity = GsonUtil.fromJson(strJson, UploadVoicePathEntity.class);
                if (uploadVoicePathEntity == null) {

                    upLoadVoiceFailed();
                    return;
                }
                if (uploadVoicePathEntity.getUploadPath() == null) {
                    upLoadVoiceFailed();
                    return;
                }
                //拼接上传地址
                String uploadVoicePath = uploadVoicePathEntity.getBasePath() + (uploadVoicePathEntity.getBasePath().endsWith("/") ? "" : "/");
                VolcanoHttpUtil.setUploadUrl(uploadVoicePath);
                String finalUploadUrl = uploadVoicePath + uploadVoicePathEntity.getInterfacePath();

                if (mRecordingUtils.recordingPath() != null && !"".equals(mRecordingUtils.recordingPath())) {
                    return;
                }
                upLoadVoiceFailed();
            }


        });
    }

    /**
     * Answers the pending caller with state 0. It needs mFunction to be set, which every caller in
     * this class does first.
     */
    private void upLoadVoiceFailed() {
        VoiceBackToH5Entity backToH5Entity = new VoiceBackToH5Entity();
        backToH5Entity.setState(0);
        mFunction.onCallBack(new Gson().toJson(backToH5Entity));
    }


    @SuppressLint("HandlerLeak")
    Handler voicehandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only arg1 1 with arg2 0 is handled; every other message is ignored. A null result
            // gives a toast and state 0; otherwise state 1 carries the server's file name and path
            // plus the local file size.
            switch (msg.arg1) {
                case 1:
                    switch (msg.arg2) {
                        case 0:
                            LoadingProgressDialog.cancelLoadingDialog();
                            SettingUploadHeadImgEntity voiceEntity = (SettingUploadHeadImgEntity) msg.obj;
                            if (voiceEntity == null) {
                                AeduToastUtil.show("语音上传失败");
                                VoiceBackToH5Entity backToH5Entity = new VoiceBackToH5Entity();
                                backToH5Entity.setState(0);
                                mFunction.onCallBack(new Gson().toJson(backToH5Entity));
                            } else {
                                String mVoiceName = voiceEntity.getFileName();
                                String mVoicePath = voiceEntity.getFilePath();

                                VoiceBackToH5Entity backToH5Entity = new VoiceBackToH5Entity();
                                backToH5Entity.setState(1);

                                VoiceBackToH5FileContentEntity backToH5FileContentEntity = new VoiceBackToH5FileContentEntity();
                                backToH5FileContentEntity.setEname(mVoiceName);
                                backToH5FileContentEntity.setFilePath(mVoicePath);


                                try {
                                    // The size is read from the local recording, not from the
                                    // server. If it can't be read the reply goes out without it.
                                    backToH5FileContentEntity.setAttachSize(String.valueOf(AeduFileUtils.getFileSize(mRecordingUtils.recordingPath())));
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                backToH5Entity.setRes(backToH5FileContentEntity);
                                mFunction.onCallBack(new Gson().toJson(backToH5Entity));

                            }

                            break;
                    }
                    break;
                default:
                    break;
            }
        }

    };


    private void startPermissionsActivity(String[] permission) {
        // Reuses REQUEST_PERMISSIONS_VOICE_CODE, whose branch in onActivityResult finishes the
        // activity on denial.
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSIONS_VOICE_CODE, permission);
    }

    /**
     * Value 0 differs from every other request code in this class, so its branch cannot catch
     * other results.
     */
    private static final int REQUEST_PERMISSIONS_VOICE_CODE = 0;
    private String mVoicePath = "0";

    /**
     * The same three permissions that isNoRecordPermission checks.
     */
    private static final String[] mPermissions = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branches run in order and only the first match acts. A scan result is sent at once;
        // if sending throws, the scanner closes, a toast shows, and the scanner handler is told to
        // restart.
        if (PLAY_CAMERA_CODE == requestCode) {
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                QRCodeScanner.start(WebActivity.this, new QRCodeScanner.Callback() {
                    @Override
                    public void onResult(Activity scannerActivity, String scanResult, CaptureScanActivityHandler handler) {
                        try {
                            Log.e("scanResult", scanResult);
                            UserInfo userInfo = new UserInfo();
                            userInfo.setData(scanResult);
                            mFunction.onCallBack(new Gson().toJson(userInfo));
                        } catch (Exception e) {
                            scannerActivity.finish();
                            AeduToastUtil.show("扫码失败");
                            handler.restartScan();
                        }
                    }
                });

            }
        } else if (requestCode == 2) {
            // Takes only the first picked item. The limit is 200 MiB, 209,715,200 bytes: a 150 MiB
            // file is returned to the page and a 250 MiB file gets only a toast.
            if (resultCode == RESULT_OK && data != null) {
                try {
                    List<LocalMedia> selectList;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) {
                        return;
                    }
                    if (selectList.size() == 0) {
                        return;
                    }
                    //取本地地址
                    ArrayList<String> filePaths = new ArrayList<>();
                    filePaths.add(selectList.get(0).getPath());
                    if (filePaths == null || filePaths.size() == 0) {
                        return;
                    }
                    mUploadFileLocalPath = filePaths.get(0);
                    long videoSize = AeduFileUtils.getFileSize(mUploadFileLocalPath);

                    //判断视频文件是否大于200M
                    if (videoSize <= 200 * 1024 * 1024) {
                        String filePaths1 = mUploadFileLocalPath;
                        // The reply is a script object literal with an unquoted key, not strict
                        // JSON, so it can't be read as strict JSON.
                        mFunction.onCallBack("{filePath: '" + filePaths1 + "'}");
                    } else {
                        AeduToastUtil.show("视频文件不能大于200M");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_RECORD) {
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                chooseVideo();
            }
        } else if (requestCode == REQUEST_CODE_RECORD) {
            if (data != null) {
                try {
                    // The resultCode is not checked here; a non-null data intent is enough. The
                    // limit is 20 MiB, 20,971,520 bytes, and the fileSize extra is overwritten
                    // later by upload progress.
                    mUploadFileLocalPath = data.getStringExtra("recorderPath");
                    mUploadFileSize = data.getLongExtra("fileSize", 0);
                    long videoSize = AeduFileUtils.getFileSize(mUploadFileLocalPath);

                    //判断视频文件是否大于20M
                    if (videoSize <= 20 * 1024 * 1024) {
                        String filePaths1 = mUploadFileLocalPath;
                        mFunction.onCallBack("{filePath: '" + filePaths1 + "'}");
                    } else {
                        AeduToastUtil.show("视频文件不能大于20M");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_PERMISSIONS_VOICE_CODE) {

            // A denied voice permission ends the whole screen. On grant nothing else happens here.
            if (resultCode != PermissionsActivity.PERMISSIONS_GRANTED) {

                AeduToastUtil.show("申请录音权限失败！");
                finish();
                return;
            }
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_PIC) {
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                choosePic();
            }
        } else if (REQUEST_CODE_CHOICE_PIC_CAMERA == requestCode || REQUEST_CODE_CHOICE_PIC_ALBUM == requestCode) {
            if (data == null) {
                return;
            }
            // The resultCode is not checked. The page gets "" right away, and uploadImage is then
            // registered around this list, so the page's next uploadImage call sends exactly these
            // images.
            List<String> images = (List<String>) data.getSerializableExtra("select_result");
            mFunction.onCallBack("");
            H5UploadImg(images);
        } else if (REQUEST_CODE_CHOICE_FILE == requestCode) {
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                chooseFileDialog();
            }
        } else if (REQUEST_CODE_LOCAL_FILE == requestCode) {
            if (data == null) {
                return;
            }
            // As with images, the page is answered with "" first, and uploadFile is then
            // registered around the chosen paths.
            ArrayList<String> localFiles = data.getStringArrayListExtra("paths");
            mFunction.onCallBack("");
            H5UploadFile(localFiles);
        }
    }

    /**
     * 上传图片
     */
    private void H5UploadImg(List<String> images) {
        mWebView.registerHandler("uploadImage", new BridgeHandler() {

            @Override
            public void handler(String strJson, CallBackFunction function) {
                mFunction = function;
                UploadVoicePathEntity uploadVoicePathEntity = GsonUtil.fromJson(strJson, UploadVoicePathEntity.class);
                // Invalid requests return without replying: a null parse, an empty type or a null
                // upload path. Only the presenter's callbacks answer this call.
                if (uploadVoicePathEntity == null) {

                    return;
                }
                if (StringUtil.isEmpty(uploadVoicePathEntity.getApiUrlType())) {
                    return;
                }
                //接口类型
                String uploadVoice = uploadVoicePathEntity.getApiUrlType();
                if (uploadVoicePathEntity.getUploadPath() == null) {

                    return;
                }
                //拼接上传地址
                String uploadVoicePath = uploadVoicePathEntity.getBasePath() + (uploadVoicePathEntity.getBasePath().endsWith("/") ? "" : "/");
                VolcanoHttpUtil.setUploadUrl(uploadVoicePath);
                String finalUploadUrl = uploadVoicePath + uploadVoicePathEntity.getInterfacePath();
                getPresenter().uploadImgH5(uploadVoice, finalUploadUrl, images);
            }


        });
    }


    /**
     * 上传文件
     */
    private void H5UploadFile(ArrayList<String> localFiles) {
        mWebView.registerHandler("uploadFile", new BridgeHandler() {

            @Override
            public void handler(String strJson, CallBackFunction function) {
                mFunction = function;
                UploadVoicePathEntity uploadVoicePathEntity = GsonUtil.fromJson(strJson, UploadVoicePathEntity.class);
                // The same checks as the image upload, with no reply on failure. The file list is
                // the one captured when the picker returned.
                if (uploadVoicePathEntity == null) {

                    return;
                }
                if (uploadVoicePathEntity.getUploadPath() == null) {

                    return;
                }

                if (StringUtil.isEmpty(uploadVoicePathEntity.getApiUrlType())) {
                    return;
                }
                //接口类型
                String uploadVoice = uploadVoicePathEntity.getApiUrlType();
                //拼接上传地址
                String uploadVoicePath = uploadVoicePathEntity.getBasePath() + (uploadVoicePathEntity.getBasePath().endsWith("/") ? "" : "/");
                VolcanoHttpUtil.setUploadUrl(uploadVoicePath);
                String finalUploadUrl = uploadVoicePath + uploadVoicePathEntity.getInterfacePath();
                getPresenter().uploadFile(uploadVoice, finalUploadUrl, localFiles);
            }


        });
    }

    private static final int REQUEST_CODE_CHOICE_FILE = 0x7106;
    private static final int REQUEST_CODE_LOCAL_FILE = 0x7107;

    private void chooseFileDialog() {
        // A single-document picker limited to Word, Excel, PowerPoint and PDF extensions,
        // returning through REQUEST_CODE_LOCAL_FILE with a "paths" list.
        new XFilePicker.Builder().setActivity(this)
                .setRequestCode(REQUEST_CODE_LOCAL_FILE)
                .setTitle("选择文件")
                .setTitleColor("#222222")
                .setTitleSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_60))
                .setBackIcon(R.mipmap.res_lib_gray_back)
                .setHeaderBackgroundColor("#FFFFFF")
                .setFolderIcon(R.mipmap.folder_style_yellow)
                .setFileIcon(R.mipmap.file_style_blue)
                .setHeaderBackgroundColor(R.color.white)
                .setSelectedBtnBackground(R.drawable.res_app_homework_file_picker_selected_btn_bg)
                .setSelectedBtnTxtSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_45))
                .setMaxNum(1)
                .isGreater(true)
                .setFileTypes(new String[]{".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf"})
                .builder().start();
    }

    /**
     * 说明:选择照片
     */
    private static final int REQUEST_CODE_CHOICE_PIC_CAMERA = 0x7104;
    /**
     * All request codes in this class differ, including the literal 2 for album video and 0 for
     * voice permissions, so each result reaches only its own branch.
     */
    private static final int REQUEST_CODE_CHOICE_PIC_ALBUM = 0x7105;
    private static final int REQUEST_CODE_PERMISSIONS_PIC = 0x7103;
    private static final int REQUEST_CODE_PERMISSIONS_RECORD = 0x9999;
    private static final int PLAY_CAMERA_CODE = 0x7102;

    private void choosePic() {
        // Item 0 opens the camera and item 1 opens the album. The album honours maxNum and the
        // camera path sets no count; both selectors return a "select_result" list to
        // onActivityResult.
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Camera and write storage are requested again at the moment of choosing, and the
                // selector opens only from onGranted.
                Permission.request(WebActivity.this, new Permission.Callback() {

                    @Override
                    public void onResult(List<String> granted, List<String> rejected) {

                    }

                    @Override
                    public void onGranted() {
                        switch (which) {
                            case 0:
                                MultiImageSelector.create().multi()
                                        .autoOpenCamera(true)
                                        .start(WebActivity.this, REQUEST_CODE_CHOICE_PIC_CAMERA, false);
                                break;
                            case 1:
                                MultiImageSelector.create().multi()
                                        .autoOpenCamera(false)
                                        .count(maxNum)
                                        .start(WebActivity.this, REQUEST_CODE_CHOICE_PIC_ALBUM, false);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public boolean onRejected(List<String> rejected) {
                        return false;
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        }).show();
    }


    /**
     * 设置硬件加速
     */
    private void initHardwareAccelerate() {
        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
            // Hardware acceleration by window flag applies from API 11 (Honeycomb); any failure is
            // swallowed.
            if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
                //大于3.0的版本开启硬件加速
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showStringToast(String message, boolean isFinish) {

    }

    @Override
    public void askNeedAudit() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void uploadVoiceSuccess() {

    }

    /**
     * The forwarding callbacks serialise the presenter's entity with Gson and reply through
     * whichever bridge call last stored mFunction; the empty ones send nothing.
     */
    @Override
    public void uploadH5VoiceSuccess(VoiceBackToH5Entity voiceBackToH5Entity) {
        mFunction.onCallBack(new Gson().toJson(voiceBackToH5Entity));
    }

    @Override
    public void uploadH5VoiceFailed(VoiceBackToH5Entity voiceBackToH5Entity) {
        mFunction.onCallBack(new Gson().toJson(voiceBackToH5Entity));
    }

    @Override
    public void uploadImgSuccess() {

    }

    /**
     * The image, file, attachment and memorial results differ only in the entity type that is
     * serialised back to the page.
     */
    @Override
    public void uploadH5ImgSuccess(FinalH5PicUploadImgEntity finalH5PicUploadImgEntity) {
        mFunction.onCallBack(new Gson().toJson(finalH5PicUploadImgEntity));
    }

    @Override
    public void uploadH5FileSuccess(FinalH5PicUploadFileEntity finalH5PicUploadImgEntity) {
        mFunction.onCallBack(new Gson().toJson(finalH5PicUploadImgEntity));
    }

    @Override
    public void uploadH5AttachMentSuccess(FinalH5PicUploadAttachMentEntity finalH5PicUploadImgEntity) {
        mFunction.onCallBack(new Gson().toJson(finalH5PicUploadImgEntity));
    }

    @Override
    public void uploadH5MemorialSuccess(FinalH5PicUploadMemorialEntity finalH5PicUploadImgEntity) {
        mFunction.onCallBack(new Gson().toJson(finalH5PicUploadImgEntity));
    }

    @Override
    public void uploadH5ImgAttachMentSuccess(FinalH5PicUploadImgAttachMentEntity finalH5PicUploadImgAttachMentEntity) {
        mFunction.onCallBack(new Gson().toJson(finalH5PicUploadImgAttachMentEntity));
    }

    @Override
    public void uploadH5FileSuccess(H5FileUploadEntity h5FileUploadEntity) {
        mFunction.onCallBack(new Gson().toJson(h5FileUploadEntity));
    }


    @Override
    public void getUsableScore(FindUsableScoreEntity findUsableScoreEntity) {

    }

    @Override
    public void showAskTitleList(FindTitleListEntry findTitleListEntry) {

    }

    @Override
    public void onGetClassifySuc(List<AskClassifyEntity> list) {

    }


    @Override
    protected void onDestroy() {
        // The player is released and cleared first, so a late playRecord can't reuse a released
        // instance.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mWebView != null) {
            // The web view is detached from its parent before it is stopped, cleared and
            // destroyed; super.onDestroy runs last.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Every override defers to the bridge client, so page loading and bridge message handling work
     * as the library does by default.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);

        }
    }

    @Override
    protected IFindAskQuestionManagerPresenter createPresenter() {
        // The presenter gets this activity twice, presumably as context and as view, and its
        // upload results return through the view callbacks above.
        return new FindAskQuestionManagerPresenter(this, this);
    }

    protected void synCookies(String url, String set_cookie) {
        // createInstance has to run before CookieSyncManager.getInstance, which throws otherwise.
        // The cookie then goes into the platform cookie store for the given url.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, set_cookie);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's history and consumes the key. With no history left,
        // the activity finishes and the key still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    //获取视频截图帧：时长超过2秒取第2秒的帧，否则取默认帧
    private Bitmap getScreenshotsBitmap(String videoPath) {
        Bitmap bitmapRet;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            // Duration is in milliseconds and getFrameAtTime takes microseconds: a 5000 ms video
            // gives the frame at 2,000,000 µs, while a 1500 ms or unknown-length video gives the
            // default frame. A setDataSource or parse failure propagates after release.
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null && Long.parseLong(duration) > 2000) {
                bitmapRet = mmr.getFrameAtTime(2000 * 1000);
            } else {
                bitmapRet = mmr.getFrameAtTime();
            }
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }
        return bitmapRet;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only arg1 1 is handled. Within it, arg2 0 with what equal to REQUEST_CODE_RECORD is
            // progress, arg2 0 otherwise is completion, and any other arg2 answers with state 1
            // and no data.
            switch (msg.arg1) {
                case 1:
                    switch (msg.arg2) {
                        case 0:
                            if (msg.what == REQUEST_CODE_RECORD) {
                                try {
                                    Bundle data = msg.getData();
                                    mUploadFileProgressSize = data.getLong("currentSize");
                                    mUploadFileSize = data.getLong("totalSize");
                                    //进度条
                                    String percent = (double) mUploadFileProgressSize / mUploadFileSize * 100 + "";
                                    if (Double.valueOf(percent) > 100) {
                                        percent = "100";
                                    }
                                    mWebView.callHandler("uploadProgress", percent, null);
                                } catch (Exception e) {
                                }
                            } else {
                                /**
                                 * 文件上传成功处理方式
                                 */
                                if (mUploadVideoEntity.getApiUrlType() == null || UploadImgTypeEnum.FILE.getLabel().equals(mUploadVideoEntity.getApiUrlType())) {
                                    UploadCallbackEntity.UploadData uploadData = new UploadCallbackEntity.UploadData();
                                    try {
                                        mUploadUrlEntity = (UploadUrlEntity) msg.obj;
                                        mUploadCallbackEntity = new UploadCallbackEntity();
                                        mUploadCallbackEntity.setState(1);

                                        uploadData.setAttachPath(mUploadUrlEntity.getFilePath());

                                        uploadData.setOriginalName(mUploadUrlEntity.getOriginalName());
                                        uploadData.setFileKey(mUploadUrlEntity.getFileKey());
                                        uploadData.setFolder(mUploadUrlEntity.getFolder());
                                        uploadData.setSize(mUploadUrlEntity.getSize());
                                        uploadData.setExtName(mUploadUrlEntity.getExtName());
                                        uploadData.setDefaultEcode(mUploadUrlEntity.getDefaultEcode());
                                        mUploadCallbackEntity.setData(uploadData);
                                    } catch (Exception e) {

                                    }
                                    if (mUploadUrlEntity.getFilePath() != null) {
                                        uploadData.setAttachPath(mUploadUrlEntity.getFilePath());
                                    } else {

                                        // Without a server path, the path is rebuilt from its
                                        // parts: folder "v", key "k1" and extension "mp4" give
                                        // "v/k1.mp4". Missing parts leave the path unset.
                                        if (mUploadUrlEntity.getFolder() != null && mUploadUrlEntity.getFileKey() != null && mUploadUrlEntity.getExtName() != null) {
                                            uploadData.setAttachPath(mUploadUrlEntity.getFolder() + "/" + mUploadUrlEntity.getFileKey() + "." + mUploadUrlEntity.getExtName());
                                        }
                                        if (mUploadUrlEntity.getOriginalName() != null) {
                                            uploadData.setOriginalName(mUploadUrlEntity.getOriginalName());
                                        }

                                        if (mUploadUrlEntity.getFileKey() != null) {
                                            uploadData.setFileKey(mUploadUrlEntity.getFileKey());
                                        }
                                        if (mUploadUrlEntity.getFolder() != null) {
                                            uploadData.setFolder(mUploadUrlEntity.getFolder());
                                        }
                                        if (mUploadUrlEntity.getSize() != null) {
                                            uploadData.setSize(mUploadUrlEntity.getSize());
                                        }
                                        if (mUploadUrlEntity.getExtName() != null) {
                                            uploadData.setExtName(mUploadUrlEntity.getExtName());
                                        }
                                        if (mUploadUrlEntity.getDefaultEcode() != null) {
                                            uploadData.setDefaultEcode(mUploadUrlEntity.getDefaultEcode());
                                        }
                                    }

                                    //isUploadFirstImg 是否上传第一帧 1 上传，0 不上传
                                    if ("1".equals(mUploadVideoEntity.getIsUploadFirstImg())) {
                                        //截取视频帧后，进行视频帧图片上传
                                        Bitmap bitmap = getScreenshotsBitmap(mUploadFileLocalPath);
                                        if (bitmap != null) {
                                            String savePath = BitmapInterception.saveBitmap(WebActivity.this, bitmap);
                                            uploadData.setImageWidth(String.valueOf(bitmap.getWidth()));
                                            uploadData.setImageHeight(String.valueOf(bitmap.getHeight()));
                                            Map<String, String> params = new HashMap<>();
                                            if (mUser != null && mUser.getLoginInfo() != null && mUser.getLoginInfo().getTenantCode() != null) {
                                                params.put("tenantCode", mUser.getLoginInfo().getTenantCode());
                                            }
                                            File saveFile = new File(savePath);
                                            if (saveFile.exists()) {
                                                Map<String, File> files = new HashMap<>();
                                                files.put("file", saveFile);
                                                UploadFileUtil.getInstance().AsyncUpload("file", saveFile, params, mUploadVideoEntity.getUploadPath(), imageHandler, 2, UploadUrlEntity.class, null, "", false);
                                            }
                                        }
                                    }
                                    mUploadCallbackEntity.setData(uploadData);
                                    String params = GsonUtil.toJson(mUploadCallbackEntity);
                                    mFunction.onCallBack(params);
                                } else if (UploadImgTypeEnum.MEMORIAL.getLabel().equals(mUploadVideoEntity.getApiUrlType())) {
                                    UploadVideoMemorialEntity result = new UploadVideoMemorialEntity();
                                    H5PicUploadMemorialEntity mUploadMemorialEntity = (H5PicUploadMemorialEntity) msg.obj;
                                    result.setState(1);
                                    result.setData(mUploadMemorialEntity);
                                    String params = GsonUtil.toJson(result);
                                    mFunction.onCallBack(params);
                                } else if (UploadImgTypeEnum.ATTACHMENT.getLabel().equals(mUploadVideoEntity.getApiUrlType())) {
                                    UploadVideoAttachMentEntity result = new UploadVideoAttachMentEntity();
                                    H5PicUploadAttachMentEntity mUploadUrlEntity = (H5PicUploadAttachMentEntity) msg.obj;
                                    result.setState(1);
                                    result.setData(mUploadUrlEntity);
                                    String params = GsonUtil.toJson(result);
                                    mFunction.onCallBack(params);
                                }
                            }
                            break;

                        default:
                            try {
                                UploadCallbackEntity uploadVideoMemorialEntity = new UploadCallbackEntity();
                                uploadVideoMemorialEntity.setState(1);
                                String params = GsonUtil.toJson(uploadVideoMemorialEntity);
                                mFunction.onCallBack(params);
                            } catch (Exception e) {

                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 上传视频第一帧
     */
    Handler imageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only tag 2 is handled. It adds the frame's server path to the entity that the video
            // reply already sent, then sends that entity again; any failure is swallowed.
            switch (msg.arg1) {
                case 2:
                    try {
                        UploadUrlEntity imgUrlEntity = (UploadUrlEntity) msg.obj;
                        mUploadCallbackEntity.getData().setAttachImagePath(imgUrlEntity.getFilePath());
                        String params = GsonUtil.toJson(mUploadCallbackEntity);
                        mFunction.onCallBack(params);
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 当前环境租户
     */
    private String mTenantCode;

    /**
     * Returns the tenant set by the last page login, or "tiger" when none was set or it is empty.
     */
    public String getTenantCode() {

        return StringUtil.isEmpty(mTenantCode) ? "tiger" : mTenantCode;

    }

    //跳转课程详情页面
    public void jumpToCourse() {
        mWebView.registerHandler("pushCourseDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Stores the reply callback, but nothing on this path calls it. Unparsable data is
                // ignored.
                mFunction = function;
                JumpToCourseDetailEntity jumpEntity = GsonUtil.fromJson(data, JumpToCourseDetailEntity.class);
                if (jumpEntity == null) {
                    return;
                }
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                intent.putExtra("projectId", jumpEntity.getProjectId());  //项目id
                intent.putExtra("trainId", jumpEntity.getTrainId());  //培养计划
                intent.putExtra("trainTaskId", jumpEntity.getTrainTaskId());  //作业ID
                intent.putExtra("courseId", jumpEntity.getCourseId());  //课程id
                // The source chooses the module type: course, project or map. Any other source, or
                // none, leaves the moduleType extra out; tabActive is added only when true.
                if (jumpEntity.getSource() != null) {
                    if ("course".equals(jumpEntity.getSource())) {
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    }
                    if ("project".equals(jumpEntity.getSource())) {
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                    }
                    if ("map".equals(jumpEntity.getSource())) {
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
                    }
                }
                if (jumpEntity.isTabActive()) {
                    intent.putExtra("tabActive", jumpEntity.isTabActive());
                }
                startActivity(intent);
            }
        });
    }


    /**
     * Receives messages that name no handler and never replies to them.
     */
    class myHadlerCallBack extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {

        }
    }
}
