/*
 * Represents one question on a paper: id, type name, stem, score, answer area, solving process,
 * judgement and answer modes, ordering fields, optional sub-questions for compound questions, and
 * the student's answer. It reaches its answer options through OtsAnswerArea, and each
 * OtsSubQuestion repeats that pattern one level down. The sub-question list starts empty, while
 * answer and answerArea start null.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OtsPaperQuestion extends CommonEntity {
    private static final long serialVersionUID = 5393496565117118954L;
    /**
     * 题目id
     */
    private String questionId;
    /**
     * 题目类型
     */
    private String questiontypename;
    /**
     * 题干
     */
    private String stem;
    /**
     * 本题分值
     */
    private float score;
    /**
     * 作答区域
     */
    private OtsAnswerArea answerArea;
    /**
     * 试题解题过程
     */
    private String solvingProcess;
    /**
     * 判断答案的模式 0:完全匹配 1:不考虑选择顺序 2:不考虑大小写
     */
    private int judgmentMode;
    /**
     * 答题模式 1:整卷一页 2:单题一页 3:横版 
     */
    private String answerMode;
    /**
     * Numeric order of the question; unlike sequenceNumber and usedsequence, it compares as a
     * number.
     */
    private int sequence;
    /**
     * 作答区域样式
     */
    private String answerAreaStyle;


    /**
     * Sequence number kept as text, so sorting on it compares characters and places "10" before
     * "2".
     */
    private String sequenceNumber;

    private String usedsequence;

    /**
     * 复合题列表
     */
    private List<OtsSubQuestion> subqustionList = new ArrayList<OtsSubQuestion>();

    /**
     * 学生答案
     */
    private OtsPaperQuestionAnswer answer;



    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Score as a float; nothing here checks it against the sub-question scores or the paper total.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Returns the student's answer, or null until setAnswer is called.
     */
    public OtsPaperQuestionAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(OtsPaperQuestionAnswer answer) {
        this.answer = answer;
    }

    public String getQuestiontypename() {
        return questiontypename;
    }

    public void setQuestiontypename(String questiontypename) {
        this.questiontypename = questiontypename;
    }

    public String getSolvingProcess() {
        return solvingProcess;
    }

    public void setSolvingProcess(String solvingProcess) {
        this.solvingProcess = solvingProcess;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public OtsAnswerArea getAnswerArea() {
        return answerArea;
    }

    public void setAnswerArea(OtsAnswerArea answerArea) {
        this.answerArea = answerArea;
    }

    /**
     * Sub-questions of a compound question. The list is empty for a plain question and is returned
     * as the live list.
     */
    public List<OtsSubQuestion> getSubqustionList() {
        return subqustionList;
    }

    public void setSubqustionList(List<OtsSubQuestion> subqustionList) {
        this.subqustionList = subqustionList;
    }
    public String getUsedsequence() {
		return usedsequence;
	}
    public void setUsedsequence(String usedsequence) {
		this.usedsequence = usedsequence;
	}
    public int getJudgmentMode() {
		return judgmentMode;
	}
    public void setJudgmentMode(int judgmentMode) {
		this.judgmentMode = judgmentMode;
	}
    public int getSequence() {
		return sequence;
	}
    public void setSequence(int sequence) {
		this.sequence = sequence;
	}
    public String getAnswerAreaStyle() {
		return answerAreaStyle;
	}
    public void setAnswerAreaStyle(String answerAreaStyle) {
		this.answerAreaStyle = answerAreaStyle;
	}
    /**
     * Kept as a String, so compare it with "1", "2" or "3" rather than with int values.
     */
    public String getAnswerMode() {
        return answerMode;
    }
    public void setAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }
    public String getStem() {
        return stem;
    }
    public void setStem(String stem) {
        this.stem = stem;
    }

}
