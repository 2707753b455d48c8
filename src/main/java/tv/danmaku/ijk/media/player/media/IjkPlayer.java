/*
 * Wraps an IjkMediaPlayer in a SurfaceView placed in the screen's video box and ties its state to
 * the control views found in the activity. play opens a url through VideoView.open. The player's
 * prepared, completion, error and info callbacks move one status field through setStatus, which
 * updates the loading sign and play icon and starts or stops a 500 ms progress task. That task and
 * user seeks share maxPosition and the time intercept listener. The activity must forward its
 * pause, resume, destroy, configuration and back events.
 */
package tv.danmaku.ijk.media.player.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

import net.ralrivel.project.corelib.widget.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video player of the app's screens. It drives the player views that the screen's layout holds
 * (all optional): the box the video is drawn in (app_video_box), title, play/pause, current and
 * total time, progress bar, full screen, back (app_video_finish), loading sign, replay layer,
 * bottom controls and the error status.
 * <p>
 * Positions are in ms. Seeking by the user can be held back: without backward drag allowed the
 * user cannot go past the furthest position watched (see setCurrentMaxPosition), and a time
 * intercept listener may move the position elsewhere, e.g. to a question in the video.
 */
public class IjkPlayer {
    /**
     * These are the values of status, which changes only through setStatus: IDLE before any play
     * and after stop, LOADING from play until the player is prepared.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_COMPLETED = 4;

    /** How often the progress is shown and checked, in ms. */
    private static final long PROGRESS_INTERVAL = 500;

    private final Activity activity;
    /** true: a finished video shows the replay layer. */
    private final boolean showReplay;
    /**
     * Main-looper handler that runs progressTask; onDestroy clears everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoView videoView;
    private final ViewGroup videoBox;
    private final TextView titleView;
    private final ImageView playView;
    private final TextView currentTimeView;
    private final TextView endTimeView;
    private final SeekBar seekBar;
    private final View fullscreenView;
    private final View finishView;
    private final View loadingView;
    private final View replayView;
    private final View bottomBox;
    private final View statusView;

    /**
     * Kept after stop, so start and the replay layer can play it again.
     */
    private String url;
    private int status = STATUS_IDLE;
    /**
     * Position in ms to jump to once the next prepare completes; 0 starts at the beginning.
     */
    private int startPosition;
    /**
     * Furthest position reached, in ms. It only grows during playback, so watching to 30000 and
     * then seeking back to 10000 keeps it at 30000.
     */
    private int maxPosition;
    private boolean allowBackwardDrag = true;
    private boolean fullScreenOnly;
    /**
     * Whether playback should resume when the screen comes back; set by onPause, and by a prepare
     * that finishes while the screen is paused.
     */
    private boolean playingBeforePause;
    /**
     * True between the screen's onPause and onResume; a prepare that finishes in that time does
     * not start playing.
     */
    private boolean paused;
    /**
     * Box height saved on turning to landscape and restored in portrait; 0 means nothing has been
     * saved yet.
     */
    private int portraitBoxHeight;
    /**
     * Read by VideoView.onMeasure to choose between keeping the aspect ratio and stretching.
     */
    private String scaleType = "fitParent";

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnPauseListener onPauseListener;
    private OnPlayerStateListener onPlayerStateListener;
    private onRePlayClickListener onRePlayClickListener;
    private onCourseReplayClickListener onCourseReplayClickListener;
    private OnReStartListener onReStartListener;
    private OnTimeInterceptListener onTimeInterceptListener;

