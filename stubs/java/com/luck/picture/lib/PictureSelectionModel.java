// Stand-in for PictureSelector's PictureSelectionModel (com.github.LuckSiege.PictureSelector): the
// library's Android-support line is not served by Maven Central. The pick options. The system picker
// has no grid, preview, compression or crop screen of the library's own, so the options of those
// screens are taken and have no effect.
package com.luck.picture.lib;

import android.content.Intent;

public class PictureSelectionModel {
    /** selectionMode value that lets several files be picked. */
    private static final int MULTIPLE = 2;

    private final PictureSelector mSelector;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = MULTIPLE;
    private boolean mCamera = true;
    private boolean mGif = false;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** The system picker hands back at least one file or none. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** Offers the camera beside the gallery. */
    public PictureSelectionModel isCamera(boolean camera) {
        mCamera = camera;
        return this;
    }

    /** false: picked GIF images are left out. */
    public PictureSelectionModel isGif(boolean gif) {
        mGif = gif;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    /** Opens the picker; the result comes to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mSelector.activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mMimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, mSelectionMode == MULTIPLE ? mMaxSelectNum : 1);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, mCamera);
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, mGif);
        if (mSelector.fragment != null) {
            mSelector.fragment.startActivityForResult(intent, requestCode);
        } else {
            mSelector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
