/*
 * Holds one comment as read from JSON through Gson, including the second-level replies nested
 * under it. Replies reuse this same type through blogLevel2CommentList, so the data forms a tree
 * whose depth the code does not limit. Every accessor only stores or returns a field.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Because blogLevel2CommentList holds this same type, serializing one comment also serializes its
 * nested replies, provided the list object itself is serializable.
 */
public class FindInteractionCommentListEntity implements Serializable{
    @SerializedName("blogCommentId")
    private String blogCommentId;
    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("isSupport")
    private int isSupport;
    @SerializedName("orgName")
    private String orgName;
    /**
     * A separate count. Changing isSupport does not adjust it, so a caller toggling support must
     * update both.
     */
    @SerializedName("supportNum")
    private int supportNum;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;//用户名
    @SerializedName("realName")
    private String realName;//真实姓名
    /**
     * Sits beside blogCommentId on the same type, and neither is required, so a reader must check
     * which one an entry carries.
     */
    @SerializedName("level2CommentId")
    private String level2CommentId;
    /**
     * Reported count only. Nothing ties it to the size of blogLevel2CommentList, which can differ
     * from it or be null.
     */
    @SerializedName("level2CommentCount")
    private int level2CommentCount;
    /**
     * Null when the key is absent; each element can carry its own reply list in turn.
     */
    @SerializedName("blogLevel2CommentList")
    private List<FindInteractionCommentListEntity> blogLevel2CommentList;


    public void setLevel2CommentId(String level2CommentId) {
        this.level2CommentId = level2CommentId;
    }

    public String getLevel2CommentId() {
        return level2CommentId;
    }

    public String getBlogCommentId() {
        return blogCommentId;
    }

    public void setBlogCommentId(String blogCommentId) {
        this.blogCommentId = blogCommentId;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getLevel2CommentCount() {
        return level2CommentCount;
    }

    public void setLevel2CommentCount(int level2CommentCount) {
        this.level2CommentCount = level2CommentCount;
    }

    public List<FindInteractionCommentListEntity> getBlogLevel2CommentList() {
        return blogLevel2CommentList;
    }

    /**
     * Keeps the given list object itself, not a copy.
     */
    public void setBlogLevel2CommentList(List<FindInteractionCommentListEntity> blogLevel2CommentList) {
        this.blogLevel2CommentList = blogLevel2CommentList;
    }

}
