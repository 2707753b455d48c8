package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 技术推送评论Entity
 */
public class SpeakTopicCommentEntity extends CommonEntity {
	/**
	 * 是否已点赞
	 */
	private boolean result;
	/**
	 * 获取评论数量
	 */
	private int commentNum;
	/**
	 * 获取是否已经点赞的结果
	 * @return true：已点赞    false：未点赞
	 */
	public boolean isResult() {
		return result;
	}
	/**
	 * 设置是否点赞的结果
	 * @param result    true：已点赞    false：未点赞
	 */
	public void setResult(boolean result) {
		this.result = result;
	}
	/**
	 * commentNum is 0 until it is set, so a count that was never filled looks the same as zero
	 * comments.
	 */
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	
}
