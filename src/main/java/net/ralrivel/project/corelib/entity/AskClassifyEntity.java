/*
 * Represents one classification choice with a name, a summary and an id, plus two local flags,
 * isSelected and isLast. Neither constructor sets the flags, so both start false. The one-argument
 * constructor fills only ename and leaves summary and id null.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class AskClassifyEntity extends CommonEntity implements Serializable{

    // 用于本地跟进分类点击判断是否已经选中
    private boolean isSelected;

    private String ename;

    private String summary;

    private String id;

    /**
     * The accessor pair is setLast and isLast, so a bean-style property name for this flag is
     * last, not isLast.
     */
    private boolean isLast;

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLast() {
        return isLast;
    }

    public AskClassifyEntity(String ename) {
        this.ename = ename;
    }

    public AskClassifyEntity() {

    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getEname() {
        return ename;
    }

    public String getSummary() {
        return summary;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
