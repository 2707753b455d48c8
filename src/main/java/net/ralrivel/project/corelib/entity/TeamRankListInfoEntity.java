/*
 * One team rank row with a name, a code and an int rank. Name and code can be read and written,
 * and rank stays 0 until setRank runs.
 */
package net.ralrivel.project.corelib.entity;

public class TeamRankListInfoEntity {

    private String ename;
    private String ecode;
    private int rank;

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
