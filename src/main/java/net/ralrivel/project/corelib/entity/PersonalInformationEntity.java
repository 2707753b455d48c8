/*
 * Holds a person's profile summary: avatar URL, real name, organisation, id, follow state and
 * study figures such as login length, credit, score and course, exam and project counts. It
 * implements Serializable so instances can pass through Java serialization, and it does nothing
 * but store and return values.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class PersonalInformationEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
     * removing or retyping a field makes previously serialized instances fail to load.
     */
    private String imageUrl;//头像
    private String realName;//姓名
    private int loginLength;//登录时长
    /**
     * credit and classHour are doubles and keep fractions, while loginLength is an int, so the two
     * duration figures use different types.
     */
    private double credit;//学分
    private int score;//后台赋分
    private int joinProjectCount;//参与项目数
    private int askAnswerCount;//提问问答数
    private int certificateNum;//获取证书数
    private int studyCourseCount;//学习课程数
    private int joinExamCount;//参与考试数
    private double classHour;//学习时长
    private String userId;//人员id
    /**
     * isFollow is an int flag rather than a boolean; the setter accepts any value, so a number
     * other than 0 or 1 passes through unchanged.
     */
    private int isFollow;//是否已关注此人员 1=是 0=否
    private String userOrgName;//所属机构名称

    /**
     * Accessors follow alphabetical order by field name, except that classHour comes first; this
     * order has no effect.
     */
    public double getClassHour() {
        return classHour;
    }

    public void setClassHour(double classHour) {
        this.classHour = classHour;
    }

    public int getAskAnswerCount() {
        return askAnswerCount;
    }

    public void setAskAnswerCount(int askAnswerCount) {
        this.askAnswerCount = askAnswerCount;
    }

    public int getCertificateNum() {
        return certificateNum;
    }

    public void setCertificateNum(int certificateNum) {
        this.certificateNum = certificateNum;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getJoinExamCount() {
        return joinExamCount;
    }

    public void setJoinExamCount(int joinExamCount) {
        this.joinExamCount = joinExamCount;
    }

    public int getJoinProjectCount() {
        return joinProjectCount;
    }

    public void setJoinProjectCount(int joinProjectCount) {
        this.joinProjectCount = joinProjectCount;
    }

    public int getLoginLength() {
        return loginLength;
    }

    public void setLoginLength(int loginLength) {
        this.loginLength = loginLength;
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

    public int getStudyCourseCount() {
        return studyCourseCount;
    }

    public void setStudyCourseCount(int studyCourseCount) {
        this.studyCourseCount = studyCourseCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserOrgName() {
        return userOrgName;
    }

    public void setUserOrgName(String userOrgName) {
        this.userOrgName = userOrgName;
    }
}
