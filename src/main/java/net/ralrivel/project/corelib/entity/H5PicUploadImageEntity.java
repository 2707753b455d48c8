/*
 * Extends CommonEntity with three read-only strings, a response text, a name and a path; nothing
 * here parses or validates them.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class H5PicUploadImageEntity extends CommonEntity {

    private String responseText;
    private String ename;
    private String path;

    public String getResponseText() {
        return responseText;
    }

    public String getEname() {
        return ename;
    }

    public String getPath() {
        return path;
    }
}
