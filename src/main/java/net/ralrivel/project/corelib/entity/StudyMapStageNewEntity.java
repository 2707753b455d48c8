/*
 * A study map stage: a name, a background image URL and a list of nodes. Each node has a left and
 * top position, a study state, a name and an id. All fields are read-only.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyMapStageNewEntity extends CommonEntity {

    private String ename;
    private List<TaskNodeListBean> trainStudyNodeList;
    private String backgroundUrl;

    public String getEname() {
        return ename;
    }

    public List<TaskNodeListBean> getTrainStudyNodeList() {
        return trainStudyNodeList;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public static class TaskNodeListBean {

        /**
         * nodeLeft and nodeTop are plain ints; no unit, origin or range is checked here.
         */
        private int nodeLeft;
        private int nodeTop;
        /**
         * studyState is an int, and this class enforces no set of allowed values for it.
         */
        private int studyState;
        private String ename;
        private String id;

        public int getNodeLeft() {
            return nodeLeft;
        }

        public int getNodeTop() {
            return nodeTop;
        }

        public int getStudyState() {
            return studyState;
        }

        public String getEname() {
            return ename;
        }

        public String getId() {
            return id;
        }
    }
}
