/*
 * Picks one of four displays for a path and puts it in a content layer, with an info layer stacked
 * above it. view() chooses by URL scheme and extension: images go to Glide, web pages to one
 * reused WebView, local files straight to showFile, and other URLs to download(). download()
 * fetches on a background thread into a cache file and posts the result back through mHandler.
 * showFile renders pdf pages or text into a ScrollView, and every failure ends in showInfo, where
 * the listener may take the message before the default grey text appears. The host forwards its
 * lifecycle calls; onDestroy sets mReleased, which stops the copy loop and drops any posted
 * result.
 */
package net.ralrivel.project.corelib.widget.documentview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Shows a document given by URL or local path. The path first goes through the application's
 * {@link PathPreProcessor} when the application is one. Images are shown directly, web pages in a
 * WebView; other files are downloaded into the work directory's document cache and shown when the
 * view can render them (pdf pages from Android 5.0 on, plain text). Anything else is reported through
 * {@link Listener#onInfo} with {@link #INFO_NOT_SUPPORTED}, and the listener may put its own view
 * in the info area.
 */
public class DocumentView extends FrameLayout {

    /** the file can not be previewed in the view */
    public static final int INFO_NOT_SUPPORTED = 0;
    /** the file could not be downloaded */
    public static final int INFO_DOWNLOAD_FAILED = 1;

    /**
     * Entries are compared with equals against getExtension's lower-case result, so they must stay
     * lower case and without the dot; image extensions are checked first, for URLs and local files
     * alike.
     */
    private static final String[] IMAGE_EXTS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    /**
     * Only consulted for http(s) URLs, where a missing extension also counts as a web page.
     */
    private static final String[] WEB_EXTS = {"html", "htm", "shtml", "php", "jsp", "asp", "aspx"};
    private static final String[] TEXT_EXTS = {"txt", "log", "xml", "json", "csv"};

    /**
     * Carries both the percent text and the final result from the download thread to the main
     * looper, because views may only be changed on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The content layer is added before the info layer, so the info layer, when visible, is drawn
     * on top of the content.
     */
    private final FrameLayout mContentLayout;
    private final FrameLayout mInfoLayout;
    private final TextView mDefaultInfoView;
    private Listener mListener;
    private WebView mWebView;
    /**
     * Set for local paths and for cached or finished downloads; image and web views leave it
     * unchanged, so it can still name an earlier file.
     */
    private String mDownloadedFile;
    /**
     * Volatile because onDestroy writes it on the main thread while the download thread reads it
     * in fetch's loop.
     */
    private volatile boolean mReleased = false;
    /**
     * The download whose result is still wanted; view() clears it, so a result posted by an older
     * thread fails the check in the posted runnable and is dropped.
     */
    private Thread mLoadThread;

    public DocumentView(Context context) {
        this(context, null);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentLayout = new FrameLayout(context);
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mInfoLayout = new FrameLayout(context);
        mInfoLayout.setVisibility(GONE);
        addView(mInfoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Built once and reused by showInfo; it is attached to the info layer only when a message
        // is first shown.
        mDefaultInfoView = new TextView(context);
        mDefaultInfoView.setGravity(Gravity.CENTER);
        mDefaultInfoView.setTextColor(Color.GRAY);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Local path of the last document downloaded (or given as a local file), or null.
     */
    public String getDownloadedFile() {
        return mDownloadedFile;
    }

    /**
     * Replaces whatever the info area shows and brings it to the front.
     */
    public void setInfoView(View view) {
        // Only one info view is shown at a time; with null the info layer is still made visible,
        // just empty.
        mInfoLayout.removeAllViews();
        if (view != null) {
            mInfoLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mInfoLayout.setVisibility(VISIBLE);
    }

    /**
     * Opens the document at path (URL or local file); downloads go below workDir.
     */
    public void view(String path, final String workDir) {
        // Returns before the content is cleared, so the earlier document stays under the info
        // layer.
        if (TextUtils.isEmpty(path)) {
            showInfo(INFO_NOT_SUPPORTED, "");
            return;
        }
        Context app = getContext().getApplicationContext();
        // The rewrite happens before classification, so the rewritten path decides URL or file and
        // which extension is used below.
        if (app instanceof PathPreProcessor) {
            path = ((PathPreProcessor) app).preprocess(path);
        }
        final String source = path;
        mInfoLayout.setVisibility(GONE);
        mContentLayout.removeAllViews();
        mLoadThread = null;
        final boolean isUrl = isUrl(source);
        String ext = getExtension(source);
        if (contains(IMAGE_EXTS, ext)) {
            showImage(source, isUrl);
        } else if (isUrl && (TextUtils.isEmpty(ext) || contains(WEB_EXTS, ext))) {
            showWeb(source);
        } else if (!isUrl) {
            mDownloadedFile = source;
            showFile(source, new File(source));
        } else {
            download(source, workDir);
        }
    }

    private void showImage(String source, boolean isUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mContentLayout.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isUrl) {
            // Glide loads asynchronously, so the listener below is told before the image has
            // arrived.
            Glide.with(getContext()).load(source).into(imageView);
        } else {
            Glide.with(getContext()).load(new File(source)).into(imageView);
        }
        if (mListener != null) {
            mListener.onShowImage(source, isUrl);
        }
    }

    private void showWeb(String url) {
        // Created on first use and reused until onDestroy; the settings fit the page to the width
        // and allow pinch zoom without on-screen buttons, and a plain WebViewClient keeps link
        // loads inside this view.
        if (mWebView == null) {
            mWebView = new WebView(getContext());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.setWebViewClient(new WebViewClient());
        }
        // addView throws for a child that still has a parent, so the reused WebView is detached
        // first.
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mContentLayout.addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(url);
        if (mListener != null) {
            mListener.onShowWeb(url);
        }
    }

    private void download(final String url, String workDir) {
        File dir = new File(DocumentHelper.getCachePath(getContext(), workDir));
        final File target = new File(dir, cacheName(url));
        // A non-empty file already under the cache name is shown without any network access, so
        // the same URL is fetched only once.
        if (target.isFile() && target.length() > 0) {
            mDownloadedFile = target.getAbsolutePath();
            showFile(url, target);
            return;
        }
        // Placeholder text in the content layer while downloading; fetch updates it with a
        // percentage when the length is known.
        final TextView progress = new TextView(getContext());
        progress.setGravity(Gravity.CENTER);
        progress.setTextColor(Color.GRAY);
        progress.setText("正在加载...");
        mContentLayout.addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Captured so the posted result can be compared with mLoadThread, which a later
                // view() call may have changed.
                final Thread self = Thread.currentThread();
                final boolean ok = fetch(url, target, progress);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results that arrive after onDestroy, or that belong to a superseded
                        // download, are dropped without touching the views.
                        if (mReleased || mLoadThread != self) {
                            return;
                        }
                        mContentLayout.removeView(progress);
                        if (ok) {
                            mDownloadedFile = target.getAbsolutePath();
                            showFile(url, target);
                        } else {
                            showInfo(INFO_DOWNLOAD_FAILED, "文件加载失败");
                        }
                    }
                });
            }
        });
        mLoadThread.start();
    }

    private boolean fetch(String url, File target, final TextView progress) {
        // Bytes go to a .part file that is renamed only when complete, so a cut-off download never
        // leaves a file that download()'s cache check would accept; the outer finally deletes any
        // leftover .part.
        File part = new File(target.getAbsolutePath() + ".part");
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status outside 200 to 299 counts as failure.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            // This is -1 when the server sends no length, and then no percentages are posted; with
            // 4,000,000 bytes in total, 1,000,000 read gives 25.
            final long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                // mReleased is checked before every read, so onDestroy stops the copy after at
                // most one more 8 KB chunk; each chunk posts one progress update.
                while (!mReleased && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // done * 100 is computed in long so large files cannot overflow int.
                        final int percent = (int) (done * 100 / total);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.setText("正在加载 " + percent + "%");
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A release during the copy returns false and leaves the .part for the finally block
            // to delete; a failed rename is also reported as false.
            return !mReleased && part.renameTo(target);
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (part.exists()) {
                part.delete();
            }
        }
    }

    /**
     * originalPath is only passed on to the listener; the local file decides which renderer is
     * used.
     */
    private void showFile(String originalPath, File file) {
        if (!file.isFile()) {
            showInfo(INFO_DOWNLOAD_FAILED, "文件不存在");
            return;
        }
        // Cache names keep the URL's last segment, so <hash>_report.pdf still yields pdf.
        String ext = getExtension(file.getName());
        View content = null;
        try {
            // PdfRenderer exists from API 21 on; on older devices a pdf is reported as not
            // supported.
            if ("pdf".equals(ext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                content = renderPdf(file);
            } else if (contains(TEXT_EXTS, ext)) {
                content = renderText(file);
            }
        } catch (Exception | OutOfMemoryError e) {
            content = null;
        }
        if (content == null) {
            showInfo(INFO_NOT_SUPPORTED, "文件不支持在线预览");
            return;
        }
        mContentLayout.removeAllViews();
        mContentLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShowFile(originalPath, file.getAbsolutePath());
        }
    }

    private View renderPdf(File file) throws Exception {
        // PdfRenderer takes over the descriptor and closes it with itself, so the descriptor is
        // closed here only when the renderer could not be created.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer;
        try {
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            descriptor.close();
            throw e;
        }
        try {
            ScrollView scrollView = new ScrollView(getContext());
            LinearLayout pages = new LinearLayout(getContext());
            pages.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(pages);
            // getWidth() is 0 before the first layout, so the screen width is used then.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio: a 612 x 792 page at width 1080 gives
                // 1397 pixels.
                int height = (int) ((float) width * page.getHeight() / page.getWidth());
                // createBitmap rejects a height of 0, hence at least 1; the white fill gives pages
                // that have no background of their own a white page instead of transparency.
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                try {
                    // PdfRenderer allows only one open page at a time, so each page is closed,
                    // even after a failed render, before the next one is opened.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    page.close();
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pages.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return scrollView;
        } finally {
            renderer.close();
        }
    }

    private View renderText(File file) throws Exception {
        StringBuilder builder = new StringBuilder();
        // Read as UTF-8 regardless of the file's encoding; readLine drops line endings, and each
        // line gets \n added back.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        ScrollView scrollView = new ScrollView(getContext());
        TextView textView = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        textView.setText(builder);
        scrollView.addView(textView);
        return scrollView;
    }

    private void showInfo(int what, String message) {
        // A listener that returns true takes the message over, and the default grey text is not
        // shown.
        if (mListener != null && mListener.onInfo(what, message)) {
            return;
        }
        mDefaultInfoView.setText(message);
        // Detached from any old parent before setInfoView adds it again.
        if (mDefaultInfoView.getParent() != null) {
            ((ViewGroup) mDefaultInfoView.getParent()).removeView(mDefaultInfoView);
        }
        setInfoView(mDefaultInfoView);
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onStop() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }

    public void onDestroy() {
        // Permanent: from here on the copy loop stops and every posted result is ignored.
        mReleased = true;
        if (mLoadThread != null) {
            mLoadThread.interrupt();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    private static boolean isUrl(String path) {
        // Case-insensitive; only http and https count, so any other string is treated as a local
        // file path.
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static String getExtension(String path) {
        String name = path;
        if (isUrl(path)) {
            name = Uri.parse(path).getLastPathSegment();
            if (name == null) {
                return "";
            }
        }
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        // Only the part after the last dot counts: archive.tar.gz gives gz, and a name without a
        // dot gives an empty string.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String[] exts, String ext) {
        for (String e : exts) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cache name: a hash of the URL plus its file name, so two documents with the same name do not
     * overwrite each other.
     */
    private static String cacheName(String url) {
        // A null or empty last segment falls back to document; characters not allowed in file
        // names become underscores, and the URL's hex hash keeps same-named files from different
        // URLs apart.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "document";
        }
        return Integer.toHexString(url.hashCode()) + "_" + name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Rewrites the path handed to {@link #view} before it is opened; the application implements it.
     */
    public interface PathPreProcessor {
        String preprocess(String formerPath);
    }

    /**
     * onShowFile receives the path that view() worked with and the local file being shown; the
     * return value of onInfo decides whether the default message appears.
     */
    public interface Listener {
        void onShowImage(String filePath, boolean isUrl);

        void onShowFile(String originalPath, String cachePath);

        void onShowWeb(String url);

        /**
         * @return true when the listener handled the info itself
         */
        boolean onInfo(int what, String message);
    }
}
