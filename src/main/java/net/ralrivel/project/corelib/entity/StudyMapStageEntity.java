/*
 * Holds one stage of a study map as plain data: stage identifiers, counts, earned credit, a state
 * code, two address strings and two lists of task nodes. Nodes are TaskNodeListBean objects, and
 * each carries its own subNodeList of the same type, so a stage can hold a tree of nodes of any
 * depth. TaskNodeBean is a flatter node type whose fields all reappear, with the same names and
 * types, in TaskNodeListBean. Every method reads or writes exactly one field, so nothing is
 * derived, and unset fields stay at Java defaults (null, 0 or 0.0).
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * The stage fields below are added on top of CommonEntity; this class declares no Serializable
 * itself, while both nested node classes do.
 */
public class StudyMapStageEntity extends CommonEntity {
    /**
     * Stored as a String; nothing here checks that it matches a taskId in taskNodeList or
     * subNodeList.
     */
    private String currentTaskId;
    private String ename;
    private String id;
    /**
     * Plain int, 0 until set; no range is enforced.
     */
    private int level;
    /**
     * A double like each node's credit, but not summed from the nodes here; changing node credits
     * leaves this value as it was.
     */
    private double passedCredit;
    /**
     * Stage-level state, separate from each node's own studyState; any int is accepted.
     */
    private int studyState;
    /**
     * Set independently of taskFinishedCount and of the node list sizes, and no method keeps them
     * in step. A caller deriving progress, such as 3 finished of 4 tasks giving 0.75, must guard
     * against a taskCount of 0.
     */
    private int taskCount;
    private int taskFinishedCount;
    /**
     * Address strings kept exactly as given; they are neither checked nor resolved here.
     */
    private String coverUrl;
    private String backgroundUrl;
    /**
     * Top-level nodes of the stage; null until setTaskNodeList runs, so readers must handle null
     * as well as an empty list.
     */
    private List<TaskNodeListBean> taskNodeList;
    /**
     * A second node list held at stage level, apart from the subNodeList that each node carries.
     */
    private List<TaskNodeListBean> subNodeList;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getSubNodeList.
     */
    public void setSubNodeList(List<TaskNodeListBean> mSubNodeList) {
        this.subNodeList = mSubNodeList;
    }

