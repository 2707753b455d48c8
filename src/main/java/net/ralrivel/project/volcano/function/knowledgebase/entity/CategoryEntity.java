/*
 * Holds one category's code, name and sort index, plus a back-link to the section that contains
 * it.
 */
package net.ralrivel.project.volcano.function.knowledgebase.entity;

/**
 *
 * 描述 分类
 */
public class CategoryEntity {

    /**
     * 排序
     */
    private int index;
    /**
     * 所属分类
     */
    private CategorySectionEntity secion;
    /**
     * 分类码
     */
    private String code;
    /**
     * 分类名称
     */
    private String name;

    /**
     * index starts at 0 and secion at null until a CategorySectionEntity built with this category
     * sets it.
     */
    public CategoryEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public final int getIndex() {
        return this.index;
    }

    public String getName(){
        return this.name;
    }

    public String getCode(){
        return this.code;
    }

    public CategorySectionEntity getSecion() {
        return this.secion;
    }

    /**
     * Package-private, so only classes in this package, such as the section constructor, can
     * attach a category to a section.
     */
    void setSecion(CategorySectionEntity secion) {
        this.secion = secion;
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
