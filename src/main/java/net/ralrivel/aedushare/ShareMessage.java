package net.ralrivel.aedushare;

/**
 * What is shared. msgType 2 sends imageData as an image (thumb as its preview); msgType 6 sends a
 * mini program card opening the page named by scene, with thumb as its picture and webpageUrl
 * for WeChat versions without mini programs.
 */
public class ShareMessage {
	public String title;
	public String description;
	public String webpageUrl;
	public String scene;
	public byte[] imageData;
	public byte[] thumb;
	public int msgType;
}
