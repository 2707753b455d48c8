/*
 * One tag with an id, a name and a selection flag. The constructor sets only the id and name, so
 * the flag is false until setSeclected is called. Nothing ties the flag to the id or name.
 */
package net.ralrivel.project.corelib.widget.toprightmenu.course;

public class CourseCenterTagEntity {
    private String tagId;
    private String tagName;
    private boolean isSeclected;

    public void setSeclected(boolean seclected) {
        isSeclected = seclected;
    }

    public boolean isSeclected() {
        return isSeclected;
    }

    public CourseCenterTagEntity(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

}
