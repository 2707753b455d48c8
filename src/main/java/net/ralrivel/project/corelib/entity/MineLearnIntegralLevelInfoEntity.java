/*
 * One learning level: a display name, a rank, a creditScope kept as text, and an isUser int flag.
 * All fields are read-only.
 */
package net.ralrivel.project.corelib.entity;

public class MineLearnIntegralLevelInfoEntity {

    private String ename;
    private int rank;
    private String creditScope;
    private int isUser;

    public String getEname() {
        return ename;
    }

    public int getRank() {
        return rank;
    }

    public String getCreditScope() {
        return creditScope;
    }

    public int getIsUser() {
        return isUser;
    }
}
