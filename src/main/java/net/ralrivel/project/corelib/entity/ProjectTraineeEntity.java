/*
 * Holds a project's trainee view as decoded by Gson: the caller's own rankings and differences,
 * int switches that gate each section, and the lists behind those sections. The three ranking
 * lists share UserEntity, while homework, memory records and students each have their own static
 * nested type, and MemoryList nests MemoryDetailList one level further down. Nothing here computes
 * or validates anything; every getter returns the field Gson set, so a missing key gives 0 for
 * numbers and null for strings and lists.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Extends CommonEntity, so any fields declared there are read from the same JSON object as the
 * ones below.
 */
public class ProjectTraineeEntity extends CommonEntity {

    /**
     * projectId :
     * scoreDiff : 607474
     * superRankingList : [UserEntity]
     * homeworkLeftNum : 0
     * myContributionRanking : 0
     * contributionDiff : 0
     * memoryList : [MemoryList]
     * myHardworkingRanking : 56
     * hardworkRankingList : [UserEntity]
     * mySuperRanking : 215
     * showContributionRanking : 1
     * showMemory : 1
     * showSuperRanking : 1
     * taskNumDiff : 7070
     * uploadMemory : 1
     * homeworkList : [HomeworkList]
     * studentList : [StudentList]
     */

    @SerializedName("projectId")
    private String projectId;
    /**
     * scoreDiff is an int, and the sample value 607474 fits easily, but a number beyond 2147483647
     * makes Gson fail the whole parse instead of wrapping it.
     */
    @SerializedName("scoreDiff")
    private int scoreDiff;
    /**
     * The annotation still applies to the field below it, because the line comment in between is
     * ignored; the same holds for the other annotated fields that have a comment before their
     * declaration.
     */
    @SerializedName("homeworkLeftNum")
    //未批阅作业数量
    private int homeworkLeftNum;
    @SerializedName("myContributionRanking")
    //我的贡献值排名
    private int myContributionRanking;
    @SerializedName("contributionDiff")
    //贡献值与其它所有学员的差值
    private int contributionDiff;
    @SerializedName("myHardworkingRanking")
    //我的辛勤度排名
    private int myHardworkingRanking;
    @SerializedName("mySuperRanking")
    //龙吟小组我的排名
    private int mySuperRanking;
    /**
     * The show fields are ints, not booleans, so a response that sends true or false fails the
     * parse, and a missing key reads as 0.
     */
    @SerializedName("showContributionRanking")
    //是否显示贡献值排名及排名列表（老师授权）
    private int showContributionRanking;
    /**
     * showHardworkingRanking, showHomework and, further down, projectTaskNum are absent from the
     * sample above but are mapped by key in the same way.
     */
    @SerializedName("showHardworkingRanking")
    private int showHardworkingRanking;
    @SerializedName("showHomework")
    private int showHomework;
    @SerializedName("showMemory")
    private int showMemory;
    /**
     * The flag and the matching superRankingList are separate keys, and mySuperRanking is 0 when
     * its key is absent, which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("showSuperRanking")
    private int showSuperRanking;
    /**
     * taskNumDiff and contributionDiff are stored as sent; nothing here checks their sign or ties
     * them to projectTaskNum.
     */
    @SerializedName("taskNumDiff")
    //我的任务数与其它所有学员的差值
    private int taskNumDiff;
    @SerializedName("projectTaskNum")
    private int projectTaskNum;

    @SerializedName("uploadMemory")
    private int uploadMemory;//是否可以上传成长记录，创建者should设置是否开放权限，1开放，0不开放。


    /**
     * contributionRankingList, hardworkRankingList and superRankingList all decode to UserEntity,
     * so each entry carries only imageUrl, userId and realName and no ranking value of its own.
     */
    @SerializedName("contributionRankingList")
    private List<UserEntity> contributionRankingList;

    /**
     * memoryList is two levels deep, since each MemoryList holds its own memoryDetailList of
     * MemoryDetailList items.
     */
    @SerializedName("memoryList")
    private List<MemoryList> memoryList;

    @SerializedName("hardworkRankingList")
    private List<UserEntity> hardworkRankingList;

    @SerializedName("superRankingList")
    private List<UserEntity> superRankingList;

    @SerializedName("homeworkList")
    private List<HomeworkList> homeworkList;

    /**
     * studentList uses StudentList, which adds prized, orgName and completeTaskNum to the three
     * fields UserEntity has.
     */
    @SerializedName("studentList")
    private List<StudentList> studentList;
    /**
     * The trailing comment does not detach the annotation; studentNum is read from its own key and
     * is not derived from the size of studentList, so the two can differ.
     */
    @SerializedName("studentNum")//全部学员
    private int studentNum;

