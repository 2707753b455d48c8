/*
 * Describes one attachment: a display name, a type code, a file URL and two size-like ints,
 * attachSize and length. Each is a plain field with a getter and setter, and nothing relates
 * attachSize to length.
 */
package net.ralrivel.project.corelib.entity;

public class FindQAListAttachEntity {
    private int attachSize;
    private String ename;
    private int etype;
    private String fileUrl;
    private int length;

    public int getAttachSize() {
        return attachSize;
    }

    public void setAttachSize(int attachSize) {
        this.attachSize = attachSize;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
