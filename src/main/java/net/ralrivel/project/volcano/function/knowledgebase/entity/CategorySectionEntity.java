/*
 * Groups categories under a section code and name, and links each contained category back to this
 * section.
 */
package net.ralrivel.project.volcano.function.knowledgebase.entity;

import java.util.List;

/**
 * 描述 分类分组
 */
public class CategorySectionEntity {

    /**
     * 分组下的分类
     */
    private List<CategoryEntity> subEntitys;
    /**
     * 排序
     */
    private int index;
    /**
     * 分组名称
     */
    private String mSectionName;
    /**
     * 分组码
     */
    private String mSectionCode;

    public CategorySectionEntity(String code, String name, List<CategoryEntity> subEntitys) {
        this.mSectionCode = code;
        this.mSectionName = name;
        // The caller's list is stored as is, not copied, so later changes to it show in
        // getSubEntitys.
        this.subEntitys = subEntitys;
        // A null list throws NullPointerException here; a category placed in two sections keeps
        // only the link to the later one.
        for (CategoryEntity subEntity : subEntitys) {
            subEntity.setSecion(this);
        }
    }

    public final int getIndex() {
        return this.index;
    }

    public String getCode(){
        return this.mSectionCode;
    }

    public String getName(){
        return this.mSectionName;
    }

    public List<CategoryEntity> getSubEntitys() {
        return subEntitys;
    }

    /**
     * @deprecated
     * @param index 排序
     */
    @Deprecated
    public final void setIndex(int index) {
        this.index = index;
    }
}
