/*
 * Wraps a list of H5PicUploadAttachMentEntity results in a data field, unlike the single-object
 * attachment wrapper.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class FinalH5PicUploadImgAttachMentEntity {
    private List<H5PicUploadAttachMentEntity> data;

    public void setData(List<H5PicUploadAttachMentEntity> data) {
        this.data = data;
    }

    public List<H5PicUploadAttachMentEntity> getData() {
        return data;
    }
}
