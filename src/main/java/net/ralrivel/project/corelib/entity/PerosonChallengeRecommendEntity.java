/*
 * A recommended challenge opponent: photo, user id, name, organization, a double score and a check
 * flag.
 */
package net.ralrivel.project.corelib.entity;

public class PerosonChallengeRecommendEntity {

    private String imageUrl;
    private String userId;
    private String realName;
    private String orgName;
    private boolean check;
    private double score;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * This is the only setter. check defaults to false and can be flipped on an existing instance,
     * while every other field stays fixed.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getScore() {
        return score;
    }
}
