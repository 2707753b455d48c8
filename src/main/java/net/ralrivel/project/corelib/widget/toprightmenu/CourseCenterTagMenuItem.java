/*
 * Holds a group title together with its list of MenuItem tags; the constructor and setters store
 * the given list reference itself.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

import java.util.List;

public class CourseCenterTagMenuItem {
    private String title;
    private List<MenuItem> TagList;

    public CourseCenterTagMenuItem(String title, List<MenuItem> TagList) {
        this.title = title;
        this.TagList = TagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTagList(List<MenuItem> TagList) {
        this.TagList = TagList;
    }

    public String getTitle() {
        return title;
    }

    public List<MenuItem> getTagList() {
        return TagList;
    }
}
