/*
 * An option choice of id and content, Serializable through OtsBaseOption, with both fields
 * read-only.
 */
package net.ralrivel.project.corelib.entity.exam;

public class OtsOptionChoice extends OtsBaseOption {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
