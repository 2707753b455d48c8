/*
 * Read-only id, creation time and content; the time is an unparsed string and all three default to
 * null.
 */
package net.ralrivel.project.corelib.entity;

public class FindAddQuestionEntity {

    private String id;
    private String createTime;
    private String content;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
