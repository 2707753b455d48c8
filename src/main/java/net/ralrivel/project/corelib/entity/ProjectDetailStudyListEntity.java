/*
 * Maps a study list response into a two-level tree: the wrapper holds trainStudyNodeList, each
 * TrainStudyNodeListBean holds a taskNodeList, and each TaskNodeListBean is one task with its
 * progress, scores and flags. Fields without @SerializedName still bind in Gson by their own
 * names, which here equal the annotated keys anyway, so the annotations change no mapping. Every
 * method is a getter or setter that returns or stores its field as is, so any derived value has to
 * be worked out by callers.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Wrapper around the top-level list; it adds nothing to CommonEntity beyond that one field.
 */
public class ProjectDetailStudyListEntity extends CommonEntity {

    /**
     * Null when the key is missing from the JSON and an empty list when the key holds []; callers
     * have to handle both before iterating.
     */
    @SerializedName("trainStudyNodeList")
    private List<TrainStudyNodeListBean> trainStudyNodeList;

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this entity.
     */
    public List<TrainStudyNodeListBean> getTrainStudyNodeList() {
        return trainStudyNodeList;
    }

    public void setTrainStudyNodeList(List<TrainStudyNodeListBean> trainStudyNodeList) {
        this.trainStudyNodeList = trainStudyNodeList;
    }

    /**
     * One study node. Unlike TaskNodeListBean it does not implement Serializable, so writing it
     * with Java serialization throws NotSerializableException.
     */
    public static class TrainStudyNodeListBean {
        private int courseEtype;
        private int isUploadUrlExist;
        @SerializedName("id")
        private String id;
        @SerializedName("ename")
        private String ename;
        private String startTime;
        private String endTime;
        /**
         * taskCount and taskFinishedCount are separate counts; for example, 5 and 3 give 3 of 5
         * done. Nothing here keeps finished at or below total, or ties either to the size of
         * taskNodeList.
         */
        @SerializedName("taskCount")
        private int taskCount;
        @SerializedName("taskFinishedCount")
        private int taskFinishedCount;
        @SerializedName("studyState")
        private int studyState;
        /**
         * Holds a task ID as a string; nothing here checks that it matches the id of any entry in
         * taskNodeList.
         */
        @SerializedName("currentTaskId")
        private String currentTaskId;
        /**
         * Stored as a double, so sums of credits may carry floating-point rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        @SerializedName("passedCredit")
        private double passedCredit;
        private int isEnded;             //该导学课有任务且任务全部结束为1 否则为0

        /**
         * The tasks of this node; the same null versus empty rules as trainStudyNodeList apply.
         */
        @SerializedName("taskNodeList")
        private List<TaskNodeListBean> taskNodeList;

        public void setIsUploadUrlExist(int isUploadUrlExist) {
            this.isUploadUrlExist = isUploadUrlExist;
        }

        public int getIsUploadUrlExist() {
            return isUploadUrlExist;
        }

        public void setCourseEtype(int courseEtype) {
            this.courseEtype = courseEtype;
        }

        public int getCourseEtype() {
            return courseEtype;
        }

        private boolean assessed;
        private int dummy;
        private boolean existedTask;
        private String helpCode;
        private String projectId;
        private int sequence;

        public boolean isAssessed() {
            return assessed;
        }

        public int getDummy() {
            return dummy;
        }

        public boolean isExistedTask() {
            return existedTask;
        }

        public String getHelpCode() {
            return helpCode;
        }

        public String getProjectId() {
            return projectId;
        }

