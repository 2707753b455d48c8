/*
 * Wraps an attachment upload result with an int state, which is 0 until it is set.
 */
package net.ralrivel.project.volcano.function.h5.entity;

import net.ralrivel.project.corelib.entity.H5PicUploadAttachMentEntity;

public class UploadVideoAttachMentEntity {

    private H5PicUploadAttachMentEntity data;
    private int state;

    public void setData(H5PicUploadAttachMentEntity data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public H5PicUploadAttachMentEntity getData() {
        return data;
    }

    public int getState() {
        return state;
    }
}
