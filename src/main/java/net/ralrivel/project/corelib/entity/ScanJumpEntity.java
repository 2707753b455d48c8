/*
 * Mutable holder for a set of string identifiers (competition, vote, questionnaire, task, train,
 * train task, project) plus an int type. Each value is reached through a plain getter and setter
 * that does no validation. It extends CommonEntity, so whatever that base holds goes along with
 * these fields.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ScanJumpEntity extends CommonEntity {

	private String competitionId;
	private String voteId;
	private String questionnaireId;
	private String taskId;
	private String  trainId;
	private String  trainTaskId;
	private String  projectId;
	/**
	 * No range is enforced on this code; it stays 0 until setType is called, and any string id
	 * that is never set stays null.
	 */
	private int type;
	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}
	public String getCompetitionId() {
		return competitionId;
	}
	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}
	public String getVoteId() {
		return voteId;
	}
	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}
	public String getQuestionnaireId() {
		return questionnaireId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}
	public void setTrainTaskId(String trainTaskId) {
		this.trainTaskId = trainTaskId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getTrainId() {
		return trainId;
	}
	public String getTrainTaskId() {
		return trainTaskId;
	}
	public int getType() {
		return type;
	}
	public String getProjectId() {
		return projectId;
	}

	
	
}
