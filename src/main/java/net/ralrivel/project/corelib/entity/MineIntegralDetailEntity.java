/*
 * Holds score totals on top of CommonEntity: rank, score, usableScore and usedScore. The three
 * scores are stored separately. Nothing here checks, for instance, that a usable 30 plus a used 70
 * make a score of 100.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineIntegralDetailEntity extends CommonEntity {

    /**
     * rank is left at 0 when missing, so 0 cannot be told apart from no rank.
     */
    private int rank;
    private int score;
    private int usableScore;
    private int usedScore;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getUsedScore() {
        return usedScore;
    }

    public void setUsedScore(int usedScore) {
        this.usedScore = usedScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUsableScore() {
        return usableScore;
    }

    public void setUsableScore(int usableScore) {
        this.usableScore = usableScore;
    }
}