    public int getUploadMemory() {
        return uploadMemory;
    }

    public void setUploadMemory(int uploadMemory) {
        this.uploadMemory = uploadMemory;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    /**
     * Returns the list Gson built, not a copy, so any change a caller makes to it is seen by every
     * later caller.
     */
    public List<HomeworkList> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<HomeworkList> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public int getTaskNumDiff() {
        return taskNumDiff;
    }

    public void setTaskNumDiff(int taskNumDiff) {
        this.taskNumDiff = taskNumDiff;
    }

    public int getContributionDiff() {
        return contributionDiff;
    }

    public void setContributionDiff(int contributionDiff) {
        this.contributionDiff = contributionDiff;
    }

    public int getScoreDiff() {
        return scoreDiff;
    }

    public void setScoreDiff(int scoreDiff) {
        this.scoreDiff = scoreDiff;
    }

    public int getHomeworkLeftNum() {
        return homeworkLeftNum;
    }

    public void setHomeworkLeftNum(int homeworkLeftNum) {
        this.homeworkLeftNum = homeworkLeftNum;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getProjectTaskNum() {
        return projectTaskNum;
    }

    public void setProjectTaskNum(int projectTaskNum) {
        this.projectTaskNum = projectTaskNum;
    }

    public int getShowContributionRanking() {
        return showContributionRanking;
    }

    public void setShowContributionRanking(int showContributionRanking) {
        this.showContributionRanking = showContributionRanking;
    }

    public int getShowHardworkingRanking() {
        return showHardworkingRanking;
    }

    public void setShowHardworkingRanking(int showHardworkingRanking) {
        this.showHardworkingRanking = showHardworkingRanking;
    }

    public int getShowHomework() {
        return showHomework;
    }

    public void setShowHomework(int showHomework) {
        this.showHomework = showHomework;
    }

    public int getShowMemory() {
        return showMemory;
    }

    public void setShowMemory(int showMemory) {
        this.showMemory = showMemory;
    }

    public int getShowSuperRanking() {
        return showSuperRanking;
    }

    public void setShowSuperRanking(int showSuperRanking) {
        this.showSuperRanking = showSuperRanking;
    }

    public List<UserEntity> getContributionRankingList() {
        return contributionRankingList;
    }

    public void setContributionRankingList(List<UserEntity> contributionRankingList) {
        this.contributionRankingList = contributionRankingList;
    }

    public List<StudentList> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentList> studentList) {
        this.studentList = studentList;
    }

    public List<MemoryList> getMemoryList() {
        return memoryList;
    }

    public void setMemoryList(List<MemoryList> memoryList) {
        this.memoryList = memoryList;
    }

    public int getMyHardworkingRanking() {
        return myHardworkingRanking;
    }

    public void setMyHardworkingRanking(int myHardworkingRanking) {
        this.myHardworkingRanking = myHardworkingRanking;
    }

    public int getMyContributionRanking() {
        return myContributionRanking;
    }

    public void setMyContributionRanking(int myContributionRanking) {
        this.myContributionRanking = myContributionRanking;
    }

    public int getMySuperRanking() {
        return mySuperRanking;
    }

    public void setMySuperRanking(int mySuperRanking) {
        this.mySuperRanking = mySuperRanking;
    }

    public List<UserEntity> getHardworkRankingList() {
        return hardworkRankingList;
    }

    public void setHardworkRankingList(List<UserEntity> hardworkRankingList) {
        this.hardworkRankingList = hardworkRankingList;
    }

    public List<UserEntity> getSuperRankingList() {
        return superRankingList;
    }

    public void setSuperRankingList(List<UserEntity> superRankingList) {
        this.superRankingList = superRankingList;
    }

    /**
     * Static so Gson can create entries without an enclosing ProjectTraineeEntity; it has the same
     * three keys as the first fields of StudentList but is a separate type, so the two cannot
     * stand in for each other.
     */
    public static class UserEntity {


        /**
         * imageUrl :
         * userId :
         * realName :
         */

        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("userId")
        private String userId;
        @SerializedName("realName")
        private String realName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * fileNum is read from its own key and is never checked against the length of
     * memoryDetailList.
     */
    public static class MemoryList {
        @SerializedName("coverUrl")
        private String coverUrl;
        @SerializedName("userRealName")
        private String userRealName;
        @SerializedName("fileNum")
        private int fileNum;
        @SerializedName("createUser")
        private String createUser;
        @SerializedName("createTimeLabel")
        private String createTimeLabel;
        /**
         * memoryId identifies the record itself; the detail items carry their own id in
         * MemoryDetailList.
         */
        @SerializedName("memoryId")
        private String memoryId;

        private List<MemoryDetailList> memoryDetailList;

        public String getMemoryId() {
            return memoryId;
        }

        public void setMemoryId(String memoryId) {
            this.memoryId = memoryId;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public String getCreateTimeLabel() {
            return createTimeLabel;
        }

        public void setCreateTimeLabel(String createTimeLabel) {
            this.createTimeLabel = createTimeLabel;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getFileNum() {
            return fileNum;
        }

        public void setFileNum(int fileNum) {
            this.fileNum = fileNum;
        }

        public List<MemoryDetailList> getMemoryDetailList() {
            return memoryDetailList;
        }

        public void setMemoryDetailList(List<MemoryDetailList> memoryDetailList) {
            this.memoryDetailList = memoryDetailList;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }
    }

    /**
     * Entries of HomeworkList.userHomeworkList; passed, reviewed and score are all ints, so a
     * fractional score fails the parse.
     */
    public static class UserHomeworkList {
        /**
         * score : 100
         * realName :
         * id :
         * label : 金奖
         * passed : 1
         * reviewed : 0
         */

        @SerializedName("id")
        private String id;
        @SerializedName("label")
        private String label;
        @SerializedName("passed")
        private int passed;
        @SerializedName("realName")
        private String realName;
        @SerializedName("reviewed")
        private int reviewed;
        @SerializedName("score")
        private int score;

        public void setPassed(int passed) {
            this.passed = passed;
        }

        public int getPassed() {
            return passed;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getReviewed() {
            return reviewed;
        }

        public void setReviewed(int reviewed) {
            this.reviewed = reviewed;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Groups one homework with its per-user results; userHomeworkList is null when its key is
     * missing, so check it before iterating.
     */
    public static class HomeworkList {
        /**
         * homeworkId :
         * userHomeworkList : [UserHomeworkList]
         * ename : 微课作业
         */

        @SerializedName("homeworkId")
        private String homeworkId;
        @SerializedName("ename")
        private String ename;
        @SerializedName("userHomeworkList")
        private List<UserHomeworkList> userHomeworkList;

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public List<UserHomeworkList> getUserHomeworkList() {
            return userHomeworkList;
        }

        public void setUserHomeworkList(List<UserHomeworkList> userHomeworkList) {
            this.userHomeworkList = userHomeworkList;
        }
    }

    /**
     * completeTaskNum is counted per student and sits beside the response-level projectTaskNum;
     * nothing here relates the two.
     */
    public static class StudentList {
        /**
         * imageUrl :
         * userId :
         * realName :
         * prized : 0
         * orgName :
         * completeTaskNum : 16
         */

        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("userId")
        private String userId;
        @SerializedName("realName")
        private String realName;
        /**
         * prized decodes any whole number, and nothing restricts it to the 0 shown in the sample
         * or to 1.
         */
        @SerializedName("prized")
        private int prized;
        @SerializedName("orgName")
        private String orgName;
        @SerializedName("completeTaskNum")
        //已完成任务数
        private int completeTaskNum;

        public int getCompleteTaskNum() {
            return completeTaskNum;
        }

        public void setCompleteTaskNum(int completeTaskNum) {
            this.completeTaskNum = completeTaskNum;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getPrized() {
            return prized;
        }

        public void setPrized(int prized) {
            this.prized = prized;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class MemoryDetailList {

        /**
         * userRealName :
         * etype : 2
         * coverUrl :
         * fileUrl :
         * ename : 项目文件
         * attachSize : 6378
         * downloadNum : 0
         * createTimeLabel :
         * id :
         */

        String userRealName;
        int etype;
        String coverUrl;
        String fileUrl;
        String ename;
        /**
         * attachSize is a long, so sizes beyond the int range, such as 3000000000, still decode;
         * the sample shows 6378.
         */
        long attachSize;
        int downloadNum;
        String createTimeLabel;
        String id;

        /**
         * filePath and coverPath have no key in the sample, and Gson also writes them out when
         * this object is serialized, so values set through the setters travel with it.
         */
        private String filePath;
        private String coverPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getEtype() {
            return etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public long getAttachSize() {
            return attachSize;
        }

        public void setAttachSize(long attachSize) {
            this.attachSize = attachSize;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public void setDownloadNum(int downloadNum) {
            this.downloadNum = downloadNum;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public String getCreateTimeLabel() {
            return createTimeLabel;
        }

        public void setCreateTimeLabel(String createTimeLabel) {
            this.createTimeLabel = createTimeLabel;
        }


        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getCoverPath() {
            return coverPath;
        }

    }
}
