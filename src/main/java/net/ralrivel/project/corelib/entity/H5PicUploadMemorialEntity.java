/*
 * Holds an upload result with a file path, an attachment size, a cover path, a name and a response
 * text, all Strings set and read through plain accessors with no checks. Fields declared after the
 * methods are still visible to them, since field order does not matter in a Java class body.
 */
package net.ralrivel.project.corelib.entity;

public class H5PicUploadMemorialEntity {

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public String getFilePath() {
        return filePath;
    }

    private String filePath;

    public void setAttachSize(String attachSize) {
        this.attachSize = attachSize;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getAttachSize() {
        return attachSize;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getEname() {
        return ename;
    }

    public String getResponseText() {
        return responseText;
    }

    private String attachSize;
    private String coverPath;
    private String ename;
    private String responseText;
}
