/*
 * Holds one system message entry: its id, text, creator, creation time kept as a string, a read
 * flag and a JSON payload string. It also holds the project, train and train task ids and a course
 * etype that tie the message to a course. Setters store their arguments unchanged and getters
 * return them.
 */
package net.ralrivel.project.corelib.entity;

public class SettingMineMessageSystemInfoEntity {
	/**
	 * Plain int with a default of 0; no set of allowed values is enforced.
	 */
	private int readFlag;
	private String systemMessageId;
	private String systemMessage;
	private String createTime;
	private String createUser;
	/**
	 * Raw string; this class never parses it.
	 */
	private String jsonData;
	/**
	 * These accessors come before the fields they touch; declaration order does not matter to
	 * Java.
	 */
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}

	public void setTrainTaskId(String trainTaskId) {
		this.trainTaskId = trainTaskId;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getTrainId() {
		return trainId;
	}

	public String getTrainTaskId() {
		return trainTaskId;
	}

	private String projectId;
	private String  trainId;
	private String trainTaskId;
	private int type;// （1：消息 2：通知）

	/**
	 * Defaults to 0 when it is never set.
	 */
	private int   courseEtype;

	public void setCourseEtype(int courseEtype) {
		this.courseEtype = courseEtype;
	}

	public int getCourseEtype() {
		return courseEtype;
	}

	public String getSystemMessage() {
		return systemMessage;
	}
	public void setSystemMessage(String systemMessage) {
		this.systemMessage = systemMessage;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getJsonData() {
		return jsonData;
	}
	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}
	public int getReadFlag() {
		return readFlag;
	}
	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}
	public String getSystemMessageId() {
		return systemMessageId;
	}
	public void setSystemMessageId(String systemMessageId) {
		this.systemMessageId = systemMessageId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	

}
