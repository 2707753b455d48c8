/*
 * A Serializable, fully mutable score row: ranking position, user id, score, image URL and real
 * name, each with a getter and a setter.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class ScoreInfoList implements Serializable {

    /**
     * scoreRanking and score are independent ints, and setting the score leaves the ranking
     * unchanged, so callers that re-rank must set both.
     */
    private int scoreRanking;
    private String userId;
    private int score;
    private String imageUrl;
    private String realName;

    public int getScoreRanking() {
        return scoreRanking;
    }

    public void setScoreRanking(int scoreRanking) {
        this.scoreRanking = scoreRanking;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
