/*
 * A serializable record of one exam sitting as a teacher sees it. It holds the arrangement,
 * answer-paper and score ids, the title, the examinee name, status, pass flag, time used,
 * submission time, an objective-marking flag and a list of paper structures. It can nest a second
 * instance of its own type in examResolveDto for review data, so the nested result is serialized
 * along with its holder. The accessors do no checks, except setUseTime, which maps null to 0.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;
import java.util.List;

public class TeacherExamGetPaperResultDTO implements Serializable {

	/**
	 * 考试安排Id
	 */
	private String arrangementid;
    
	/**
	 * 答卷Id
	 */
	private String answerPaperRecordId;
	
    /**
	 * 成绩Id
	 */
	private String scoreid;
	
	/**
	 * 考试标题
	 */
	private String title;
	
	/**
	 * 考试人员
	 */
	private String realname;
	
	/**
	 * 班级平均分
	 */
	private String achievement;
	
	/**
	 * 试卷作答时间
	 */
	private int useTime;
	
	/**
	 * 考试状态
	 */
	private String status;
	
	/**
	 * 试卷结构
	 */
	private List<TeacherPaperStructureDTO> paperStructures;
	
	/**
	 * 批阅信息
	 */
	private TeacherExamGetPaperResultDTO examResolveDto;
	
	/**
	 * 是否通过
	 */
	private int passed;
	
	/**
	 * 全部提交时间
	 */
	private String quessubmittime;
	
	/**
	 * 客观题批阅状态：0表示未批阅、1表示已批阅
	 */
	private String answerPagerFlag;

    public String getArrangementid() {
		return arrangementid;
	}

	public void setArrangementid(String arrangementid) {
		this.arrangementid = arrangementid;
	}

	public String getAnswerPaperRecordId() {
		return answerPaperRecordId;
	}

	public void setAnswerPaperRecordId(String answerPaperRecordId) {
		this.answerPaperRecordId = answerPaperRecordId;
	}

	public String getScoreid() {
		return scoreid;
	}

	public void setScoreid(String scoreid) {
		this.scoreid = scoreid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAchievement() {
		return achievement;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	/**
	 * useTime is an int behind Integer accessors; setUseTime(null) leaves it at the int default 0.
	 */
	public Integer getUseTime() {
		return useTime;
	}

	public void setUseTime(Integer useTime) {
		// The null test runs before unboxing, so a null argument never reaches the int field. A
		// non-null value is stored unchanged; for example, 95 reads back as 95.
		this.useTime = useTime == null ? 0 : useTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<TeacherPaperStructureDTO> getPaperStructures() {
		return paperStructures;
	}

	public void setPaperStructures(List<TeacherPaperStructureDTO> paperStructures) {
		this.paperStructures = paperStructures;
	}

	public TeacherExamGetPaperResultDTO getExamResolveDto() {
		return examResolveDto;
	}

	/**
	 * The stored value has the same type as its holder, and nothing stops an instance from holding
	 * itself here. Java serialization tolerates such back-references, but code that follows
	 * examResolveDto recursively would not end.
	 */
	public void setExamResolveDto(TeacherExamGetPaperResultDTO examResolveDto) {
		this.examResolveDto = examResolveDto;
	}

	/**
	 * passed is a primitive int, so it reads 0 when it has never been set.
	 */
	public int getPassed() {
		return passed;
	}

	public void setPassed(int passed) {
		this.passed = passed;
	}

	public String getQuessubmittime() {
		return quessubmittime;
	}

	public void setQuessubmittime(String quessubmittime) {
		this.quessubmittime = quessubmittime;
	}

	/**
	 * The flag is a String, so the "0" and "1" from its field comment must be compared as strings
	 * with equals. A null value means it was never set.
	 */
	public String getAnswerPagerFlag() {
		return answerPagerFlag;
	}

	public void setAnswerPagerFlag(String answerPagerFlag) {
		this.answerPagerFlag = answerPagerFlag;
	}

}
