/*
 * Holds the result of a paper preview. It keeps the paper's id, title, name and a list of paper
 * structures, plus whole-number totals for question count, difficulty, total score and usage
 * count. It has plain getters and setters and no other logic.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.util.List;

public class ExamPaperPreviewPaperResultDTO{

    /**
     * 试卷id
     */
    private String id;

    /**
     * 试卷结构
     */
    private List<ExamPaperStructureDTO> paperStructures;

    /**
     * 试卷标题
     */
    private String title;

    /**
     * 试卷名称
     */
    private String name;

    /**
     * 题目数量
     */
    private int questionQuantity;

    /**
     * 难度系数
     */
    private int difficultyDegree;

    /**
     * 试卷总分
     */
    private int score;

    /**
     * 使用次数
     */
    private int usedCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * questionQuantity is a primitive int behind Integer accessors. The getter boxes it, so it
     * never returns null and reads 0 until set. Passing null to the setter throws a
     * NullPointerException when the value is unboxed.
     */
    public Integer getQuestionQuantity() {
        return questionQuantity;
    }

    public void setQuestionQuantity(Integer questionQuantity) {
        this.questionQuantity = questionQuantity;
    }

    /**
     * Same boxing rule as questionQuantity: the getter reads 0 until set, and the setter cannot
     * take null.
     */
    public Integer getDifficultyDegree() {
        return difficultyDegree;
    }

    public void setDifficultyDegree(Integer difficultyDegree) {
        this.difficultyDegree = difficultyDegree;
    }

    /**
     * The total score is a whole number here, unlike the float score on ExamQuestionDTO. Setting a
     * null Integer fails on unboxing.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Same int-behind-Integer rule: the getter returns 0 until set.
     */
    public Integer getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ExamPaperStructureDTO> getPaperStructures() {
        return paperStructures;
    }

    public void setPaperStructures(List<ExamPaperStructureDTO> paperStructures) {
        this.paperStructures = paperStructures;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    
}