    /**
     * Returns the held list itself; changes made through it alter this stage.
     */
    public List<TaskNodeListBean> getSubNodeList() {
        return subNodeList;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(String currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPassedCredit() {
        return passedCredit;
    }

    public void setPassedCredit(double passedCredit) {
        this.passedCredit = passedCredit;
    }

    public int getStudyState() {
        return studyState;
    }

    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTaskFinishedCount() {
        return taskFinishedCount;
    }

    public void setTaskFinishedCount(int taskFinishedCount) {
        this.taskFinishedCount = taskFinishedCount;
    }

    /**
     * Returns the stored reference, or null if it was never set.
     */
    public List<TaskNodeListBean> getTaskNodeList() {
        return taskNodeList;
    }

    /**
     * Stores the given list as is; passing null clears it.
     */
    public void setTaskNodeList(List<TaskNodeListBean> taskNodeList) {
        this.taskNodeList = taskNodeList;
    }

    /**
     * A node of the stage tree. Its subNodeList holds further nodes of this same type, so code
     * that walks the tree must stop when it meets a null or empty subNodeList. Because the class
     * is Serializable, a node graph can only be serialized if each list it holds is a serializable
     * list type, such as ArrayList.
     */
    public static class TaskNodeListBean implements Serializable {
        private double credit;
        private int dummy;
        private int etype;
        private String id;
        /**
         * An int, not a boolean: an unset field reads 0, the same as an explicit 0.
         */
        private int isUploadUrlExist;
        private int length;
        /**
         * Held as a raw String; this class does not parse it.
         */
        private String nodeJson;
        private int openResult;
        private int openVoteResult;
        private int passed;
        private int status;
        /**
         * Node-level state, independent of the enclosing stage's studyState.
         */
        private int studyState;
        private String taskId;
        private String taskName;
        private int taskType;
        /**
         * Two plain ints with no unit or range fixed here; each is read and written separately.
         */
        private int nodeTop;
        private int nodeLeft;
        private int level;
        /**
         * The label strings actualLengthMinuLabel and lengthMinuLabel are separate fields and are
         * not formatted from length or actualLength, so changing a length leaves its label
         * unchanged.
         */
        private int actualLength;
        private String actualLengthMinuLabel;
        private String assessmentContext;
        private String assessmentContextLabel;
        private int courseEtype;
        /**
         * Counts and scores are ints, so fractional values cannot be held, and unset values read
         * 0.
         */
        private int examNum;
        private int examScore;
        private int homeworkScore;
        private String lengthMinuLabel;
        private int offlineScore;
        private String projectId;
        /**
         * These strings sit next to the int taskType; no code here keeps taskType, taskTypeEnum,
         * taskTypeIcon and taskTypeLabel in agreement.
         */
        private String taskTypeEnum;
        private String taskTypeIcon;
        private String taskTypeLabel;
        private int testNum;
        private int testScore;
        private String trainId;
        /**
         * Child nodes of this node; null until set.
         */
        private List<TaskNodeListBean> subNodeList;

        public int getDummy() {
            return dummy;
        }

        public void setDummy(int dummy) {
            this.dummy = dummy;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Returns the stored child list directly, not a copy.
         */
        public List<TaskNodeListBean> getSubNodeList() {
            return subNodeList;
        }

        /**
         * Keeps the given list reference, so the caller and this node share one list.
         */
        public void setSubNodeList(List<TaskNodeListBean> mSubNodeList) {
            this.subNodeList = mSubNodeList;
        }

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

        public void setOpenResult(int openResult) {
            this.openResult = openResult;
        }

        public int getOpenResult() {
            return openResult;
        }

        public int getActualLength() {
            return actualLength;
        }

        public void setActualLength(int actualLength) {
            this.actualLength = actualLength;
        }

        public String getActualLengthMinuLabel() {
            return actualLengthMinuLabel;
        }

        public void setActualLengthMinuLabel(String actualLengthMinuLabel) {
            this.actualLengthMinuLabel = actualLengthMinuLabel;
        }

        public String getAssessmentContext() {
            return assessmentContext;
        }

        public void setAssessmentContext(String assessmentContext) {
            this.assessmentContext = assessmentContext;
        }

        public String getAssessmentContextLabel() {
            return assessmentContextLabel;
        }

        public void setAssessmentContextLabel(String assessmentContextLabel) {
            this.assessmentContextLabel = assessmentContextLabel;
        }

        /**
         * The node's own credit; setting it does not update the stage's passedCredit.
         */
        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public int getEtype() {
            return etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public int getExamNum() {
            return examNum;
        }

        public void setExamNum(int examNum) {
            this.examNum = examNum;
        }

        public int getExamScore() {
            return examScore;
        }

        public void setExamScore(int examScore) {
            this.examScore = examScore;
        }

        public int getHomeworkScore() {
            return homeworkScore;
        }

        public void setHomeworkScore(int homeworkScore) {
            this.homeworkScore = homeworkScore;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getLengthMinuLabel() {
            return lengthMinuLabel;
        }

        public void setLengthMinuLabel(String lengthMinuLabel) {
            this.lengthMinuLabel = lengthMinuLabel;
        }

        public String getNodeJson() {
            return nodeJson;
        }

        public void setNodeJson(String nodeJson) {
            this.nodeJson = nodeJson;
        }

        public int getNodeLeft() {
            return nodeLeft;
        }

        public void setNodeLeft(int nodeLeft) {
            this.nodeLeft = nodeLeft;
        }

        public int getNodeTop() {
            return nodeTop;
        }

        public void setNodeTop(int nodeTop) {
            this.nodeTop = nodeTop;
        }

        public int getOfflineScore() {
            return offlineScore;
        }

        public void setOfflineScore(int offlineScore) {
            this.offlineScore = offlineScore;
        }

        public int getPassed() {
            return passed;
        }

        public void setPassed(int passed) {
            this.passed = passed;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStudyState() {
            return studyState;
        }

        public void setStudyState(int studyState) {
            this.studyState = studyState;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public String getTaskTypeEnum() {
            return taskTypeEnum;
        }

        public void setTaskTypeEnum(String taskTypeEnum) {
            this.taskTypeEnum = taskTypeEnum;
        }

        public String getTaskTypeIcon() {
            return taskTypeIcon;
        }

        public void setTaskTypeIcon(String taskTypeIcon) {
            this.taskTypeIcon = taskTypeIcon;
        }

        public String getTaskTypeLabel() {
            return taskTypeLabel;
        }

        public void setTaskTypeLabel(String taskTypeLabel) {
            this.taskTypeLabel = taskTypeLabel;
        }

        public int getTestNum() {
            return testNum;
        }

        public void setTestNum(int testNum) {
            this.testNum = testNum;
        }

        public int getTestScore() {
            return testScore;
        }

        public void setTestScore(int testScore) {
            this.testScore = testScore;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public int getOpenVoteResult() {
            return openVoteResult;
        }

        public void setOpenVoteResult(int openVoteResult) {
            this.openVoteResult = openVoteResult;
        }
    }

    /**
     * A flat node with 20 fields, each of which also appears in TaskNodeListBean with the same
     * name and type. It has no subNodeList, score fields, label fields or type strings, and no
     * conversion between the two types is declared here.
     */
    public static class TaskNodeBean implements Serializable {
        private String id;
        private String trainId;
        private String projectId;
        private String taskId;
        private String taskName;
        private int taskType;
        /**
         * A double, matching TaskNodeListBean.credit.
         */
        private double credit;
        private int passed;
        private int studyState;
        private int etype;
        private int openResult;
        private String nodeJson;
        private int level;
        private int nodeLeft;
        private int nodeTop;
        private int isUploadUrlExist;
        private int dummy;
        private int openVoteResult;
        private int status;
        /**
         * Only this int is kept; there is no actualLength and no minute label.
         */
        private int length;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public int getDummy() {
            return dummy;
        }

        public void setDummy(int dummy) {
            this.dummy = dummy;
        }

        public int getEtype() {
            return etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public int getIsUploadUrlExist() {
            return isUploadUrlExist;
        }

        public void setIsUploadUrlExist(int isUploadUrlExist) {
            this.isUploadUrlExist = isUploadUrlExist;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getNodeLeft() {
            return nodeLeft;
        }

        public void setNodeLeft(int nodeLeft) {
            this.nodeLeft = nodeLeft;
        }

        public int getNodeTop() {
            return nodeTop;
        }

        public void setNodeTop(int nodeTop) {
            this.nodeTop = nodeTop;
        }

        public int getOpenResult() {
            return openResult;
        }

        public void setOpenResult(int openResult) {
            this.openResult = openResult;
        }

        public int getOpenVoteResult() {
            return openVoteResult;
        }

        public void setOpenVoteResult(int openVoteResult) {
            this.openVoteResult = openVoteResult;
        }

        public int getPassed() {
            return passed;
        }

        public void setPassed(int passed) {
            this.passed = passed;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNodeJson() {
            return nodeJson;
        }

        public void setNodeJson(String nodeJson) {
            this.nodeJson = nodeJson;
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

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }
    }
}
