/*
 * Describes an uploaded file: its original and stored names, key, folder, extension, size, and
 * local path. Every value, including size, is a String and is stored without any checks. There is
 * no constructor, so each field stays null until it is set.
 */
package net.ralrivel.project.volcano.function.h5.entity;

public class UploadUrlEntity {

    private String originalName;
    private String fileKey;
    private String folder;
    private String extName;
    private String defaultEcode;
    private String size;

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setDefaultEcode(String defaultEcode) {
        this.defaultEcode = defaultEcode;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFolder() {
        return folder;
    }

    public String getExtName() {
        return extName;
    }

    public String getDefaultEcode() {
        return defaultEcode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * These two fields are declared after the accessors above, but they belong to the same object
     * and behave like the other fields.
     */
    private String filePath;
    private String fileName;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
