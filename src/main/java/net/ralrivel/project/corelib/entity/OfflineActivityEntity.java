/*
 * An activity with a name, a summary, a reviewed int and a score. The score is kept as a string,
 * so arithmetic or sorting on it needs parsing first.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OfflineActivityEntity extends CommonEntity {

    private String ename;
    private String summary;
    private int reviewed;
    private String score;

    public String getEname() {
        return ename;
    }

    public String getSummary() {
        return summary;
    }

    public int getReviewed() {
        return reviewed;
    }

    public String getScore() {
        return score;
    }
}
