/*
 * Carries one needAudit flag read from the "needAudit" key. It defaults to 0, so a response
 * without that key reads as needing no audit.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class FaceCourseConfirmBatchEntity extends CommonEntity {

    /**
     * needAudit : 0 //0表示不需要审核，1表示需要审核
     */

    @SerializedName("needAudit")
    private int needAudit;

    public void setNeedAudit(int needAudit) {
        this.needAudit = needAudit;
    }

    public int getNeedAudit() {
        return needAudit;
    }
}
