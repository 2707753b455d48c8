/*
 * A Serializable answer to one question: its id, a list of ids and a list of OtsAnswerPair items,
 * all read-only and null until filled.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;
import java.util.List;

public class OtsPaperQuestionAnswer implements Serializable {

    private String id;
    private List<String> idList;
    private List<OtsAnswerPair> pairList;

    public String getId() {
        return id;
    }

    public List<String> getIdList() {
        return idList;
    }

    public List<OtsAnswerPair> getPairList() {
        return pairList;
    }
}
