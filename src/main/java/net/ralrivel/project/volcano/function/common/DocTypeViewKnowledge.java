/*
 * A square tile that shows one attached file, or a set of them, taking the file type from the
 * path's extension. setFile resets every overlay, then shows one of these: an image or video-cover
 * preview, an audio indicator, a local video's icon with its size bar, or a plain type icon.
 * Clicking the tile opens the file in a preview dialog, in the video player activity or in the
 * document viewer, or plays audio in place. The static currentDocTypeView records the single tile
 * whose MediaPlayer last started, so starting audio in one tile stops the one before it. Activity
 * lifecycle callbacks, registered while the view is attached, stop playback when the host activity
 * pauses.
 */
package net.ralrivel.project.volcano.function.common;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.ui.drawable.SuperDrawable;
import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;

/**
 * 文件预览控件
 *
 */
public class DocTypeViewKnowledge extends RelativeLayout {
    private RoundedImageView mPreviewView;
    private ImageView mTypeIconView;
    private ImageView bottomImage;
    private TextView bottomTv;
    private ImageView mPlayButtonView;
    private ImageView mVoiceBackgroundView;
    private ImageView mDeleteButtonView;
    /**
     * Shown only for audio previews; animated by the click handler during playback and by
     * startVoiceAnimation/stopVoiceAnimation.
     */
    private AudioIndicatorView mVoiceStateView;
    /**
     * Null until an audio click creates it through resetPlayer. When this is the current tile, it
     * is released on detach.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Null until the first setFile call.
     */
    private DocType mDocType;
    /**
     * Recomputed from the first path on every setFile call, but displayed only for a local video.
     */
    private String fileSize;
    /**
     * 文件图标
     */
    private static final Map<String, Integer> fileIcons = new HashMap<>();
    /**
     * 当前View
     */
    private static DocTypeViewKnowledge currentDocTypeView = null;

    /**
     * 文件类型
     */
    public enum DocType {
        /**
         * 图片文件
         */
        IMAGE,
        /**
         * 视频文件
         */
        VIDEO,
        /**
         * 音频文件
         */
        AUDIO,
        /**
         * 文档文件
         */
        DOCUMENT,
        /**
         * 混合文件
         */
        MIXED,
        /**
         * 未知类型的文件
         */
        KNOWN,
    }

    static {
        // Keys are lower-case extensions plus the pseudo-keys "mixed" and "unknown". Membership in
        // this map is also the list of supported formats, both in setFile and in the click
        // handler.
        fileIcons.put("doc", R.mipmap.res_lib_widget_doc_type_word);
        fileIcons.put("docx", R.mipmap.res_lib_widget_doc_type_word);
        fileIcons.put("xls", R.mipmap.res_lib_widget_doc_type_xls);
        fileIcons.put("xlsx", R.mipmap.res_lib_widget_doc_type_xls);
        fileIcons.put("ppt", R.mipmap.res_lib_widget_doc_type_ppt);
        fileIcons.put("pptx", R.mipmap.res_lib_widget_doc_type_ppt);
        fileIcons.put("pdf", R.mipmap.res_lib_widget_doc_type_pdf);
        fileIcons.put("txt", R.mipmap.res_lib_widget_doc_type_txt);
        fileIcons.put("jpg", R.mipmap.res_lib_widget_doc_type_pic);
        fileIcons.put("jpeg", R.mipmap.res_lib_widget_doc_type_pic);
        fileIcons.put("png", R.mipmap.res_lib_widget_doc_type_pic);
        fileIcons.put("mp3", R.mipmap.res_lib_widget_doc_type_audio);
        fileIcons.put("mp4", R.mipmap.res_lib_widget_doc_type_video);
        fileIcons.put("mkv", R.mipmap.res_lib_widget_doc_type_video);
        fileIcons.put("mov", R.mipmap.res_lib_widget_doc_type_video);
        fileIcons.put("zip", R.mipmap.res_lib_widget_doc_type_zip);
        fileIcons.put("rar", R.mipmap.res_lib_widget_doc_type_rar);
        fileIcons.put("mixed", R.mipmap.res_lib_widget_doc_type_mixed);
        fileIcons.put("unknown", R.mipmap.res_lib_widget_doc_type_unknown);
    }

    /**
     * Every constructor delegates to init, so each child view exists before any setter can be
     * called.
     */
    public DocTypeViewKnowledge(Context context) {
        super(context);
        init(context);
    }

