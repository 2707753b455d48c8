/*
 * Describes a user's standing in one offline training activity: the passwed, reviewed and score
 * values, the ids tying it to a project and activity, favourite and questionnaire flags, and a
 * list of sign-in sessions. Each field carries @SerializedName with the same text as its name, so
 * the JSON key stays fixed even if the Java field is renamed or a different Gson naming policy is
 * set. The nested UserExtraActivitySignList holds one sign-in session with raw times and display
 * labels.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OfflineProjectFlowEntity extends CommonEntity {
    @SerializedName("passwed")
    private int passwed;
    @SerializedName("reviewed")
    private int reviewed;
    @SerializedName("score")
    private int score;
    @SerializedName("trainActivityId")
    private String trainActivityId;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("isUserStar")
    private int isUserStar;//是否已收藏 0=否 1=是
    @SerializedName("isExistSatisfy")
    private int isExistSatisfy;//是否填写了问卷 0=否 1=是
    /**
     * The list stays null unless the JSON holds the key or the setter runs, and the getter returns
     * the stored list itself rather than a copy.
     */
    @SerializedName("userExtraActivitySignList")
    private List<UserExtraActivitySignList> userExtraActivitySignList;

    public int getPasswed() {
        return passwed;
    }

    public void setPasswed(int passwed) {
        this.passwed = passwed;
    }

    public int getReviewed() {
        return reviewed;
    }

    public void setReviewed(int reviewed) {
        this.reviewed = reviewed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTrainActivityId() {
        return trainActivityId;
    }

    public void setTrainActivityId(String trainActivityId) {
        this.trainActivityId = trainActivityId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getIsUserStar() {
        return isUserStar;
    }

    public void setIsUserStar(int isUserStar) {
        this.isUserStar = isUserStar;
    }

    public int getIsExistSatisfy() {
        return isExistSatisfy;
    }

    public void setIsExistSatisfy(int isExistSatisfy) {
        this.isExistSatisfy = isExistSatisfy;
    }

    public List<UserExtraActivitySignList> getUserExtraActivitySignList() {
        return userExtraActivitySignList;
    }

    public void setUserExtraActivitySignList(List<UserExtraActivitySignList> userExtraActivitySignList) {
        this.userExtraActivitySignList = userExtraActivitySignList;
    }

    public static class UserExtraActivitySignList {
        @SerializedName("endTimeLabel")
        private String endTimeLabel;
        @SerializedName("id")
        private String id;
        /**
         * signTime and startTime are longs, while the matching label fields are separate strings;
         * changing a time does not refresh its label, so callers keep the two in step.
         */
        @SerializedName("signTime")
        private long signTime;
        @SerializedName("signTimeLabel")
        private String signTimeLabel;
        @SerializedName("startTime")
        private long startTime;
        @SerializedName("startTimeLabel")
        private String startTimeLabel;
        /**
         * state is the value that records sign-in in the JSON; isSign below is not tied to it and
         * does not change when state does.
         */
        @SerializedName("state")
        private int state;//相当于是否签到 0=未签到 1=已签到
        private boolean isSign = true;

        public String getEndTimeLabel() {
            return endTimeLabel;
        }

        public void setEndTimeLabel(String endTimeLabel) {
            this.endTimeLabel = endTimeLabel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public String getSignTimeLabel() {
            return signTimeLabel;
        }

        public void setSignTimeLabel(String signTimeLabel) {
            this.signTimeLabel = signTimeLabel;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getStartTimeLabel() {
            return startTimeLabel;
        }

        public void setStartTimeLabel(String startTimeLabel) {
            this.startTimeLabel = startTimeLabel;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isSign() {
            return isSign;
        }

        /**
         * The parameter is named sign, so the assignment reaches the field isSign directly without
         * this.
         */
        public void setSign(boolean sign) {
            isSign = sign;
        }
    }
}
