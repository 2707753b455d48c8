/*
 * Wraps a list of H5PicUploadImageEntity results in a data field; the list is null until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

/**
 * 班级空间上传图片的图片返回的实体类
 */
public class FinalH5PicUploadImgEntity {
    private List<H5PicUploadImageEntity> data;

    public void setData(List<H5PicUploadImageEntity> data) {
        this.data = data;
    }

    public List<H5PicUploadImageEntity> getData() {
        return data;
    }
}
