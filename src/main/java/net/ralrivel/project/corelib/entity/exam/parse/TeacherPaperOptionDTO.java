/*
 * Serializable read-only option with an id and content text, the same shape as
 * ExamQuestionAnswerAreaOptionDTO.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;

public class TeacherPaperOptionDTO implements Serializable {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
