package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 技术推送详情Entity
 */
public class SpeakTopicDetailEntity extends CommonEntity {
	/**
	 * 话题的视频数量
	 */
	private int speakNum;
	/**
	 * 话题的浏览数
	 */
	private int viewNum;
	/**
	 * 话题的关注数
	 */
	private int followNum;
	/**
	 * 话题的标题
	 */
	private String topicName;
	/**
	 * 话题的图片地址
	 */
	private String topicCover;
	/**
	 * 技术等级
	 */
	private int speakTopicType;
	/**
	 * 是否关注
	 */
	private int isfollow;
	/**
	 * 话题的动态列表
	 */
	private SpeakVideoEntity paginateResult;


	public int getFollowNum() {
		return followNum;
	}
	/**
	 * isfollow is an int flag, not a boolean, so its meaning depends on the numeric values that
	 * are sent.
	 */
	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}
	public int getIsfollow() {
		return isfollow;
	}
	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}
	/**
	 * Despite its name, paginateResult holds a single SpeakVideoEntity, not a list. It is null
	 * until it is set.
	 */
	public SpeakVideoEntity getPaginateResult() {
		return paginateResult;
	}
	public void setPaginateResult(SpeakVideoEntity paginateResult) {
		this.paginateResult = paginateResult;
	}
	/**
	 * @return the speakNum
	 */
	public int getSpeakNum() {
		return speakNum;
	}
	/**
	 * @param speakNum the speakNum to set
	 */
	public void setSpeakNum(int speakNum) {
		this.speakNum = speakNum;
	}
	/**
	 * @return the speakTopicType
	 */
	public int getSpeakTopicType() {
		return speakTopicType;
	}
	/**
	 * @param speakTopicType the speakTopicType to set
	 */
	public void setSpeakTopicType(int speakTopicType) {
		this.speakTopicType = speakTopicType;
	}
	/**
	 * @return the topicCover
	 */
	public String getTopicCover() {
		return topicCover;
	}
	/**
	 * @param topicCover the topicCover to set
	 */
	public void setTopicCover(String topicCover) {
		this.topicCover = topicCover;
	}
	/**
	 * @return the topicName
	 */
	public String getTopicName() {
		return topicName;
	}
	/**
	 * @param topicName the topicName to set
	 */
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	/**
	 * @return the viewNum
	 */
	public int getViewNum() {
		return viewNum;
	}
	/**
	 * @param viewNum the viewNum to set
	 */
	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}
}
