package net.ralrivel.project.corelib.entity.exam;

import android.text.Spanned;

import java.util.HashMap;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 试卷中问题对象
 */
public class PaperQuestionEntity extends CommonEntity {
    
    /**UID*/
    private static final long serialVersionUID = 1L;

    /** 问题 ID */
    private String questionId;
    
    /** 题目 GUID */
    private String number;
    
    /** 题目 名称 */
    private String name;
    
    /** 题目类型 */
    private int questionType;
    
    /** 解析 */
    private String parse;
    
    /** 题目内容 */
    private String solution;
    
    /** 分数 */
    private float score;
    
    /** 顺序编号 */
    private String orderNumber;
    
    /** 是否正确 */
    private boolean isRight;
    
    /** 选项对象 */
    private List<PaperOptionEntity> options;
    
    /** 富文本内容，不参与序列化 */
    private transient Spanned spanned;
    
    /** 判断题 用户手机答案 展示在界面上的是 对或错*/
    private String judgecontent;
    
    /**
     * Free-text answer the user typed; no other field in this class stores it, so it stays
     * independent of judgecontent and mineAnswer.
     */
    private String userShortAnswer;
    
    /** 索引 */
    private int index;
    
    /** 子题列表 */
    private List<PaperQuestionEntity> subquestionList;
    
    /** 问题类型名称 */
    private String questionTypeName;
    
    /**所属父问题索引*/
    private int parentIndex;
    
    /**
     * Keyed by an Integer per blank; nothing here fixes whether keys start at 0 or 1, so readers
     * and writers of this map must agree on the base.
     */
    private HashMap<Integer, String> userBlankFillingAnswer;

    /**
     * List of OtsAnswerPair held beside the two blank maps; the setters never sync them, so
     * whoever fills one keeps the others in step.
     */
    private List<OtsAnswerPair> answerPairList;

    /**
     * Same key scheme as userBlankFillingAnswer, so two maps can be compared entry by entry on
     * equal keys.
     */
    private HashMap<Integer, String> blankFillingAnswer;

    /**
     * 填空答案
     */
    private String trueAnswer;
    
    /**
     * 判断题，我的答案
     */
    private String mineAnswer;
    
    /**
     * 选择题正确答案
     */
    private OtsPaperQuestionAnswer answer;
    
    /**
     * Plain accessor; returns null until a setter runs, since no field in this class gets a
     * default other than the Java zero value.
     */
    public String getTrueAnswer() {
		return trueAnswer;
	}

	public void setTrueAnswer(String trueAnswer) {
		this.trueAnswer = trueAnswer;
	}

	public String getMineAnswer() {
		return mineAnswer;
	}

	public void setMineAnswer(String mineAnswer) {
		this.mineAnswer = mineAnswer;
	}

	public String getJudgecontent() {
		return judgecontent;
	}

	public void setJudgecontent(String judgecontent) {
		this.judgecontent = judgecontent;
	}
	
    /**
     * @return ：questionId
     */
    public String getQuestionId() {
        return questionId;
    }

    /**
     *@param questionId ：要设置的 questionId
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * @return ：name
     */
    public String getName() {
        return name;
    }

    /**
     *@param name ：要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return ：number
     */
    public String getNumber() {
        return number;
    }

    /**
     *@param number ：要设置的 number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * @return ：orderNumber
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     *@param orderNumber ：要设置的 orderNumber
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * @return ：parse
     */
    public String getParse() {
        return parse;
    }

    /**
     *@param parse ：要设置的 parse
     */
    public void setParse(String parse) {
        this.parse = parse;
    }

    /**
     * @return ：isRight
     */
    public boolean isRight() {
        return isRight;
    }

    /**
     *@param isRight ：要设置的 isRight
     */
    public void setIsRight(boolean isRight) {
        this.isRight = isRight;
    }

    /**
     * @return ：solution
     */
    public String getSolution() {
        return solution;
    }

    /**
     *@param solution ：要设置的 solution
     */
    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * @return ：options
     */
    public List<PaperOptionEntity> getOptions() {
        return options;
    }

    /**
     *@param options ：要设置的 options
     */
    public void setOptions(List<PaperOptionEntity> options) {
        this.options = options;
    }
    
    /**
     * @return ：spanned
     */
    public Spanned getSpanned() {
        return spanned;
    }

    /**
     *@param spanned ：要设置的 spanned
     */
    public void setSpanned(Spanned spanned) {
        this.spanned = spanned;
    }

    /**
     * @return ：questionType
     */
    public int getQuestionType() {
        return questionType;
    }

    /**
     *@param questionType ：要设置的 questionType
     */
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * @return ：userShortAnswer
     */
    public String getUserShortAnswer() {
        return userShortAnswer;
    }

    /**
     *@param userShortAnswer ：要设置的 userShortAnswer
     */
    public void setUserShortAnswer(String userShortAnswer) {
        this.userShortAnswer = userShortAnswer;
    }

    /**
     * @return ：score
     */
    public float getScore() {
        return score;
    }

    /**
     *@param score ：要设置的 score
     */
    public void setScore(float score) {
        this.score = score;
    }

    /**
     * @return ：index
     */
    public int getIndex() {
        return index;
    }

    /**
     *@param index ：要设置的 index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @return ：subquestionList
     */
    public List<PaperQuestionEntity> getsubquestionList() {
        return subquestionList;
    }

    /**
     *@param subquestionList ：要设置的 subquestionList
     */
    public void setsubquestionList(List<PaperQuestionEntity> subquestionList) {
        this.subquestionList = subquestionList;
    }

    /**
     *@return : questionTypeName
     */
    public String getQuestionTypeName() {
        return questionTypeName;
    }

    /**
     *@param questionTypeName ：要设置的 questionTypeName
     */
    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    /**
     * @return ：parentIndex
     */
    public int getParentIndex() {
        return parentIndex;
    }

    /**
     *@param parentIndex ：要设置的 parentIndex
     */
    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

	/**
	 * @return ：userBlankFillingAnswer
	 */
	public HashMap<Integer, String> getUserBlankFillingAnswer() {
		return userBlankFillingAnswer;
	}

    /**
     * @param userBlankFillingAnswer ：要设置的 userBlankFillingAnswer
     */
    public void setUserBlankFillingAnswer(HashMap<Integer, String> userBlankFillingAnswer) {
        this.userBlankFillingAnswer = userBlankFillingAnswer;
    }

    /**
     * @return ：answerPairList
     */
    public List<OtsAnswerPair> getAnswerPairList() {
        return answerPairList;
    }

    /**
     * @param answerPairList ：要设置的 answerPairList
     */
    public void setAnswerPairList(List<OtsAnswerPair> answerPairList) {
        this.answerPairList = answerPairList;
    }

    /**
     * @return ：blankFillingAnswer
     */
    public HashMap<Integer, String> getBlankFillingAnswer() {
        return blankFillingAnswer;
    }

    /**
     * @param blankFillingAnswer ：要设置的 blankFillingAnswer
     */
    public void setBlankFillingAnswer(HashMap<Integer, String> blankFillingAnswer) {
        this.blankFillingAnswer = blankFillingAnswer;
    }
 
}
