/*
 * Holds a set of configuration values as plain fields with setters and getters: a customization
 * type, a score name, a site id, a score-shop state, several shield and feature switches, a live
 * platform type and a default upload scope type. No method reads one value to decide another, so
 * each caller interprets the values itself.
 */
package net.ralrivel.project.corelib.entity;

public class GetSystemConfigEntity {
    private int customizedType;
    private String scoreName;
    private String siteId;
    /**
     * scoreShopState starts at 1 rather than the int default 0, so an instance whose setter is
     * never called reports 1 from getScoreShopState.
     */
    private int scoreShopState = 1;
    /**
     * The shield, force-update, watermark and live platform values are Strings rather than
     * booleans or ints. This class stores them as given and never parses them, so an unset one
     * reads null.
     */
    private String shieldSns;
    private String shieldDiscussion;
    private String checkForceUpdate;
    private String addWaterMark;
    private String shieldDataPush;
    private String shieldShare;
    private String livePlatformType;
    /**
     * Unset, this reads 0, as customizedType does; only scoreShopState has an explicit starting
     * value.
     */
    private int resourceUploadDefaultScopeType;

    public void setCustomizedType(int customizedType) {
        this.customizedType = customizedType;
    }
    public int getCustomizedType() {
        return customizedType;
    }

    public void setScoreName(String scoreName) {
        this.scoreName = scoreName;
    }

    public String getScoreName() {
        return scoreName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }


    public void setScoreShopState(int scoreShopState) {
        this.scoreShopState = scoreShopState;
    }

    public void setShieldSns(String shieldSns) {
        this.shieldSns = shieldSns;
    }

    public void setShieldDiscussion(String shieldDiscussion) {
        this.shieldDiscussion = shieldDiscussion;
    }

    public void setShieldShare(String shieldShare) {
        this.shieldShare = shieldShare;
    }

    public void setCheckForceUpdate(String checkForceUpdate) {
        this.checkForceUpdate = checkForceUpdate;
    }

    public void setAddWaterMark(String addWaterMark) {
        this.addWaterMark = addWaterMark;
    }

    public void setShieldDataPush(String shieldDataPush) {
        this.shieldDataPush = shieldDataPush;
    }

    public void setLivePlatformType(String livePlatformType) {
        this.livePlatformType = livePlatformType;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getScoreShopState() {
        return scoreShopState;
    }

    public String getShieldSns() {
        return shieldSns;
    }

    public String getShieldDiscussion() {
        return shieldDiscussion;
    }

    public String getShieldShare() {
        return shieldShare;
    }

    public String getCheckForceUpdate() {
        return checkForceUpdate;
    }

    public String getAddWaterMark() {
        return addWaterMark;
    }

    public String getShieldDataPush() {
        return shieldDataPush;
    }

    public String getLivePlatformType() {
        return livePlatformType;
    }

    public void setResourceUploadDefaultScopeType(int resourceUploadDefaultScopeType) {
        this.resourceUploadDefaultScopeType = resourceUploadDefaultScopeType;
    }

    public int getResourceUploadDefaultScopeType() {
        return resourceUploadDefaultScopeType;
    }
}
