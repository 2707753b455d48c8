/*
 * Read-only answer reply record with author details, content, time and a delete flag. Both orgName
 * and bottomTwoOrgName are stored and the class prefers neither. canDeleteFlag is an int, so an
 * absent value reads 0.
 */
package net.ralrivel.project.corelib.entity;

public class FindAnswerContentListEntity {

    private String answerReplyId;
    private String userName;
    private String bottomTwoOrgName;
    private String orgName;
    private String content;
    private String createTime;
    private String userImageUrl;
    private String createUser;
    private int canDeleteFlag;

    public String getAnswerReplyId() {
        return answerReplyId;
    }

    public String getUserName() {
        return userName;
    }

    public String getBottomTwoOrgName() {
        return bottomTwoOrgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getCreateUser() {
        return createUser;
    }

    public int getCanDeleteFlag() {
        return canDeleteFlag;
    }
}
