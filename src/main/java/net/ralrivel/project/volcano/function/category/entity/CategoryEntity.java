/*
 * Builds and carries a three-level category tree of top categories, sections and subcategories,
 * and can pass it through a Parcel. The static converters from and fromKnowledge walk two
 * different server entity shapes into the same tree. They link each child to its parent as it is
 * added. Parceling writes a node's fields and then its children recursively through CREATOR, and
 * unparceling rebuilds the parent links that are not stored.
 */
package net.ralrivel.project.volcano.function.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;

public class CategoryEntity implements Parcelable {
    /**
     * No constructor or converter sets index, so it stays 0 unless setIndex is called; it does
     * survive parceling.
     */
    private int index;
    private String code;
    private String name;

    private List<CategoryEntity> children;

    public CategoryEntity(String code,String name){
        this.code = code;
        this.name = name;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * corrupts every later field. createTypedArrayList recurses through CREATOR, so each level
     * restores its own children's parent links, while the root's parent stays null.
     */
    protected CategoryEntity(Parcel in) {
        index = in.readInt();
        code = in.readString();
        name = in.readString();
        children = in.createTypedArrayList(CREATOR);
        if(children!=null){
            for (CategoryEntity entity : children) {
                entity.setParent(this);
            }
        }
    }


    public final int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Deprecated
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeTypedList(children);
    }

    /**
     * Creates the list on first use, then appends each entity and points its parent here; adding
     * the same entity twice lists it twice.
     */
    private void addChildren(CategoryEntity... entities) {
        if (children == null) {
            children = new ArrayList<>();
        }
        for (CategoryEntity entity : entities) {
            children.add(entity);
            entity.setParent(this);
        }
    }
    /**
     * transient and not written to the Parcel, so the link is set only by the Parcel constructor,
     * addChildren or setParent.
     */
    private transient CategoryEntity parent;
    public CategoryEntity getParent() {
        return parent;
    }

    public void setParent(CategoryEntity parent) {
        this.parent = parent;
    }

    /**
     * Never returns null: the first call stores an empty list, which is then parceled as empty.
     * Entries added through this list get no parent link.
     */
    public List<CategoryEntity> getChildren() {
        if (children==null){
            children=new ArrayList<>();
        }
        return children;
    }

    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    /**
     * Returns an empty list, not null, when the entity or its category list is null. A null
     * children list at any level simply stops the descent. Example: one main category with two
     * sections, the first holding three subcategories, yields a one-element list whose entry has
     * two children, the first of which has three.
     */
    public static ArrayList<CategoryEntity> from(CourseCategoryEntity entity) {
        ArrayList<CategoryEntity> mainMenus = new ArrayList<>();
        if (entity != null && entity.getCourseCategories() != null) {
            for (CourseCategoryEntity.MainCategory category : entity.getCourseCategories()) {
                CategoryEntity mainMenuItem = new CategoryEntity(category.getEcode(),category.getEname());
                mainMenus.add(mainMenuItem);
                if (category.getChildren() != null) {
                    for (CourseCategoryEntity.SubCategorySection section : category.getChildren()) {
                        CategoryEntity sectionMenuItem = new CategoryEntity(section.getEcode(),section.getEname());
                        mainMenuItem.addChildren(sectionMenuItem);

                        if (section.getChildren() != null) {
                            for (CourseCategoryEntity.SubCategory subCategory : section.getChildren()) {
                                sectionMenuItem.addChildren(new CategoryEntity(subCategory.getEcode(),subCategory.getEname()));
                            }
                        }
                    }
                }
            }
        }
        return mainMenus;
    }
    /**
     * Same walk as from, over the knowledge entity's nested children; the root entity itself
     * becomes no node.
     */
    public static ArrayList<CategoryEntity> fromKnowledge(KnowledgeCategoryEntity1 entity) {
        ArrayList<CategoryEntity> mainMenus = new ArrayList<>();
        if (entity != null && entity.getChildren() != null) {
            for (KnowledgeCategoryEntity1.ChildrenBeanXX category : entity.getChildren()) {
                CategoryEntity mainMenuItem = new CategoryEntity(category.getEcode(),category.getEname());
                mainMenus.add(mainMenuItem);
                if (category.getChildren() != null) {
                    for (KnowledgeCategoryEntity1.ChildrenBeanXX.ChildrenBeanX section : category.getChildren()) {
                        CategoryEntity sectionMenuItem = new CategoryEntity(section.getEcode(),section.getEname());
                        mainMenuItem.addChildren(sectionMenuItem);

                        if (section.getChildren() != null) {
                            for (KnowledgeCategoryEntity1.ChildrenBeanXX.ChildrenBeanX.ChildrenBean subCategory : section.getChildren()) {
                                sectionMenuItem.addChildren(new CategoryEntity(subCategory.getEcode(),subCategory.getEname()));
                            }
                        }
                    }
                }
            }
        }
        return mainMenus;
    }
}
