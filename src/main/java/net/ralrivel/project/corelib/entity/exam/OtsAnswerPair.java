/*
 * A Serializable answer pair made of an id and a list of content strings, both settable. The
 * setter stores the list reference it is given, so later changes to that list show through
 * getContentList.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;
import java.util.List;

public class OtsAnswerPair implements Serializable {

    private List<String> contentList;
    private String id;

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
