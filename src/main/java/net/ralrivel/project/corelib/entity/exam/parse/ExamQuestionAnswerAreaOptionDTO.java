/*
 * Read-only pair of an option id and its content text, with getters only.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

public class ExamQuestionAnswerAreaOptionDTO {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
