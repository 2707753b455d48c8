/*
 * Wraps a list of H5PicUploadfileEntity results in a data field, stored and returned by reference.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class FinalH5PicUploadFileEntity {
    private List<H5PicUploadfileEntity> data;

    public void setData(List<H5PicUploadfileEntity> data) {
        this.data = data;
    }

    public List<H5PicUploadfileEntity> getData() {
        return data;
    }
}
