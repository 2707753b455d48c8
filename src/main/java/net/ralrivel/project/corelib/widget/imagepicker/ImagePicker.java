package net.ralrivel.project.corelib.widget.imagepicker;

import net.ralrivel.project.corelib.widget.imagepicker.loader.ImageLoader;

/**
 * Settings of the image picker screens, shared by all of them; set before opening
 * {@link net.ralrivel.project.corelib.widget.imagepicker.ui.ImageGridActivity}.
 */
public class ImagePicker {

    /** result code of the grid: the picked images are in EXTRA_RESULT_ITEMS */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** result code of the preview: the images left are in EXTRA_IMAGE_ITEMS */
    public static final int RESULT_CODE_BACK = 1005;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static volatile ImagePicker mInstance;

    private int selectLimit = 9;
    private boolean showCamera = true;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * How many images one pick may return.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
