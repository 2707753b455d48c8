/*
 * Carries one registration reply value, needAudit, kept as a String so callers compare text
 * instead of testing a boolean.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class PerfectRegisterEntity extends CommonEntity {
    private String needAudit;//是否需要审核

    public String getNeedAudit() {
        return needAudit;
    }

    public void setNeedAudit(String needAudit) {
        this.needAudit = needAudit;
    }
}
