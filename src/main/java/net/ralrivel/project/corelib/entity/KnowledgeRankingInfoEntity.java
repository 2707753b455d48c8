/*
 * Describes one entry in a knowledge resource ranking. It holds the entry's rank, file type, id
 * and name, star rating, counts of comments, support, downloads and views, an update time, a
 * creator name and two int flags. Every accessor stores or returns its value unchanged, so no
 * count is checked for negative values and nothing ties rank to the counts.
 */
package net.ralrivel.project.corelib.entity;

public class KnowledgeRankingInfoEntity {
    private int fileType;
    private int rank;
    private String resourceId;
    private String resourceName;
    private int star;
    private int commentNum;
    private int supportNum;
    /**
     * The update time is kept as a String, unlike the numeric counts. Ordering entries by time
     * would need parsing first, and nothing here does it.
     */
    private String updateTime;
    private String createUserName;
    private int downloadNum;
    private int viewNum;
    /**
     * isSupport and isUploadUrlExist are ints rather than booleans, so each reads 0 when unset and
     * may hold any other number passed to its setter.
     */
    private int isSupport;
    private int isUploadUrlExist;

    public void setIsUploadUrlExist(int isUploadUrlExist) {
        this.isUploadUrlExist = isUploadUrlExist;
    }

    public int getIsUploadUrlExist() {
        return isUploadUrlExist;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
