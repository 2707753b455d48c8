/*
 * Extends CommonEntity with a single int needAudit, stored as set and 0 by default.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SpeakReleaseEntity extends CommonEntity {
	private int needAudit;

	public void setNeedAudit(int needAudit) {
		this.needAudit = needAudit;
	}

	public int getNeedAudit() {
		return needAudit;
	}
	
}
