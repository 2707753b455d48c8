/*
 * Describes one voice file by its ename, file path and attachment size. The size is kept as a
 * string, so it is never converted to a number.
 */
package net.ralrivel.project.volcano.function.h5.entity;

public class VoiceBackToH5FileContentEntity {

    private String ename;
    private String filePath;
    private String attachSize;

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAttachSize(String attachSize) {
        this.attachSize = attachSize;
    }

    public String getEname() {
        return ename;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAttachSize() {
        return attachSize;
    }
}
