/*
 * Holds one post from an interaction list as read from JSON through Gson: content, author and
 * organization names, topic link, counters, image size, an optional attachment list and an
 * optional vote block. The two static nested types describe the vote and each attachment, and both
 * implement Serializable, which lets a post holding them be serialized. Every accessor just stores
 * or returns a field with no checks or derived values, so counts and flags stay exactly as
 * received or set.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every non-transient field, including the attachment list and the
 * vote object, must be serializable too for a post to be written out.
 */
public class FindInteractionListEntity implements Serializable{
    /**
     * attachImageUrl and attachUrl are single strings kept beside blogAttachList; no code here
     * derives one from the other.
     */
    @SerializedName("attachImageUrl")
    private String attachImageUrl;
    @SerializedName("attachUrl")
    private String attachUrl;
    /**
     * Null when the key is absent; each element describes one attachment.
     */
    @SerializedName("blogAttachList")
    private List<BlogAttachList> blogAttachList;
    @SerializedName("blogId")
    private String blogId;
    /**
     * A stored count. It changes only when setCommentNum is called, not when comments are added or
     * removed elsewhere.
     */
    @SerializedName("commentNum")
    private int commentNum;
    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("etype")
    private int etype;
    /**
     * A single image URL kept apart from the attachment list and from attachImageUrl; which one is
     * used is decided outside this class.
     */
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("squareTop")
    private int squareTop;// 置顶
    /**
     * imageWidth and imageHeight are 0 when the keys are absent, so a caller that scales by their
     * ratio must guard against zero. For example, a width of 400 with a height of 0 gives no
     * usable ratio.
     */
    @SerializedName("imageWidth")
    private int imageWidth; //图片宽度
    @SerializedName("imageHeight")
    private int imageHeight; //图片高度
    @SerializedName("isClickTopic")
    private int isClickTopic;// 是否可点击进入话题
    /**
     * Kept apart from supportNum. Toggling this flag leaves the count unchanged, so a caller must
     * update both.
     */
    @SerializedName("isSupported")
    private int isSupported;// 是否已点赞
    @SerializedName("orgName")
    private String orgName;// 组织名称
    @SerializedName("platform")
    private int platform;
    @SerializedName("supportNum")
    private int supportNum; // 点赞数量
    @SerializedName("topicId")
    private String topicId;//  话题id
    @SerializedName("topicName")
    private String topicName;//话题名称
    @SerializedName("userId")
    private String userId;// 用户ID
    @SerializedName("userName")
    private String userName;//用户名
    @SerializedName("realName")
    private String realName;//真实姓名
    @SerializedName("targetId")
    private String targetId;//目标ID
    @SerializedName("viewNum")
    private int viewNum;//浏览数
    /**
     * Null when the input has no viewpointDto key, so callers must test it before reading any vote
     * field.
     */
    @SerializedName("viewpointDto")
    private ViewpointDto viewpointDto;//投票
    /**
     * Because it is a static nested class, it can be built without an enclosing post. It
     * implements Serializable, which a serializable post needs since it holds this in a field.
     */
    public static class ViewpointDto implements Serializable{

        @SerializedName("consImageUrl")
        private String consImageUrl;//反对图片
        /**
         * consNum and prosNum are independent counts, and the class computes no total or share. So
         * 30 pros and 10 cons becomes 75% pros only where a caller divides 30 by 40.
         */
        @SerializedName("consNum")
        private int consNum;//反对数量
        @SerializedName("consTitle")
        private String consTitle;//反对结果
        /**
         * Kept as a string, while remainDay is a separate int; neither is derived from the other
         * here.
         */
        @SerializedName("endTime")
        private String endTime;//结束时间
        /**
         * An int flag stored as received; no code here compares endTime or remainDay to keep it in
         * step.
         */
        @SerializedName("isFinish")
        private int isFinish;//是否完成
        @SerializedName("prosImageUrl")
        private String prosImageUrl;//正方图片
        @SerializedName("prosNum")
        private int prosNum;//正方数量
        @SerializedName("prosTitle")
        private String prosTitle;//正方结果
        @SerializedName("remainDay")
        private int remainDay;//剩余天数
        @SerializedName("title")
        private String title;//投票标题
        /**
         * Stored as received. Nothing here ties it to prosNum or consNum, so changing this value
         * locally means adjusting the matching count as well.
         */
        @SerializedName("userViewpoint")
        private int userViewpoint;//用户投票结果
        @SerializedName("viewpointId")
        private String viewpointId;//投票Id

