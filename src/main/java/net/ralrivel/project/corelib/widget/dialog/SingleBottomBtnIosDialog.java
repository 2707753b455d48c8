/*
 * Shows a dialog with a title, a content text and a single bottom button, inflating its layout in
 * the constructor and handing out the three views through setters and getters.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 公用单Item对话框
 */
public class SingleBottomBtnIosDialog extends Dialog{

    private TextView mTitle;
    private TextView mContent;
    private Button mBtn;
    public SingleBottomBtnIosDialog(Context context){
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.single_btn_bottom_dialog);
        // Lookups run after setContentView; an id missing from the layout leaves the field null,
        // and later calls on it fail.
        mTitle = (TextView) findViewById(R.id.tv_single_dialog_title);
        mContent = (TextView) findViewById(R.id.tv_single_dialog_content);
        mBtn = (Button) findViewById(R.id.btn_single_dialog_imitation);

    }

    /**
     * set button click listener.
     * @param leftOnClick button click listener.
     */
    public void setBtnOnClick(View.OnClickListener leftOnClick)
    {
        // The button does nothing until this is called and does not close the dialog on its own.
        mBtn.setOnClickListener(leftOnClick);
    }

    /**
     * set title text.
     * @param title title text.
     */
    public void setTitle(String title)
    {
        mTitle.setText(title);
    }

    public void setContent(String content){
        mContent.setText(content);
    }

    public TextView getTitle(){
        return mTitle;
    }

    public TextView getContentTv(){
        return mContent;
    }
    public Button getBtn(){
        return mBtn;
    }


}
