/*
 * Holds the list of resource categories carried with a CommonEntity response, each as a
 * serializable bean with a name and a code.
 */
package net.ralrivel.project.corelib.entity.knowledge;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class KnowledgeYetAddedTagEntity extends CommonEntity {

    /**
     * Read-only list reference with no setter; it stays null until filled.
     */
    private List<UserResourceCategoryListBean> userResourceCategoryList;

    public List<UserResourceCategoryListBean> getUserResourceCategoryList() {
        return userResourceCategoryList;
    }

    /**
     * Only the category name can be changed after filling; the code has a getter but no setter.
     */
    public static class UserResourceCategoryListBean implements Serializable {

        private String resourceCategoryname;
        private String resourceCategorycode;

        public String getResourceCategoryname() {
            return resourceCategoryname;
        }

        public void setResourceCategoryname(String resourceCategoryname) {
            this.resourceCategoryname = resourceCategoryname;
        }

        public String getResourceCategorycode() {
            return resourceCategorycode;
        }
    }
}
