/*
 * Shows a reminder dialog with a title, a content text and a left and a right action, all looked
 * up in the constructor, so the setters and getters work before show. The click listeners sit on
 * the two RelativeLayout areas, while the action texts live in separate text views. The getters
 * hand out the views so callers can style them beyond what the setters offer.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

public class RedRemindDialog extends Dialog {

    private TextView mTitle;
    private TextView mContent;
    private RelativeLayout mLeftRl;
    private RelativeLayout mRightRl;
    private TextView mLeftTv;
    private TextView mRightTv;

    public RedRemindDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_red_remind);

        // A tap outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);

        mTitle = (TextView) findViewById(R.id.tv_remind_dialog_title);
        mContent = (TextView) findViewById(R.id.tv_remind_dialog_content);

        mLeftRl = (RelativeLayout) findViewById(R.id.rl_red_remind_cancel);
        mLeftTv = (TextView) findViewById(R.id.tv_red_remind_sure);

        mRightRl = (RelativeLayout) findViewById(R.id.rl_red_remind_sure);
        mRightTv = (TextView) findViewById(R.id.tv_red_remind_cancel);

    }


    /**
     * Returns the view itself, so callers can change its size, color or visibility directly.
     */
    public TextView getTitleTv() {
        return mTitle;
    }

    public TextView getContentTv() {
        return mContent;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setLeftBtnText(String msg) {
        mLeftTv.setText(msg);
    }

    public void setRightBtnText(String msg) {
        mRightTv.setText(msg);
    }

    /**
     * Set on the whole container area, not on the text view, so a tap anywhere in that area runs
     * the listener; the listener must dismiss the dialog itself if closing is wanted.
     */
    public void setLeftOnClick(View.OnClickListener onClick) {
        mLeftRl.setOnClickListener(onClick);
    }

    public void setRightOnClick(View.OnClickListener onClick) {
        mRightRl.setOnClickListener(onClick);
    }

    // 获取左边文字
    public TextView getLeftTv() {
        return mLeftTv;
    }

    // 获取右边文字
    public TextView getRightTv() {
        return mRightTv;
    }
}
