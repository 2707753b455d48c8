/*
 * Serializable read-only answer with content, an id, a list of id strings and a list of
 * TeacherPaperAnswerPairDTO. It mirrors ExamQuestionAnswerDTO field for field, with serializable
 * pair entries.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;
import java.util.List;

public class TeacherPaperAnswerDTO implements Serializable {

    private String content;
    private List<TeacherPaperAnswerPairDTO> pairList;
    private String id;
    private List<String> idList;

    public String getContent() {
        return content;
    }

    public List<TeacherPaperAnswerPairDTO> getPairList() {
        return pairList;
    }

    public String getId() {
        return id;
    }

    public List<String> getIdList() {
        return idList;
    }
}
