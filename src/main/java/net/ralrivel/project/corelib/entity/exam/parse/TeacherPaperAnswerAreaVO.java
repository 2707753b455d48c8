/*
 * The same three-part answer area as TeacherPaperAnswerAreaDTO, but with TeacherPaperOptionVO and
 * TeacherPaperInputVO elements. It does not implement Serializable.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.util.List;

public class TeacherPaperAnswerAreaVO {
    
    private List<TeacherPaperOptionVO> optionList;
    
    private List<TeacherPaperInputVO> inputAreaList;
    
    /**
     * blankLine is boxed and stays null until set, so check for null before unboxing it.
     */
    private Integer blankLine;

    public List<TeacherPaperOptionVO> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TeacherPaperOptionVO> optionList) {
        this.optionList = optionList;
    }

    public List<TeacherPaperInputVO> getInputAreaList() {
        return inputAreaList;
    }

    public void setInputAreaList(List<TeacherPaperInputVO> inputAreaList) {
        this.inputAreaList = inputAreaList;
    }

    public Integer getBlankLine() {
        return blankLine;
    }

    public void setBlankLine(Integer blankLine) {
        this.blankLine = blankLine;
    }

}
