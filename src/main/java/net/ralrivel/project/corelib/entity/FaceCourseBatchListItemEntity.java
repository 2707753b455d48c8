/*
 * One batch entry with a mutable selected flag and read-only details. selected starts false and,
 * within the class, only setSelected changes it, so a list can track a choice on the item itself;
 * the dates are strings and are neither compared nor checked here.
 */
package net.ralrivel.project.corelib.entity;

public class FaceCourseBatchListItemEntity {

    private boolean selected;
    private String ename;
    private String startDate;
    private String endDate;
    private String teacherName;
    private String place;
    private String id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getEname() {
        return ename;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPlace() {
        return place;
    }

    public String getId() {
        return id;
    }
}