        public String getConsImageUrl() {
            return consImageUrl;
        }

        public void setConsImageUrl(String consImageUrl) {
            this.consImageUrl = consImageUrl;
        }

        public int getConsNum() {
            return consNum;
        }

        public void setConsNum(int consNum) {
            this.consNum = consNum;
        }

        public String getConsTitle() {
            return consTitle;
        }

        public void setConsTitle(String consTitle) {
            this.consTitle = consTitle;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getProsImageUrl() {
            return prosImageUrl;
        }

        public void setProsImageUrl(String prosImageUrl) {
            this.prosImageUrl = prosImageUrl;
        }

        public int getProsNum() {
            return prosNum;
        }

        public void setProsNum(int prosNum) {
            this.prosNum = prosNum;
        }

        public String getProsTitle() {
            return prosTitle;
        }

        public void setProsTitle(String prosTitle) {
            this.prosTitle = prosTitle;
        }

        public int getRemainDay() {
            return remainDay;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUserViewpoint() {
            return userViewpoint;
        }

        public void setUserViewpoint(int userViewpoint) {
            this.userViewpoint = userViewpoint;
        }

        public String getViewpointId() {
            return viewpointId;
        }

        public void setViewpointId(String viewpointId) {
            this.viewpointId = viewpointId;
        }
    }

    /**
     * Static nested and Serializable for the same reasons as ViewpointDto; each instance stands
     * for one entry of blogAttachList.
     */
    public static class BlogAttachList implements Serializable{

        /**
         * The int type caps this at 2,147,483,647, so a larger number cannot be held here.
         */
        @SerializedName("attachSize")
        private int attachSize;
        @SerializedName("blogAttachId")
        private String blogAttachId;
        @SerializedName("ename")
        private String ename;
        @SerializedName("etype")
        private int etype;
        @SerializedName("extName")
        private String extName;
        @SerializedName("imageUrl")
        private String imageUrl;

        public int getAttachSize() {
            return attachSize;
        }

        public void setAttachSize(int attachSize) {
            this.attachSize = attachSize;
        }

        public String getBlogAttachId() {
            return blogAttachId;
        }

        public void setBlogAttachId(String blogAttachId) {
            this.blogAttachId = blogAttachId;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public int getEtype() {
            return etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public String getExtName() {
            return extName;
        }

        public void setExtName(String extName) {
            this.extName = extName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }


    /**
     * The image size setters and getters below only store and return values; nothing recomputes
     * them when imageUrl changes.
     */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setAttachImageUrl(String attachImageUrl) {
        this.attachImageUrl = attachImageUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getAttachImageUrl() {
        return attachImageUrl;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsClickTopic() {
        return isClickTopic;
    }

    public void setIsClickTopic(int isClickTopic) {
        this.isClickTopic = isClickTopic;
    }

    public int getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSquareTop() {
        return squareTop;
    }

    public void setSquareTop(int squareTop) {
        this.squareTop = squareTop;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public ViewpointDto getViewpointDto() {
        return viewpointDto;
    }

    /**
     * Passing null removes the vote block; readers already have to handle null because the field
     * starts that way.
     */
    public void setViewpointDto(ViewpointDto viewpointDto) {
        this.viewpointDto = viewpointDto;
    }

    public List<BlogAttachList> getBlogAttachList() {
        return blogAttachList;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list appear in this post.
     */
    public void setBlogAttachList(List<BlogAttachList> blogAttachList) {
        this.blogAttachList = blogAttachList;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
