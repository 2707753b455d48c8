/*
 * One row of a user's question list: ask id, author name and avatar URL, creation time as a
 * string, answer and support counts, a last-day count and reward fields for score and days. Each
 * field has a getter and a setter that store the value unchanged.
 */
package net.ralrivel.project.corelib.entity;

public class SettingMineQuestionListInfoEntity {
	private int answerNum;
	private String  askId;
	private String createTime;
	private String userImageUrl;
	private int lastDay;
	/**
	 * rewardDay and lastDay are independent ints. Nothing here derives one from the other or from
	 * createTime, so a caller must keep them consistent.
	 */
	private int rewardDay;
	private int rewardScore;
	private int supportNum;
	private String 	userName;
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
	public String getUserImageUrl() {
		return userImageUrl;
	}
	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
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
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
