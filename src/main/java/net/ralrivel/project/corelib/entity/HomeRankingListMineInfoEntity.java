/*
 * Read-only summary of one user's standing that combines the metrics the separate credit, score
 * and login-length rows each hold singly: credit as a double, score and loginLength as ints, plus
 * rank. Unlike those rows it has no setters, and its position field is named rank rather than
 * ranking.
 */
package net.ralrivel.project.corelib.entity;

public class HomeRankingListMineInfoEntity {

    private String imageUrl;
    private String userId;
    private int rank;
    private String realName;
    private String orgName;
    private double credit;
    private int score;
    private int loginLength;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public int getRank() {
        return rank;
    }

    public String getRealName() {
        return realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public double getCredit() {
        return credit;
    }

    public int getScore() {
        return score;
    }

    public int getLoginLength() {
        return loginLength;
    }
}
