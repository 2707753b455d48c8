/*
 * Shows a square tile for a file path, URL or type keyword, and opens that file when tapped.
 * setFile picks a DocType from the extension and chooses which of the stacked child views are
 * visible. When preview is on, it also attaches a click listener that sends images to a preview
 * dialog, mp3 to this view's MediaPlayer, videos to a player activity and other known types to a
 * document-viewer intent. Audio is coordinated across instances through the static
 * currentDocTypeView, so starting one tile resets the tile that last played. While attached, the
 * view listens to application-wide activity callbacks to stop playback when its host activity
 * pauses; on detach it releases its player and unregisters.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.ui.drawable.SuperDrawable;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;

/**
 * 几个大的使用场景：
 * 1、删除
 * 2、预览
 * 3、播放
 *
 * 什么都不做、播放声音、播放视频、预览图片、打开文档
 */
public class DocTypeView extends RelativeLayout {

    /**
     * Maps lowercase extensions, plus the keywords "mixed" and "unknown", to icon resources. Both
     * setFile and the click listener treat a key's presence as the test for a recognized type.
     */
    private static final Map<String, Integer> fileIcons = new HashMap<>();

    /**
     * Set by every return path of setFile; null until setFile is first called.
     */
    private DocType mDocType;

    private RoundedImageView mPreviewView;
    private ImageView mTypeIconView;
    private ImageView mPlayButtonView;
    private AudioIndicatorView mVoiceStateView;
    private ImageView mVoiceBackgroundView;
    private ImageView mDeleteButtonView;

    /**
     * Only created by resetPlayer for this view, just before a click starts audio. It is released
     * and nulled on detach or when another tile resets this one.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Integer.MIN_VALUE is the sentinel for "no stream saved". Any other value is the activity's
     * volume-control stream from before playback, waiting to be put back by restoreVolumeStream.
     */
    private int mOriginVolumeStream = Integer.MIN_VALUE;

    /**
     * Static, so it is shared by every instance. onPrepared sets it to the tile whose audio last
     * started, and detaching that tile clears it.
     */
    private static DocTypeView currentDocTypeView;

    private ImageView bottomImage;

    public DocTypeView(Context context) {
        super(context);
        init(context);
    }

    public DocTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DocTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Rounded light-grey background; the preview image uses the same radius so its corners
        // line up with it.
        int radiusPx = getResources().getDimensionPixelSize(R.dimen.setting_length_20);
        SuperDrawable drawable = new SuperDrawable();
        drawable.setShape(0);
        drawable.setCornerRadius(radiusPx);
        drawable.setColor(Color.parseColor("#efefef"));
        ViewCompat.setBackground(this, drawable);

        mPreviewView = new RoundedImageView(context);
        mPreviewView.setCornerRadius(radiusPx);
        mPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 默认是一个矩形尺寸，与自己相同
        LayoutParams imageViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Children are added bottom to top: preview, type icon, play button, voice background,
        // voice indicator, delete button. The delete button therefore draws over everything else.
        addView(mPreviewView, imageViewLayoutParams);

        // 居中的正方形图标
        int iconSize = getResources().getDimensionPixelSize(R.dimen.setting_length_120);
        // One LayoutParams instance is shared by the type icon, play button and voice background,
        // so all three get the same size and are centred.
        LayoutParams iconViewsLayoutParams = new LayoutParams(iconSize, iconSize);
        iconViewsLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        mTypeIconView = new ImageView(context);
        addView(mTypeIconView, iconViewsLayoutParams);
        mPlayButtonView = new ImageView(context);
        addView(mPlayButtonView, iconViewsLayoutParams);
        mPlayButtonView.setImageResource(R.mipmap.res_lib_widget_doc_type_play);
        // 居中
        mVoiceBackgroundView = new ImageView(context);
        addView(mVoiceBackgroundView, iconViewsLayoutParams);
        mVoiceBackgroundView.setImageResource(R.mipmap.res_lib_widget_doc_type_voice);

