/*
 * Wraps one H5PicUploadAttachMentEntity result in a data field, with plain accessors and no
 * checks.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 上传图片的图片返回的实体类
 */
public class FinalH5PicUploadAttachMentEntity{
   private H5PicUploadAttachMentEntity data;

    public void setData(H5PicUploadAttachMentEntity data) {
        this.data = data;
    }

    public H5PicUploadAttachMentEntity getData() {
        return data;
    }
}
