/*
 * A serializable question record for the teacher view. It holds the id, display sequence, stem,
 * judgement content and correctness flag, answer area, answer mode, full score, points scored and
 * solving process. It also has two TeacherPaperAnswerDTO slots, one for choice questions and one
 * for all other kinds. The accessors store and return references as given, with no copying or
 * checks.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;

public class TeacherPaperQuestionDTO implements Serializable{

	/**
	 * 题目Id
	 */
	private String id;

    /**
     * 题目序号(不同题型，排序号从1开始)
     */
    private String sequenceNumber;
    
    /**
     * 试题内容
     */
    private String stem;
    
    /**
     * 判断题
     */
    private String judgecontent;
    
    /**
     * 判断题用户选择是否正确
     */
    private Integer judgeview;

    /**
     * 试题作答逻辑
     */
    private TeacherPaperAnswerAreaDTO answerArea;

    /**
     * 试题作答模式
     */
    private String answerMode;

    /**
     * 试题分数
     */
    private Integer score;
    
    /**
	 * 每题得分
	 */
	private String answerScore;
    
    /**
     * 答案去重显示
     */
    private String solvingProcess;

    /**
     * 正确答案（选择题）
     */
    private TeacherPaperAnswerDTO answer;
    
    /**
     * 正确答案（非选择题）
     */
    private TeacherPaperAnswerDTO answerContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * sequenceNumber is text here, while ExamQuestionDTO keeps an int. Sorting these values as
     * strings puts "10" before "2", so parse them before ordering.
     */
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
     * judgeview is boxed, so null marks an unset value, distinct from any number.
     */
    public Integer getJudgeview() {
        return judgeview;
    }

    public void setJudgeview(Integer judgeview) {
        this.judgeview = judgeview;
    }

    public TeacherPaperAnswerAreaDTO getAnswerArea() {
        return answerArea;
    }

    public void setAnswerArea(TeacherPaperAnswerAreaDTO answerArea) {
        this.answerArea = answerArea;
    }

    public String getAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }

    /**
     * The full mark is an Integer, while answerScore is text. Comparing the points scored with the
     * full mark therefore means parsing answerScore first.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * The points scored are kept as a String, so a value such as "1.5" survives as-is. Parsing it
     * can fail on empty or non-numeric text.
     */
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

    /**
     * The correct answer for choice questions. Only one of answer and answerContent is expected to
     * be filled for a given question, so readers should check both for null.
     */
    public TeacherPaperAnswerDTO getAnswer() {
        return answer;
    }

    public void setAnswer(TeacherPaperAnswerDTO answer) {
        this.answer = answer;
    }

    /**
     * Shares the TeacherPaperAnswerDTO type with answer, but holds the correct answer for
     * non-choice questions.
     */
    public TeacherPaperAnswerDTO getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(TeacherPaperAnswerDTO answerContent) {
        this.answerContent = answerContent;
    }
    
}
