/*
 * Describes one question structure, that is, a section or question type of a paper, with its place
 * in a tree, ordering, counts, scores, description and question list. Each entry links to its
 * parent through parentId and records its depth in level, so a flat list of entries can be rebuilt
 * into sections and sub-sections. The question list starts as an empty ArrayList.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 试题结构
 */

public class OtsPsOutputDto implements Serializable {
    
    private static final long serialVersionUID = 8163999033216874322L;
    /**
     * 主键（题目结构Id）
     */
    private String id;
    /**
     * 上级题目结构Id（也就是上级题型）
     */
    private String parentId;
    /**
     * 题目结构排序号
     */
    private String usedsequence;
    /**
     * 题型级别
     */
    private int level;
    /**
     * 题型排序编号
     */
    private String sequencenumber;
    /**
     * 排序字段
     */
    private int sequence;
    /**
     * 该题型下题目数量
     */
    private int totalquestion;
    /**
     * 该大题总分数，精确到小数点后2位
     */
    private float totalscore;
    /**
     * 题型名称
     */
    private String name;
    /**
     * 题型中单题分数(0.5分，显示为0.5，1分显示为1)
     */
    private float eachQuestionScore;
    /**
     * 题型说明
     */
    private String comment;
    
    /**
     * 题目列表
     */
    private List<OtsPaperQuestion> paperQuestionList = new ArrayList<OtsPaperQuestion>();

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public String getParentId() {
        return parentId;
    }


    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public String getUsedsequence() {
        return usedsequence;
    }


    public void setUsedsequence(String usedsequence) {
        this.usedsequence = usedsequence;
    }


    /**
     * Depth of this structure in the tree; it is stored as given and not checked against the
     * parent's level.
     */
    public int getLevel() {
        return level;
    }


    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Returns the text sequence number. As a String it sorts character by character, so "10" comes
     * before "2", unlike the int sequence.
     */
    public String getSequencenumber() {
        return sequencenumber;
    }


    public void setSequencenumber(String sequencenumber) {
        this.sequencenumber = sequencenumber;
    }


    public int getSequence() {
        return sequence;
    }


    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


    /**
     * Count stored as set; it is not recomputed from the size of paperQuestionList.
     */
    public int getTotalquestion() {
        return totalquestion;
    }


    public void setTotalquestion(int totalquestion) {
        this.totalquestion = totalquestion;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public List<OtsPaperQuestion> getPaperQuestionList() {
        return paperQuestionList;
    }


    public void setPaperQuestionList(List<OtsPaperQuestion> paperQuestionList) {
        this.paperQuestionList = paperQuestionList;
    }


    public String getComment() {
        return comment;
    }


    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * Per-question score as a float. A value of 0.5 is held exactly, but values such as 0.1 are
     * only approximated by a float.
     */
    public float getEachQuestionScore() {
        return eachQuestionScore;
    }


    public void setEachQuestionScore(float eachQuestionScore) {
        this.eachQuestionScore = eachQuestionScore;
    }


    /**
     * Section total, also stored as set. For 10 questions at 0.5 it reads 5.0 only if the caller
     * stores that product, since nothing here multiplies.
     */
    public float getTotalscore() {
        return totalscore;
    }


    public void setTotalscore(float totalscore) {
        this.totalscore = totalscore;
    }
}
