/*
 * Carries one question's data: stem, type, solving process, difficulty, extended attributes,
 * score, answer area, operate items and correct answer. It also has two sequence counters that
 * start at 0. Five predicate methods sort the question into a kind. Each one lowercases answerMode
 * and compares it with the answer-mode string of the matching ExamQuestionTypeEnum constant. So
 * the kind comes from answerMode alone, not from type or typeId, and answerMode must be set before
 * any predicate is called.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.ExamQuestionTypeEnum;

public class ExamQuestionDTO{
    
    public static final String EXT_ATTR_QUESTION_CATEGORY = "attr26";

    private String id;

    private String stem;

    private String type;

    private String typeId;

    private String solvingProcess;

    /**
     * The numeric difficulty id and the textual difficulty below are set separately. Nothing in
     * this class keeps the two in step.
     */
    private int difficultyDegreeId;

    private String difficultyDegree;

    private List<ExamQuestionExtAttrDTO> extAttrs;

    /**
     * The score is a float, so fractional marks such as 2.5 are kept. The preview DTO uses an int
     * total instead.
     */
    private float score;

    private String realName;

    /**
     * Every isXxxQuestion method reads this field. Left null, each of them throws a
     * NullPointerException from toLowerCase.
     */
    private String answerMode;

    private String isEnabled;

    private ExamQuestionOperateItemDTO operateItems;

    private ExamQuestionAnswerAreaDTO answerArea;

    private ExamQuestionAnswerDTO answer;
    
    /**
     * 试题序号
     */
    private int sequenceNumber = 0;
    
    /**
     * 试题在结构中的序号
     */
    private int sequenceinstructure = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getSolvingProcess() {
        return solvingProcess;
    }

    public void setSolvingProcess(String solvingProcess) {
        this.solvingProcess = solvingProcess;
    }

    public int getDifficultyDegreeId() {
        return difficultyDegreeId;
    }

    public void setDifficultyDegreeId(int difficultyDegreeId) {
        this.difficultyDegreeId = difficultyDegreeId;
    }

    public String getDifficultyDegree() {
        return difficultyDegree;
    }

    public void setDifficultyDegree(String difficultyDegree) {
        this.difficultyDegree = difficultyDegree;
    }

    public List<ExamQuestionExtAttrDTO> getExtAttrs() {
        return extAttrs;
    }

    public void setExtAttrs(List<ExamQuestionExtAttrDTO> extAttrs) {
        this.extAttrs = extAttrs;
    }
    
    public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

    public String getAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public ExamQuestionOperateItemDTO getOperateItems() {
        return operateItems;
    }

    public void setOperateItems(ExamQuestionOperateItemDTO operateItems) {
        this.operateItems = operateItems;
    }

    public ExamQuestionAnswerAreaDTO getAnswerArea() {
        return answerArea;
    }

    public void setAnswerArea(ExamQuestionAnswerAreaDTO answerArea) {
        this.answerArea = answerArea;
    }

    public ExamQuestionAnswerDTO getAnswer() {
        return answer;
    }

    public void setAnswer(ExamQuestionAnswerDTO answer) {
        this.answer = answer;
    }

    /**
     * Returns 0 until a caller sets it, because the field starts at 0.
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    
    /**
     * The position inside the paper structure is kept apart from sequenceNumber. Both default to 0
     * and neither is derived from the other.
     */
    public int getSequenceinstructure() {
        return sequenceinstructure;
    }

    public void setSequenceinstructure(int sequenceinstructure) {
        this.sequenceinstructure = sequenceinstructure;
    }

    /**
     * 是否是单选题
     */
    public boolean isSingleSelectionQuestion() {
        // Only answerMode is lowercased; the enum's mode string is compared as it is. For example,
        // an answerMode of "ABC" becomes "abc" and matches only an enum string that is exactly
        // "abc". toLowerCase() uses the default locale.
        return answerMode.toLowerCase().equals(ExamQuestionTypeEnum.SingleSelectionQuestion.getExamAnswerMode());
    }
    
    /**
     * 是否是多选题
     */
    public boolean isMultiSelectionQuestion() {
        // Same case rule as isSingleSelectionQuestion, checked against the multi-selection
        // constant's mode string.
        return answerMode.toLowerCase().equals(ExamQuestionTypeEnum.MultiSelectionQuestion.getExamAnswerMode());
    }
    
    /**
     * 是否是判断题
     */
    public boolean isJudgementQuestion() {
        // Same comparison against the judgement constant. A null answerMode throws here as well.
        return answerMode.toLowerCase().equals(ExamQuestionTypeEnum.JudgementQuestion.getExamAnswerMode());
    }
    
    /**
     * 是否是填空题
     */
    public boolean isBlankFillingQuestion() {
        // Same comparison against the blank-filling constant's mode string.
        return answerMode.toLowerCase().equals(ExamQuestionTypeEnum.BlankFillingQuestion.getExamAnswerMode());
    }
    
    /**
     * 是否是简答题
     */
    public boolean isEssayQuestion() {
        // Same comparison against the essay constant. The five predicates are evaluated
        // independently of one another.
        return answerMode.toLowerCase().equals(ExamQuestionTypeEnum.EssayQuestion.getExamAnswerMode());
    }
}
