/*
 * Wraps an int openRelation value and a list of course categories, each already carrying its
 * nested tag categories. Both fields stay 0 or null until their setters run.
 */
package net.ralrivel.project.corelib.widget.toprightmenu.course;

import java.util.List;

public class CourseCenterTagHasRelationListEntity {
    private int openRelation;
    private List<CourseCenterTagHasRelationEntity> resultData;

    public void setOpenRelation(int openRelation) {
        this.openRelation = openRelation;
    }

    public void setResultData(List<CourseCenterTagHasRelationEntity> resultData) {
        this.resultData = resultData;
    }

    public int getOpenRelation() {
        return openRelation;
    }

    public List<CourseCenterTagHasRelationEntity> getResultData() {
        return resultData;
    }
}
