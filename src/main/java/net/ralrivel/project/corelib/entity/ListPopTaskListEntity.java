/*
 * Defines TaskEntity, a read-only task with a numeric type, a title and an id; the outer class
 * only namespaces it.
 */
package net.ralrivel.project.corelib.entity;

public class ListPopTaskListEntity {


    public static class TaskEntity {

        private int type;
        private String title;
        private String id;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
