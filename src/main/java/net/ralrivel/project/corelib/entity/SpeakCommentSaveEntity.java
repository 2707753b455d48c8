/*
 * Extends CommonEntity with one int comment count, stored as set and 0 until then.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SpeakCommentSaveEntity extends CommonEntity {

	private int commentNum;

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

}
