/*
 * Read-only answer holder with a content string, an id, a list of id strings and a list of space
 * entries. It has no setters or constructor, so its values come from whatever fills the private
 * fields.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.util.List;

public class ExamQuestionAnswerDTO {

    private String content;
    private List<ExamQuestionAnswerSpaceDTO> pairList;
    private String id;
    private List<String> idList;

    public String getContent() {
        return content;
    }

    public List<ExamQuestionAnswerSpaceDTO> getPairList() {
        return pairList;
    }

    public String getId() {
        return id;
    }

    public List<String> getIdList() {
        return idList;
    }
}
