/*
 * One level in a score ladder: a rank name, a rank, a score, a maxScore, an isUser int flag and an
 * image link. The ints read 0 when unset.
 */
package net.ralrivel.project.corelib.entity;

public class MineIntegralLevelInfoEntity {

    private String rankName;
    private int rank;
    private int score;
    private int maxScore;
    private int isUser;
    private String imageUrl;

    public String getRankName() {
        return rankName;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public int getIsUser() {
        return isUser;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
