/*
 * Holds the metadata of one uploaded file as Strings: folder, file key, size, extension, original
 * name, a default code and a response text. Each has a plain setter and getter with no checks
 * between them, so an unset value reads null.
 */
package net.ralrivel.project.corelib.entity;

public class H5PicUploadfileEntity {
    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setDefaultEcode(String defaultEcode) {
        this.defaultEcode = defaultEcode;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getFolder() {
        return folder;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getSize() {
        return size;
    }

    public String getExtName() {
        return extName;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getDefaultEcode() {
        return defaultEcode;
    }

    public String getResponseText() {
        return responseText;
    }

    private String folder;

    private String fileKey;
    private String size;
    private String extName;
    private String originalName;
    /**
     * defaultEcode is stored as given; nothing here derives it from folder, fileKey or extName.
     */
    private String defaultEcode;

    private String responseText;
}
