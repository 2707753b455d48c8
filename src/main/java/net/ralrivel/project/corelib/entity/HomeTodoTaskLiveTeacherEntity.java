/*
 * Holds a teacher-side live item as three Strings, the live name, the webinar id and a teacher
 * URL, each null until set and stored without checks.
 */
package net.ralrivel.project.corelib.entity;

public class HomeTodoTaskLiveTeacherEntity {
    private String liveName;
    private String webinarId;
    private String teacherUrl;

    public void setWebinarId(String webinarId) {
        this.webinarId = webinarId;
    }

    public String getWebinarId() {
        return webinarId;
    }


    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getTeacherUrl() {
        return teacherUrl;
    }

    public void setTeacherUrl(String teacherUrl) {
        this.teacherUrl = teacherUrl;
    }


}
