package net.ralrivel.project.corelib.widget.therecording;

import android.app.Activity;

/**
 * Recorder settings of the voice recording popup: which kind of recording (audio or video) it
 * makes.
 */
public class MediaUtils {

    public static final int MEDIA_AUDIO = 0;
    public static final int MEDIA_VIDEO = 1;

    private final Activity mActivity;
    private int mRecorderType = MEDIA_AUDIO;

    public MediaUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * {@link #MEDIA_AUDIO} or {@link #MEDIA_VIDEO}.
     */
    public void setRecorderType(int type) {
        this.mRecorderType = type;
    }
}
