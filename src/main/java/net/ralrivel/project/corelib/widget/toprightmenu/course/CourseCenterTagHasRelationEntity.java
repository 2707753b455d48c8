/*
 * One course category with its own tag categories nested under it. It has the same code, id and
 * name strings as CourseCategory2Entity, plus a children list of CourseCenterTagCategoryEntity. A
 * list of these is the resultData of CourseCenterTagHasRelationListEntity, which gives a course
 * category, tag category, tag tree.
 */
package net.ralrivel.project.corelib.widget.toprightmenu.course;

import java.util.List;

public class CourseCenterTagHasRelationEntity {
    private String courseCategoryCode;
    private String courseCategoryId;
    private String courseCategoryName;
    /**
     * Stays null until setChildren is called, since the class has no constructor that sets it.
     */
    private List<CourseCenterTagCategoryEntity> children;

    public void setCourseCategoryCode(String courseCategoryCode) {
        this.courseCategoryCode = courseCategoryCode;
    }

    public void setCourseCategoryId(String courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public void setChildren(List<CourseCenterTagCategoryEntity> children) {
        this.children = children;
    }

    public String getCourseCategoryCode() {
        return courseCategoryCode;
    }

    public String getCourseCategoryId() {
        return courseCategoryId;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public List<CourseCenterTagCategoryEntity> getChildren() {
        return children;
    }

}
