/*
 * Fixed set of share-dialog entries, each holding only a title; the private constructor keeps
 * these three constants the only instances.
 */
package net.ralrivel.aedushare;

/**
 * An entry of the share dialog.
 */
public class ShareItem {
	public static final ShareItem WECHAT_FRIEND = new ShareItem("微信好友");
	public static final ShareItem WECHAT_CIRCLE = new ShareItem("朋友圈");
	public static final ShareItem SAVE_IMAGE = new ShareItem("保存图片");
	
	final String title;
	
	private ShareItem(String title) {
		this.title = title;
	}
}
