/*
 * One participant in a personal challenge: user id, photo, name, organization, the challenge id, a
 * grade, and challenger and winner int flags.
 */
package net.ralrivel.project.corelib.entity;

public class PersonChallengeUserEntity {

    private int challenger;
    private String userId;
    private String imageUrl;
    private String userName;
    private String orgName;
    private String personalChallengeId;
    /**
     * grade is text, not a number, so ranking participants by it needs parsing.
     */
    private String grade;
    private int winner;

    public int getChallenger() {
        return challenger;
    }

    public String getUserId() {
        return userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPersonalChallengeId() {
        return personalChallengeId;
    }

    public String getGrade() {
        return grade;
    }

    public int getWinner() {
        return winner;
    }
}
