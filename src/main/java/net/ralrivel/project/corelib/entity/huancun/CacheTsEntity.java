/*
 * Serializable record for one entry in CacheEntity's tsList: an id, a sequence number, a file URL,
 * a file name and a size in a long.
 */
package net.ralrivel.project.corelib.entity.huancun;

import java.io.Serializable;

public class CacheTsEntity implements Serializable {

    private String id;
    /**
     * A plain int with no ordering enforced here; any sort by num happens in the caller.
     */
    private int num;
    private String fileUrl;
    private String fileName;
    private long fileSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