        public int getSequence() {
            return sequence;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public int getStudyState() {
            return studyState;
        }

        public void setStudyState(int studyState) {
            this.studyState = studyState;
        }

        public int getTaskFinishedCount() {
            return taskFinishedCount;
        }

        public void setTaskFinishedCount(int taskFinishedCount) {
            this.taskFinishedCount = taskFinishedCount;
        }

        public double getPassedCredit() {
            return passedCredit;
        }

        public void setPassedCredit(double passedCredit) {
            this.passedCredit = passedCredit;
        }

        public String getCurrentTaskId() {
            return currentTaskId;
        }

        public void setCurrentTaskId(String currentTaskId) {
            this.currentTaskId = currentTaskId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<TaskNodeListBean> getTaskNodeList() {
            return taskNodeList;
        }

        public void setTaskNodeList(List<TaskNodeListBean> taskNodeList) {
            this.taskNodeList = taskNodeList;
        }


        public void setAssessed(boolean assessed) {
            this.assessed = assessed;
        }

        public void setDummy(int dummy) {
            this.dummy = dummy;
        }

        public void setExistedTask(boolean existedTask) {
            this.existedTask = existedTask;
        }

        public void setHelpCode(String helpCode) {
            this.helpCode = helpCode;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getIsEnded() {
            return isEnded;
        }

        /**
         * The parameter is named ended, not isEnded, so the assignment needs no this. prefix.
         */
        public void setIsEnded(int ended) {
            isEnded = ended;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * One task inside a study node. It implements Serializable and its fields are all primitives
     * or Strings, so Java serialization can write it whole; a field of a non-serializable type
     * would make writing throw NotSerializableException. With no serialVersionUID declared, the
     * JVM computes one from the class shape, so adding or removing fields changes it.
     */
    public static class TaskNodeListBean implements Serializable {
        @SerializedName("actualLength")
        private int actualLength;
        @SerializedName("id")
        private String id;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("trainId")
        private String trainId;
        /**
         * Unannotated fields such as isEnded and isUploadUrlExist bind by their own names.
         */
        private int isEnded;
        @SerializedName("taskName")
        private String taskName;
        @SerializedName("studyState")
        private int studyState;
        private int isUploadUrlExist;
        @SerializedName("taskId")
        private String taskId;
        /**
         * length and actualLength are independent ints, each with its own label string; nothing
         * here converts between a value and its label, so setting one leaves the other unchanged.
         */
        @SerializedName("length")
        private int length;
        @SerializedName("actualLengthMinuLabel")
        private String actualLengthMinuLabel;
        @SerializedName("credit")
        private double credit;
        @SerializedName("passed")
        private int passed;
        @SerializedName("testNum")
        private int testNum;
        @SerializedName("examNum")
        private int examNum;
        @SerializedName("taskType")
        private int taskType;
        @SerializedName("taskTypeEnum")
        private String taskTypeEnum;
        @SerializedName("taskTypeIcon")
        private String taskTypeIcon;
        @SerializedName("taskTypeLabel")
        private String taskTypeLabel;
        /**
         * testScore, examScore, offlineScore and homeworkScore all start at -1, so -1 means the
         * key was absent while 0 is a real score read from the JSON.
         */
        @SerializedName("testScore")
        private int testScore = -1;
        @SerializedName("examScore")
        private int examScore = -1;
        @SerializedName("etype")
        private int etype;
        @SerializedName("offlineScore")
        private int offlineScore = -1;
        @SerializedName("homeworkScore")
        private int homeworkScore = -1;
        @SerializedName("lengthMinuLabel")
        private String lengthMinuLabel;
        /**
         * status is separate from studyState and isEnded; no accessor here keeps the three
         * consistent.
         */
        @SerializedName("status")
        private int status;


        public void setIsUploadUrlExist(int isUploadUrlExist) {
            this.isUploadUrlExist = isUploadUrlExist;
        }

        public int getIsUploadUrlExist() {
            return isUploadUrlExist;
        }

        /**
         * The courseEtype accessors appear before the field they use; Java allows members in any
         * order, so this has no effect.
         */
        public void setCourseEtype(int courseEtype) {
            this.courseEtype = courseEtype;
        }

        public int getCourseEtype() {
            return courseEtype;
        }

        private int courseEtype; //1 视频 2 文档 不认识其他的
        /**
         * assessed and assessmentContext are ints here; their values are not defined in this
         * class.
         */
        private int assessed;
        private int assessmentContext;
        private String iconName;
        private int sequence;
        private String taskActivity;
        private String typeLabel;
        private boolean valid;


        private int lockFlag; // 作业是否被锁定  0：没有锁定  1：被锁定
        private int openResult; // 未打开状态：0 未打开过。1打开过
        private int openVoteResult; //投票是否打开过：0 没开过 1 开过
        /**
         * A preformatted string kept as sent; this bean has no raw start time to rebuild it from.
         */
        private String startTimeFormat;

        public int getOpenResult() {
            return openResult;
        }

        public void setOpenResult(int openResult) {
            this.openResult = openResult;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public int getActualLength() {
            return actualLength;
        }

        public void setActualLength(int actualLength) {
            this.actualLength = actualLength;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getTaskTypeEnum() {
            return taskTypeEnum;
        }

        public void setTaskTypeEnum(String taskTypeEnum) {
            this.taskTypeEnum = taskTypeEnum;
        }

        public int getTestNum() {
            return testNum;
        }

        public void setTestNum(int testNum) {
            this.testNum = testNum;
        }

        public int getExamNum() {
            return examNum;
        }

        public void setExamNum(int examNum) {
            this.examNum = examNum;
        }


        public int getOfflineScore() {
            return offlineScore;
        }

        public void setOfflineScore(int offlineScore) {
            this.offlineScore = offlineScore;
        }

        public String getActualLengthMinuLabel() {
            return actualLengthMinuLabel;
        }

        public void setActualLengthMinuLabel(String actualLengthMinuLabel) {
            this.actualLengthMinuLabel = actualLengthMinuLabel;
        }

        public int getHomeworkScore() {
            return homeworkScore;
        }

        public void setHomeworkScore(int homeworkScore) {
            this.homeworkScore = homeworkScore;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getStudyState() {
            return studyState;
        }

        public void setStudyState(int studyState) {
            this.studyState = studyState;
        }


        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getTestScore() {
            return testScore;
        }

        public void setTestScore(int testScore) {
            this.testScore = testScore;
        }

        public int getEtype() {
            return etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }


        public int getExamScore() {
            return examScore;
        }

        public void setExamScore(int examScore) {
            this.examScore = examScore;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskTypeLabel() {
            return taskTypeLabel;
        }

        public void setTaskTypeLabel(String taskTypeLabel) {
            this.taskTypeLabel = taskTypeLabel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLengthMinuLabel() {
            return lengthMinuLabel;
        }

        public void setLengthMinuLabel(String lengthMinuLabel) {
            this.lengthMinuLabel = lengthMinuLabel;
        }

        public int getPassed() {
            return passed;
        }

        public void setPassed(int passed) {
            this.passed = passed;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public String getTaskTypeIcon() {
            return taskTypeIcon;
        }

        public void setTaskTypeIcon(String taskTypeIcon) {
            this.taskTypeIcon = taskTypeIcon;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public void setAssessed(int assessed) {
            this.assessed = assessed;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setTaskActivity(String taskActivity) {
            this.taskActivity = taskActivity;
        }

        public void setTypeLabel(String typeLabel) {
            this.typeLabel = typeLabel;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public int getAssessed() {
            return assessed;
        }

        public String getIconName() {
            return iconName;
        }

        public int getSequence() {
            return sequence;
        }

        public String getTaskActivity() {
            return taskActivity;
        }

        public String getTypeLabel() {
            return typeLabel;
        }

        public boolean isValid() {
            return valid;
        }


        public String getStartTimeFormat() {
            return startTimeFormat;
        }

        public void setStartTimeFormat(String startTimeFormat) {
            this.startTimeFormat = startTimeFormat;
        }

        public int getAssessmentContext() {
            return assessmentContext;
        }

        public void setAssessmentContext(int assessmentContext) {
            this.assessmentContext = assessmentContext;
        }

        public int getOpenVoteResult() {
            return openVoteResult;
        }

        public void setOpenVoteResult(int openVoteResult) {
            this.openVoteResult = openVoteResult;
        }

        public int getIsEnded() {
            return isEnded;
        }

        public void setIsEnded(int ended) {
            isEnded = ended;
        }

        /**
         * Unlike the other score fields this one starts at 0, so a missing key and a real 0 look
         * the same.
         */
        private int extraScore;

        public int getExtraScore() {
            return extraScore;
        }

        public void setExtraScore(int extraScore) {
            this.extraScore = extraScore;
        }
    }
}
