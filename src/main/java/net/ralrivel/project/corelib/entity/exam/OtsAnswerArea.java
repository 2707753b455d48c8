/*
 * Describes the answer area of a question: the choice options, the input areas returned after an
 * answer is submitted, and a flag allowing the options to be shuffled. The option list starts as
 * an empty ArrayList, but the input area list starts null, so code that reads it before a set must
 * handle null.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 作答区域（包括选项列表信息，是否允许打乱选项顺序，提交答案返回的输入框选项列表）
 */
public class OtsAnswerArea implements Serializable {

    /**
     * Fixed serialVersionUID; keep it unchanged so answer areas serialized earlier can still be
     * read after edits to this class.
     */
    private static final long serialVersionUID = -2694837855930451917L;
    /**
     * 选项列表
     */
    private List<OtsOptionChoice> optionList = new ArrayList<OtsOptionChoice>();
    /**
     * 输入框页面返回列表
     */
    private List<OtsOptionInputArea> inputAreaList;
    /**
     * 是否允许打乱顺序
     */
    private boolean reorder;

    public List<OtsOptionChoice> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OtsOptionChoice> optionList) {
        this.optionList = optionList;
    }

    public List<OtsOptionInputArea> getInputAreaList() {
        return inputAreaList;
    }

    public void setInputAreaList(List<OtsOptionInputArea> inputAreaList) {
        this.inputAreaList = inputAreaList;
    }

    public boolean isReorder() {
        return reorder;
    }

    public void setReorder(boolean reorder) {
        this.reorder = reorder;
    }
}
