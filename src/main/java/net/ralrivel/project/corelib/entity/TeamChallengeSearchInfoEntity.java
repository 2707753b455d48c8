/*
 * A read-only pair of organization name and organization code, both null until filled.
 */
package net.ralrivel.project.corelib.entity;

public class TeamChallengeSearchInfoEntity {

    private String orgName;
    private String orgCode;

    public String getOrgName() {
        return orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }
}
