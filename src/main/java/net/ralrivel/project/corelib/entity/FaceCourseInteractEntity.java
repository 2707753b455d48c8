/*
 * Holds a course interaction status as read from JSON through Gson: top-level int flags for
 * finish, exam, questionnaire, sign-on, sign-off and pass state, and a list of sign records. Each
 * annotated field binds to the JSON key in its @SerializedName. Every accessor only copies a value
 * in or out with no range check, so any int the source sends is kept as is. The nested record type
 * adds submission flags and a local isSign flag whose default differs from the rest.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Extends CommonEntity, so fields declared there belong to each instance alongside the ones below.
 */
public class FaceCourseInteractEntity extends CommonEntity {
    /**
     * When the isFinish key is absent Gson leaves this at 0, the first code listed beside it; the
     * other int flags below behave the same way.
     */
    @SerializedName("isFinish")
    private int isFinish; //0-未完成，1-进行中，2-已完成
    /**
     * Stored exactly as received or set; no accessor rejects a value outside the listed codes, so
     * a 5 here passes through unchanged.
     */
    @SerializedName("isOpenExam")
    private int isOpenExam; //0-未开启，1-已开启
    @SerializedName("isOpenQuestionnaire")
    private int isOpenQuestionnaire; //0-未开启，1-已开启
    @SerializedName("isUserSignOff")
    private int isUserSignOff; //0-未有签退信息，1-有签退记录
    @SerializedName("isUserSignOn")
    private int isUserSignOn; //0-未有签到信息，1-有已签到记录
    @SerializedName("passed")
    private int passed; //0-未及格，1-已及格
    /**
     * Null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("userCourseSignList")
    private List<UserCourseSignList> userCourseSignList;

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsOpenExam(int isOpenExam) {
        this.isOpenExam = isOpenExam;
    }

    public void setIsOpenQuestionnaire(int isOpenQuestionnaire) {
        this.isOpenQuestionnaire = isOpenQuestionnaire;
    }

    public void setIsUserSignOff(int isUserSignOff) {
        this.isUserSignOff = isUserSignOff;
    }

    public void setIsUserSignOn(int isUserSignOn) {
        this.isUserSignOn = isUserSignOn;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list, or to the one
     * getUserCourseSignList returns, show through this entity.
     */
    public void setUserCourseSignList(List<UserCourseSignList> userCourseSignList) {
        this.userCourseSignList = userCourseSignList;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getIsOpenExam() {
        return isOpenExam;
    }

    public int getIsOpenQuestionnaire() {
        return isOpenQuestionnaire;
    }

    public int getIsUserSignOff() {
        return isUserSignOff;
    }

    public int getIsUserSignOn() {
        return isUserSignOn;
    }

    public int getPassed() {
        return passed;
    }

    public List<UserCourseSignList> getUserCourseSignList() {
        return userCourseSignList;
    }

    /**
     * One sign record with its time window, linked exam and questionnaire ids, sign state and
     * submission flags. Because it is a static nested class, Gson can build it without an
     * enclosing FaceCourseInteractEntity.
     */
    public static class UserCourseSignList {
        /**
         * Each time is held twice, as a long and as a label string. The setters update only their
         * own field, so endTime, signTime and startTime can drift from their labels unless both
         * are set together.
         */
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("endTimeLabel")
        private String endTimeLabel;
        @SerializedName("etype")
        private int etype;
        @SerializedName("examId")
        private String examId;
        private int isCourseBatchEnd; //1、结束  0、尚未结束
        private int examSubmitted;//考试提交状态 1：已提交；0：尚未提交
        private int questionnaireSubmitted;//问卷提交状态 1：已提交；0：尚未提交
        @SerializedName("id")
        private String id;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("questionnaireId")
        private String questionnaireId;
        @SerializedName("signTime")
        private long signTime;
        @SerializedName("signTimeLabel")
        private String signTimeLabel;
        @SerializedName("startTime")
        private long startTime;
        @SerializedName("startTimeLabel")
        private String startTimeLabel;
        /**
         * An absent state key leaves 0 here, the same value as the first listed code, so a missing
         * value cannot be told apart from that state.
         */
        @SerializedName("state")
        private int state; //0-未签到，1-已签到，2-签退
        @SerializedName("taskId")
        private String taskId;
        @SerializedName("trainId")
        private String trainId;
        @SerializedName("trainTaskId")
        private String trainTaskId;
        @SerializedName("userId")
        private String userId;
        /**
         * The field initializer makes this true on construction, unlike the int flags here, which
         * start at 0. It changes through setSign or a JSON key named isSign.
         */
        private boolean isSign = true;//是否可以签到，签退，参与调查/考试

        public void setIsCourseBatchEnd(int isCourseBatchEnd) {
            this.isCourseBatchEnd = isCourseBatchEnd;
        }

        public int getIsCourseBatchEnd() {
            return isCourseBatchEnd;
        }

        public void setExamSubmitted(int examSubmitted) {
            this.examSubmitted = examSubmitted;
        }

        public void setQuestionnaireSubmitted(int questionnaireSubmitted) {
            this.questionnaireSubmitted = questionnaireSubmitted;
        }

        public int getExamSubmitted() {
            return examSubmitted;
        }

        public int getQuestionnaireSubmitted() {
            return questionnaireSubmitted;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public int getState() {
            return state;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public void setTrainTaskId(String trainTaskId) {
            this.trainTaskId = trainTaskId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getExamId() {
            return examId;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTrainId() {
            return trainId;
        }

        public String getTrainTaskId() {
            return trainTaskId;
        }

        public String getUserId() {
            return userId;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEndTimeLabel(String endTimeLabel) {
            this.endTimeLabel = endTimeLabel;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public void setSignTimeLabel(String signTimeLabel) {
            this.signTimeLabel = signTimeLabel;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeLabel(String startTimeLabel) {
            this.startTimeLabel = startTimeLabel;
        }

        /**
         * Named setSign, pairing with isSign() below as the accessors of a boolean property called
         * sign, while the JSON key Gson uses stays isSign.
         */
        public void setSign(boolean sign) {
            isSign = sign;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getEndTimeLabel() {
            return endTimeLabel;
        }

        public int getEtype() {
            return etype;
        }

        public String getId() {
            return id;
        }

        public long getSignTime() {
            return signTime;
        }

        public String getSignTimeLabel() {
            return signTimeLabel;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStartTimeLabel() {
            return startTimeLabel;
        }

        public boolean isSign() {
            return isSign;
        }
    }
}
