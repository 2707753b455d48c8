/*
 * Configures the ImagePicker from getInstance on each call, installing a Glide-backed loader and
 * the camera cell, and returns it.
 */
package net.ralrivel.project.corelib.widget.pictureselector;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import net.ralrivel.project.corelib.widget.imagepicker.ImagePicker;
import net.ralrivel.project.corelib.widget.imagepicker.loader.ImageLoader;

/**
 * Sets the image picker up for the app's screens: Glide loads the thumbnails and the grid starts
 * with a camera cell.
 */
public class ImagePickerUtils {

    public static ImagePicker getPicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Each call installs a new loader.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        return imagePicker;
    }

    static class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // Thumbnails are decoded at the cell's size and cropped to fill it; thumbnails and
            // previews both cache every variant on disk.
            Glide.with(activity).load(new File(path)).override(width, height).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            // The preview has no size override, so Glide sizes it from the target view.
            Glide.with(activity).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }

        @Override
        public void clearMemoryCache() {
        }
    }
}
