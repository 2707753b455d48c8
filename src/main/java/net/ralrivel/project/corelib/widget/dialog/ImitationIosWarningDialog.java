/*
 * A Dialog showing one warning text from a fixed layout. It closes on a touch outside it, and its
 * text is set through setWarningContent.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 仿ios警告对话框
 */
public class ImitationIosWarningDialog extends Dialog {
	
	private TextView mContent;
	
	public ImitationIosWarningDialog(Context context) {
		super(context,R.style.common_dialog_style);
		setContentView(R.layout.activity_warning_imitation_ios_dialog);
		setCanceledOnTouchOutside(true);
		// Looked up after setContentView so the layout's view can be found.
		mContent=(TextView)findViewById(R.id.tv_warning_content);
	}
	
	/**
	 * 设置警告内容文字
	 * @param content
	 */
	public void setWarningContent(String content){
		mContent.setText(content);
	}

	
}
