/*
 * Carries a list of homework tasks, each reduced to a display name (ename) and a homeworkId. All
 * fields are read-only and stay null until populated.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HomeworkTaskListEntity extends CommonEntity {

    private List<HomeworkList> homeworkList;

    public List<HomeworkList> getHomeworkList() {
        return homeworkList;
    }

    public static class HomeworkList {

        private String ename;
        private String homeworkId;

        public String getEname() {
            return ename;
        }

        public String getHomeworkId() {
            return homeworkId;
        }
    }
}
