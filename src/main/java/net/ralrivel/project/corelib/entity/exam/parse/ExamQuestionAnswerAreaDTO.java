/*
 * Describes the answer area of a question. It holds an option list, an input-area list (both made
 * of ExamQuestionAnswerAreaOptionDTO) and a blankLine count, through accessors only.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.util.List;

public class ExamQuestionAnswerAreaDTO {
    
    private List<ExamQuestionAnswerAreaOptionDTO> optionList;
    
    private List<ExamQuestionAnswerAreaOptionDTO> inputAreaList;
    
    /**
     * Boxed, so blankLine stays null until set. A caller reading it into an int must check for
     * null first.
     */
    private Integer blankLine;

    public List<ExamQuestionAnswerAreaOptionDTO> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<ExamQuestionAnswerAreaOptionDTO> optionList) {
        this.optionList = optionList;
    }

    public List<ExamQuestionAnswerAreaOptionDTO> getInputAreaList() {
        return inputAreaList;
    }

    public void setInputAreaList(List<ExamQuestionAnswerAreaOptionDTO> inputAreaList) {
        this.inputAreaList = inputAreaList;
    }

    public Integer getBlankLine() {
        return blankLine;
    }

    public void setBlankLine(Integer blankLine) {
        this.blankLine = blankLine;
    }

}
