/*
 * Extends CommonEntity with a file name and a file path, both read-only and null unless populated
 * from outside.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class H5PicUploadAttachMentEntity extends CommonEntity {

    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
