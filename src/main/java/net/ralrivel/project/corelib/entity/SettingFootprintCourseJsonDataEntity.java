/*
 * A course record of integer flags and string ids. Unlike many of its neighbours it does not
 * extend CommonEntity, so it carries no status code. The int fields type, time, courseEtype,
 * lockFlag and authorized can all be set and are 0 until a setter runs. The image URL, course name
 * and course id can only be read, while the project, train and train task ids can also be written.
 */
package net.ralrivel.project.corelib.entity;

public class SettingFootprintCourseJsonDataEntity {

    /**
     * Each int is stored exactly as given; no setter checks a range or a set of allowed values.
     */
    private int type;
    private int time;
    private int courseEtype;
    private int lockFlag;
    private String imageUrl;
    private String courseName;
    private String courseId;
    private String projectId;
    private String trackid;
    private String trainId;
    private String trainTaskId;
    private int authorized;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCourseEtype() {
        return courseEtype;
    }

    public void setCourseEtype(int courseEtype) {
        this.courseEtype = courseEtype;
    }

    public int getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getTrainTaskId() {
        return trainTaskId;
    }

    public void setTrainTaskId(String trainTaskId) {
        this.trainTaskId = trainTaskId;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }
}
