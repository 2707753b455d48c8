/*
 * Owns one MediaPlayer for its whole life and wires its callbacks in the constructor, forwarding
 * the first rendered frame, completion and errors to the listener. Callers set the TextureView,
 * then the data source, then call prepare; playback begins by itself when preparation ends, so
 * start is needed only to resume. reset readies the player for a new source, and release ends it.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * 画在 TextureView 上的视频播放器（MediaPlayer）：prepare 为异步，准备好后自动开始；
 * 状态变化通过 OnStateChangeListener 通知。
 */
public class VideoPlayer {

    private MediaPlayer mMediaPlayer;
    /**
     * Surface made from the TextureView's texture; kept so it can be detached and released when
     * the texture goes away or the player is released.
     */
    private Surface mSurface;
    private OnStateChangeListener mOnStateChangeListener;

    public interface OnStateChangeListener {
        void onReset();

        void onRenderingStart();

        void onProgressUpdate(float progress);

        void onPause();

        void onStop();

        void onComplete();
    }

    public VideoPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the first-rendered-frame event is forwarded; other info codes are ignored.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mOnStateChangeListener != null) {
                    mOnStateChangeListener.onRenderingStart();
                }
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnStateChangeListener != null) {
                    mOnStateChangeListener.onComplete();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mOnStateChangeListener != null) {
                    mOnStateChangeListener.onStop();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener; the listener sees onStop instead of onComplete.
                return true;
            }
        });
        mMediaPlayer = player;
    }

    public void setTextureView(TextureView textureView) {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface is made and attached each time the texture becomes available.
                mSurface = new Surface(surfaceTexture);
                mMediaPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mSurface != null) {
                    try {
                        // Detached before the surface is released so the player stops drawing into
                        // it.
                        mMediaPlayer.setSurface(null);
                    } catch (IllegalStateException ignored) {
                        // 播放器已释放
                    }
                    mSurface.release();
                    mSurface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    public void setDataSource(String url) {
        try {
            // Valid only while the player is idle, i.e. new or after reset; in any other state
            // MediaPlayer throws IllegalStateException, which is reported as onStop, as is an
            // unreadable source.
            mMediaPlayer.setDataSource(url);
        } catch (IOException | IllegalStateException e) {
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onStop();
            }
        }
    }

    public void prepare() {
        try {
            // Asynchronous; the prepared listener set in the constructor starts playback when it
            // completes.
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onStop();
            }
        }
    }

    public void start() {
        try {
            mMediaPlayer.start();
        } catch (IllegalStateException ignored) {
            // 尚未准备好：准备完成时会自动开始
        }
    }

    public void pause() {
        try {
            // The isPlaying check means the listener hears onPause only when playback was actually
            // running.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                if (mOnStateChangeListener != null) {
                    mOnStateChangeListener.onPause();
                }
            }
        } catch (IllegalStateException ignored) {
            // 未在播放
        }
    }

    public void reset() {
        // Returns the player to the idle state, so setDataSource and prepare can be called again
        // for the next video.
        mMediaPlayer.reset();
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onReset();
        }
    }

    public void release() {
        // After release the player cannot be reused; the surface is released here too unless the
        // texture callback already did so and cleared the field.
        mMediaPlayer.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }
}
