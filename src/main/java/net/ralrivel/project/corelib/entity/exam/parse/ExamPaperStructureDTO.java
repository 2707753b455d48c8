/*
 * Carries a paper's question list; it has a getter and no setter, and stays null until filled.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.util.List;

public class ExamPaperStructureDTO {

    private List<ExamQuestionDTO> questions;

    public List<ExamQuestionDTO> getQuestions() {
        return questions;
    }
}
