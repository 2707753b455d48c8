/*
 * Carries the details of a course video: an action id and type, length, a passed flag, a position,
 * a transformed URL, a user video id, a drag-control flag, and two lists of in-video events. Each
 * annotated field maps to a JSON key of the same name. VideoEvents adds two unannotated fields,
 * alreadyAnswer and eventIndex. Gson still binds them by field name if those keys appear;
 * otherwise they stay false and zero until code sets them after parsing.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CourseDetailEntity extends CommonEntity {

    @SerializedName("actionId")
    private String actionId;

    @SerializedName("actionType")
    private int actionType;

    @SerializedName("length")
    private int length;

    @SerializedName("passed")
    private int passed;

    @SerializedName("position")
    private int position;

    @SerializedName("transformedUrl")
    private String transformedUrl;

    @SerializedName("userVideoId")
    private String userVideoId;

    /**
     * videoDragControl is an integer flag stored as received. This class applies no restriction
     * from it, and whatever uses it must read it.
     */
    @SerializedName("videoDragControl")
    private int videoDragControl;

    /**
     * videoEvents and compoundEventListDto are separate lists. Each element type declares its own
     * anchor, forced and jsonData fields, so code handling both must read them from different
     * classes.
     */
    @SerializedName("videoEvents")
    private List<VideoEvents> videoEvents;

    /**
     * Elements are CourseDetailInfoEntity, which has no SerializedName annotations, so its JSON
     * keys must match its field names exactly.
     */
    @SerializedName("compoundEventListDto")
    private List<CourseDetailInfoEntity> compoundEventListDto;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTransformedUrl() {
        return transformedUrl;
    }

    public void setTransformedUrl(String transformedUrl) {
        this.transformedUrl = transformedUrl;
    }

    public String getUserVideoId() {
        return userVideoId;
    }

    public void setUserVideoId(String userVideoId) {
        this.userVideoId = userVideoId;
    }

    public int getVideoDragControl() {
        return videoDragControl;
    }

    public void setVideoDragControl(int videoDragControl) {
        this.videoDragControl = videoDragControl;
    }

    public List<VideoEvents> getVideoEvents() {
        return videoEvents;
    }

    public void setVideoEvents(List<VideoEvents> videoEvents) {
        this.videoEvents = videoEvents;
    }

    public List<CourseDetailInfoEntity> getCompoundEventListDto() {
        return compoundEventListDto;
    }

    public void setCompoundEventListDto(List<CourseDetailInfoEntity> compoundEventListDto) {
        this.compoundEventListDto = compoundEventListDto;
    }

    /**
     * A static nested class, so Gson and callers can create it without a CourseDetailEntity
     * instance.
     */
    public static class VideoEvents {

        @SerializedName("anchor")
        private int anchor;

        @SerializedName("forced")
        private int forced;

        /**
         * hour, minute and second arrive as strings, not numbers, so they must be parsed before
         * any arithmetic. Read as hours, minutes and seconds, "0", "1" and "30" come to 0 × 3600 +
         * 1 × 60 + 30 = 90 seconds.
         */
        @SerializedName("hour")
        private String hour;

        @SerializedName("id")
        private String id;

        /**
         * The payload is kept as an unparsed JSON string, so whoever uses the event must decode it
         * separately.
         */
        @SerializedName("jsonData")
        private String jsonData;

        @SerializedName("minute")
        private String minute;

        @SerializedName("second")
        private String second;

        @SerializedName("showAnswer")
        private int showAnswer;

        @SerializedName("type")
        private int type;

        /**
         * userPassedState is a raw integer as received; no value here is given a meaning.
         */
        @SerializedName("userPassedState")
        private int userPassedState;

        /**
         * Has no SerializedName, so it is false after parsing unless the JSON has an alreadyAnswer
         * key. Code sets it to track an answer locally.
         */
        private boolean alreadyAnswer;

        /**
         * Also unannotated, so it stays zero after parsing unless the JSON has an eventIndex key.
         * Any index must be assigned by the code that builds the event list.
         */
        private int eventIndex;

        public int getAnchor() {
            return anchor;
        }

        public void setAnchor(int anchor) {
            this.anchor = anchor;
        }

        public int getForced() {
            return forced;
        }

        public void setForced(int forced) {
            this.forced = forced;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJsonData() {
            return jsonData;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public int getShowAnswer() {
            return showAnswer;
        }

        public void setShowAnswer(int showAnswer) {
            this.showAnswer = showAnswer;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserPassedState() {
            return userPassedState;
        }

        public void setUserPassedState(int userPassedState) {
            this.userPassedState = userPassedState;
        }

        public boolean isAlreadyAnswer() {
            return alreadyAnswer;
        }

        public void setAlreadyAnswer(boolean alreadyAnswer) {
            this.alreadyAnswer = alreadyAnswer;
        }

        public int getEventIndex() {
            return eventIndex;
        }

        public void setEventIndex(int eventIndex) {
            this.eventIndex = eventIndex;
        }
    }
}
