/*
 * Wraps the task node list of a study-state response, reusing ProjectDetailStudyListEntity's
 * TaskNodeListBean so that both decode to the same element type; the list is null until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ProjectStudyStateEntity extends CommonEntity {
    private List<ProjectDetailStudyListEntity.TaskNodeListBean> taskNodeList;

    public List<ProjectDetailStudyListEntity.TaskNodeListBean> getTaskNodeList() {
        return taskNodeList;
    }

    public void setTaskNodeList(List<ProjectDetailStudyListEntity.TaskNodeListBean> taskNodeList) {
        this.taskNodeList = taskNodeList;
    }
}
