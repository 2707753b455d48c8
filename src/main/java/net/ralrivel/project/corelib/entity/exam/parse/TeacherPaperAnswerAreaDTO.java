/*
 * Serializable answer-area data for the teacher view. It holds a list of TeacherPaperOptionDTO, a
 * list of TeacherPaperInputDTO and a boxed blankLine count, with accessors only.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;
import java.util.List;

public class TeacherPaperAnswerAreaDTO implements Serializable{

	private List<TeacherPaperOptionDTO> optionList;
    
    private List<TeacherPaperInputDTO> inputAreaList;
    
    /**
     * blankLine stays null until set. Unboxing it without a null check throws a
     * NullPointerException.
     */
    private Integer blankLine;

    public List<TeacherPaperOptionDTO> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TeacherPaperOptionDTO> optionList) {
        this.optionList = optionList;
    }

    public List<TeacherPaperInputDTO> getInputAreaList() {
        return inputAreaList;
    }

    public void setInputAreaList(List<TeacherPaperInputDTO> inputAreaList) {
        this.inputAreaList = inputAreaList;
    }

    public Integer getBlankLine() {
        return blankLine;
    }

    public void setBlankLine(Integer blankLine) {
        this.blankLine = blankLine;
    }

}
