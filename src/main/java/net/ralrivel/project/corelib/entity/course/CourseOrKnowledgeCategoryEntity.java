/*
 * Pairs a code with a display name for a course or knowledge category, on top of CommonEntity.
 * Both are plain strings stored without checks, and either may be null.
 */
package net.ralrivel.project.corelib.entity.course;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CourseOrKnowledgeCategoryEntity extends CommonEntity{
	private String ecode;
	private String ename;
	
	public void setEname(String ename) {
		this.ename = ename;
	}
	public void setEcode(String ecode) {
		this.ecode = ecode;
	}
	public String getEcode() {
		return ecode;
	}
	public String getEname() {
		return ename;
	}
}
