/*
 * A Dialog with a title, content text and left and right buttons, built from a fixed layout in the
 * constructor so setters work right after construction. Callers supply the texts, button colours
 * and click listeners. The class attaches no listener of its own, so a click listener has to close
 * the dialog itself if that is wanted.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 仿ios对话框
 */
public class ImitationIosDialog extends Dialog {
	
	private TextView mTitle;
	private TextView mContent;
	private Button mLeftBtn;
	private Button mRightBtn;
	
	public ImitationIosDialog(Context context) {
		super(context,R.style.common_dialog_style);
		// The content is set before findViewById, because the lookups search the installed
		// content.
		setContentView(R.layout.imitation_ios_dialog);
		mTitle=(TextView)findViewById(R.id.tv_imitation_dialog_title);
		mContent=(TextView)findViewById(R.id.tv_imitation_dialog_content);
		mLeftBtn=(Button)findViewById(R.id.btn_left_imitation);
		mRightBtn=(Button)findViewById(R.id.btn_right_imitation);
	}
	
	public void setLeftOnClick(View.OnClickListener leftOnClick){
		mLeftBtn.setOnClickListener(leftOnClick);
	}
	
	public void setRightOnClick(View.OnClickListener rightOnClick){
		mRightBtn.setOnClickListener(rightOnClick);
	}
	
	public TextView getTitle() {
		return mTitle;
	}
	
	public TextView getContent() {
		return mContent;
	}
	
	
	/**
	 * Takes a String, so a String argument selects this overload over
	 * Dialog.setTitle(CharSequence) and sets the layout's title view rather than the window title.
	 */
	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	public void setContent(String content) {
		mContent.setText(content);
	}
	
	/**
	 * 设置仿IOS对话框中左侧按钮文字及文字颜色
	 * @param leftBtnText
	 * @param color	文字颜色
	 */
	public void setLeftBtnTextAndColor(String leftBtnText,int color){
		// color is a colour int passed to setTextColor, not a resource id.
		mLeftBtn.setText(leftBtnText);
		mLeftBtn.setTextColor(color);
	}
	
	/**
	 * 设置仿IOS对话框中右侧按钮文字及文字颜色
	 * @param rightBtnText
	 * @param color	文字颜色
	 */
	public void setRightBtnTextAndColor(String rightBtnText,int color){
		mRightBtn.setText(rightBtnText);
		mRightBtn.setTextColor(color);
	}
}
