/*
 * Groups CacheEntity records under one id and name with a cover image URL, a video count, a total
 * size and a checked flag; professionName and levelName have getters only.
 */
package net.ralrivel.project.corelib.entity.huancun;

import java.util.List;

public class CacheGroupEntity {

    private String id;
    private String name;
    private String imgUrl;
    /**
     * Holds the list reference itself, so edits made through getCacheList show up here.
     */
    private List<CacheEntity> cacheList;
    /**
     * Stored rather than counted from cacheList, so it can differ from the list size unless
     * callers keep them equal.
     */
    private int videoCount;
    /**
     * An int, while CacheEntity sizes are long, so a total above 2147483647 cannot be stored here
     * without a narrowing cast.
     */
    private int fileSize;
    private boolean checked;
    private String professionName;
    private String levelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<CacheEntity> getCacheList() {
        return cacheList;
    }

    public void setCacheList(List<CacheEntity> cacheList) {
        this.cacheList = cacheList;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getLevelName() {
        return levelName;
    }
}
