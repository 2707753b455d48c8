/*
 * Models a three-level course category tree read from JSON. The root's children array becomes
 * MainCategory objects, each of their children becomes SubCategorySection objects, and those
 * sections' children become SubCategory leaves. All three node types share the same eight scalar
 * attributes, and only the top two levels have a children list. The tree therefore stops at the
 * third level, and Gson skips any deeper children arrays in the JSON. The nesting is fixed by the
 * types alone, and no code here checks that depth or parentEcode agree with where a node sits.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * For example, the JSON
 * {"children":[{"ename":"A","children":[{"ename":"B","children":[{"ename":"C"}]}]}]} gives one
 * MainCategory A holding section B, which holds leaf C.
 */
public class CourseCategoryEntity extends CommonEntity {

    /**
     * The JSON key is children even though the field is courseCategories, so the root object has
     * the same shape as the nodes below it.
     */
    @SerializedName("children")
    private List<MainCategory> courseCategories;

    public List<MainCategory> getCourseCategories() {
        return courseCategories;
    }

    public void setCourseCategories(List<MainCategory> courseCategories) {
        this.courseCategories = courseCategories;
    }

    /**
     * SubCategory is the leaf level. It has no children field, so Gson ignores a children key in
     * its JSON.
     */
    public static class SubCategory {
        /**
         * depth is only a received number. The class a node is parsed into, not this value,
         * decides its level in the tree.
         */
        @SerializedName("depth")
        private int depth;

        @SerializedName("ecode")
        private String ecode;

        @SerializedName("ename")
        private String ename;

        @SerializedName("id")
        private String id;

        @SerializedName("parentEcode")
        private String parentEcode;

        /**
         * sequence is stored as received. Lists are kept in JSON order, and nothing here sorts
         * them by this value, so any ordering by sequence is up to the caller.
         */
        @SerializedName("sequence")
        private int sequence;

        /**
         * state is a raw integer and stateLabel is a separate string received with it. Neither is
         * derived from the other, so they can disagree if the data does.
         */
        @SerializedName("state")
        private int state;

        @SerializedName("stateLabel")
        private String stateLabel;

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public String getParentEcode() {
            return parentEcode;
        }

        public void setParentEcode(String parentEcode) {
            this.parentEcode = parentEcode;
        }

        public String getStateLabel() {
            return stateLabel;
        }

        public void setStateLabel(String stateLabel) {
            this.stateLabel = stateLabel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }
    }

    /**
     * SubCategorySection is the middle level: the same attributes as SubCategory, plus a children
     * list of SubCategory leaves.
     */
    public static class SubCategorySection {
        @SerializedName("depth")
        private int depth;

        @SerializedName("ecode")
        private String ecode;

        @SerializedName("ename")
        private String ename;

        @SerializedName("id")
        private String id;

        @SerializedName("parentEcode")
        private String parentEcode;

        @SerializedName("sequence")
        private int sequence;

        @SerializedName("state")
        private int state;

        @SerializedName("stateLabel")
        private String stateLabel;

        /**
         * The list is null when the JSON has no children key and empty when the array is empty, so
         * code that iterates it must handle both.
         */
        @SerializedName("children")
        private List<SubCategory> children;

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public String getParentEcode() {
            return parentEcode;
        }

        public void setParentEcode(String parentEcode) {
            this.parentEcode = parentEcode;
        }

        public String getStateLabel() {
            return stateLabel;
        }

        public void setStateLabel(String stateLabel) {
            this.stateLabel = stateLabel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public List<SubCategory> getChildren() {
            return children;
        }

        public void setChildren(List<SubCategory> children) {
            this.children = children;
        }
    }

    /**
     * MainCategory is the top level held by courseCategories. Its children are sections, not
     * leaves, so code walking the tree must go through SubCategorySection to reach SubCategory.
     */
    public static class MainCategory {
        @SerializedName("depth")
        private int depth;

        @SerializedName("ecode")
        private String ecode;

        @SerializedName("ename")
        private String ename;

        @SerializedName("id")
        private String id;

        @SerializedName("parentEcode")
        private String parentEcode;

        @SerializedName("sequence")
        private int sequence;

        @SerializedName("state")
        private int state;

        @SerializedName("stateLabel")
        private String stateLabel;

        /**
         * Null if the JSON has no children key, so a category with no sections may come back with
         * either a null or an empty list.
         */
        @SerializedName("children")
        private List<SubCategorySection> children;

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public String getParentEcode() {
            return parentEcode;
        }

        public void setParentEcode(String parentEcode) {
            this.parentEcode = parentEcode;
        }

        public String getStateLabel() {
            return stateLabel;
        }

        public void setStateLabel(String stateLabel) {
            this.stateLabel = stateLabel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public List<SubCategorySection> getChildren() {
            return children;
        }

        public void setChildren(List<SubCategorySection> children) {
            this.children = children;
        }
    }
}
