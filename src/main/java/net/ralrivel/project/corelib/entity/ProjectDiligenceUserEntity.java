/*
 * A read-only rank entry with a rank reason, an int rank, names and an avatar string. There are no
 * setters, so each field keeps its Java default (null or 0) unless it is filled from outside these
 * methods.
 */
package net.ralrivel.project.corelib.entity;

public class ProjectDiligenceUserEntity {

    private String rankReason;
    private int myRank;
    private String realName;
    private String orgName;
    private String avatar;

    public String getRankReason() {
        return rankReason;
    }

    public int getMyRank() {
        return myRank;
    }

    public String getRealName() {
        return realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getAvatar() {
        return avatar;
    }
}
