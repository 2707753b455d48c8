/*
 * A followed user: photo, real name, organization, a teacher int, a teacher level, a user id and a
 * focusState.
 */
package net.ralrivel.project.corelib.entity;

public class MineSettingFocusOnStudentInfoEntity {

    private String imageUrl;
    private String realName;
    private String orgName;
    private int focusState;
    private int teacher;
    private String teacherLevel;
    private String userId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getFocusState() {
        return focusState;
    }

    /**
     * This is the only setter. focusState is the one field that can be changed on an existing
     * instance; every other field is fixed once filled.
     */
    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public int getTeacher() {
        return teacher;
    }

    public String getTeacherLevel() {
        return teacherLevel;
    }

    public String getUserId() {
        return userId;
    }
}
