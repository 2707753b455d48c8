/*
 * Holds one question's full detail as a mutable bean: its title, content and tags, the asker's
 * name, picture and organization, counters for answers, accepted answers, best answers and
 * supports, reward score figures, per-viewer int flags, and two nested lists of follow-up
 * questions and attachments. Every member is a plain field with a getter and setter, so a value
 * read back is exactly the last one set. An int that was never set reads 0, and a String or List
 * that was never set reads null. No method validates, derives or links one field to another, and
 * the class adds no constructor of its own.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class FindQAContentEntity extends CommonEntity
{
    private String askId;
    private String bottomTwoOrgName;
    /**
     * rewardScoreLimit is stored apart from rewardScore and usableRewardScore, and nothing checks
     * them against each other, so rewardScore 50 with rewardScoreLimit 20 is accepted as is.
     */
    private int rewardScoreLimit;
    private String orgName;
    /**
     * topped, bettered, isSupport and isFollow are ints rather than booleans, so any int is
     * accepted and nothing here restricts them to 0 or 1.
     */
    private int topped;
    private int bettered;
    /**
     * The list is held by reference: getAskAdditionalList returns this same object, so adding to
     * the returned list changes this entity. Setting null makes the getter return null.
     */
    private List<FindAddQuestionEntity> askAdditionalList;
    private int acceptedNum;
    private int answerNum;
    private int bestNum;
    private int supportNum;
    /**
     * createTime is kept as text; nothing here parses or formats it, so its layout is whatever the
     * setter was given.
     */
    private String createTime;
    private int isSupport;
    private String tags;
    private String title;
    private String content;
    private int rewardScore;
    private int usableRewardScore;
    private int rewardDay;
    private String userName;
    private String userImageUrl;
    private String createUser;
    /**
     * lastDay and rewardDay are independent ints; neither is computed from the other or from
     * createTime.
     */
    private int lastDay;
    private int isFollow;
    /**
     * There is no fallback here, unlike FindQAListInfoEntity: getAskAttachList returns this field
     * alone, and it is null until setAskAttachList is called.
     */
    private List<FindQuestionContentAttachEntity> askAttachList;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public void setBottomTwoOrgName(String bottomTwoOrgName) {
        this.bottomTwoOrgName = bottomTwoOrgName;
    }

    public String getBottomTwoOrgName() {
        return bottomTwoOrgName;
    }

    public int getTopped() {
        return topped;
    }

    public void setTopped(int topped) {
        this.topped = topped;
    }

    public int getBettered() {
        return bettered;
    }

    public void setBettered(int bettered) {
        this.bettered = bettered;
    }

    public List<FindAddQuestionEntity> getAskAdditionalList() {
        return askAdditionalList;
    }

    public void setAskAdditionalList(List<FindAddQuestionEntity> askAdditionalList) {
        this.askAdditionalList = askAdditionalList;
    }

    public void setRewardScoreLimit(int rewardScoreLimit) {
        this.rewardScoreLimit = rewardScoreLimit;
    }

    public int getRewardScoreLimit() {
        return rewardScoreLimit;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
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

    public int getUsableRewardScore() {
        return usableRewardScore;
    }

    public void setUsableRewardScore(int usableRewardScore) {
        this.usableRewardScore = usableRewardScore;
    }

    public List<FindQuestionContentAttachEntity> getAskAttachList() {
        return askAttachList;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAskAttachList(List<FindQuestionContentAttachEntity> askAttachList) {
        this.askAttachList = askAttachList;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getAcceptedNum() {
        return acceptedNum;
    }

    public void setAcceptedNum(int acceptedNum) {
        this.acceptedNum = acceptedNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getBestNum() {
        return bestNum;
    }

    public void setBestNum(int bestNum) {
        this.bestNum = bestNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
