/*
 * Abstracts how an image path is drawn into an ImageView at a requested size, in a normal and a
 * preview form, and how the memory cache is cleared.
 */
package net.ralrivel.project.corelib.widget.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
