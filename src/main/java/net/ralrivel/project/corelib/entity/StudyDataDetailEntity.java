package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * @说明 目标详情entity
 */
public class StudyDataDetailEntity extends CommonEntity {
	/**
	 * @see 课时数
	 */
	private int classHour;
	/**
	 * @see 本机构本班排名
	 */
	private int courseOrgRanking;
	/**
	 * @see 全国本班排名
	 */
	private int courseRanking;
	/**
	 * @see 学分
	 */
	private int credit;
	/**
	 * @see 本机构学分排名
	 */
	private int creditOrgRanking;
	/**
	 * @see 全国学分排名
	 */
	private int creditRanking;
	/**
	 * @see 通过课程数
	 */
	private int passCourseCount;
	/**
	 * @see 考试成绩
	 */
	private int score;
	/**
	 * @see 学习班级数
	 */
	private int studyCourseCount;
	/**
	 * @see 学习时长
	 */
	private int studyLength;
	
	/**
	 * @return the classHour
	 */
	public int getClassHour() {
		return classHour;
	}
	/**
	 * @param classHour the classHour to set
	 */
	public void setClassHour(int classHour) {
		this.classHour = classHour;
	}
	/**
	 * @return the courseOrgRanking
	 */
	public int getCourseOrgRanking() {
		return courseOrgRanking;
	}
	/**
	 * @param courseOrgRanking the courseOrgRanking to set
	 */
	public void setCourseOrgRanking(int courseOrgRanking) {
		this.courseOrgRanking = courseOrgRanking;
	}
	/**
	 * @return the courseRanking
	 */
	public int getCourseRanking() {
		return courseRanking;
	}
	/**
	 * @param courseRanking the courseRanking to set
	 */
	public void setCourseRanking(int courseRanking) {
		this.courseRanking = courseRanking;
	}
	/**
	 * @return the credit
	 */
	public int getCredit() {
		return credit;
	}
	/**
	 * @param credit the credit to set
	 */
	public void setCredit(int credit) {
		this.credit = credit;
	}
	/**
	 * @return the creditOrgRanking
	 */
	public int getCreditOrgRanking() {
		return creditOrgRanking;
	}
	/**
	 * @param creditOrgRanking the creditOrgRanking to set
	 */
	public void setCreditOrgRanking(int creditOrgRanking) {
		this.creditOrgRanking = creditOrgRanking;
	}
	/**
	 * @return the creditRanking
	 */
	public int getCreditRanking() {
		return creditRanking;
	}
	/**
	 * @param creditRanking the creditRanking to set
	 */
	public void setCreditRanking(int creditRanking) {
		this.creditRanking = creditRanking;
	}
	/**
	 * @return the passCourseCount
	 */
	public int getPassCourseCount() {
		return passCourseCount;
	}
	/**
	 * @param passCourseCount the passCourseCount to set
	 */
	public void setPassCourseCount(int passCourseCount) {
		this.passCourseCount = passCourseCount;
	}
	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}
	/**
	 * @return the studyCourseCount
	 */
	public int getStudyCourseCount() {
		return studyCourseCount;
	}
	/**
	 * @param studyCourseCount the studyCourseCount to set
	 */
	public void setStudyCourseCount(int studyCourseCount) {
		this.studyCourseCount = studyCourseCount;
	}
	/**
	 * @return the studyLength
	 */
	public int getStudyLength() {
		return studyLength;
	}
	/**
	 * @param studyLength the studyLength to set
	 */
	public void setStudyLength(int studyLength) {
		this.studyLength = studyLength;
	}
		
}