        LayoutParams voiceViewLayoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.setting_length_57),
                getResources().getDimensionPixelSize(R.dimen.setting_length_46));
        // 居中
        voiceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mVoiceStateView = new AudioIndicatorView(context);
        addView(mVoiceStateView, voiceViewLayoutParams);

        // 右上
        int deleteViewSize = getResources().getDimensionPixelSize(R.dimen.setting_length_80);
        LayoutParams deleteViewLayoutParams = new LayoutParams(deleteViewSize, deleteViewSize);
        deleteViewLayoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        deleteViewLayoutParams.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        int deleteViewPadding = getResources().getDimensionPixelSize(R.dimen.setting_length_10);
        mDeleteButtonView = new ImageView(context);
        mDeleteButtonView.setPadding(deleteViewPadding, deleteViewPadding,
                deleteViewPadding, deleteViewPadding);
        mDeleteButtonView.setImageResource(R.mipmap.res_lib_widget_doc_type_del);
        addView(mDeleteButtonView, deleteViewLayoutParams);

        // 刚开始都隐藏
        mPreviewView.setVisibility(GONE);
        mTypeIconView.setVisibility(GONE);
        mPlayButtonView.setVisibility(GONE);
        mVoiceStateView.setVisibility(GONE);
        mVoiceBackgroundView.setVisibility(GONE);
        mDeleteButtonView.setVisibility(GONE);

    }

    /**
     * Passing the width spec twice makes the height follow the width. For example, a 300px-wide
     * cell yields a 300x300 tile.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让width和height始终保持相等
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * setFile hides the delete button again, so call this after setFile or the button stays
     * hidden.
     */
    public void setOnDeleteClickListener(OnClickListener onClickListener){
        setDeleteButtonVisibility(VISIBLE);
        mDeleteButtonView.setOnClickListener(onClickListener);
    }

    public void setDeleteButtonVisibility(int visibility) {
        mDeleteButtonView.setVisibility(visibility);
    }

    /**
     * Shorthand for a single path with preview on, which also makes the tile clickable.
     */
    public void setFile(String path) {
        setFile(true, new String[] {path});
    }

    public DocType getType() {
        return mDocType;
    }

    /**
     * Every child is hidden first, so only the views chosen below end up visible, the delete
     * button included.
     */
    public void setFile(boolean preview, String[] paths, String... otherData) {
        mPreviewView.setVisibility(GONE);
        mTypeIconView.setVisibility(GONE);
        mPlayButtonView.setVisibility(GONE);
        mVoiceStateView.setVisibility(GONE);
        mVoiceBackgroundView.setVisibility(GONE);
        mDeleteButtonView.setVisibility(GONE);

        // 还有类型，可以是关键字也可以是扩展名
        if (paths == null || paths.length < 1) {
            // A null or empty array, or an empty first entry, is replaced by the "txt" keyword. In
            // the empty-entry case this writes into the caller's array.
            paths = new String[] {"txt"};
        } else if (TextUtils.isEmpty(paths[0])) {
            // 默认都是txt
            paths[0] = "txt";
        }

        if (preview) {
            // The listener only ever sees the first entry. A bare keyword such as "txt" has no
            // dot, so tapping it shows the unknown-format toast.
            setOnClickListener(new OnFileClickListener(paths[0]));
        }

        if (paths == null || paths.length <= 0) {
            // 未知
            mDocType = DocType.KNOWN;
            mTypeIconView.setImageResource(fileIcons.get("unknown"));
            mTypeIconView.setVisibility(VISIBLE);
            return;
        } else if (paths.length > 1 || "mixed".equals(paths[0].toLowerCase())) {
            // 混合
            mDocType = DocType.MIXED;
            // More than one path, or the keyword "mixed" in any case, shows the mixed icon and
            // returns before any extension handling.
            mTypeIconView.setImageResource(fileIcons.get("mixed"));
            mTypeIconView.setVisibility(VISIBLE);
            return;
        }

        String fileExt = paths[0];
        final String path = paths[0];

        // 首先过滤出扩展名
        if (fileExt.contains(".")) {
            // Takes the text after the last dot, e.g. "/sdcard/Report.PDF" gives "pdf" after
            // lowercasing. A dot only in a folder name, as in "/data/v1.0/notes", gives "0/notes",
            // which is not in the table. A value without a dot, such as "mp3", is used whole as a
            // type keyword.
            fileExt = fileExt.substring(fileExt.lastIndexOf(".") + 1);
        }
        fileExt = fileExt.toLowerCase();

        if (!TextUtils.isEmpty(fileExt) && fileIcons.containsKey(fileExt)) {
            // fileExt is already known to be a table key, so this substring test can match only
            // jpg, jpeg or png. The video test below likewise matches only mp4, mkv or mov.
            if ("jpg|jpeg|png".contains(fileExt)) {
                mDocType = DocType.IMAGE;
                if (preview) {
                    if (path.toLowerCase().matches("^https?://.+")) {
                        // http路径
                        ImageUtil.loadHalf(mPreviewView, R.mipmap.res_app_defaualt_all_empty_bg, path);
                    } else {
                        // 本地路径
                        ImageUtil.load(mPreviewView, new File(path), R.mipmap.res_app_defaualt_all_empty_bg);
                    }
                    mPreviewView.setVisibility(VISIBLE);
                } else {
                    // With preview off, only the generic picture icon is shown.
                    mTypeIconView.setImageResource(fileIcons.get(fileExt));
                    mTypeIconView.setVisibility(VISIBLE);
                }
            } else if ("mp3".equals(fileExt)) {
                mDocType = DocType.AUDIO;
                if (preview) {
                    // In preview mode an audio tile shows the indicator over its background;
                    // playback and animation start only when tapped.
                    mVoiceStateView.setVisibility(VISIBLE);
                    mVoiceBackgroundView.setVisibility(VISIBLE);
                } else {
                    mTypeIconView.setImageResource(fileIcons.get("mp3"));
                    mTypeIconView.setVisibility(VISIBLE);
                }
            } else if ("mp4|mkv|mov".contains(fileExt)) {
                mDocType = DocType.VIDEO;
                if (preview) {
                    // For a remote video the first frame cannot be read here; the caller must
                    // supply an image source as otherData[0], shown under a play button.
                    if (path.toLowerCase().matches("^https?://.+")) {
                        // 取视频第一帧作为显示图片
                        if (otherData != null && otherData.length > 0) {
                            mPreviewView.setVisibility(VISIBLE);
                            mTypeIconView.setVisibility(GONE);
                            mPlayButtonView.setVisibility(VISIBLE);
                            // 第一帧必须是下面传递过来
                            Glide.with(getContext())
                                    .load(otherData[0])
                                    .placeholder(R.mipmap.res_app_defaualt_all_empty_bg)
                                    .into(mPreviewView);
                        } else {
                            // 全部显示video的图标
                            mPreviewView.setVisibility(GONE);
                            mTypeIconView.setVisibility(VISIBLE);
                            mPlayButtonView.setVisibility(GONE);
                            mTypeIconView.setImageResource(fileIcons.get("mp4"));
                        }

                    } else {
                        Bitmap bitmap = null;
                        try {
                            // Any exception during frame reading is swallowed, and the video icon
                            // below is shown in every case.
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(path);

                            bitmap = mmr.getFrameAtTime();

                            File file = File.createTempFile("net.ralrivel.volcano", ".jpg");
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            FileOutputStream fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                        } catch (Exception e) {}
                        finally {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }

                        // 全部显示video的图标
                        mPreviewView.setVisibility(GONE);
                        // Local videos end with the video icon, the same layout as a remote video
                        // with no supplied frame.
                        mTypeIconView.setVisibility(VISIBLE);
                        mPlayButtonView.setVisibility(GONE);
                        mTypeIconView.setImageResource(fileIcons.get("mp4"));
                    }
                } else {
                    mTypeIconView.setImageResource(fileIcons.get(fileExt));
                    mTypeIconView.setVisibility(VISIBLE);
                }
            } else {
                // Remaining known keys, such as doc, pdf, zip or rar, get their own icon whatever
                // the preview flag.
                mDocType = DocType.DOCUMENT;
                mTypeIconView.setImageResource(fileIcons.get(fileExt));
                mTypeIconView.setVisibility(VISIBLE);
            }
        } else {
            // An extension not in the table, e.g. "exe", shows the unknown icon.
            mTypeIconView.setImageResource(fileIcons.get("unknown"));
            mTypeIconView.setVisibility(VISIBLE);
            mDocType = DocType.KNOWN;
        }
    }

    public void startVoiceAnimation() {
        // Lets callers drive the indicator, e.g. when they play the audio themselves.
        mVoiceStateView.startAnimation();
    }

    public void stopVoiceAnimation() {
        mVoiceStateView.stopAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so a recycled view
        // does not add the callback twice.
        registerActivityListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any player this view still holds is released. Clearing the static field stops it from
        // holding a detached view.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (equals(currentDocTypeView)) {
            currentDocTypeView = null;
        }
        // The same callback instance created in the initializer is passed, so it matches the one
        // registered on attach.
        unregisterActivityListener();
        super.onDetachedFromWindow();
    }

    public enum DocType {
        /**
         * setFile assigns KNOWN when the extension is not in the icon table.
         */
        IMAGE, VIDEO, AUDIO, DOCUMENT, MIXED, KNOWN
    }

    /**
     * Holds the path captured when setFile ran. On each tap it derives the extension again and
     * chooses how to open the file.
     */
    private class OnFileClickListener implements OnClickListener {

        private final String mPath;

        public OnFileClickListener(String path) {
            // setFile never passes null here, because null or empty first entries have already
            // become "txt".
            mPath = path.trim();
        }

        @Override
        public void onClick(View v) {

            String fileExt;
            if (mPath.contains(".")) {
                fileExt = mPath.substring(mPath.lastIndexOf(".") + 1);
            } else {
                fileExt = "";
            }
            fileExt = fileExt.toLowerCase();

            // A path without a dot gives an empty extension, which is never a table key, so
            // keyword-only tiles land on this toast.
            if (TextUtils.isEmpty(mPath) || !fileIcons.containsKey(fileExt)) {
                AeduToastUtil.show("未知文件格式，无法打开");
                return;
            }

            boolean localFile = !mPath.matches("https?://.+");


            if ("jpg|jpeg|png".contains(fileExt)) {
                // Opens a one-item preview list starting at index 0.
                new PreviewDialog(getContext(), Arrays.asList(mPath), 0).show();
            } else if ("mp3".equals(fileExt)) {
                // First stops the tile that last played and restores its volume stream. Then
                // resetting this view releases its own player and creates a fresh one, so
                // mMediaPlayer is never null on the next line.
                resetPlayer(currentDocTypeView);
                resetPlayer(DocTypeView.this);
                try {
                    mMediaPlayer.reset();
                    if (localFile) {
                        mMediaPlayer.setDataSource(getContext(), Uri.fromFile(new File(mPath)));
                    } else {
                        mMediaPlayer.setDataSource(mPath);
                    }
                    // 设置音量的
                    final int originType;

                    // The activity's current volume-control stream is saved and switched to
                    // STREAM_MUSIC, so the volume keys adjust this playback. Non-activity contexts
                    // store the MIN_VALUE sentinel, and nothing is changed.
                    if (getContext() instanceof  Activity) {
                        originType = ((Activity) getContext()).getVolumeControlStream();
                        ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    } else {
                        originType = Integer.MIN_VALUE;
                    }
                    mOriginVolumeStream = originType;
                    // Stops the indicator and gives the activity back its earlier volume stream.
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mVoiceStateView.stopAnimation();
                            restoreVolumeStream();
                        }
                    });
                    // Returning false makes MediaPlayer also call the completion listener, so the
                    // animation stops and the stream is restored after an error too.
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            AeduToastUtil.show("音频文件播放失败");
                            return false;
                        }
                    });
                    // prepareAsync() returns at once and playback starts in onPrepared. Any failure
                    // while preparing ends in the playback-failed toast.
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Another tile may have started while this one was preparing; that
                            // tile is reset before this one begins.
                            if (currentDocTypeView != DocTypeView.this) {
                                resetPlayer(currentDocTypeView);
                            }
                            mp.start();
                            mVoiceStateView.startAnimation();
                            // Recorded only once playback actually starts, so a prepare that never
                            // finishes leaves the previous owner in place.
                            currentDocTypeView = DocTypeView.this;
                        }
                    });
                    mMediaPlayer.prepareAsync();
                } catch (Exception e1) {
                    // A synchronous failure in setDataSource or prepareAsync restores the stream
                    // that was switched just above.
                    restoreVolumeStream();
                    AeduToastUtil.show("音频文件播放失败");
                }
            } else if ("mp4|mkv|mov".contains(fileExt)) {
                // Videos open full view in a separate activity; the tile itself plays nothing.
                Intent intent = new Intent(getContext(), IjkPlayerCommonActivity.class);
                intent.putExtra("url", mPath);
                intent.putExtra("scaleType", "fillParent");
                intent.putExtra("fullScreenOnly", false);
                getContext().startActivity(intent);
            } else {

                // Other known types go to an implicit intent with this action, resolved by
                // whatever activity handles it.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                intent.putExtra("filePath", mPath);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Works on any instance, because the outer class can reach another tile's private fields. A
     * null target, such as no tile having played yet, is ignored.
     */
    private void resetPlayer(DocTypeView targetView) {
        if (targetView == null) {
            return;
        }
        // The stream is restored before the player is touched, so it happens even if a player call
        // below throws.
        targetView.restoreVolumeStream();

        if (targetView.mMediaPlayer != null) {
            // Any exception from these calls is swallowed.
            try {
                targetView.mMediaPlayer.reset();
                targetView.mMediaPlayer.stop();
                targetView.mMediaPlayer.release();
                targetView.mMediaPlayer = null;
                targetView.mVoiceStateView.stopAnimation();
            } catch (Exception e) {
                // 忽略
            }
        }
        // Only the tile about to play gets a new player; other tiles stay without one until
        // tapped.
        if (targetView == DocTypeView.this) {
            targetView.mMediaPlayer = new MediaPlayer();
        }
    }

    /**
     * Puts back the saved stream only if one was saved and the context is an Activity. Clearing
     * the sentinel afterwards means a second call, e.g. completion followed by reset, changes
     * nothing.
     */
    private void restoreVolumeStream() {
        if (getContext() instanceof Activity && Integer.MIN_VALUE != mOriginVolumeStream) {
            ((Activity) getContext()).setVolumeControlStream(mOriginVolumeStream);
        }
        mOriginVolumeStream = Integer.MIN_VALUE;
    }

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    {
         // Created once per instance in an initializer, which runs before the constructor body, so
         // it exists before the first attach.
         mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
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
                // Playback, or a prepare still running, stops when the hosting activity pauses,
                // but the player is kept, so it can be released later.
                if (mMediaPlayer != null && activity.equals(getContext())) {
                    mMediaPlayer.reset();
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
    }

    /**
     * The Application is reached through an Activity or Service context. Any other context
     * registers nothing, and then pauses do not stop playback.
     */
    private void registerActivityListener() {
        Context context = getContext();
        Application application = null;
        if (context instanceof Activity) {
            application = ((Activity) context).getApplication();
        } else if (context instanceof Service) {
            application = ((Service) context).getApplication();
        }
        if (application == null) {
            return;
        }

        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Mirrors registerActivityListener, so it resolves the same Application as the register call.
     */
    private void unregisterActivityListener() {
        Context context = getContext();
        Application application = null;
        if (context instanceof Activity) {
            application = ((Activity) context).getApplication();
        } else if (context instanceof Service) {
            application = ((Service) context).getApplication();
        }

        if (application == null) {
            return;
        }

        application.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    static {
        // Keys must be lowercase, because lookups lowercase the extension first. The "mixed" and
        // "unknown" entries serve as keywords rather than file extensions.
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

}