    public DocTypeViewKnowledge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DocTypeViewKnowledge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the child views once. The order of the addView calls is the drawing order, so later
     * children draw over earlier ones.
     */
    private void init(Context context) {
        int radius = getResources().getDimensionPixelSize(R.dimen.setting_length_20);
        SuperDrawable drawable = new SuperDrawable();
        drawable.setShape(0);
        // The grey card and the rounded preview use the same radius, so the image corners line up
        // with the background.
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.parseColor("#efefef"));
        ViewCompat.setBackground(this, drawable);

        mPreviewView = new RoundedImageView(context);
        mPreviewView.setCornerRadius(radius);
        mPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT for both dimensions, so the preview fills the whole tile.
        addView(mPreviewView, new LayoutParams(-1, -1));

        int w120 = getResources().getDimensionPixelSize(R.dimen.setting_length_120);
        // These params are shared by the type icon, the play button and the voice background, so
        // all three are centred at the same size and stack on each other.
        LayoutParams params120 = new LayoutParams(w120, w120);
        params120.addRule(CENTER_IN_PARENT);
        mTypeIconView = new ImageView(context);
        addView(mTypeIconView, params120);

        int h40 = getResources().getDimensionPixelSize(R.dimen.setting_length_40);
        LayoutParams params40 = new LayoutParams(LayoutParams.MATCH_PARENT, h40);
        params40.addRule(ALIGN_PARENT_BOTTOM);
        bottomImage = new ImageView(context);
        bottomImage.setImageResource(R.mipmap.res_app_knowledge_file_size);
        addView(bottomImage, params40);

