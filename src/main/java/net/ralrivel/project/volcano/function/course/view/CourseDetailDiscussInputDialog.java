/*
 * Bottom dialog holding one text box for entering a discussion post. onCreate forces the soft
 * keyboard open, binds the views, and wires three listeners. A layout listener dismisses the
 * dialog once the keyboard closes, a text watcher caps input at 200 characters and forwards events
 * to one external watcher, and an editor action listener calls the send listener. Text given to
 * setText before onCreate is kept in mLastInputedDiscussContent and written into the box once it
 * exists.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.volcano.R;

/**
 * 提问页 底部弹出的输入框
 */

public class CourseDetailDiscussInputDialog extends CourseBaseDialog {
    @BindView(R.id.et_course_detail_discuss_input_area)
    EditText mEtCourseDetailDiscussInputArea;
    @BindView(R.id.et_course_detail_discuss_input_content_panel)
    RelativeLayout mEtCourseDetailDiscussInputContentPanel;

    /**
     * Called with the text box as its view when the send or enter key fires; it may be null.
     */
    private View.OnClickListener mOnSendListener;
    /**
     * The single external watcher. addTextChangedListener replaces any earlier one instead of
     * adding to it.
     */
    private TextWatcher mTextWatcher;
    /**
     * Holds the text given to setText until the views are bound. It is never null once setText has
     * run.
     */
    private String mLastInputedDiscussContent;
    /**
     * 输入法默认为未显示
     */
    private boolean isSoftInputShowing = false;

    public CourseDetailDiscussInputDialog(Context context) {
        super(context);
    }

    /**
     * Returns an empty string until onCreate has bound the text box.
     */
    public String getText() {
        return mEtCourseDetailDiscussInputArea == null ? "" : mEtCourseDetailDiscussInputArea.getText().toString();
    }

    @Override
    public void dismiss() {
        // Reads the window token from the text box, so onCreate must have bound it before dismiss
        // is called.
        mInputMethodManager.hideSoftInputFromWindow(mEtCourseDetailDiscussInputArea.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window nothing is inflated or bound, so the view fields stay null.
        if (getWindow() == null) return;

        // Keeps the keyboard shown and lets the window resize, which is what makes the panel's
        // height change when the keyboard opens or closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.pop_course_detail_discuss_input);
        ButterKnife.bind(this);

        handleCommonActions();

        // 监听底部编辑窗口的高度变化，输入法收起时关闭对话框
        mEtCourseDetailDiscussInputContentPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With an app height of 1920, for example, a 1100-pixel panel marks the keyboard
                // as shown. A later 1920-pixel layout then dismisses the dialog and clears the
                // flag.
                if (!isSoftInputShowing) { //高度变小说明输入法已弹出
                    if (bottom - top < getAppHeight()) isSoftInputShowing = true;
                } else { //高度恢复说明输入法已收起，关闭对话框
                    if (bottom - top >= getAppHeight()) {
                        dismiss();
                        isSoftInputShowing = false;
                    }
                }
            }
        });

        // 限制最多输入200字，并转发给外部设置的监听
        mEtCourseDetailDiscussInputArea.addTextChangedListener(new TextWatcher() {
            // The limit is counted in CharSequence length.
            int max = 200;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextWatcher != null) mTextWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a toast on every change while the text is over the limit.
                if (s.length() > max) {
                    AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                }
                if (mTextWatcher != null) mTextWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The external watcher is called before truncation, so it can receive more than
                // 200 characters.
                if (mTextWatcher != null) mTextWatcher.afterTextChanged(s);
                if (s.length() > max) {
                    // Truncating sets the text again, which re-enters this watcher with 200
                    // characters and cuts nothing more. Pasting 205 characters, for example, keeps
                    // the first 200 and moves the cursor to the end.
                    mEtCourseDetailDiscussInputArea.setText(s.toString().substring(0, max));
                    mEtCourseDetailDiscussInputArea.setSelection(mEtCourseDetailDiscussInputArea.getText().length());
                }

            }
        });

        // Restores text stored by setText before the views existed. It runs after the watcher is
        // added, so the cap and the external watcher apply to it too.
        setText(mLastInputedDiscussContent);

        mEtCourseDetailDiscussInputArea.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 输入法发送键或回车键抬起时触发发送
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || ((event != null)
                        && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_UP == event.getAction()))) {
                    if (mOnSendListener != null) mOnSendListener.onClick(v);
                    // The event is consumed even when no send listener is set.
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSendClickListener(View.OnClickListener onSendListener) {
        this.mOnSendListener = onSendListener;
    }

    /**
     * 设置外部的文本变化监听
     */
    public CourseDetailDiscussInputDialog addTextChangedListener(TextWatcher textWatcher) {
        this.mTextWatcher = textWatcher;
        return this;
    }

    public void setText(String discussContent) {
        // Null or empty input is stored as an empty string. The box is updated only if it is
        // already bound; otherwise onCreate applies the stored text.
        mLastInputedDiscussContent = TextUtils.isEmpty(discussContent) ? "" : discussContent;
        if (mEtCourseDetailDiscussInputArea != null) {
            mEtCourseDetailDiscussInputArea.setText(mLastInputedDiscussContent);
            mEtCourseDetailDiscussInputArea.setSelection(mEtCourseDetailDiscussInputArea.getText().length());
        }
    }
}
