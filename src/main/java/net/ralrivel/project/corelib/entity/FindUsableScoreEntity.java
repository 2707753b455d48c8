/*
 * Carries two independent ints, usableScore and answerRewardLimit, through plain setters and
 * getters; nothing relates them, and each reads 0 until set.
 */
package net.ralrivel.project.corelib.entity;

public class FindUsableScoreEntity {
    private int usableScore;
    private int answerRewardLimit;

    public void setAnswerRewardLimit(int answerRewardLimit) {
        this.answerRewardLimit = answerRewardLimit;
    }

    public int getAnswerRewardLimit() {
        return answerRewardLimit;
    }
    public int getUsableScore() {
        return usableScore;
    }

    public void setUsableScore(int usableScore) {
        this.usableScore = usableScore;
    }
}
