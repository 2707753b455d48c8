/*
 * Wraps a list of H5PicUploadMemorialEntity results in a data field; the accessors store and
 * return the same list.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class FinalH5PicUploadMemorialEntity {
    private List<H5PicUploadMemorialEntity> data;

    public void setData(List<H5PicUploadMemorialEntity> data) {
        this.data = data;
    }

    public List<H5PicUploadMemorialEntity> getData() {
        return data;
    }
}
