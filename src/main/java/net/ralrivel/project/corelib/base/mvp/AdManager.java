/*
 * Loads one advertisement image at a time. loadAds sets the loading flag and asks the server for
 * one Android advertisement. A main-thread handler takes the first entry's image URL, stores it
 * and starts download on a worker thread. download streams the image into a cache file and
 * publishes it only after the whole copy. The loading flag is cleared on every ending (no usable
 * URL, success or a download error), so the next loadAds can run.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;

/**
 * 广告图管理：取安卓端的第一条广告，记下图片地址并把图片下载到缓存目录
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager sInstance;

    /**
     * Volatile because the download thread writes these fields and other threads read them.
     */
    private volatile String mAdUrl;
    private volatile File mAdFile;
    private volatile boolean mLoading;

    public static synchronized AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    private AdManager() {
    }

    /** 广告图地址，未取到时为 null */
    public String getAdUrl() {
        return mAdUrl;
    }

    /** 已下载的广告图，未下载时为 null */
    public File getAdFile() {
        return mAdFile;
    }

    /**
     * 请求广告并下载广告图；未登录或正在加载时不请求
     */
    public void loadAds() {
        // Returns quietly when no user is logged in or a load is already running; no callback
        // reports this.
        if (mLoading || UserManager.getInstance().getCurrentUser() == null) {
            return;
        }
        mLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("advertisementPlatform", String.valueOf(AppTypeEnum.Android.getValue()));
        params.put("limit", "1");
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.home.advertisementTopList", Configs.VERSION_3, params,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        String url = null;
                        // Only arg2 of 0 with an AdvertisementTopEntity in obj counts as a result;
                        // anything else leaves url null.
                        if (msg.arg2 == 0 && msg.obj instanceof AdvertisementTopEntity) {
                            List<AdvertisementTopEntity.homeAdvertisementTop> list = ((AdvertisementTopEntity) msg.obj).getHomeAdvertisementTopListDto();
                            if (list != null && !list.isEmpty()) {
                                url = list.get(0).getImageUrl();
                            }
                        }
                        // Without a URL the load ends, and the earlier mAdUrl and mAdFile values
                        // stay.
                        if (TextUtils.isEmpty(url)) {
                            mLoading = false;
                            return;
                        }
                        // Set before the download, so getAdUrl may already give the new URL while
                        // getAdFile still gives the earlier file or null.
                        mAdUrl = url;
                        download(url);
                    }
                }, 0, new TypeToken<AdvertisementTopEntity>() {
                });
    }

    private void download(final String url) {
        AppContext.getInstance().executeThread(new Runnable() {
            @Override
            public void run() {
                // Named from the URL's hash in hex, so the same URL reuses and overwrites one
                // file; a hash of 255 gives ad_ff and -1 gives ad_ffffffff.
                File file = new File(VolcanoApplication.getInstance().getCacheDir(), "ad_" + Integer.toHexString(url.hashCode()));
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both streams close when the copy ends or fails.
                    try (InputStream in = connection.getInputStream();
                         FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // Reached only after the whole image is written.
                    mAdFile = file;
                } catch (Exception e) {
                    Log.w(TAG, "download ad failed: " + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Runs on success and failure alike, so a failed download still allows the
                    // next loadAds.
                    mLoading = false;
                }
            }
        });
    }
}
