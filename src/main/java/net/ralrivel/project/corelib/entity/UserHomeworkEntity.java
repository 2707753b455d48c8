/*
 * Holds one submitted homework as a mutable bean that Gson fills from JSON: who submitted it, its
 * text, image and attachments, its score and review details, switches for showing the review, and
 * the support count. Attachments are nested UserHomeworkAttachList objects, while
 * otherUserHomeworkList carries entries of a type nested in ProjectTraineeEntity rather than more
 * instances of this class. There is no logic beyond accessors; switches such as passed, supported
 * and the show-review fields are ints, and score starts at -1 so a homework without a score can be
 * told apart from one scored 0.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class UserHomeworkEntity extends CommonEntity {

    //是否通过
    @SerializedName("passed")
    private int passed;

    /**
     * These accessors sit above the field list; passed is an int that stays 0 when the JSON omits
     * it.
     */
    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getPassed() {
        return passed;
    }

    //用户ID
    @SerializedName("userId")
    private String userId;
    //内容描述
    @SerializedName("content")
    private String content;
    //作业图片地址
    @SerializedName("imageUrl")
    private String imageUrl;
    //所属机构名称
    @SerializedName("orgName")
    private String orgName;
    //项目ID
    @SerializedName("projectId")
    private String projectId;

    //分数
    @SerializedName("score")
    private int score = -1;
    /**
     * realName, orgName and imageUrl are separate from reviewerRealName, reviewerOrgName and
     * reviewerImageUrl; each group has its own accessors and is filled from its own JSON key.
     */
    @SerializedName("realName")
    private String realName;
    //     是否显示评阅
    @SerializedName("showReview")
    private int showReview;
    //     是否显示评阅内容
    @SerializedName("showReviewContent")
    private int showReviewContent;
    //     是否显示评阅人信息
    @SerializedName("showReviewer")
    private int showReviewer;
    @SerializedName("submitTimeLabel")
    private String submitTimeLabel;
    //     点赞人数
    @SerializedName("supportNum")
    private int supportNum;
    //     是否点赞此作业
    @SerializedName("supported")
    private int supported;
    //     作业ID
    @SerializedName("userHomeworkId")
    private String userHomeworkId;

    //     作业附件
    @SerializedName("userHomeworkAttachList")
    private List<UserHomeworkAttachList> userHomeworkAttachList;

	private String trainTaskId;


    private String reviewerRealName;
    private String reviewerOrgName;
    private String reviewerImageUrl;
    private String reviewTimeLabel;
    // 评语
    private String reviewComment;
    // 是否被奖励
    private int prized;
    private String reviewerId;
    /**
     * The element type is the UserHomeworkList nested in ProjectTraineeEntity, not this class, so
     * its entries do not have this class's accessors; the list is null until supplied and kept by
     * reference.
     */
    private List<ProjectTraineeEntity.UserHomeworkList> otherUserHomeworkList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * The three show-review switches are independent ints; nothing here makes showReviewContent or
     * showReviewer depend on showReview.
     */
    public int getShowReview() {
        return showReview;
    }

    public void setShowReview(int showReview) {
        this.showReview = showReview;
    }

    public int getShowReviewContent() {
        return showReviewContent;
    }

    public void setShowReviewContent(int showReviewContent) {
        this.showReviewContent = showReviewContent;
    }

    public int getShowReviewer() {
        return showReviewer;
    }

    public void setShowReviewer(int showReviewer) {
        this.showReviewer = showReviewer;
    }

    public String getSubmitTimeLabel() {
        return submitTimeLabel;
    }

    public void setSubmitTimeLabel(String submitTimeLabel) {
        this.submitTimeLabel = submitTimeLabel;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    /**
     * supported and supportNum are separate fields; changing one through its setter does not
     * update the other.
     */
    public int getSupported() {
        return supported;
    }

    public void setSupported(int supported) {
        this.supported = supported;
    }

    public String getUserHomeworkId() {
        return userHomeworkId;
    }

    public void setUserHomeworkId(String userHomeworkId) {
        this.userHomeworkId = userHomeworkId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, or null when the JSON carried no attachment array.
     */
    public List<UserHomeworkAttachList> getUserHomeworkAttachList() {
        return userHomeworkAttachList;
    }

    public void setUserHomeworkAttachList(List<UserHomeworkAttachList> userHomeworkAttachList) {
        this.userHomeworkAttachList = userHomeworkAttachList;
    }

    /**
     * Returns -1 when no score was supplied, since the field initializer survives Gson's use of
     * the no-argument constructor; 0 is therefore a real score.
     */
    public int getScore() {
        return score;
    }

    /**
     * Passing -1 puts the field back at its initial value, the same one getScore shows before any
     * score is set.
     */
    public void setScore(int score) {
        this.score = score;
    }


    public String getReviewerRealName() {
        return reviewerRealName;
    }

    public void setReviewerRealName(String reviewerRealName) {
        this.reviewerRealName = reviewerRealName;
    }

    public String getReviewerOrgName() {
        return reviewerOrgName;
    }

    public void setReviewerOrgName(String reviewerOrgName) {
        this.reviewerOrgName = reviewerOrgName;
    }

    public String getReviewTimeLabel() {
        return reviewTimeLabel;
    }

    public void setReviewTimeLabel(String reviewTimeLabel) {
        this.reviewTimeLabel = reviewTimeLabel;
    }

    public String getReviewComment() {
        return reviewComment;
    }

    public void setReviewComment(String reviewComment) {
        this.reviewComment = reviewComment;
    }

    public List<ProjectTraineeEntity.UserHomeworkList> getOtherUserHomeworkList() {
        return otherUserHomeworkList;
    }

    public void setOtherUserHomeworkList(List<ProjectTraineeEntity.UserHomeworkList> otherUserHomeworkList) {
        this.otherUserHomeworkList = otherUserHomeworkList;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public int getPrized() {
        return prized;
    }

    public void setPrized(int prized) {
        this.prized = prized;
    }

    public String getTrainTaskId() {
		return trainTaskId;
	}

	public void setTrainTaskId(String trainTaskId) {
		this.trainTaskId = trainTaskId;
	}

    public String getReviewerImageUrl() {
        return reviewerImageUrl;
    }

    public void setReviewerImageUrl(String reviewerImageUrl) {
        this.reviewerImageUrl = reviewerImageUrl;
    }

    /**
     * Declared static so it can be built without an enclosing UserHomeworkEntity, which Gson needs
     * when it creates the elements of userHomeworkAttachList.
     */
    public static class UserHomeworkAttachList {


		@SerializedName("attachId")
        private String attachId;
		@SerializedName("attachmentName")
        private String attachmentName;
        //附件存放路径
        @SerializedName("attachmentPath")
        private String attachmentPath;
        //附件访问地址
        @SerializedName("attachmentUrl")
        private String attachmentUrl;
        @SerializedName("label")
        private String label;

        public String getAttachId() {
            return attachId;
        }

        public void setAttachId(String attachId) {
            this.attachId = attachId;
        }

        public String getAttachmentName() {
            return attachmentName;
        }

        public void setAttachmentName(String attachmentName) {
            this.attachmentName = attachmentName;
        }

        /**
         * attachmentPath and attachmentUrl are stored separately and neither is derived from the
         * other, so both must be set when an attachment is built by hand.
         */
        public String getAttachmentPath() {
            return attachmentPath;
        }

        public void setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
        }

        public String getAttachmentUrl() {
            return attachmentUrl;
        }

        public void setAttachmentUrl(String attachmentUrl) {
            this.attachmentUrl = attachmentUrl;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }


}
