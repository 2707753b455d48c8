/*
 * Groups paper questions under one named type, with a total count, a right count and a right rate
 * kept as separate ints. Nothing here computes one value from another, so callers must keep them
 * consistent.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.util.List;

public class QuestionTypeEntity {

    private String name;
    private int totalNum;
    /**
     * Null until setChildDataList is called; the getter returns this same reference, so edits to
     * the list are shared.
     */
    private List<PaperQuestionEntity> childDataList;
    private int rightNum;
    /**
     * An int, so a rate must be a whole number before it is stored.
     */
    private int rightRate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<PaperQuestionEntity> getChildDataList() {
        return childDataList;
    }

    public void setChildDataList(List<PaperQuestionEntity> childDataList) {
        this.childDataList = childDataList;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getRightRate() {
        return rightRate;
    }

    public void setRightRate(int rightRate) {
        this.rightRate = rightRate;
    }
}
