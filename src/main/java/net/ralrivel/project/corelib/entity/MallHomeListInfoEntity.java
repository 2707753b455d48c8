/*
 * Holds a mall home page response: shop message and summary, a user's picture, organisation, real
 * name and usable score, and scoreProductList of MallHomeInfoEntity products. Fields are plain
 * values stored and read through accessors. Nothing here compares userUsableScore with any
 * product's score or filters the product list.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class MallHomeListInfoEntity {

    private String shopMessage;
    private int etype;
    private String shopSummary;

    private String userImageUrl;
    private String userOrgName;
    private String userRealName;
    /**
     * Kept apart from the products. Whether a product is affordable is left to callers, who
     * compare this value with MallHomeInfoEntity.getScore(); both are ints, so no conversion is
     * needed.
     */
    private int userUsableScore;
    /**
     * Null if never set. Stock and price are read per entry from each MallHomeInfoEntity, not from
     * this class.
     */
    private List<MallHomeInfoEntity> scoreProductList;
    //时间是否到期（0：未到期；1：到期）
    private int shopTimeState;

    /**
     * Stored exactly as given. A missing value leaves 0, the not-expired case, so a missing key
     * never marks the shop expired.
     */
    public void setShopTimeState(int shopTimeState) {
        this.shopTimeState = shopTimeState;
    }

    public int getShopTimeState() {
        return shopTimeState;
    }

    public void setShopMessage(String shopMessage) {
        this.shopMessage = shopMessage;
    }

    public String getShopMessage() {
        return shopMessage;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public int getEtype() {
        return etype;
    }

    public void setShopSummary(String shopSummary) {
        this.shopSummary = shopSummary;
    }

    public String getShopSummary() {
        return shopSummary;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserOrgName() {
        return userOrgName;
    }

    public void setUserOrgName(String userOrgName) {
        this.userOrgName = userOrgName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public int getUserUsableScore() {
        return userUsableScore;
    }

    public void setUserUsableScore(int userUsableScore) {
        this.userUsableScore = userUsableScore;
    }

    public List<MallHomeInfoEntity> getScoreProductList() {
        return scoreProductList;
    }

    public void setScoreProductList(List<MallHomeInfoEntity> scoreProductList) {
        this.scoreProductList = scoreProductList;
    }
}
