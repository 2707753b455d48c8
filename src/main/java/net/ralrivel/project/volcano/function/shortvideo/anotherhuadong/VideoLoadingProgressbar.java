/*
 * A ProgressBar forced into indeterminate mode in both constructors, so it spins without a
 * progress value even when inflated from XML.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 视频加载中的转圈提示
 */
public class VideoLoadingProgressbar extends ProgressBar {

    public VideoLoadingProgressbar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public VideoLoadingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
