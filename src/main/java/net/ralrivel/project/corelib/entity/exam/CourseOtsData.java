/*
 * Bundles an online exam's OtsData with the id of the user's exam attempt, so a caller can pass
 * both as one serializable CommonEntity. Both fields start null until their setters are called.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 
 * Description 在线考试使用到的entity, 包含了 考试数据和用户考试id
 */
public class CourseOtsData extends CommonEntity implements Serializable {

    private String userExamId;
    /** 在线考试实体Data对象 */
    private OtsData otsData;

    public String getUserExamId() {
        return userExamId;
    }

    public void setUserExamId(String userExamId) {
        this.userExamId = userExamId;
    }

    public OtsData getOtsData() {
        return otsData;
    }

    public void setOtsData(OtsData otsData) {
        this.otsData = otsData;
    }

}
