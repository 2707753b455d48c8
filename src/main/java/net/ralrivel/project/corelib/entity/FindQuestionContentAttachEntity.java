/*
 * Read-only attachment with a file URL plus int etype and length, both of which read 0 when
 * absent.
 */
package net.ralrivel.project.corelib.entity;

public class FindQuestionContentAttachEntity {

    private int etype;
    private String fileUrl;
    private int length;

    public int getEtype() {
        return etype;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getLength() {
        return length;
    }
}
