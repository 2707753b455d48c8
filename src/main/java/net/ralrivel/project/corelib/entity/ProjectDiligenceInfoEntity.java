/*
 * Holds one person's display data as five strings: real name, organization name, image URL, user
 * id and rank reason. Every field has a getter and a setter, so an instance can be built or
 * changed field by field, and any field never set stays null.
 */
package net.ralrivel.project.corelib.entity;

public class ProjectDiligenceInfoEntity {

    private String realName;
    private String orgName;
    private String imageUrl;
    /**
     * userId is a plain string; nothing here checks that it is non-null or unique.
     */
    private String userId;
    private String rankReason;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRankReason() {
        return rankReason;
    }

    public void setRankReason(String rankReason) {
        this.rankReason = rankReason;
    }
}
