/*
 * Maps a JSON list of a user's study-map projects onto Gson-filled beans. The outer class adds
 * only this list to what CommonEntity provides. Each bean holds name strings, an image address
 * string, a project id, a count and integer status codes. Accessors only get and set fields.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyMapListEntity extends CommonEntity {

    /**
     * No annotation, so the JSON key must be "userProjectStudyMapListResult". It is null when
     * absent.
     */
    private List<UserProjectStudyMapListResultBean> userProjectStudyMapListResult;

    public List<UserProjectStudyMapListResultBean> getUserProjectStudyMapListResult() {
        return userProjectStudyMapListResult;
    }

    public void setUserProjectStudyMapListResult(List<UserProjectStudyMapListResultBean> userProjectStudyMapListResult) {
        this.userProjectStudyMapListResult = userProjectStudyMapListResult;
    }

    public static class UserProjectStudyMapListResultBean {

        private String currentTrainName;
        private String ename;
        private String imageUrl;
        private String projectId;
        private int trainNum;
        /**
         * These are ints, not booleans, so a JSON true or false under these keys makes Gson fail
         * the parse.
         */
        @SerializedName("studyState")
        private int studyState;
        @SerializedName("isEnded")
        private int isEnded;
        @SerializedName("isCert")
        private int isCert;
        /**
         * Gson builds each bean through its implicit no-arg constructor, so this initializer runs.
         * The flag stays 2 unless the JSON has "lockFlag" or a caller uses the setter, while the
         * other ints start at 0.
         */
        private int lockFlag = 2;
        /**
         * Never computed in this class. It is 0 unless the JSON carries "index" or a caller sets
         * it.
         */
        private int index;

        public int getIsCert() {
            return isCert;
        }

        public void setIsCert(int isCert) {
            this.isCert = isCert;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public String getCurrentTrainName() {
            return currentTrainName;
        }

        public void setCurrentTrainName(String currentTrainName) {
            this.currentTrainName = currentTrainName;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public int getTrainNum() {
            return trainNum;
        }

        public void setTrainNum(int trainNum) {
            this.trainNum = trainNum;
        }

        public int getStudyState() {
            return studyState;
        }

        public void setStudyState(int studyState) {
            this.studyState = studyState;
        }

        public int getIsEnded() {
            return isEnded;
        }

        public void setIsEnded(int isEnded) {
            this.isEnded = isEnded;
        }
    }
}
