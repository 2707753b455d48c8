/*
 * Groups tags under one tag category: a category id and name, plus a children list of
 * CourseCenterTagEntity. Lists of these are the resultData of
 * CourseCenterTagHasNotRelationListEntity and the children of CourseCenterTagHasRelationEntity,
 * forming a tag category to tag tree.
 */
package net.ralrivel.project.corelib.widget.toprightmenu.course;

import java.util.List;

public class CourseCenterTagCategoryEntity {
    private String tagCategoryId;
    private String tagCategoryName;
    private List<CourseCenterTagEntity> children;

    public CourseCenterTagCategoryEntity(String tagCategoryId, String tagCategoryName, List<CourseCenterTagEntity> children) {
        this.tagCategoryId = tagCategoryId;
        this.tagCategoryName = tagCategoryName;
        // Keeps the caller's list reference without copying it, so later changes through that
        // reference show up here, and null stays null.
        this.children = children;
    }

    public void setTagCategoryId(String tagCategoryId) {
        this.tagCategoryId = tagCategoryId;
    }

    public void setTagCategoryName(String tagCategoryName) {
        this.tagCategoryName = tagCategoryName;
    }

    public void setChildren(List<CourseCenterTagEntity> children) {
        this.children = children;
    }

    public String getTagCategoryId() {
        return tagCategoryId;
    }

    public String getTagCategoryName() {
        return tagCategoryName;
    }

    public List<CourseCenterTagEntity> getChildren() {
        return children;
    }

}
