/*
 * Describes a user's speak post in the message list: its id, name and topic id, an int audit state
 * and a free-text audit suggestion.
 */
package net.ralrivel.project.corelib.entity;

public class SettingMineMessageSpeakInfoEntity {
	/**
	 * Stays 0 until set; the class attaches no meaning to any particular value.
	 */
	private int auditState;
	
	private String auditSuggest;
	private String speakId;
	private String speakName;
	private String topicId;
	public int getAuditState() {
		return auditState;
	}
	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}
	public String getAuditSuggest() {
		return auditSuggest;
	}
	public void setAuditSuggest(String auditSuggest) {
		this.auditSuggest = auditSuggest;
	}
	public String getSpeakId() {
		return speakId;
	}
	public void setSpeakId(String speakId) {
		this.speakId = speakId;
	}
	public String getSpeakName() {
		return speakName;
	}
	public void setSpeakName(String speakName) {
		this.speakName = speakName;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	
}