        int t30 = getResources().getDimensionPixelOffset(R.dimen.setting_length_30);
        LayoutParams params30 = new LayoutParams(LayoutParams.WRAP_CONTENT, t30);
        params30.addRule(CENTER_HORIZONTAL);
        params30.addRule(ALIGN_PARENT_BOTTOM);
        bottomTv = new TextView(context);
        // This margin is in raw pixels, not a dimension resource.
        params30.bottomMargin = 8;
        bottomTv.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomTv.setTextColor(getResources().getColor(R.color.white));
        bottomTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_8));
        addView(bottomTv, params30);

        // Added after the icon and the bottom bar, so the play glyph draws above a preview.
        mPlayButtonView = new ImageView(context);
        addView(mPlayButtonView, params120);
        mPlayButtonView.setImageResource(R.mipmap.res_lib_widget_doc_type_play);

        mVoiceBackgroundView = new ImageView(context);
        addView(mVoiceBackgroundView, params120);
        mVoiceBackgroundView.setImageResource(R.mipmap.res_lib_widget_doc_type_voice);

        LayoutParams paramsVoiceState = new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.setting_length_57),
                getResources().getDimensionPixelSize(R.dimen.setting_length_46));
        paramsVoiceState.addRule(CENTER_IN_PARENT);
        // Added after its background image, so the animated indicator draws on top of it.
        mVoiceStateView = new AudioIndicatorView(context);
        addView(mVoiceStateView, paramsVoiceState);

        int size = getResources().getDimensionPixelSize(R.dimen.setting_length_80);
        LayoutParams paramsDelete = new LayoutParams(size, size);
        paramsDelete.addRule(ALIGN_PARENT_RIGHT);
        paramsDelete.addRule(ALIGN_PARENT_TOP);
        int padding = getResources().getDimensionPixelSize(R.dimen.setting_length_10);
        mDeleteButtonView = new ImageView(context);
        mDeleteButtonView.setPadding(padding, padding, padding, padding);
        mDeleteButtonView.setImageResource(R.mipmap.res_lib_widget_doc_type_del);
        // Added last, aligned to the top right, so it draws over everything else. The padding
        // makes the touch target larger than the icon.
        addView(mDeleteButtonView, paramsDelete);

        // Nothing is visible until setFile chooses which overlays apply.
        mPreviewView.setVisibility(GONE);
        mTypeIconView.setVisibility(GONE);
        mPlayButtonView.setVisibility(GONE);
        mVoiceStateView.setVisibility(GONE);
        mVoiceBackgroundView.setVisibility(GONE);
        mDeleteButtonView.setVisibility(GONE);
        bottomTv.setVisibility(GONE);
        bottomImage.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for the height as well, so the tile is always measured as a
        // square sized by its width constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * 设置删除回调
     *
     * @param onClickListener 删除回调
     */
    public void setOnDeleteClickListener(OnClickListener onClickListener) {
        // setFile hides the delete button again, so call this after setFile or the button
        // disappears.
        setDeleteButtonVisibility(VISIBLE);
        mDeleteButtonView.setOnClickListener(onClickListener);
    }

    /**
     * 设置删除按钮显示设置
     *
     * @param visibility 删除按钮的可见性
     */
    public void setDeleteButtonVisibility(int visibility) {
        this.mDeleteButtonView.setVisibility(visibility);
    }

    /**
     * 设置单个文件路径
     *
     * @param filePath 文件路径
     */
    public void setFile(String filePath) {
        // Shorthand with preview on and no video cover.
        setFile(true, new String[]{filePath});
    }

    /**
     * 获取文件类型
     *
     * @return 文件类型 {@link DocType}
     */
    public DocType getType() {
        // Returns null if setFile has not run yet.
        return mDocType;
    }

    /**
     * 设置文件类型
     *
     * @param preview  是否需要预览
     * @param filePath 文件路径
     * @param cover    网络视频的封面地址
     */
    public void setFile(boolean preview, String[] filePath, String... cover) {
        // The bottom size bar is hidden on reset, so it shows only while a local video is bound.
        mPreviewView.setVisibility(GONE);
        mTypeIconView.setVisibility(GONE);
        mPlayButtonView.setVisibility(GONE);
        mVoiceStateView.setVisibility(GONE);
        mVoiceBackgroundView.setVisibility(GONE);
        mDeleteButtonView.setVisibility(GONE);
        bottomTv.setVisibility(GONE);
        bottomImage.setVisibility(GONE);
        // A null or empty array becomes {"txt"}, and an empty first element is overwritten in the
        // caller's array. Example: setFile(true, null) gives {"txt"}. That path has no dot, so the
        // whole of it is the extension "txt", and the tile becomes DOCUMENT with the txt icon.
        if (filePath == null || filePath.length < 1) {
            filePath = new String[]{"txt"};
        } else if (TextUtils.isEmpty(filePath[0])) {
            filePath[0] = "txt";
        }
        fileSize = AeduFileUtils.getAutoFileOrFilesSize(filePath[0]);
        if (preview) {
            // Only the first path is opened on click, even for a mixed set. With preview false no
            // listener is set, and a listener from an earlier call stays attached.
            setOnClickListener(new OnFileClickListener(filePath[0]));
        }
        if (filePath != null && filePath.length > 0) {
            // Two or more paths, or the literal path "mixed" in any case, give MIXED with just the
            // mixed icon.
            if (filePath.length > 1 || "mixed".equals(filePath[0].toLowerCase())) {
                this.mDocType = DocType.MIXED;
                mTypeIconView.setImageResource(fileIcons.get("mixed"));
                mTypeIconView.setVisibility(VISIBLE);
            } else {
                final String path = filePath[0];
                String extension = path.contains(".") ?
                        path.substring(path.lastIndexOf(".") + 1) : path;
                extension = extension.toLowerCase();
                // An unlisted extension returns early with the unknown icon. Every other overlay
                // stays hidden from the reset.
                if (TextUtils.isEmpty(extension) || !fileIcons.containsKey(extension)) {
                    mTypeIconView.setImageResource(fileIcons.get("unknown"));
                    mTypeIconView.setVisibility(VISIBLE);
                    mDocType = DocType.KNOWN;
                    return;
                }
                // This is a substring test. Because only map keys reach this line, it matches
                // exactly jpg, jpeg and png.
                if ("jpg|jpeg|png".contains(extension)) {
                    this.mDocType = DocType.IMAGE;
                    if (preview) {
                        if (path.toLowerCase().matches("^https?://.+")) {
                            ImageUtil.loadHalf(mPreviewView, R.mipmap.res_app_defaualt_all_empty_bg, path);
                        } else {
                            ImageUtil.load(mPreviewView, new File(path), R.mipmap.res_app_defaualt_all_empty_bg);
                        }
                        mPreviewView.setVisibility(VISIBLE);
                    } else {
                        mTypeIconView.setImageResource(fileIcons.get(extension));
                        mTypeIconView.setVisibility(VISIBLE);
                    }
                } else if ("mp3".equals(extension)) {
                    this.mDocType = DocType.AUDIO;
                    // The audio preview only shows the indicator and its background. The animation
                    // starts when the tile is clicked.
                    if (preview) {
                        mVoiceStateView.setVisibility(VISIBLE);
                        mVoiceBackgroundView.setVisibility(VISIBLE);
                    } else {
                        mTypeIconView.setImageResource(fileIcons.get("mp3"));
                        mTypeIconView.setVisibility(VISIBLE);
                    }
                } else if ("mp4|mkv|mov".contains(extension)) {
                    this.mDocType = DocType.VIDEO;
                    if (preview) {
                        if (path.toLowerCase().matches("^https?://.+")) {
                            // Only the first cover URL is used. Glide loads it behind the play
                            // button.
                            if (cover != null && cover.length > 0) {
                                mPreviewView.setVisibility(VISIBLE);
                                mTypeIconView.setVisibility(GONE);
                                mPlayButtonView.setVisibility(VISIBLE);
                                Glide.with(getContext())
                                        .load(cover[0])
                                        .placeholder(R.mipmap.res_app_defaualt_all_empty_bg)
                                        .into(mPreviewView);
                            } else {
                                mPreviewView.setVisibility(GONE);
                                mTypeIconView.setVisibility(VISIBLE);
                                mPlayButtonView.setVisibility(GONE);
                                mTypeIconView.setImageResource(fileIcons.get("mp4"));
                            }
                        } else {
                            // Reads a frame from the local video with MediaMetadataRetriever and
                            // writes it as a full-quality JPEG to a new temp file. Any exception
                            // in this block is swallowed. The finally block recycles the bitmap
                            // and releases the retriever whether or not a step failed.
                            Bitmap bitmap = null;
                            MediaMetadataRetriever mmr = null;
                            try {
                                mmr = new MediaMetadataRetriever();
                                mmr.setDataSource(path);
                                bitmap = mmr.getFrameAtTime();
                                File coverFile = File.createTempFile("net.ralrivel.volcano", ".jpg");
                                if (coverFile.exists()) {
                                    coverFile.delete();
                                }
                                coverFile.createNewFile();
                                FileOutputStream fos = new FileOutputStream(coverFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();
                            } catch (Exception e) {
                            } finally {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                if (mmr != null) {
                                    try {
                                        mmr.release();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            // Whatever the extraction did, a local video shows the video icon and
                            // the file-size bar rather than a preview.
                            mPreviewView.setVisibility(GONE);
                            mTypeIconView.setVisibility(VISIBLE);
                            mPlayButtonView.setVisibility(GONE);
                            bottomTv.setVisibility(VISIBLE);
                            bottomImage.setVisibility(VISIBLE);
                            bottomTv.setText(fileSize);
                            mTypeIconView.setImageResource(fileIcons.get("mp4"));
                        }
                    } else {
                        mTypeIconView.setImageResource(fileIcons.get(extension));
                        mTypeIconView.setVisibility(VISIBLE);
                    }
                } else {
                    // The remaining keys are doc, docx, xls, xlsx, ppt, pptx, pdf, txt, zip and
                    // rar, plus a dotless path that is literally "unknown". Each one shows its own
                    // mapped icon.
                    this.mDocType = DocType.DOCUMENT;
                    mTypeIconView.setImageResource(fileIcons.get(extension));
                    mTypeIconView.setVisibility(VISIBLE);
                }
            }
        } else {
            this.mDocType = DocType.KNOWN;
            mTypeIconView.setImageResource(fileIcons.get("unknown"));
            mTypeIconView.setVisibility(VISIBLE);
        }
    }

    /**
     * 播放音频动画
     */
    public void startVoiceAnimation() {
        // Drives only the indicator and does not touch the MediaPlayer.
        mVoiceStateView.startAnimation();
    }

    /**
     * 停止音频动画
     */
    public void stopVoiceAnimation() {
        mVoiceStateView.stopAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach and unregistered in onDetachedFromWindow, so the callbacks
        // live only while the view is attached.
        registerActivityListener();
    }

    /**
     * Only onActivityPaused acts. The other callbacks are no-ops.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Reacts only when the paused activity is this view's own context, so other
                    // activities pausing leave playback alone. The player is stopped but kept; the
                    // next click resets it.
                    if (mMediaPlayer != null && activity.equals(getContext())) {
                        mMediaPlayer.stop();
                        mVoiceStateView.stopAnimation();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

    @Override
    protected void onDetachedFromWindow() {
        // Only the tile recorded as current releases its player and clears the static reference.
        // Other tiles leave it untouched.
        if (equals(currentDocTypeView)) {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            currentDocTypeView = null;
        }
        // Unregisters before super runs, while getContext still returns the host Activity or
        // Service.
        unregisterActivityListener();
        super.onDetachedFromWindow();

    }

    /**
     * Tears down the given tile's player and stops its animation. Any exception during teardown is
     * swallowed. A new MediaPlayer is created only when the given tile is this one, so a previous
     * tile is left with a null player. A null argument does nothing.
     */
    private void resetPlayer(DocTypeViewKnowledge docTypeView) {
        if (docTypeView == null) {
            return;
        }
        if (docTypeView.mMediaPlayer != null) {
            try {
                docTypeView.mMediaPlayer.reset();
                docTypeView.mMediaPlayer.stop();
                docTypeView.mMediaPlayer.release();
                docTypeView.mMediaPlayer = null;
                docTypeView.mVoiceStateView.stopAnimation();
            } catch (Exception e) {
            }
        }
        if (docTypeView == this) {
            docTypeView.mMediaPlayer = new MediaPlayer();
        }
    }

    /**
     * The Application is obtained only from an Activity or Service context. Any other context
     * silently skips registration, and unregisterActivityListener uses the same lookup, so the two
     * calls stay paired.
     */
    private void registerActivityListener() {
        Context context = getContext();
        Application app = null;
        if (context instanceof Activity) {
            app = ((Activity) context).getApplication();
        } else if (context instanceof Service) {
            app = ((Service) context).getApplication();
        }
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    private void unregisterActivityListener() {
        Context context = getContext();
        Application app = null;
        if (context instanceof Activity) {
            app = ((Activity) context).getApplication();
        } else if (context instanceof Service) {
            app = ((Service) context).getApplication();
        }
        if (app == null) {
            return;
        }
        app.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    private class OnFileClickListener implements OnClickListener {
        private final String mPath;

        public OnFileClickListener(String path) {
            // setFile replaces a null or empty first path with "txt" before building this
            // listener, so trim never receives null.
            this.mPath = path.trim();
        }

        @Override
        public void onClick(View v) {
            // Unlike setFile, a dotless path yields "" here and is rejected with a toast. Example:
            // the default "txt" shows the txt icon, but clicking it gives the unknown-format
            // toast.
            String extension = mPath.contains(".") ?
                    mPath.substring(mPath.lastIndexOf(".") + 1) : "";
            extension = extension.toLowerCase();
            if (TextUtils.isEmpty(mPath) || !fileIcons.containsKey(extension)) {
                AeduToastUtil.show("未知文件格式，无法打开");
                return;
            }
            boolean isLocal = !mPath.matches("https?://.+");
            if ("jpg|jpeg|png".contains(extension)) {
                // Opens the single path in the preview dialog at index 0.
                new PreviewDialog(getContext(), Arrays.asList(mPath), 0).show();
            } else if ("mp3".equals(extension)) {
                // Releases the previous tile's player first, then gives this tile a fresh one, so
                // only one tile plays at a time.
                resetPlayer(currentDocTypeView);
                resetPlayer(DocTypeViewKnowledge.this);
                try {
                    mMediaPlayer.reset();
                    if (isLocal) {
                        mMediaPlayer.setDataSource(getContext(), Uri.fromFile(new File(mPath)));
                    } else {
                        mMediaPlayer.setDataSource(mPath);
                    }
                    final int finalOriginType;
                    // Integer.MIN_VALUE marks a host that is not an Activity, so the completion
                    // callback skips restoring the stream.
                    int originType = Integer.MIN_VALUE;
                    if (getContext() instanceof Activity) {
                        // The volume keys are switched to the music stream for playback. The saved
                        // stream is restored only in the completion callback.
                        originType = ((Activity) getContext()).getVolumeControlStream();
                        ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    }
                    finalOriginType = originType;
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mVoiceStateView.stopAnimation();
                            if (getContext() instanceof Activity
                                    && finalOriginType != Integer.MIN_VALUE) {
                                ((Activity) getContext()).setVolumeControlStream(finalOriginType);
                            }
                        }
                    });
                    // prepare() is synchronous, so start runs only after the source is ready. A
                    // failure in any step shows the playback-failed toast and leaves
                    // currentDocTypeView unchanged.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                    mVoiceStateView.startAnimation();
                    // Recorded only after playback has started.
                    currentDocTypeView = DocTypeViewKnowledge.this;
                } catch (Exception e) {
                    AeduToastUtil.show("音频文件播放失败");
                }
            } else if ("mp4|mkv|mov".contains(extension)) {
                // The path, local or remote, goes unchanged as the "url" extra, with a fill-parent
                // scale type and full-screen-only turned off.
                Intent ijkplayerIntent = new Intent(getContext(), IjkPlayerCommonActivity.class);
                ijkplayerIntent.putExtra("url" , mPath );
                ijkplayerIntent.putExtra("scaleType" , "fillParent");
                ijkplayerIntent.putExtra("fullScreenOnly" , false);
                getContext().startActivity(ijkplayerIntent);
            } else {
                // All other supported types go to whichever activity handles the document-viewer
                // action, with the path passed as "filePath".
                Intent docViewerIntent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                docViewerIntent.putExtra("filePath", mPath);
                getContext().startActivity(docViewerIntent);
            }
        }
    }

}
