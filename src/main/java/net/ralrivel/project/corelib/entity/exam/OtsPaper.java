/*
 * Describes an exam paper: identity, full score, counters, judgement mode, classification and its
 * question structure. The psOutputDto list holds OtsPsOutputDto entries, each with its own
 * question list, and that is how the paper reaches its questions. Both lists start as empty
 * ArrayLists, so their getters return non-null lists unless a setter stores null.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description 考试试卷属性
 */
public class OtsPaper implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1819375421132364826L;

    /** 试卷ID **/
    private String number;
    /** 当前题目 **/
    private int currentQuestionNum;
    /** 答题时长 **/
    private int answerTimeLength;
    /** 试卷满分 **/
    private float score;
    /** 考试类型  **/
    private int achievementType;

    /** 判断答案的模式 0:完全匹配 1:不考虑选择顺序 2:不考虑大小写  */
    private int judgementmode;
    
    /** 使用次数 */
    private int usedCount;
    
    /**
     * Private flag stored as an int code; this class gives its values no meaning.
     */
    private int isPrivate;
    
    private String name;
    
    /**难度**/
    private int difficultyDegree;
    
    /**综合度**/
    private int comprehensive;
    /**
     * Category ids for the paper and for its questions, kept as plain strings.
     */
    private String paperCategoryId;
    private String questionCategoryId;

    /**试卷类型*/
    private int paperForm;
    
    private String creatorId;
    /**
     * Codes of question category items. The list starts empty and is returned by reference, so
     * callers adding to it change this paper.
     */
    private List<String> questionCategoryItemCodes = new ArrayList<String>();
    /**
     * Question structures of the paper. Each entry can name a parent by id, so this one list can
     * hold several levels at once.
     */
    private List<OtsPsOutputDto> psOutputDto = new ArrayList<OtsPsOutputDto>();
    
    public String getCreatorId() {
        return creatorId;
    }
    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
    /**
     * Full score as a float, so fractional totals in 0.5 steps fit, subject to float rounding.
     */
    public float getScore() {
        return score;
    }
    public void setScore(float score) {
        this.score = score;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public int getCurrentQuestionNum() {
        return currentQuestionNum;
    }
    public void setCurrentQuestionNum(int currentQuestionNum) {
        this.currentQuestionNum = currentQuestionNum;
    }
    public int getAnswerTimeLength() {
        return answerTimeLength;
    }
    public void setAnswerTimeLength(int answerTimeLength) {
        this.answerTimeLength = answerTimeLength;
    }
    public int getAchievementType() {
        return achievementType;
    }
    public void setAchievementType(int achievementType) {
        this.achievementType = achievementType;
    }
    /**
     * Returns the live list, not a copy, so changes made through it alter this paper directly.
     */
    public List<String> getQuestionCategoryItemCodes() {
        return questionCategoryItemCodes;
    }
    public void setQuestionCategoryItemCodes(List<String> questionCategoryItemCodes) {
        this.questionCategoryItemCodes = questionCategoryItemCodes;
    }
	public int getPaperForm() {
		return paperForm;
	}
	public void setPaperForm(int paperForm) {
		this.paperForm = paperForm;
	}
	public int getIsPrivate() {
		return isPrivate;
	}
	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getComprehensive() {
		return comprehensive;
	}
	public void setComprehensive(int comprehensive) {
		this.comprehensive = comprehensive;
	}
	public int getDifficultyDegree() {
		return difficultyDegree;
	}
	public void setDifficultyDegree(int difficultyDegree) {
		this.difficultyDegree = difficultyDegree;
	}
    public int getUsedCount() {
        return usedCount;
    }
    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
    /**
     * Stored unchecked. OtsPaperQuestion keeps its own per-question judgmentMode, documented with
     * the same three codes, so the two values can differ.
     */
    public int getJudgementmode() {
        return judgementmode;
    }
    public void setJudgementmode(int judgementmode) {
        this.judgementmode = judgementmode;
    }
    public String getPaperCategoryId() {
        return paperCategoryId;
    }
    public void setPaperCategoryId(String paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }
    public String getQuestionCategoryId() {
        return questionCategoryId;
    }
    public void setQuestionCategoryId(String questionCategoryId) {
        this.questionCategoryId = questionCategoryId;
    }
    /**
     * Returns the live structure list; replacing it through setPsOutputDto drops the whole
     * question tree reachable from this paper.
     */
    public List<OtsPsOutputDto> getPsOutputDto() {
        return psOutputDto;
    }
    public void setPsOutputDto(List<OtsPsOutputDto> psOutputDto) {
        this.psOutputDto = psOutputDto;
    }


}
