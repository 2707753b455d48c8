/*
 * Serializable read-only pairing of an id with a list of content strings, the same shape as
 * ExamQuestionAnswerSpaceDTO.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;
import java.util.List;

public class TeacherPaperAnswerPairDTO implements Serializable {

    private String id;
    private List<String> contentList;

    public String getId() {
        return id;
    }

    public List<String> getContentList() {
        return contentList;
    }
}
