/*
 * Holds the detail of one special topic as decoded by Gson, with each annotated field filled from
 * the JSON key named in its @SerializedName. The nested Course type describes each entry of the
 * courses list. Apart from the accessors, the only logic is getSummaryWithNoImage, which returns
 * the summary text with its img tags removed so it can be shown without pictures.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @description  专题详情实体
 */
public class SpecialDetailEntity {

    /**
     * @see  专题图
     */
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("summary")
    private String summary;
    @SerializedName("userNum")
    private int userNum;
    @SerializedName("courseNum")
    private int courseNum;
    @SerializedName("name")
    private String name;
    /**
     * Stays null if the payload has no "courses" key, so callers must check before iterating; the
     * getter returns this same list reference.
     */
    @SerializedName("courses")
    private java.util.List<Course> courses;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.List<Course> getCourses() {
        return courses;
    }

    public void setCourses(java.util.List<Course> courses) {
        this.courses = courses;
    }

    /**
     * @return 过滤掉的图片的精简版简介
     */
    public String getSummaryWithNoImage() {
        // A missing summary is passed through as null instead of letting replaceAll throw a
        // NullPointerException.
        if (summary == null) {
            return null;
        }
        // Matches "<img", at least one whitespace character, then the fewest characters up to an
        // optional "/" and the first ">". For example, "<p>Intro<img src=\"a.png\"/>text</p>"
        // becomes "<p>Intro" followed by "text</p>". Since "." does not match line breaks, an img
        // tag split across lines is kept, and "<img>" with no space after "img" is not matched
        // either.
        String before = "<img\\s+.+?/?>";
        // Removes every match in a single pass and leaves the stored summary unchanged; the
        // pattern is compiled again on each call.
        return summary.replaceAll(before, "");
    }

    /**
     * @description  专题详情课程列表实体
     */
    public static class Course {

        /**
         * @see 课程类型
         */
        private int courseEtype;
        /**
         * Each annotated Course field uses its own Java name as the JSON key, so renaming a field
         * is safe only if the annotation keeps the old name.
         */
        @SerializedName("masterTeacherName")
        private String masterTeacherName;
        @SerializedName("name")
        private String name;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("trainId")
        private String trainId;
        @SerializedName("trainTaskId")
        private String trainTaskId;
        @SerializedName("courseId")
        private String courseId;
        /**
         * Boxed, unlike the other numeric fields, so it is null rather than 0 when the key is
         * absent; unboxing it without a null check would throw.
         */
        @SerializedName("isSignUp")
        private Integer isSignUp;
        /**
         * Stored as a double, so fractional credits such as 1.5 are preserved.
         */
        @SerializedName("credit")
        private double credit;
        @SerializedName("studyState")
        private int studyState;

        /**
         * @see  锁定标志
         */
        private int lockFlag;
        /**
         * @see  课程图
         */
        @SerializedName("imageUrl")
        private String imageUrl;

        public void setCourseEtype(int courseEtype) {
            this.courseEtype = courseEtype;
        }

        public int getCourseEtype() {
            return this.courseEtype;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public int getStudyState() {
            return studyState;
        }

        public void setStudyState(int studyState) {
            this.studyState = studyState;
        }

        public String getMasterTeacherName() {
            return masterTeacherName;
        }

        public void setMasterTeacherName(String masterTeacherName) {
            this.masterTeacherName = masterTeacherName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getTrainTaskId() {
            return trainTaskId;
        }

        public void setTrainTaskId(String trainTaskId) {
            this.trainTaskId = trainTaskId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public Integer getIsSignUp() {
            return isSignUp;
        }

        public void setIsSignUp(Integer isSignUp) {
            this.isSignUp = isSignUp;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