    /**
     * Runs every PROGRESS_INTERVAL while the status is PLAYING: it records the furthest position,
     * updates the controls, lets the intercept listener move playback, then schedules itself
     * again.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int position = getCurrentPosition();
            maxPosition = Math.max(maxPosition, position);
            showProgress(position);
            // With changedByUser set to false, a checkpoint in the video can pull playback to the
            // position returned by onReset.
            if (onTimeInterceptListener != null && onTimeInterceptListener.onTimeIntercept(position, allowBackwardDrag, false)) {
                videoView.seekTo(onTimeInterceptListener.onReset());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public IjkPlayer(final Activity activity, boolean showReplay) {
        this.activity = activity;
        this.showReplay = showReplay;
        videoView = new VideoView(activity);
        // All views are looked up by id and may be missing; every use below checks for null.
        videoBox = (ViewGroup) activity.findViewById(R.id.app_video_box);
        if (videoBox != null) {
            // Inserted at index 0, so any controls placed inside the box are drawn over the video.
            videoBox.addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        }
        titleView = (TextView) activity.findViewById(R.id.app_video_title);
        playView = (ImageView) activity.findViewById(R.id.app_video_play);
        currentTimeView = (TextView) activity.findViewById(R.id.app_video_currentTime);
        endTimeView = (TextView) activity.findViewById(R.id.app_video_endTime);
        seekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);
        fullscreenView = activity.findViewById(R.id.app_video_fullscreen);
        finishView = activity.findViewById(R.id.app_video_finish);
        loadingView = activity.findViewById(R.id.app_video_loading);
        replayView = activity.findViewById(R.id.app_video_replay);
        bottomBox = activity.findViewById(R.id.app_video_bottom_box);
        statusView = activity.findViewById(R.id.app_video_status);

        if (playView != null) {
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPauseResume();
                }
            });
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only moves of the thumb by the user update the time text here; for
                    // programmatic moves, showProgress sets it itself.
                    if (fromUser && currentTimeView != null) {
                        currentTimeView.setText(format(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops the progress task during the drag, so it does not pull the thumb back
                    // under the finger.
                    handler.removeCallbacks(progressTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekByUser(seekBar.getProgress());
                }
            });
        }
        if (fullscreenView != null) {
            fullscreenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only requests the other orientation; the layout changes in
                    // onConfigurationChanged once the activity forwards it.
                    activity.setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });
        }
        if (finishView != null) {
            finishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the activity's own back handling, the same as the system back
                    // key.
                    activity.onBackPressed();
                }
            });
        }
        if (replayView != null) {
            replayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replays the stored url from the start, then notifies both replay listeners.
                    replayView.setVisibility(View.GONE);
                    play(url);
                    if (onRePlayClickListener != null) {
                        onRePlayClickListener.onRePlay();
                    }
                    if (onCourseReplayClickListener != null) {
                        onCourseReplayClickListener.onCourseRePlay();
                    }
                }
            });
        }
    }

    public void play(String url) {
        play(url, 0);
    }

    /** Plays the url from position (ms). */
    public void play(String url, int position) {
        this.url = url;
        // The start position is applied in onPrepared, once the new player is able to seek.
        startPosition = position;
        setVisible(replayView, false);
        setVisible(statusView, false);
        // LOADING shows the loading sign and keeps the progress task stopped until the player is
        // prepared.
        setStatus(STATUS_LOADING);
        videoView.open(url);
    }

    public void start() {
        // After stop there is no player. With a url set, OnReStartListener may veto the restart;
        // without a listener, the url plays again from 0.
        if (status == STATUS_IDLE && !TextUtils.isEmpty(url)) {
            if (onReStartListener == null || onReStartListener.onReStart(url)) {
                play(url);
            }
            return;
        }
        // Nothing can start while the player is preparing or after an error.
        if (status == STATUS_LOADING || status == STATUS_ERROR) {
            return;
        }
        videoView.start();
        setStatus(STATUS_PLAYING);
    }

    public void pause() {
        // Only a playing player pauses, so repeated calls have no further effect.
        if (status == STATUS_PLAYING) {
            videoView.pause();
            setStatus(STATUS_PAUSE);
            if (onPauseListener != null) {
                onPauseListener.onPause();
            }
        }
    }

