/*
 * Serializable holder of one read-only file URL string, null until it is filled.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class ShopDetailAttachListEntity implements Serializable {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
