/*
 * A read-only record holding an upload URL, action and user video ids, an action type, a list of
 * CourseDetailEntity.VideoEvents and several integer positions and lengths, plus the status fields
 * inherited from CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyMapVideoEntity extends CommonEntity {

    private String uploadUrl;
    private String actionId;
    private String userVideoId;
    private int actionType;
    private List<CourseDetailEntity.VideoEvents> videoEvents;
    /**
     * position, maxPosition, length and assessmentLength are independent ints; this class checks
     * no order among them, such as position not exceeding length.
     */
    private int position;
    private int passed;
    private int maxPosition;
    private int resourceType;
    private int assessmentLength;
    private int length;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getActionId() {
        return actionId;
    }

    public String getUserVideoId() {
        return userVideoId;
    }

    public int getActionType() {
        return actionType;
    }

    public List<CourseDetailEntity.VideoEvents> getVideoEvents() {
        return videoEvents;
    }

    public int getPosition() {
        return position;
    }

    public int getPassed() {
        return passed;
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getAssessmentLength() {
        return assessmentLength;
    }

    public int getLength() {
        return length;
    }
}
