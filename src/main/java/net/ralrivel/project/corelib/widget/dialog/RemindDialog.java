/*
 * Builds a simple dialog with a title, a content text and one button from a layout resource, and
 * exposes the three views through getters and text setters. Both constructors inflate the layout
 * and look up the views, and every other method relies on those lookups having found all three
 * ids.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 公用提示弹框
 */
public class RemindDialog extends Dialog{

    private TextView mTitle;
    private TextView mContent;
    private Button mBtn;

    /**
     * Views are looked up only after setContentView, since findViewById searches the content set
     * there; a layout lacking one of the ids leaves that field null, and its setter then throws.
     */
    public RemindDialog(Context context){
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_common_remind);
        mTitle = (TextView) findViewById(R.id.tv_remind_dialog_title);
        mContent = (TextView) findViewById(R.id.tv_remind_dialog_content);
        mBtn = (Button) findViewById(R.id.btn_remind_dialog);
    }

    /**
     * Calling this overload loads the knowledge layout whatever the boolean holds, so that layout
     * must contain the same three ids.
     */
    public RemindDialog(Context context, boolean fromKnowledge){
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_common_remind_knowledge);
        mTitle = (TextView) findViewById(R.id.tv_remind_dialog_title);
        mContent = (TextView) findViewById(R.id.tv_remind_dialog_content);
        mBtn = (Button) findViewById(R.id.btn_remind_dialog);
    }


    /**
     * 标题TextView
     * @return TextView 标题
     */
    public TextView getTitle(){
        return mTitle;
    }

    /**
     * 内容TextView
     * @return TextView 内容文本
     */
    public TextView getContentTv(){
        return mContent;
    }

    /**
     * 按钮
     * @return Button
     */
    public Button getBtn(){
        return mBtn;
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title){
        // Because it takes a String, this is an overload of Dialog's setTitle(CharSequence), so
        // only String arguments reach this title view.
        mTitle.setText(title);
    }

    /**
     * 设置内容
     * @param content 文本
     */
    public void setContent(String content){
        mContent.setText(content);
    }

    /**
     * 设置按钮文本
     * @param text 文本
     */
    public void setBtnText(String text){
        mBtn.setText(text);
    }


    /**
     * set setRemindOnClick listener.
     * @param onClick click listener.
     */
    public void setRemindOnClick(View.OnClickListener onClick)
    {
        // The button has no listener by default and does not close the dialog by itself, so the
        // listener must call dismiss when that is wanted.
        mBtn.setOnClickListener(onClick);
    }
}
