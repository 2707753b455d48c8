/*
 * Groups one category, identified by catId and named by catName, with its list of
 * MineSettingInterestInfoEntity children.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class MineSettingInterestInfoTagListEntity {
    private String catId;
    private String catName;

    /**
     * children stays null until setChildren runs, and the getter hands back that same list object,
     * so changes made through it show in this entity.
     */
    private List<MineSettingInterestInfoEntity> children;

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setChildren(List<MineSettingInterestInfoEntity> children) {
        this.children = children;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public List<MineSettingInterestInfoEntity> getChildren() {
        return children;
    }
}
