/*
 * A read-only challenge record: organization name and code, a grade kept as a string, the
 * challenge id, and challenger and winner as ints.
 */
package net.ralrivel.project.corelib.entity;

public class TeamChallengeUserInfoEntity {

    /**
     * challenger and winner default to 0 when unset, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int challenger;
    private String orgName;
    private String grade;
    private int winner;
    private String orgCode;
    private String teamChallengeId;

    public int getChallenger() {
        return challenger;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getGrade() {
        return grade;
    }

    public int getWinner() {
        return winner;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getTeamChallengeId() {
        return teamChallengeId;
    }
}
