/*
 * Extends CommonEntity with a single int support count, which stays 0 until setSupportNum is
 * called.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SpeakSupportSaveEntity extends CommonEntity {

	private int supportNum;

	public int getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}

}
