/*
 * Record of one footprint event: project, train and train task ids, a JSON payload string, a track
 * id, a day count and several int codes. Each is exposed by a getter and a setter that store the
 * value unchanged.
 */
package net.ralrivel.project.corelib.entity;

public class SettingFootprintInfoEntity {
	private String projectId; 
	private String trainId;
	private String trainTaskId;
	/**
	 * Kept as raw text; nothing in this class parses or checks it.
	 */
	private String jsonData;
	private String trackid;
	/**
	 * The courseEtype and lockFlag accessors sit above the fields they use; Java resolves fields
	 * anywhere in the class, so this order has no effect.
	 */
	public void setCourseEtype(int courseEtype) {
		this.courseEtype = courseEtype;
	}

	public int getCourseEtype() {
		return courseEtype;
	}

	public int getLockFlag() {
		return lockFlag;
	}

	public void setLockFlag(int lockFlag) {
		this.lockFlag = lockFlag;
	}

	private int day;
	private int type;//1进入app，2进入部门主页 3点击 4播放 5观看 6下载 7提交作业
	private int authorized;
	/**
	 * Starts at 2 rather than the int default of 0, so a footprint built without calling
	 * setLockFlag reports 2.
	 */
	private int   lockFlag = 2;
	private int courseEtype;
	public int getAuthorized() {
		return authorized;
	}

	public void setAuthorized(int authorized) {
		this.authorized = authorized;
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

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public String getTrackid() {
		return trackid;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
