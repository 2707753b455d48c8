// Stand-in for multi-image-selector's MultiImageSelector (com.github.lovetuzitong:MultiImageSelector):
// the library is not served by Maven Central. Opens MultiImageSelectorActivity, which picks images
// through the system picker or camera; the caller's onActivityResult gets the local paths as the
// string list "select_result": the origin images first, then the new ones.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class MultiImageSelector {
    private boolean mShowCamera = true;
    private boolean mAutoOpenCamera = false;
    private int mMaxCount = 9;
    private int mMode = MultiImageSelectorActivity.MODE_MULTI;
    private ArrayList<String> mOriginData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** Offers the camera beside the gallery. */
    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    /** Goes straight to the camera. */
    public MultiImageSelector autoOpenCamera(boolean autoOpen) {
        mAutoOpenCamera = autoOpen;
        return this;
    }

    /** Most images in the result, origin images included. */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    public MultiImageSelector multi() {
        mMode = MultiImageSelectorActivity.MODE_MULTI;
        return this;
    }

    /** Images already chosen: they lead the result. */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity, false), requestCode);
    }

    /** singlePick: one image is picked and handed back at once. */
    public void start(Activity activity, int requestCode, boolean singlePick) {
        activity.startActivityForResult(createIntent(activity, singlePick), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getContext(), false), requestCode);
    }

    private Intent createIntent(Context context, boolean singlePick) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_AUTO_OPEN_CAMERA, mAutoOpenCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, singlePick ? MultiImageSelectorActivity.MODE_SINGLE : mMode);
        if (mOriginData != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        return intent;
    }
}
