/*
 * Wraps a memorial upload result with an int state, which is 0 until it is set.
 */
package net.ralrivel.project.volcano.function.h5.entity;

import net.ralrivel.project.corelib.entity.H5PicUploadMemorialEntity;

public class UploadVideoMemorialEntity {

    private H5PicUploadMemorialEntity data;
    private int state;

    public void setData(H5PicUploadMemorialEntity data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public H5PicUploadMemorialEntity getData() {
        return data;
    }

    public int getState() {
        return state;
    }
}
