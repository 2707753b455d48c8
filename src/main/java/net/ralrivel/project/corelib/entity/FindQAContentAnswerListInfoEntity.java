/*
 * Holds one answer in a question-and-answer list, with its id, text, author details, counts and
 * int flags for acceptance, best answer, support, anonymity, reward and delete permission. It
 * carries no serialization annotations and does not implement Serializable. Every accessor only
 * stores or returns a field, so flags and counts keep the values given and stay 0 or null until
 * set.
 */
package net.ralrivel.project.corelib.entity;

public class FindQAContentAnswerListInfoEntity {
    /**
     * accepted and best are separate flags; nothing here stops both being set or limits how many
     * answers in a list carry best.
     */
    private int accepted; // 是否采纳提交答案
    private String answerId; // 提交答案ID
    private int best; // 是否最佳答案
    private String content; // 回复内容
    private String createTime; // 回答日期
    private String createUser; // 回复人
    /**
     * A stored count, not derived from any reply list held here.
     */
    private int replyNum; // 回复数量
    private int supportNum; // 点赞数量
    private String userName; // 回复人的昵称
    private String orgName;// 机构名称
    private String userImageUrl; // 用户头像
    private int isSupport;//是否支持
    /**
     * Setting this does not clear userName or userImageUrl; both keep whatever values they were
     * given.
     */
    private int anonymous; //是否匿名
    /**
     * Not linked to giveRewardNum. Setting one leaves the other unchanged, so the two can disagree
     * unless callers keep them in step.
     */
    private int isGiveRewarded; //是否被打赏  0 未打赏   1 打赏
    private int giveRewardNum; //打赏数量
	/**
	 * Only carries the permission value; this class performs no deletion or check itself.
	 */
	private int canDeleteFlag; //删除权限 0 没有权限 1有权限
    // 最下面2级的组织名称
	private String bottomTwoOrgName;

    public void setBottomTwoOrgName(String bottomTwoOrgName) {
        this.bottomTwoOrgName = bottomTwoOrgName;
    }

    public String getBottomTwoOrgName() {
        return bottomTwoOrgName;
    }

    public void setCanDeleteFlag(int canDeleteFlag) {
        this.canDeleteFlag = canDeleteFlag;
    }

    public int getCanDeleteFlag() {
        return canDeleteFlag;
    }

    public int getGiveRewardNum() {
        return giveRewardNum;
    }

    public void setGiveRewardNum(int giveRewardNum) {
        this.giveRewardNum = giveRewardNum;
    }

    public int getIsGiveRewarded() {
        return isGiveRewarded;
    }

    public void setIsGiveRewarded(int isGiveRewarded) {
        this.isGiveRewarded = isGiveRewarded;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getBest() {
        return best;
    }

    public void setBest(int best) {
        this.best = best;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getSupportNum() {
        return supportNum;
    }

    /**
     * Does not touch isSupport; a caller that changes support state should adjust both.
     */
    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
