/*
 * An AppCompatEditText that tells an optional listener when Back is pressed while the input method
 * is open, so a comment box can react when the keyboard is put away. The key is still handed to
 * the superclass afterwards, so the usual keyboard hiding is unchanged.
 */
package net.ralrivel.project.volcano.function.shortvideo.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 评论输入框：输入法打开时按返回键（收起输入法）会通知 OnKeyBoardHideListener
 */
public class CommentEditText extends AppCompatEditText {

    private OnKeyBoardHideListener mOnKeyBoardHideListener;

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        mOnKeyBoardHideListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up half of Back fires the listener, so one press gives one callback. With
        // no listener set, the key passes through untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnKeyBoardHideListener != null) {
            mOnKeyBoardHideListener.onKeyHide(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
