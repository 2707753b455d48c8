/*
 * A view-side question model for teacher review. It mirrors TeacherPaperQuestionDTO's fields, but
 * uses a VO answer area and plain-text answerContent. It adds answer fields in several shapes: a
 * single option string, a list of option strings, a list of answer pairs and free text under the
 * current names, and a single string, a pair list and free text under the student names. It has
 * accessors only, so filling these fields consistently is left to whoever builds the object.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.util.List;

public class TeacherPaperQuestionVO {

    
    private String id;

    
    /**
     * Kept as text, as in the DTO, so a value can be copied across without parsing.
     */
    private String sequenceNumber;
    
    private String stem;
    
    private String judgecontent;
    
    /**
     * 判断题用户选择是否正确
     */
    private Integer judgeview;

    /**
     * The VO answer area has its own optionList, separate from the top-level optionList below.
     * Setting one does not change the other.
     */
    private TeacherPaperAnswerAreaVO answerArea;

    private String answerMode;

    /**
     * Integer full mark. answerScore alongside it is text and needs parsing before any arithmetic.
     */
    private Integer score;
    
    /**
	 * 每题得分
	 */
	private String answerScore;

    private String solvingProcess;

    /**
     * A top-level option list that is not linked to answerArea's options. Both must be filled if
     * the view reads both.
     */
    private List<TeacherPaperOptionVO> optionList;
    
    /**
     * A single option string. Nothing keeps it consistent with currentOptionList, which is set
     * separately.
     */
    private String currentOption;
    
    /**
     * A list of option strings. It is independent of currentOption and stays null until set.
     */
    private List<String> currentOptionList;
    
    /**
     * Uses the same TeacherPaperAnswerPairVO element type as studentInputList, so the current
     * answer pairs and the student's answer pairs have one shape.
     */
    private List<TeacherPaperAnswerPairVO> currentInputList;
    
    /**
     * A plain String here, unlike the TeacherPaperAnswerDTO field of the same name in
     * TeacherPaperQuestionDTO. Mapping from that DTO must extract text rather than copy the
     * object.
     */
    private String answerContent;
    
    /**
     * 当前选中答案
     */
    private String studentAnswer;
    
    private List<TeacherPaperAnswerPairVO> studentInputList;
    
    private String studentAnswerContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    /**
     * judgeview is boxed, so null stands for an unset value rather than any number.
     */
    public Integer getJudgeview() {
        return judgeview;
    }

    public void setJudgeview(Integer judgeview) {
        this.judgeview = judgeview;
    }

    public TeacherPaperAnswerAreaVO getAnswerArea() {
        return answerArea;
    }

    public void setAnswerArea(TeacherPaperAnswerAreaVO answerArea) {
        this.answerArea = answerArea;
    }

    public String getAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getAnswerScore() {
		return answerScore;
	}

	public void setAnswerScore(String answerScore) {
		this.answerScore = answerScore;
	}

	public String getSolvingProcess() {
        return solvingProcess;
    }

    public void setSolvingProcess(String solvingProcess) {
        this.solvingProcess = solvingProcess;
    }

    public String getJudgecontent() {
        return judgecontent;
    }

    public void setJudgecontent(String judgecontent) {
        this.judgecontent = judgecontent;
    }

    public List<TeacherPaperOptionVO> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TeacherPaperOptionVO> optionList) {
        this.optionList = optionList;
    }

    /**
     * @return ：currentOption
     */
    public String getCurrentOption() {
        return currentOption;
    }

    /**
     * @param currentOption ：要设置的 currentOption
     */
    public void setCurrentOption(String currentOption) {
        this.currentOption = currentOption;
    }

    public List<String> getCurrentOptionList() {
        return currentOptionList;
    }

    public void setCurrentOptionList(List<String> currentOptionList) {
        this.currentOptionList = currentOptionList;
    }
    
    /**
     * @return ：currentInputList
     */
    public List<TeacherPaperAnswerPairVO> getCurrentInputList() {
        return currentInputList;
    }

    /**
     * @param currentInputList ：要设置的 currentInputList
     */
    public void setCurrentInputList(List<TeacherPaperAnswerPairVO> currentInputList) {
        this.currentInputList = currentInputList;
    }
    
    /**
     * @return ：answerContent
     */
    public String getAnswerContent() {
        return answerContent;
    }

    /**
     * @param answerContent ：要设置的 answerContent
     */
    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

	/**
	 * The student side has no counterpart to currentOptionList, so any selection the student makes
	 * is held here as one string.
	 */
	public String getStudentAnswer() {
		return studentAnswer;
	}

	public void setStudentAnswer(String studentAnswer) {
		this.studentAnswer = studentAnswer;
	}
    
    /**
     * The student's answer pairs, shaped like currentInputList. It stays null until set.
     */
    public List<TeacherPaperAnswerPairVO> getStudentInputList() {
        return studentInputList;
    }

    public void setStudentInputList(List<TeacherPaperAnswerPairVO> studentInputList) {
        this.studentInputList = studentInputList;
    }
    
    /**
     * The student's free-text answer, the counterpart of answerContent on the current side.
     */
    public String getStudentAnswerContent() {
        return studentAnswerContent;
    }

    public void setStudentAnswerContent(String studentAnswerContent) {
        this.studentAnswerContent = studentAnswerContent;
    }
    
    
    
}
