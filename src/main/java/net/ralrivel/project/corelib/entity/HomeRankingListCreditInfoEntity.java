/*
 * Mutable ranking row keyed by credit: image URL, user id, real name, organisation, a double
 * credit and an int ranking, each with a getter and setter. The setters store values as given, and
 * ranking is not derived from credit here, so changing one leaves the other as it was.
 */
package net.ralrivel.project.corelib.entity;

public class HomeRankingListCreditInfoEntity {

    private String imageUrl;
    private String userId;
    private String realName;
    private String orgName;
    /**
     * A double keeps fractional credit, e.g. 12.5.
     */
    private double credit;
    private int ranking;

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

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
