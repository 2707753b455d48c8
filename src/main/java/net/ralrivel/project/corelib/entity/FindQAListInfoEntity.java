/*
 * Holds one question row for a list view, with audit fields (state, user, suggestion, time)
 * alongside question, asker and counter fields. Each field has a plain getter and setter except
 * the attachments. getAskAttachList prefers askAttachList and falls back to askAttachJson when
 * askAttachList is null, so callers can read attachments from either source through one method.
 * Field declarations are spread between the methods, which Java allows because a field's position
 * in the class body does not matter to the methods that use it.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class FindQAListInfoEntity {
    private String askId;
    private String createTime;
    private int answerNum;
    private int viewNum;
    private int supportNum;

    /**
     * auditState is declared further down with the other audit fields; an unset state reads 0 and
     * the unset audit Strings read null.
     */
    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    private String title;

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setAuditSuggest(String auditSuggest) {
        this.auditSuggest = auditSuggest;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public String getAuditSuggest() {
        return auditSuggest;
    }

    public String getAuditTime() {
        return auditTime;
    }

    private String content;
    private int rewardScore;
    private int rewardDay;
    private int lastDay;

    private String userName;
    private String userImageUrl;
    private String createUser;
    private int auditState;
    private String auditUser;
    private String bottomTwoOrgName;
    private String orgName;
    private int isSupport;
    private List<FindQAListAttachEntity> askAttachList;
    /**
     * askAttachJson has the same element type as askAttachList; getAskAttachList returns it only
     * while askAttachList is null.
     */
    private List<FindQAListAttachEntity> askAttachJson;
    private int topped;
    private int bettered;
    private String auditSuggest;
    private String auditTime;

    public void setBottomTwoOrgName(String bottomTwoOrgName) {
        this.bottomTwoOrgName = bottomTwoOrgName;
    }

    public String getBottomTwoOrgName() {
        return bottomTwoOrgName;
    }

    public void setTopped(int topped) {
        this.topped = topped;
    }

    /**
     * setBetterd and getBetterd are the only accessors for the field bettered, so callers must use
     * these names as spelled.
     */
    public void setBetterd(int betterd) {
        this.bettered = betterd;
    }

    public int getTopped() {
        return topped;
    }

    public int getBetterd() {
        return bettered;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    /**
     * Returns askAttachList when it is not null, else askAttachJson. With askAttachList null and
     * askAttachJson holding two items, those two items come back. An empty but non-null
     * askAttachList still wins and an empty list is returned, and if both are null the result is
     * null.
     */
    public List<FindQAListAttachEntity> getAskAttachList() {
        return askAttachList==null ? askAttachJson : askAttachList;
    }

    public void setAskAttachList(List<FindQAListAttachEntity> askAttachList) {
        this.askAttachList = askAttachList;
    }

    public List<FindQAListAttachEntity> getAskAttachJson() {
        return askAttachJson;
    }

    public void setAskAttachJson(List<FindQAListAttachEntity> askAttachJson) {
        this.askAttachJson = askAttachJson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLastDay() {
        return lastDay;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public int getRewardDay() {
        return rewardDay;
    }

    public void setRewardDay(int rewardDay) {
        this.rewardDay = rewardDay;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(int rewardScore) {
        this.rewardScore = rewardScore;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
