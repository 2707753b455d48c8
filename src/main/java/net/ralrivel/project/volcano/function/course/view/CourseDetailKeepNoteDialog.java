/*
 * A dialog where the user writes a note of up to 200 characters, marks it shared or private, and
 * publishes it through a callback. onCreate sets the window up for the soft keyboard, inflates and
 * binds the layout, then wires the listeners. The share checkbox swaps the tip text, layout
 * changes of the root view track the keyboard and close the dialog when the keyboard goes away,
 * and a text watcher enforces the length limit. Clicks reach onViewClicked through the binding,
 * which hands the checkbox state and text to the listener set with setOnPublishClickListener.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.widget.InterceptableLinearLayout;
import net.ralrivel.project.volcano.R;

public class CourseDetailKeepNoteDialog extends CourseBaseDialog {

    @BindView(R.id.layout_course_detail_keep_note_content_edit)
    EditText mLayoutCourseDetailKeepNoteContentEdit;
    @BindView(R.id.layout_course_detail_keep_note_share_button)
    CheckBox mLayoutCourseDetailKeepNoteShareButton;
    @BindView(R.id.layout_course_detail_keep_note_share_button_container)
    InterceptableLinearLayout mLayoutCourseDetailKeepNoteShareButtonContainer;
    @BindView(R.id.layout_course_detail_keep_note_publish_button)
    TextView mLayoutCourseDetailKeepNotePublishButton;
    @BindView(R.id.layout_course_detail_keep_note_content_panel)
    LinearLayout mLayoutCourseDetailKeepNoteContentPanel;
    @BindView(R.id.layout_course_detail_keep_note_root_view)
    RelativeLayout mLayoutCourseDetailKeepNoteRootView;
    @BindView(R.id.tip_text)
    TextView mTipTextView;
    
    /**
     * Becomes true the first time the root view is laid out shorter than getAppHeight(). Until
     * then a full-height layout does not dismiss the dialog.
     */
    private boolean isShowing;
    /**
     * May be null, in which case a publish click does nothing.
     */
    private OnPublishClickListener mOnPublishClickListener;

    public void setOnPublishClickListener(OnPublishClickListener l) {
        mOnPublishClickListener = l;
    }

    public CourseDetailKeepNoteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard is kept visible and the window is resized rather than panned, so the root
        // view's height changes with the keyboard, which the layout listener below relies on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.pop_course_detail_keep_note);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Toggling the box in code from the container click also fires this, so the tip always
        // matches the checkbox state.
        mLayoutCourseDetailKeepNoteShareButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTipTextView.setText(isChecked ? "学霸的笔记随便看~" : "自己留着偷偷看~");
            }
        });

        handleCommonActions();
        
        // Returning true consumes every touch on the panel, so touches inside it are not passed on
        // to the surrounding root view.
        mLayoutCourseDetailKeepNoteContentPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mLayoutCourseDetailKeepNoteRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With ADJUST_RESIZE, a visible keyboard makes the root shorter than
                // getAppHeight(). Once that has happened, a layout back at full height means the
                // keyboard was hidden, and the dialog closes.
                if (bottom - top < getAppHeight()) {
                    isShowing = true;
                    mLayoutCourseDetailKeepNoteContentEdit.requestFocus();
                } else {
                    if (isShowing)
                        dismiss();
                }
            }
        });
        
        mLayoutCourseDetailKeepNoteContentEdit.addTextChangedListener(new TextWatcher() {
            // The limit counts chars of the EditText content and lives in the watcher instance.
            int max = 200;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a toast naming the limit on every change that leaves more than max
                // characters, for example a paste that brings the text to 230.
                if (s.length() > max) {
                    AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text to its first max characters and moves the cursor to the end, so
                // 230 chars become 200. The setText call re-enters this watcher, but at exactly
                // 200 characters neither check fires, so the recursion stops after one pass.
                if (s.length() > max) {
                    mLayoutCourseDetailKeepNoteContentEdit.setText(s.toString().substring(0, max));
                    mLayoutCourseDetailKeepNoteContentEdit.setSelection(mLayoutCourseDetailKeepNoteContentEdit.getText().length());
                }
            }
        });
    }

    @OnClick({R.id.layout_course_detail_keep_note_share_button_container, R.id.layout_course_detail_keep_note_publish_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_course_detail_keep_note_share_button_container:
                mLayoutCourseDetailKeepNoteShareButton.toggle();
                break;
            case R.id.layout_course_detail_keep_note_publish_button:
                // The text handed on is no longer than max, thanks to the watcher.
                if (mOnPublishClickListener != null) {
                    mOnPublishClickListener.onPublish(mLayoutCourseDetailKeepNoteShareButton.isChecked(),
                            mLayoutCourseDetailKeepNoteContentEdit.getText().toString());
                }
                break;
        }
    }

    public interface OnPublishClickListener {
        void onPublish(boolean isChecked, String content);
    }
}