    /**
     * Pauses while the video view plays (its own state); otherwise plays on, or again from the
     * start once completed.
     */
    public void doPauseResume() {
        // A completed video starts again from 0 with the replay layer hidden; start then treats
        // the COMPLETED status like a pause and resumes it.
        if (status == STATUS_COMPLETED) {
            setVisible(replayView, false);
            videoView.seekTo(0);
            start();
        } else if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void stop() {
        // Releases the media player but keeps the url, so a later start can reopen it.
        videoView.release();
        setStatus(STATUS_IDLE);
    }

    /** Seeks to position (ms); showControlPanel also shows the bottom controls. */
    public void seekTo(int position, boolean showControlPanel) {
        // Programmatic seek: no clamping to maxPosition and no intercept checks.
        videoView.seekTo(position);
        showProgress(position);
        if (showControlPanel) {
            setVisible(bottomBox, true);
        }
    }

    private void seekByUser(int position) {
        // The order of checks matters. First, the watched-time check may take over the seek
        // entirely; then the target is clamped to maxPosition; then the checkpoint intercept may
        // replace it.
        if (onTimeInterceptListener != null && onTimeInterceptListener.onWatchedTimeIntercept(position, allowBackwardDrag)) {
            // The seek is dropped, and restarting the task brings the thumb back to the real
            // position.
            handler.post(progressTask);
            return;
        }
        // Example: with maxPosition at 60000 and backward drag off, a drag to 90000 seeks to
        // 60000, while a drag back to 20000 is allowed.
        if (!allowBackwardDrag && position > maxPosition) {
            position = maxPosition;
        }
        if (onTimeInterceptListener != null && onTimeInterceptListener.onTimeIntercept(position, allowBackwardDrag, true)) {
            position = (int) onTimeInterceptListener.onReset();
        }
        videoView.seekTo(position);
        showProgress(position);
        // Removing first keeps a single task chain, which restarts one interval later rather than
        // at once.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    public int getCurrentPosition() {
        // Returns 0 when no player is open.
        return (int) videoView.getCurrentPosition();
    }

    public int getDuration() {
        return (int) videoView.getDuration();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getStatus() {
        return status;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Plays in landscape only. */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        // The toggle is hidden, and onBackPressed then never turns back to portrait.
        setVisible(fullscreenView, !fullScreenOnly);
        if (fullScreenOnly) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** "fillParent" stretches the video over its box; any other keeps its aspect ("fitParent"). */
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
        // Re-runs onMeasure, so the new type takes effect on the current video.
        videoView.requestLayout();
    }

    public void setShowNavIcon(boolean show) {
        setVisible(finishView, show);
    }

    public void setShowBottomControl(boolean show) {
        setVisible(bottomBox, show);
    }

    /** false: the user cannot seek past the furthest position watched. */
    public void setAllowBackwardDrag(boolean allowBackwardDrag) {
        this.allowBackwardDrag = allowBackwardDrag;
    }

    /** The furthest position (ms) watched before. */
    public void setCurrentMaxPosition(int position) {
        maxPosition = position;
    }

    public void playerSpeedChange(float speed) {
        videoView.setSpeed(speed);
    }

    public void onPause() {
        // Remembers whether playback was running, so onResume restarts only what this pause
        // stopped.
        paused = true;
        playingBeforePause = status == STATUS_PLAYING;
        if (playingBeforePause) {
            pause();
        }
    }

    public void onResume() {
        // A video that finished preparing while paused also resumes here, because onPrepared set
        // playingBeforePause.
        paused = false;
        if (playingBeforePause) {
            start();
        }
    }

    public void onDestroy() {
        // Removes progressTask and anything else queued, so nothing touches the released player.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
    }

    /** Landscape shows the video over the whole screen; portrait gives the box its height back. */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (videoBox != null) {
            ViewGroup.LayoutParams params = videoBox.getLayoutParams();
            if (landscape) {
                // Example: a 600 px box is saved as 600 and stretched to match its parent, and
                // turning back to portrait sets 600 again. If no height was saved, the portrait
                // height is left as it is.
                portraitBoxHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (portraitBoxHeight != 0) {
                params.height = portraitBoxHeight;
            }
            videoBox.setLayoutParams(params);
        }
    }

    /** Leaves full screen; false when there is nothing to leave and the screen may close. */
    public boolean onBackPressed() {
        // Rotates back to portrait instead of letting the screen close, unless the player is
        // full-screen only.
        if (!fullScreenOnly && isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        // The loading sign and the play/pause icon always follow the status.
        setVisible(loadingView, newStatus == STATUS_LOADING);
        if (playView != null) {
            playView.setImageResource(newStatus == STATUS_PLAYING ? android.R.drawable.ic_media_pause
                    : android.R.drawable.ic_media_play);
        }
        // Removing before posting keeps only one progressTask chain, and every status other than
        // PLAYING leaves it stopped.
        handler.removeCallbacks(progressTask);
        if (newStatus == STATUS_PLAYING) {
            handler.post(progressTask);
        }
        if (onPlayerStateListener == null) {
            return;
        }
        // PAUSE and IDLE send no state callback.
        switch (newStatus) {
            case STATUS_LOADING:
                onPlayerStateListener.onLoading();
                break;
            case STATUS_PLAYING:
                onPlayerStateListener.onPlay();
                break;
            case STATUS_COMPLETED:
                onPlayerStateListener.onComplete();
                break;
            case STATUS_ERROR:
                onPlayerStateListener.onError();
                break;
        }
    }

    private void showProgress(int position) {
        int duration = getDuration();
        if (seekBar != null) {
            // The bar's maximum is the duration in ms, so its progress values are positions in ms;
            // with no player, both are 0.
            seekBar.setMax(duration);
            seekBar.setProgress(position);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(format(position));
        }
        if (endTimeView != null) {
            endTimeView.setText(format(duration));
        }
    }

    /** ms as mm:ss, or h:mm:ss from an hour on: 75000 is 01:15. */
    private static String format(int time) {
        int seconds = time / 1000;
        // Example: 3725000 ms is 3725 s, which shows as 1:02:05.
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerStateListener = listener;
    }

    public void setOnRePlayClickListener(onRePlayClickListener listener) {
        onRePlayClickListener = listener;
    }

    public void setOnCourseRePlayClickListener(onCourseReplayClickListener listener) {
        onCourseReplayClickListener = listener;
    }

    public void setOnReStartListener(OnReStartListener listener) {
        onReStartListener = listener;
    }

    public void setOnTimeInterceptListener(OnTimeInterceptListener listener) {
        onTimeInterceptListener = listener;
    }

    /**
     * The surface the video is drawn on, with the media player behind it.
     */
    public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
        /**
         * Null before open and after release; every method below checks for it.
         */
        private IjkMediaPlayer mediaPlayer;
        /**
         * The current surface, or null while none exists; a player opened before the surface
         * exists is attached to it in surfaceCreated.
         */
        private SurfaceHolder surfaceHolder;
        private int videoWidth;
        private int videoHeight;

        VideoView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        void open(String path) {
            // Releases any earlier player, so only one is open at a time.
            release();
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // The video size feeds onMeasure, and requestLayout makes the view resize to
                    // it.
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    requestLayout();
                    if (startPosition > 0) {
                        mp.seekTo(startPosition);
                    }
                    // If the player is prepared while the screen is paused, it stays paused and is
                    // marked to start on onResume.
                    if (paused) {
                        playingBeforePause = true;
                        setStatus(STATUS_PAUSE);
                    } else {
                        mp.start();
                        setStatus(STATUS_PLAYING);
                    }
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(mp);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Counts the whole video as watched, so after finishing, the user may seek
                    // anywhere.
                    maxPosition = Math.max(maxPosition, IjkPlayer.this.getDuration());
                    showProgress(IjkPlayer.this.getDuration());
                    setStatus(STATUS_COMPLETED);
                    // The replay layer appears only when the player was built with showReplay.
                    setVisible(replayView, showReplay);
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    setStatus(STATUS_ERROR);
                    setVisible(statusView, true);
                    // The return value tells the media player whether the error was handled;
                    // without a listener, it is false.
                    return onErrorListener != null && onErrorListener.onError(mp, what, extra);
                }
            });
            mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    // Buffering toggles only the loading sign; the status stays as it was.
                    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        setVisible(loadingView, true);
                    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        setVisible(loadingView, false);
                    }
                    return false;
                }
            });
            try {
                mediaPlayer.setDataSource(path);
            } catch (IOException e) {
                // An unusable source ends here in ERROR, without preparing.
                setStatus(STATUS_ERROR);
                setVisible(statusView, true);
                return;
            }
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // Preparation finishes later, through the onPrepared or onError callback.
            mediaPlayer.prepareAsync();
        }

        public void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        public void pause() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }

        void seekTo(long position) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        }

        long getCurrentPosition() {
            return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        }

        long getDuration() {
            return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        }

        boolean isPlaying() {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }

        void setSpeed(float speed) {
            if (mediaPlayer != null) {
                mediaPlayer.setSpeed(speed);
            }
        }

        void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Starts from the size the box offers through the measure specs.
            int width = getDefaultSize(videoWidth, widthMeasureSpec);
            int height = getDefaultSize(videoHeight, heightMeasureSpec);
            // Keeps the video's aspect inside the box unless it is to fill it.
            if (videoWidth > 0 && videoHeight > 0 && !"fillParent".equals(scaleType)) {
                // Shrinks the side that would overflow the box. Example: for a 1080x600 box and a
                // 1920x1080 video, 1920*600 is not greater than 1080*1080, so width becomes
                // 600*1920/1080 = 1066, giving 1066x600.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else {
                    width = height * videoWidth / videoHeight;
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaches the player from the destroyed surface; the next surfaceCreated attaches it
            // again.
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    }

    public interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    public interface OnErrorListener {
        /**
         * Return true when the error has been handled.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    public interface OnPauseListener {
        void onPause();
    }

    /**
     * Called from setStatus on LOADING, PLAYING, ERROR and COMPLETED.
     */
    public interface OnPlayerStateListener {
        void onLoading();

        void onPlay();

        void onError();

        void onComplete();
    }

    /** The replay layer was clicked. */
    public interface onRePlayClickListener {
        void onRePlay();
    }

    /** The replay layer was clicked, for a course. */
    public interface onCourseReplayClickListener {
        void onCourseRePlay();
    }

    /** start() on a stopped player: true plays its url again, false keeps it stopped. */
    public interface OnReStartListener {
        boolean onReStart(String url);
    }

    /**
     * Checks the position while playing (changedByUser false) and where the user seeks to (true):
     * true moves the position to onReset(). onWatchedTimeIntercept: true takes a seek by the user
     * away from the player.
     */
    public interface OnTimeInterceptListener {
        boolean onTimeIntercept(long position, boolean allowBackwardDrag, boolean changedByUser);

        boolean onWatchedTimeIntercept(long position, boolean allowBackwardDrag);

        /**
         * Position in ms to move to after an intercept returns true; a user seek casts it to int.
         */
        long onReset();
    }
}
