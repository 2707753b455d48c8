/*
 * Carries the result of a head image upload: ename, path, a raw response text, a file name and a
 * file path. All are strings stored as given, with no link between them.
 */
package net.ralrivel.project.corelib.entity;

public class SettingUploadHeadImgEntity {
	private String ename;
	private String path;
	/**
	 * Kept unparsed; nothing in this class reads values out of it.
	 */
	private String responseText;
	private String fileName;
	private String filePath;
	
 
	public void setEname(String ename) {
		this.ename = ename;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getEname() {
		return ename;
	}

	public String getPath() {
		return path;
	}
	
	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}
	
	public String getResponseText() {
		return responseText;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	
}
