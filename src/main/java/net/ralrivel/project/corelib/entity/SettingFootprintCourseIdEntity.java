/*
 * A read-only set of four string ids (project, train, train task and course) with the code, msg
 * and detailCode inherited from CommonEntity. There are no setters, so any unset id stays null.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SettingFootprintCourseIdEntity extends CommonEntity {

    private String projectId;
    private String trainId;
    private String trainTaskId;
    private String courseId;

    public String getProjectId() {
        return projectId;
    }

    public String getTrainId() {
        return trainId;
    }

    public String getTrainTaskId() {
        return trainTaskId;
    }

    public String getCourseId() {
        return courseId;
    }
}
