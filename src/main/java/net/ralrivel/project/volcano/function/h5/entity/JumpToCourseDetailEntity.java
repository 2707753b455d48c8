/*
 * A mutable holder of the string ids and display fields used to open a course detail, plus one
 * boolean flag. Each setter and getter only copies a value in or out, with no checks. Fields never
 * set stay null, and tabActive stays false.
 */
package net.ralrivel.project.volcano.function.h5.entity;

public class JumpToCourseDetailEntity {

    private String courseId;
    private String projectId;
    private String trainId;
    private String trainTaskId;
    private String source;

    private String projectEname;
    private String projectImageUrl;
    /**
     * Held as a String rather than a boolean, so whatever text is set is returned unchanged.
     */
    private String rolled;
    /**
     * Because this is a primitive, it is false until setTabActive is called.
     */
    private boolean tabActive;

    public void setProjectEname(String projectEname) {
        this.projectEname = projectEname;
    }

    public void setProjectImageUrl(String projectImageUrl) {
        this.projectImageUrl = projectImageUrl;
    }

    public void setRolled(String rolled) {
        this.rolled = rolled;
    }

    public String getProjectEname() {
        return projectEname;
    }

    public String getProjectImageUrl() {
        return projectImageUrl;
    }

    public String getRolled() {
        return rolled;
    }

    public void setTabActive(boolean tabActive) {
        this.tabActive = tabActive;
    }

    public boolean isTabActive() {
        return tabActive;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public void setTrainTaskId(String trainTaskId) {
        this.trainTaskId = trainTaskId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTrainId() {
        return trainId;
    }

    public String getTrainTaskId() {
        return trainTaskId;
    }

    public String getSource() {
        return source;
    }
}
