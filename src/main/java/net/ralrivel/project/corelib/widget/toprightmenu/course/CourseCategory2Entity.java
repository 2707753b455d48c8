/*
 * Holds one course category as three strings: a code, an id and a name. The constructor sets all
 * three, and each setter replaces one of them. CourseCenterTagHasNotRelationListEntity carries a
 * list of these next to its tag categories.
 */
package net.ralrivel.project.corelib.widget.toprightmenu.course;

public class CourseCategory2Entity {
    private String courseCategoryCode;
    private String courseCategoryId;
    private String courseCategoryName;

    /**
     * Stores the arguments as given, with no null or empty checks, so any of the three getters can
     * return null.
     */
    public CourseCategory2Entity(String courseCategoryCode, String courseCategoryId, String courseCategoryName) {
        this.courseCategoryCode = courseCategoryCode;
        this.courseCategoryId = courseCategoryId;
        this.courseCategoryName = courseCategoryName;
    }

    public void setCourseCategoryCode(String courseCategoryCode) {
        this.courseCategoryCode = courseCategoryCode;
    }

    public void setCourseCategoryId(String courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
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
}
