/*
 * Reads the activity's default display metrics once, in the constructor, and keeps the width and
 * height in pixels. The getters return those stored numbers, so later rotation or resizing does
 * not change them.
 */
package net.ralrivel.project.corelib.widget.wheelmain.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's display in pixels.
 */
public class ScreenInfo {

    private final int width;
    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        height = metric.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
