/*
 * Pairs a live session name with a teacher URL string; both start null, and the accessors neither
 * check nor alter them.
 */
package net.ralrivel.project.corelib.entity;

public class ScheduleLiveTeacherEntity {
	
	private  String liveName;
	private  String teacherUrl;
	public String getLiveName() {
		return liveName;
	}
	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}
	public String getTeacherUrl() {
		return teacherUrl;
	}
	public void setTeacherUrl(String teacherUrl) {
		this.teacherUrl = teacherUrl;
	}
	
	
}
