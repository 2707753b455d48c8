/*
 * Holds the state of one online exam session: arrangement and package ids, answer record ids,
 * timing limits, submit and end flags, and the OtsPaper being answered. Two members, the resolve
 * and paper overview objects, are themselves OtsData, so one instance can nest others of its own
 * type. The paper field is created eagerly, so getPaper returns a usable empty paper until
 * setPaper replaces it. Members are plain get and set pairs with no range checks, and callers own
 * the meaning of each integer code.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OtsData extends CommonEntity implements Serializable{
   
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 5795606716756171458L;
    
    /**
     * 与岗位匹配的考试流程id
     */
    private  String arrangementId;
    /**
     * 终端判断参数
     */
    private  String tenant;
    /**
     * 岗位匹配的端的考试管理资源包id
     */
    private  String resourcePackageId;

    /**答卷记录id*/
    private String answerPaperRecordId;

    /**学生课程考试 成绩id*/
    private String studentTestActivityScoreId;

    /**是否启动考试 */
    private boolean startPaperResponse;

    /**总共用时*/
    private int useTime;

    /**试卷实体 对象*/
    private OtsPaper paper = new OtsPaper();
    
    /**答卷标识 0表示未提交  1表示已提交*/
    private int answerPaperFlag;
    
    /**最大允许探测重连最大分钟数**/
    private int maxMinute;

    /**总共时长**/
    private int paperTime;
    
    /**是否允许时间限制**/
    private boolean timeLimitEnabled;
    
    /** 试卷中题目的层次结构(1：题目不分组，2：题目二层分组，3：题目三层分组) **/
    private int paperLayoutMode;
    /** 当前剩余考试时间（分钟） **/
    private String currentStatus;
    /** 试卷顺序（1:成绩最高，2:最新一次，3:最早一次） **/
    private int paperOrder;
    
    /**试卷题目及其作答信息*/
    private OtsData examResolveDto;
    
    /** 试卷名称 **/
    private String title;
    /** 考试结束 1: 结束 0 ：正常 **/
    private int isEnded;
    /** 系统提交的缓存路径  */
    private String realpath;
    /**考试道具使用次数*/
    private int answeiOneTimePoint;
    /**延时答卷自动评分 */
    private boolean delayPapersAutoGradePolicy;
    /**
     * 试题分层概览信息
     */
    private OtsData examPaperDto;
    /**用户角色*/
    private String role;
    /**是否通过 1: 通过 0 ：拒绝**/
    private int passed;
    /**识别码**/
    private String strcode;
    /** 正式考试拍照(1:提交时,2:进入和提交时,3:进入,连拍,4:正常)**/
    private String takePhotoInTest;
    /** 考试科目id**/
    private String subjectId;
    
    
    /**
     * Stores the prop use count as given, with no check that it is zero or positive.
     */
    public void setAnsweiOneTimePoint(int answeiOneTimePoint) {
		this.answeiOneTimePoint = answeiOneTimePoint;
	}
    public int getAnsweiOneTimePoint() {
		return answeiOneTimePoint;
	}
    /**
     * Stores the nested OtsData by reference, so later edits to that object show through
     * getExamResolveDto.
     */
    public void setExamResolveDto(OtsData examResolveDto) {
		this.examResolveDto = examResolveDto;
	}
    public OtsData getExamResolveDto() {
		return examResolveDto;
	}
    /**
     * Returns the layered overview of the paper, another OtsData held by reference, or null when
     * it was never set.
     */
    public OtsData getExamPaperDto() {
		return examPaperDto;
	}
    public void setExamPaperDto(OtsData examPaperDto) {
		this.examPaperDto = examPaperDto;
	}
	public boolean isDelayPapersAutoGradePolicy() {
		return delayPapersAutoGradePolicy;
	}
	public void setDelayPapersAutoGradePolicy(boolean delayPapersAutoGradePolicy) {
		this.delayPapersAutoGradePolicy = delayPapersAutoGradePolicy;
	}
	/**
	 * Any int may be stored here; only the three codes in the field comment carry a meaning, and
	 * nothing here rejects other values.
	 */
	public int getPaperOrder() {
		return paperOrder;
	}
	public void setPaperOrder(int paperOrder) {
		this.paperOrder = paperOrder;
	}
    /**
     * A fresh instance reports false, so no time limit applies until this is set.
     */
    public boolean isTimeLimitEnabled() {
        return timeLimitEnabled;
    }
    public void setTimeLimitEnabled(boolean timeLimitEnabled) {
        this.timeLimitEnabled = timeLimitEnabled;
    }
    /**
     * Total paper time as an int, while currentStatus keeps the remaining time as a String, so the
     * two cannot be compared without parsing.
     */
    public int getPaperTime() {
        return paperTime;
    }
    public void setPaperTime(int paperTime) {
        this.paperTime = paperTime;
    }
    /**
     * A fresh instance returns 0, which is none of the three grouping modes in the field comment;
     * the value is stored unchecked.
     */
    public int getPaperLayoutMode() {
        return paperLayoutMode;
    }
    public void setPaperLayoutMode(int paperLayoutMode) {
        this.paperLayoutMode = paperLayoutMode;
    }
    /**
     * Remaining exam time kept as a String, so callers must parse it before any arithmetic, and it
     * is null until set.
     */
    public String getCurrentStatus() {
        return currentStatus;
    }
    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }
    public String getRealpath() {
        return realpath;
    }
    public void setRealpath(String realpath) {
        this.realpath = realpath;
    }
    public String getArrangementId() {
        return arrangementId;
    }
    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }
    public String getTenant() {
        return tenant;
    }
    public void setTenant(String tenant) {
        this.tenant = tenant;
    }
    public String getResourcePackageId() {
        return resourcePackageId;
    }
    public void setResourcePackageId(String resourcePackageId) {
        this.resourcePackageId = resourcePackageId;
    }
    public String getAnswerPaperRecordId() {
        return answerPaperRecordId;
    }
    public void setAnswerPaperRecordId(String answerPaperRecordId) {
        this.answerPaperRecordId = answerPaperRecordId;
    }
    public String getStudentTestActivityScoreId() {
        return studentTestActivityScoreId;
    }
    public void setStudentTestActivityScoreId(String studentTestActivityScoreId) {
        this.studentTestActivityScoreId = studentTestActivityScoreId;
    }
    public boolean isStartPaperResponse() {
        return startPaperResponse;
    }
    public void setStartPaperResponse(boolean startPaperResponse) {
        this.startPaperResponse = startPaperResponse;
    }
    public int getUseTime() {
        return useTime;
    }
    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
    /**
     * Not null on a fresh instance because the field starts as a new OtsPaper; it becomes null
     * only if setPaper(null) is called.
     */
    public OtsPaper getPaper() {
        return paper;
    }
    public void setPaper(OtsPaper paper) {
        this.paper = paper;
    }
    /**
     * A fresh instance reads 0, the not submitted state, until 1 is stored.
     */
    public int getAnswerPaperFlag() {
        return answerPaperFlag;
    }
    public void setAnswerPaperFlag(int answerPaperFlag) {
        this.answerPaperFlag = answerPaperFlag;
    }
    public int getMaxMinute() {
        return maxMinute;
    }
    public void setMaxMinute(int maxMinute) {
        this.maxMinute = maxMinute;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * The end flag defaults to 0, the normal state, so an exam counts as running until 1 is set.
     */
    public int getIsEnded() {
        return isEnded;
    }
    public void setIsEnded(int isEnded) {
        this.isEnded = isEnded;
    }
    /**
     * The pass flag defaults to 0, which the field comment maps to rejected, so an unset result
     * reads as not passed.
     */
    public int getPassed() {
        return passed;
    }
    public void setPassed(int passed) {
        this.passed = passed;
    }

}
