/*
 * A Serializable holder of a single read-only file URL.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class MallHomeFirstEntity implements Serializable {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
