/*
 * Serializable read-only holder for a list of TeacherPaperQuestionDTO; the list stays null until
 * filled.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;
import java.util.List;

public class TeacherPaperStructureDTO implements Serializable {

    private List<TeacherPaperQuestionDTO> questions;

    public List<TeacherPaperQuestionDTO> getQuestions() {
        return questions;
    }
}
