/*
 * Mutable ranking row keyed by an int score, matching the credit and login-length rows field for
 * field apart from the metric. The setters store values unchecked, and ranking is kept apart from
 * score.
 */
package net.ralrivel.project.corelib.entity;

public class HomeRankingListScoreInfoEntity {

    private String imageUrl;
    private String userId;
    private String realName;
    private String orgName;
    /**
     * Whole numbers only, unlike the double credit in the credit row.
     */
    private int score;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
