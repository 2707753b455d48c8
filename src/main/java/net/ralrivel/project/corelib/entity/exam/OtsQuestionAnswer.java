/*
 * A question answer of question id and content text that nests child answers of the same type in
 * subQuestionAnswerList, so answers form a tree. The id and content can be read and written, and
 * the child list is stored by the reference it is given.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.util.List;

public class OtsQuestionAnswer {

    private String questionId;
    private String content;
    private List<OtsQuestionAnswer> subQuestionAnswerList;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubQuestionAnswerList(List<OtsQuestionAnswer> subQuestionAnswerList) {
        this.subQuestionAnswerList = subQuestionAnswerList;
    }
}
