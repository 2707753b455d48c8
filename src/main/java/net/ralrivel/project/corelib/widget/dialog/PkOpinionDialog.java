/*
 * Shows a dialog with a title, a content text and a single button; the constructor sets the layout
 * and looks up the views, so the setters work before show.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * Pk观点的对话框，只有一个按钮
 */
public class PkOpinionDialog extends Dialog {

    private Button mLeftBtn;
    private TextView mTitle;
    private TextView mContent;

    public PkOpinionDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.pk_opinion_dialog);
        this.mTitle = (TextView) findViewById(R.id.tv_pk_opinion_dialog_title);
        this.mContent = (TextView) findViewById(R.id.tv_pk_opinion_dialog_content);
        this.mLeftBtn = (Button) findViewById(R.id.btn_left_pk_opinion);

    }

    /**
     * The caller's listener is the only one on the button; nothing here closes the dialog on
     * click.
     */
    public void setLeftOnClick(View.OnClickListener leftOnClick) {
        mLeftBtn.setOnClickListener(leftOnClick);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * The color goes straight to setTextColor, so it must be an ARGB color value such as
     * 0xFFFF0000, not a resource ID.
     */
    public void setBtnTextAndColor(String leftBtnText,  int color) {
        mLeftBtn.setText(leftBtnText);
        
        mLeftBtn.setTextColor(color);
        
    }

}
