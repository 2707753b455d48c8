package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Adds one int flag to CommonEntity; 0 when absent.
 */
public class KnowledgeReleaseEntity extends CommonEntity{
    private int needAudit;

    public void setNeedAudit(int needAudit) {
        this.needAudit = needAudit;
    }

    public int getNeedAudit() {
        return needAudit;
    }
}
