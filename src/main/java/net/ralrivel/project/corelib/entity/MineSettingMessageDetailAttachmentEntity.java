/*
 * Describes one attachment by noticeAttachId, ename, file URL, size and extName, storing each as a
 * String with plain accessors.
 */
package net.ralrivel.project.corelib.entity;

public class MineSettingMessageDetailAttachmentEntity{
	
	private String noticeAttachId;
	private String ename;
	private String fileUrl;
	/**
	 * attachSize is text rather than a number, so sorting or summing sizes needs a parse step
	 * outside this class.
	 */
	private String attachSize;
	private String extName;
	public String getAttachSize() {
		return attachSize;
	}
	public void setAttachSize(String attachSize) {
		this.attachSize = attachSize;
	}
	public String getEname() {
		return ename;
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	public String getExtName() {
		return extName;
	}
	public void setExtName(String extName) {
		this.extName = extName;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getNoticeAttachId() {
		return noticeAttachId;
	}
	public void setNoticeAttachId(String noticeAttachId) {
		this.noticeAttachId = noticeAttachId;
	}

	
	
}
