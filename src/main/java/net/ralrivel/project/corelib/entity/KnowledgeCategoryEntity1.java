/*
 * Models a category tree exactly three levels deep: the top list holds ChildrenBeanXX, each of
 * those holds ChildrenBeanX, and each of those holds leaf ChildrenBean nodes. Every level carries
 * an ecode and an ename, and only the first two levels have a children list.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class KnowledgeCategoryEntity1 extends CommonEntity {

    private List<ChildrenBeanXX> children;

    public List<ChildrenBeanXX> getChildren() {
        return children;
    }

    public static class ChildrenBeanXX {

        private String ecode;
        private String ename;
        /**
         * The nested types fix the depth, so a deeper tree cannot be represented without adding
         * another class.
         */
        private List<ChildrenBeanXX.ChildrenBeanX> children;

        public String getEcode() {
            return ecode;
        }

        public String getEname() {
            return ename;
        }

        public List<ChildrenBeanXX.ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {

            private String ecode;
            private String ename;
            private List<ChildrenBeanXX.ChildrenBeanX.ChildrenBean> children;

            public String getEcode() {
                return ecode;
            }

            public String getEname() {
                return ename;
            }

            public List<ChildrenBeanXX.ChildrenBeanX.ChildrenBean> getChildren() {
                return children;
            }

            /**
             * This is the leaf level: it has no children list, so walking the tree stops here.
             */
            public static class ChildrenBean {

                private String ecode;
                private String ename;

                public String getEcode() {
                    return ecode;
                }

                public String getEname() {
                    return ename;
                }
            }
        }
    }
}
