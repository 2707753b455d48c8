/*
 * Plain holder pairing a project ID with an int lock flag, read and written only through its four
 * accessors; it adds no logic to CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 验证报名后是否锁定等
 */
public class ProjectCheckEntity extends CommonEntity {

    private int lockFlag; //0 未锁定 1 锁定
    private String projectId;

    public void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getLockFlag() {
        return lockFlag;
    }

    public String getProjectId() {
        return projectId;
    }

}
