/*
 * One speak post as shown in a feed: author id, name and avatar, text content, original and
 * thumbnail attachment URLs, an attach path, topic id and name, and counts for comments, likes and
 * views, plus an isSupport int. Every field is a String or an int, and the class implements
 * Serializable, so default Java serialization can write an instance. Getters and setters pass
 * values straight through.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class SpeakContentEntity implements Serializable {
	/**
	 * attachPath and topicName are declared and accessed above the documented fields. They are set
	 * independently of attachUrl and topicId.
	 */
	private String  attachPath;
	private String  topicName;

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getAttachPath() {
		return attachPath;
	}

	/**
	 * 内容作者姓名
	 */
	private String createUser;
	/**
	 * 内容作者头像
	 */
	private String userImageUrl;
	/**
	 * 评论条数
	 */
	private int commentNum;
	/**
	 * 内容主键标识(表id)
	 */
	private String speakId;
	/**
	 * 内容作者标识
	 */
	private String userId;
	/**
	 * 内容文字内容
	 */
	private String content;
	/**
	 * 原图地址
	 */
	private String attachUrl;
	/**
	 * 缩略图地址
	 */
	private String attachImageUrl;
	/**
	 * 点赞数
	 */
	private int supportNum;
	/**
	 * Unlike its neighbours it has no doc comment. It is a plain int, so the class holds whatever
	 * number a caller stores and gives it no meaning of its own.
	 */
	private int isSupport;
	/**
	 * 话题主键标识
	 */
	private String topicId;
	/**
	 * 访问数量
	 */
	private int viewNum;
	/**
	 * No accessor here checks bounds, so counts such as commentNum or viewNum accept negative
	 * values unchanged.
	 */
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getUserImageUrl() {
		return userImageUrl;
	}
	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public String getSpeakId() {
		return speakId;
	}
	public void setSpeakId(String speakId) {
		this.speakId = speakId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAttachUrl() {
		return attachUrl;
	}
	public void setAttachUrl(String attachUrl) {
		this.attachUrl = attachUrl;
	}
	public String getAttachImageUrl() {
		return attachImageUrl;
	}
	public void setAttachImageUrl(String attachImageUrl) {
		this.attachImageUrl = attachImageUrl;
	}
	public int getSupportNum() {
		return supportNum;
	}
	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}
	public int getIsSupport() {
		return isSupport;
	}
	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public int getViewNum() {
		return viewNum;
	}
	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}
	

}
