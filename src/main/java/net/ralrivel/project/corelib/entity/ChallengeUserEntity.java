/*
 * One challenge participant, with identity and profile text, wager state and scores, all read-only
 * through getters. wagerScore and totalScore are held as strings while winnerScore is an int.
 */
package net.ralrivel.project.corelib.entity;

public class ChallengeUserEntity {

    private int challenger;
    private String imageUrl;
    private String userId;
    private String userName;
    private String grade;
    private String orgName;
    /**
     * isWager, challenger and winner are int codes whose values are not defined in this class.
     */
    private int isWager;
    private String wagerScore;
    private String totalScore;
    private int winner;
    private int winnerScore;

    public int getChallenger() {
        return challenger;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGrade() {
        return grade;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getIsWager() {
        return isWager;
    }

    public String getWagerScore() {
        return wagerScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public int getWinner() {
        return winner;
    }

    public int getWinnerScore() {
        return winnerScore;
    }
}
