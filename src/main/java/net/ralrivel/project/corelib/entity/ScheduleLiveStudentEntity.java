/*
 * Plain bean carrying a live session's name together with the project, train, train task and
 * action ids it belongs to. Each setter stores its argument as given and each getter returns it,
 * so nulls pass through unchanged.
 */
package net.ralrivel.project.corelib.entity;

public class ScheduleLiveStudentEntity {
	
	private String liveName;
	private String    projectId;
	private String    trainId;
	private String    trainTaskId;
	private String    actionId;
	public String getLiveName() {
		return liveName;
	}
	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getTrainId() {
		return trainId;
	}
	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}
	public String getTrainTaskId() {
		return trainTaskId;
	}
	public void setTrainTaskId(String trainTaskId) {
		this.trainTaskId = trainTaskId;
	}
	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	
	
}
