/*
 * Carries one integer flag telling the vote middle page whether the user already voted, plus the
 * inherited CommonEntity fields.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Description 投票中间页面
 */
public class VoteMiddleCheckEntity extends CommonEntity {
	
	//是否已经投票 1:投过 0:没投过
	private int isEnded;

	public int getIsEnded() {
		return isEnded;
	}

	public void setIsEnded(int isEnded) {
		this.isEnded = isEnded;
	}
	
	
}
