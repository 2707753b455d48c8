/*
 * Shows a bottom popup with a comment field, a send button and an optional anonymity toggle, and
 * reports the text through ShortVideoCommentResult. CommentEditInit shows the window, looks up its
 * views, wires the listeners and raises the keyboard, so it must run before dismissPop has
 * anything to close. Send passes the text and the anonymity flag to the callback, then dismisses.
 * The dismiss listener hides the keyboard, clears the text and drops every view and window
 * reference, so the next call starts from a freshly inflated layout.
 */
package net.ralrivel.project.volcano.function.shortvideo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.volcano.R;

/**
 * 短视频评论
 * 
 */
public class ShortCommentPopWindow {
    /**
     * All state is static, so only one comment popup exists per process. The view and window are
     * created when shown and released on dismiss, while mContext and the callback are replaced on
     * each call.
     */
    public static CommentEditText popup_live_comment_edit;
    public static TextView popup_live_comment_send;
    public static View commentView = null;
    public static PopupWindow commentPopup = null;
    private static Context mContext;
    /**
     * Holds the last sent text; it is not cleared on dismiss.
     */
    public static String result = "";
    public static ShortVideoCommentResult liveCommentResult = null;
    private static CheckBox mCheckBox;
    private static TextView mTvAnonymous;
    private static TextWatcher mTextWatcher;
    public static RelativeLayout mParentLayout;
    private static RelativeLayout mRlAnonymousLayout;

    /**
     * 短视频评论回调
     */
    public interface ShortVideoCommentResult {
        /**
         * 回调
         *
         * @param isCommit       true 提交
         * @param popup_content  评论内容
         * @param mAnonymousFlag 是否匿名
         */
        void onResult(boolean isCommit, String popup_content, int mAnonymousFlag);
    }

    /**
     * 1 when the anonymity box is checked, 2 otherwise. It is not reset on dismiss, so it keeps
     * the last value across showings.
     */
    private static int mAnonymous = 2;

    /**
     * 显示短视频评论输入框
     *
     * @param context             Activity
     * @param view                父布局
     * @param commentResult       统一回调接口
     * @param isShowCheckBoxLayout 是否显示匿名部分
     */
    public static void CommentEditInit(final Activity context, View view, final ShortVideoCommentResult commentResult, boolean isShowCheckBoxLayout) {
        mContext = context;
        liveCommentResult = commentResult;
        // The popup is inflated with the current Activity whenever no view is held from an
        // earlier showing.
        if (commentView == null) {
            commentView = context.getLayoutInflater().inflate(R.layout.popup_speak_video_comment, null);
        }
        if (commentPopup == null) {
            // Full width, with the height taken from a dimension resource.
            commentPopup = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen.setting_length_150));
        }
        commentPopup.setFocusable(true);
        // Focusable and outside-touchable with a background set, so a touch outside the popup
        // closes it and runs the dismiss cleanup.
        commentPopup.setOutsideTouchable(true);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The window is shown before the views are looked up; the lookups read the same
        // commentView either way.
        commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        mParentLayout = (RelativeLayout) commentView.findViewById(R.id.rl_comment_layout);
        popup_live_comment_edit = (CommentEditText) commentView.findViewById(R.id.popup_comment_edit);
        popup_live_comment_send = (TextView) commentView.findViewById(R.id.popup_comment_send);
        mCheckBox = (CheckBox) commentView.findViewById(R.id.cb_find_answer_is_anonymous_pop);
        mTvAnonymous = (TextView) commentView.findViewById(R.id.tv_find_answer_is_anonymous_pop);
        mRlAnonymousLayout = (RelativeLayout) commentView.findViewById(R.id.rl_pop_comment_anonymous);
        //是否显示匿名
        if (isShowCheckBoxLayout) {
            mRlAnonymousLayout.setVisibility(View.VISIBLE);
            popup_live_comment_edit.setHint("回复...");
        } else {
            mRlAnonymousLayout.setVisibility(View.GONE);
            popup_live_comment_edit.setHint("期待你的评论...");
            popup_live_comment_edit.setHintTextColor(Color.parseColor("#999999"));
        }
        // Listeners are reattached on each show. The previous text watcher is removed before a new
        // one is added to the edit field.
        initOnClick();
        // Runs after initOnClick, because showSoftInput reads mParentLayout set above.
        showSoftInput(context);
    }

    private static void initOnClick() {
        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text or a missing callback leaves the popup open and reports nothing.
                result = popup_live_comment_edit.getText().toString();
                if (liveCommentResult != null) {
                    if (result.length() > 0) {
                        liveCommentResult.onResult(true, result, mAnonymous);
                        // Dismissal comes after the callback, because the dismiss listener nulls
                        // liveCommentResult.
                        commentPopup.dismiss();
                    }
                }
            }
        });
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This must run before the fields are nulled, since it reads mContext and
                // mParentLayout; the cast holds because mContext always comes from an Activity
                // parameter.
                hideSoftInput((Activity) mContext);
                // The text is cleared before the edit field reference is dropped.
                popup_live_comment_edit.setText("");
                commentView = null;
                commentPopup = null;
                mContext = null;
                liveCommentResult = null;
                popup_live_comment_edit = null;
                popup_live_comment_send = null;
                mCheckBox = null;
                mTvAnonymous = null;
                mParentLayout = null;
                mRlAnonymousLayout = null;
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking sets the low-profile label and flag 1; unchecking restores the
                // helpful-answer label and flag 2.
                if (isChecked) {
                    mTvAnonymous.setText("我很低调 做好事不留名");
                    mAnonymous = 1;
                } else {
                    mTvAnonymous.setText("你的回答会帮助到更多的人");
                    mAnonymous = 2;
                }
            }
        });
        // When the edit field reports that the keyboard was hidden, the whole popup closes.
        popup_live_comment_edit.setOnKeyBoardHideListener(new CommentEditText.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                dismissPop();
            }

        });
        // On the first call mTextWatcher has not yet been assigned.
        popup_live_comment_edit.removeTextChangedListener(mTextWatcher);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At 200 or more characters only the toast shows and the button background is left
                // unchanged. For example, at 199 the button turns orange, and at 200 it keeps its
                // last colour.
                if (s.toString().length() >= 200) {
                    AeduToastUtil.show("最多输入200字");
                    return;
                }
                // The orange background marks the button as ready when there is text; with no text
                // it turns grey.
                if (s.toString().length() > 0) {
                    popup_live_comment_send.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.res_app_shape_orange_bg_5_radius));
                } else {
                    popup_live_comment_send.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.res_app_shape_ccc_bg_5_radius));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        popup_live_comment_edit.addTextChangedListener(mTextWatcher);
    }

    /**
     * 关闭输入框
     */
    public static void dismissPop() {
        // This is a no-op when no popup exists or it is already closed, so it is safe to call
        // repeatedly.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
    }

    /**
     * 显示软键盘
     *
     * @param activity
     */
    public static void showSoftInput(Activity activity) {
        // toggleSoftInput flips the keyboard's state, so this brings it up when it is hidden.
        mParentLayout.setVisibility(View.VISIBLE);
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        mParentLayout.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the Activity's decor view window token, so no focused view is
        // needed.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
