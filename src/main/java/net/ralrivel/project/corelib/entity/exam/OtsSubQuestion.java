/*
 * Represents one sub-question of a compound question, with its own id, score, stem, answer mode,
 * solving process, order, answer area and answers. It holds both a student answer and an
 * OtsAnswerRecord with content, correct answer and score. It has no nested sub-question list, so
 * compound questions go only one level deep.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;

/**
 * Description 子题
 */
public class OtsSubQuestion implements Serializable {
    private static final long serialVersionUID = -1187109720665057946L;
    /**
     * 题目id
     */
    private String questionId;
    /**
     * 分值
     */
    private float score;
    /**
     * 题干
     */
    private String stem;

    /**
     * 作答模式
     */
    private String answerMode;
    /**
     * 答案解析
     */
    private String solvingProcess;
    /**
     * 题目顺序
     */
    private int sequence;
    
    /**
     * Student answer, null until set.
     */
    private OtsPaperQuestionAnswer answer;
    /**
     * 作答区域样式
     */
    private String answerAreaStyle;

    /**
     * Sequence kept as text, separate from the int sequence, which compares numerically.
     */
    private String sequenceNumber;
    /**
     * 选项列表
     */
    private OtsAnswerArea answerArea;

    /**
     * Graded record of the answer, with content, correct answer and score; null until set.
     */
    private OtsAnswerRecord answerRecord;
    
    public String getAnswerAreaStyle() {
		return answerAreaStyle;
	}
    public void setAnswerAreaStyle(String answerAreaStyle) {
		this.answerAreaStyle = answerAreaStyle;
	}
    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public OtsPaperQuestionAnswer getAnswer() {
		return answer;
	}
    public void setAnswer(OtsPaperQuestionAnswer answer) {
		this.answer = answer;
	}
    /**
     * Sub-question score as a float; nothing here ties it to the parent question's score.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }

    public String getSolvingProcess() {
        return solvingProcess;
    }

    public void setSolvingProcess(String solvingProcess) {
        this.solvingProcess = solvingProcess;
    }

  
    public OtsAnswerRecord getAnswerRecord() {
        return answerRecord;
    }

    public void setAnswerRecord(OtsAnswerRecord answerRecord) {
        this.answerRecord = answerRecord;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Option area for this sub-question, null until set; once an OtsAnswerArea exists, its option
     * list starts empty.
     */
    public OtsAnswerArea getAnswerArea() {
        return answerArea;
    }

    public void setAnswerArea(OtsAnswerArea answerArea) {
        this.answerArea = answerArea;
    }

}
