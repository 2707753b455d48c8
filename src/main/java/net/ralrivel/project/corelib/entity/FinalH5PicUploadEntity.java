/*
 * Wraps a list of H5PicUploadEntity results in a data field with plain accessors.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class FinalH5PicUploadEntity{
	private List<H5PicUploadEntity> data;

	public void setData(List<H5PicUploadEntity> data) {
		this.data = data;
	}

	public List<H5PicUploadEntity> getData() {
		return data;
	}
}
