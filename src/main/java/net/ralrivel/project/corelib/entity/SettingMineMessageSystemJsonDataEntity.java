/*
 * Flat set of fields describing what a system message points at: category, etype and state codes,
 * a month index, and ids for a target, questionnaire, speak, blog, task, project, train, train
 * task, course, vote, lottery, ask and topic. It also holds resource and display details such as
 * nav title, background URL, ename, file type and resource type. Every accessor is a plain get or
 * set, and the class extends CommonEntity. Fields are declared in several groups between the
 * methods; Java allows this, so regrouping them changes nothing.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SettingMineMessageSystemJsonDataEntity extends CommonEntity {
	private String monthIndex;
	private int category;//1：考试 2：讨论 3：课程 4：站内论坛
	/**
	 * The explicit 0 here and on state matches the int default, so an instance whose setters are
	 * never called reports 0 for both.
	 */
	private int etype = 0;//课程时1：视频 2：图文 3:scorm
	private int state = 0;// 1 突破名人堂奖励 2坚持 3每日登录奖励 4 老用户积分补发 5 登录5天的灰度宝箱
			// 6 成绩发布的 7 获得某项勋章 8 获得积分 9 获得课时 10 奖品邮寄 11 调整积分
	private String targetId;
	private String questionnaireId;
	private String speakId;
	private String blogId;
	private String taskId;
	private String projectId;
	private String trainId;
	private String trainTaskId;
	/**
	 * Separate from etype; the two are set independently and nothing keeps them consistent.
	 */
	private int courseEtype;

	public void setCourseEtype(int courseEtype) {
		this.courseEtype = courseEtype;
	}

	public int getCourseEtype() {
		return courseEtype;
	}

	public int getEtype() {
		return etype;
	}

	public void setEtype(int etype) {
		this.etype = etype;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getQuestionnaireId() {
		return questionnaireId;
	}

	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}

	public String getSpeakId() {
		return speakId;
	}

	public void setSpeakId(String speakId) {
		this.speakId = speakId;
	}

	/**
	 * Second block of fields, read by accessors both above and below it.
	 */
	private int auditState;
	private String resourceId;
	private String navTitle;
	private String backgroundUrl;
	private String eName;
	private int fileType;
	/**
	 * Stored as a String, while fileType is an int; the two are set separately and nothing relates
	 * them.
	 */
	private String resourceType;

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public int getAuditState() {
		return auditState;
	}

	public void setAuditState(int auditState) {
		this.auditState = auditState;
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

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public String getLotteryId() {
		return lotteryId;
	}

	public void setLotteryId(String lotteryId) {
		this.lotteryId = lotteryId;
	}

	public String getAskId() {
		return askId;
	}

	public void setAskId(String askId) {
		this.askId = askId;
	}

	public String getBlogId() {
		return blogId;
	}

	public void setBlogId(String blogId) {
		this.blogId = blogId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	/**
	 * Declared after the accessors that read them; getCourseId and the others above still compile
	 * against these fields.
	 */
	private String courseId;
	private String voteId;
	private String lotteryId;
	private String askId;
	private String topicId;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getNavTitle() {
		return navTitle;
	}

	public void setNavTitle(String navTitle) {
		this.navTitle = navTitle;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getMonthIndex() {
		return monthIndex;
	}

	public void setMonthIndex(String monthIndex) {
		this.monthIndex = monthIndex;
	}
	
	/**
	 * Its setter names the parameter messageId but writes it into systemMessageId, which the
	 * getter returns.
	 */
	private String systemMessageId;
	public void setSystemMessageId(String messageId) {
		this.systemMessageId = messageId;
	}

	public String getSystemMessageId() {
		return systemMessageId;
	}
	
	

}
