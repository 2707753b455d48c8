/*
 * Serializable data holder for a lecturer's details: identity, name, picture, organisation,
 * summary, follow state, fields of expertise, and course, credit, class-hour and score totals.
 * Only userId, realName and isFollow have setters. Every other field can only be read through its
 * getter, so it keeps whatever value it already holds.
 */
package net.ralrivel.project.corelib;

import java.io.Serializable;
import java.util.List;

/**
 * 讲师详情（volcano.volbeacon.teacher.get 的 data）
 */
public class LecturerDetailEntity implements Serializable {
    /** 讲师id */
    private String id;
    /** 讲师类型：1 内部讲师 */
    private int etype;
    private String userId;
    private String realName;
    private String imageUrl;
    private String userOrgName;
    private String summary;
    /** 关注状态：1 已关注，2 未关注 */
    private int isFollow;
    /** 擅长领域 */
    private List<String> fieldList;
    /** 主讲课程数 */
    private int courseNum;
    /** 学分 */
    private double credit;
    /** 学时 */
    private double classHour;
    /** 累计积分 */
    private int score;

    public String getId() {
        return id;
    }

    public int getEtype() {
        return etype;
    }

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

    public String getUserOrgName() {
        return userOrgName;
    }

    public String getSummary() {
        return summary;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Per the field's note, 1 means followed and 2 not followed; the setter accepts any int.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Returns the list itself, so a caller changing it changes this entity.
     */
    public List<String> getFieldList() {
        return fieldList;
    }

    public int getCourseNum() {
        return courseNum;
    }

    /**
     * Credit and class hours are doubles and may be fractional; score is a whole number.
     */
    public double getCredit() {
        return credit;
    }

    public double getClassHour() {
        return classHour;
    }

    public int getScore() {
        return score;
    }
}
