/*
 * A team choice with an organization name, an organization code and a check flag. The flag
 * defaults to false and is the only settable field.
 */
package net.ralrivel.project.corelib.entity;

public class TeamChallengeRecommendTeam {

    private String orgName;
    private boolean check;
    private String orgCode;

    public String getOrgName() {
        return orgName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getOrgCode() {
        return orgCode;
    }
}
