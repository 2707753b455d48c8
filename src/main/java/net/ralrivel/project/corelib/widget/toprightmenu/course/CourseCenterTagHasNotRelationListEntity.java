/*
 * Bundles a flat list of course categories with a separate list of tag categories that is not
 * linked to them, plus an int openRelation value. CourseCenterTagHasRelationListEntity instead
 * nests tag categories under each course category.
 */
package net.ralrivel.project.corelib.widget.toprightmenu.course;

import java.util.List;

public class CourseCenterTagHasNotRelationListEntity {
    /**
     * Starts at 0, and both lists start as null, until their setters run, because there is no
     * constructor that takes values.
     */
    private int openRelation;
    private List<CourseCategory2Entity> courseCategoryData;
    private List<CourseCenterTagCategoryEntity> resultData;

    public void setOpenRelation(int openRelation) {
        this.openRelation = openRelation;
    }

    public void setCourseCategoryData(List<CourseCategory2Entity> courseCategoryData) {
        this.courseCategoryData = courseCategoryData;
    }

    public void setResultData(List<CourseCenterTagCategoryEntity> resultData) {
        this.resultData = resultData;
    }

    public int getOpenRelation() {
        return openRelation;
    }

    public List<CourseCategory2Entity> getCourseCategoryData() {
        return courseCategoryData;
    }

    public List<CourseCenterTagCategoryEntity> getResultData() {
        return resultData;
    }
}
