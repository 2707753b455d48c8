/*
 * Holds one hot Q&A item for the home page, mostly through direct field accessors, with one
 * derived read. Attachments can be held either as a ready list or as a JSON string, and
 * getAskAttachList chooses between them on every call. A set list wins over the JSON. The JSON is
 * parsed through GsonUtils only while the list is null, and the parsed result is never stored
 * back. Fields are declared among their accessors, which Java permits, so their order in the file
 * carries no meaning.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.gson.GsonUtils;

/**
 * 首页热门问答实体
 *
 */

public class HomeHotSpeakEntity {
    /**
     * 回答次数
     */
    private int answerNum;
    /**
     * 问答id
     */
    private String askId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 剩余天数
     */
    private int lastDay;
    /**
     * 悬赏天数
     */
    private int rewardDay;
    /**
     * 悬赏积分
     */
    private int rewardScore;
    /**
     * 点赞数量
     */
    private int supportNum;
    /**
     * 用户图片信息
     */
    private String userImageUrl;
    /**
     * 问答内容
     */
    private String content;

    /**
     * 问答标题
     */
    private String title;

    /**
     * 发布者名称
     */
    private String createUser;

    /**
     * 发布者名称
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * 发布者名称
     */
    public String getCreateUser() {
        return createUser;
    }

    /**
     * 所属机构名称
     */
    private String orgName;

    /**
     * 所属机构名称
     */
    public String getOrgName() {
        return orgName;
    }

    /**
     * 所属机构名称
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * 浏览次数
     */
    private int viewNum;

    /**
     * 是否点赞过：0未点赞，1已点赞
     */
    private int isSupport;

    /**
     * 原始层级的二级机构名称
     */
    private String bottomTwoOrgName;

    /**
     * bottomTwoOrgName is stored apart from orgName; setting one does not change the other.
     */
    public void setBottomTwoOrgName(String bottomTwoOrgName) {
        this.bottomTwoOrgName = bottomTwoOrgName;
    }

    public String getBottomTwoOrgName() {
        return bottomTwoOrgName;
    }

    /**
     * 浏览次数
     */
    public int getViewNum() {
        return viewNum;
    }

    /**
     * 浏览次数
     */
    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * 是否点赞过：0未点赞，1已点赞
     */
    public int getIsSupport() {
        // isSupport is an int flag rather than a boolean, so any value besides 0 and 1 is stored
        // and returned as is.
        return isSupport;
    }

    /**
     * 是否点赞过：0未点赞，1已点赞
     */
    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    /**
     * 问答附件
     */
    private List<FindQAListAttachEntity> askAttachList;
    /**
     * 问答附件json
     */
    private String askAttachJson;

    /**
     * 获取问答附件，未设置列表时从附件json解析
     */
    public List<FindQAListAttachEntity> getAskAttachList() {
        // Starts as a fresh empty list, so when both the list and the JSON are null the caller
        // gets an empty list instead of null.
        List<FindQAListAttachEntity> findQAListAttachEntities = new ArrayList<>();
        if (askAttachList != null) {
            // Returns the stored list itself, not a copy, so a caller that adds to or removes from
            // the result changes this entity's attachments.
            findQAListAttachEntities = askAttachList;
        } else if (askAttachJson != null) {
            // Parses again on each call and keeps nothing, so two calls return two separate lists
            // and edits to one are lost on the next call. The anonymous TypeToken subclass passes
            // the element type List<FindQAListAttachEntity> to the parser, which List.class alone
            // cannot express.
            findQAListAttachEntities = GsonUtils.fromJson(askAttachJson, new TypeToken<List<FindQAListAttachEntity>>() {
            });
        }
        return findQAListAttachEntities;
    }

    /**
     * 设置问答附件
     */
    public void setAskAttachList(List<FindQAListAttachEntity> askAttachList) {
        // A non-null list makes later reads ignore askAttachJson; setting null sends reads back to
        // parsing the JSON.
        this.askAttachList = askAttachList;
    }

    /**
     * 设置问答附件json
     */
    public void setAskAttachJson(String askAttachJson) {
        // Changing the JSON has no effect on reads while askAttachList is non-null.
        this.askAttachJson = askAttachJson;
    }

    /**
     * 获取问答附件json
     */
    public String getAskAttachJson() {
        return askAttachJson;
    }

    /**
     * 获取内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取回答数量
     */
    public int getAnswerNum() {
        return answerNum;
    }

    /**
     * 设置回答数量
     */
    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    /**
     * 获取问答id
     */
    public String getAskId() {
        return askId;
    }

    /**
     * 设置问答id
     */
    public void setAskId(String askId) {
        this.askId = askId;
    }

    /**
     * 获取创建时间
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置创建时间
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取剩余天数
     */
    public int getLastDay() {
        // lastDay is not computed here from rewardDay or createTime; the caller supplies each
        // value separately.
        return lastDay;
    }

    /**
     * 设置剩余天数
     */
    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    /**
     * 获取悬赏天数
     */
    public int getRewardDay() {
        return rewardDay;
    }

    /**
     * 设置悬赏天数
     */
    public void setRewardDay(int rewardDay) {
        this.rewardDay = rewardDay;
    }

    /**
     * 获取悬赏积分
     */
    public int getRewardScore() {
        return rewardScore;
    }

    /**
     * 设置悬赏积分
     */
    public void setRewardScore(int rewardScore) {
        this.rewardScore = rewardScore;
    }

    /**
     * 获取点赞数量
     */
    public int getSupportNum() {
        // supportNum is not adjusted when isSupport changes, so toggling a like locally means
        // updating both fields.
        return supportNum;
    }

    /**
     * 设置点赞数量
     */
    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    /**
     * 获取图片url
     */
    public String getUserImageUrl() {
        return userImageUrl;
    }

    /**
     * 设置图片url
     */
    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     * 获取用户名称
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置用户名称
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }


}
