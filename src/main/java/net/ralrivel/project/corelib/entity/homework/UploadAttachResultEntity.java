/*
 * Read-only upload result extending CommonEntity, holding the response text and the file's name,
 * path, size and data. With no setters, its values come from whatever fills the private fields.
 */
package net.ralrivel.project.corelib.entity.homework;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class UploadAttachResultEntity extends CommonEntity {

    private String responseText;
    private String fileName;
    private String filePath;
    private long fileSize;
    private String fileData;

    public String getResponseText() {
        return responseText;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileData() {
        return fileData;
    }
}
