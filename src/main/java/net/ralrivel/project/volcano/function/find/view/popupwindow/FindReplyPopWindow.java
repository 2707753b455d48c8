/*
 * Shows a bottom text-entry popup for replying and hands the trimmed text plus an anonymity flag
 * to a caller's callback. The inflated view and the PopupWindow are built once and reused, so each
 * later call to CommentEditInit only re-shows the popup, re-reads the widgets, resets the hint and
 * anonymous row for the chosen mode, rewires the listeners and forces the keyboard open. Sending
 * does not close the popup: the caller closes it through dismissDialog or dismissPop. Dismissal,
 * by the caller or by the edit text's keyboard-hide callback, hides the keyboard and clears the
 * input.
 */
package net.ralrivel.project.volcano.function.find.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shortvideo.view.CommentEditText;

public class FindReplyPopWindow {
    public View commentView = null;
    private Context mContext;
    private CheckBox mCheckBox;
    private TextView mTvAnonymous;
    private TextWatcher mTextWatcher;
    private RelativeLayout mRlAnonymousLayout;
    public RelativeLayout mParentLayout;
    public CommentEditText popup_live_comment_edit;
    public TextView popup_live_comment_send;
    public PopupWindow commentPopup = null;
    /**
     * Holds the last trimmed text read by the send button, and is overwritten on every tap.
     */
    public String result = "";
    public ShortVideoCommentResult liveCommentResult = null;
    /**
     * 1 means the anonymous box is checked and 2 means it is unchecked; the default of 2 matches
     * an unchecked box.
     */
    private int mAnonymous = 2;

    /**
     * vcommetResult replaces any earlier callback, and which picks the mode: 1 shows the anonymous
     * row, while 2 and 3 hide it.
     */
    public void CommentEditInit(Activity context, View view, ShortVideoCommentResult vcommetResult, int which) {
        liveCommentResult = vcommetResult;
        if (commentView == null) {
            commentView = context.getLayoutInflater().inflate(R.layout.popup_short_video_comment, null);
        }
        if (commentPopup == null) {
            commentPopup = new PopupWindow(commentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(true);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Showing before the lookups works because commentView is already inflated; the lookups
        // then return the same widgets on every call.
        commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mParentLayout = (RelativeLayout) commentView.findViewById(R.id.rl_comment_layout);
        popup_live_comment_edit = (CommentEditText) commentView.findViewById(R.id.popup_comment_edit);
        popup_live_comment_send = (TextView) commentView.findViewById(R.id.popup_comment_send);
        mCheckBox = (CheckBox) commentView.findViewById(R.id.cb_find_answer_is_anonymous_pop);
        mTvAnonymous = (TextView) commentView.findViewById(R.id.tv_find_answer_is_anonymous_pop);
        mRlAnonymousLayout = (RelativeLayout) commentView.findViewById(R.id.rl_pop_comment_anonymous);
        // A which value other than 1, 2 or 3 keeps whatever visibility and hint the previous call
        // left.
        if (1 == which){//回复问题
            mRlAnonymousLayout.setVisibility(View.VISIBLE);
            popup_live_comment_edit.setHint("回复...");
        } else if (2 == which){//回复答案
            mRlAnonymousLayout.setVisibility(View.GONE);
            popup_live_comment_edit.setHint("和大家说点什么");
        } else if (3 == which){//追加提问
            mRlAnonymousLayout.setVisibility(View.GONE);
            popup_live_comment_edit.setHint("追加提问");
        }
        // Listeners are attached again on every call. Each setter replaces the earlier listener,
        // and the previous text watcher is removed before a new one is added.
        initOnClick();
        //自动弹出键盘
        popup_live_comment_edit.requestFocus();
        // The edit text must hold focus before the forced keyboard opens, or typing would not
        // reach it.
        showSoftInput(context);
    }

    private void initOnClick(){
        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace trims to length 0, so nothing is sent.
                result = popup_live_comment_edit.getText().toString().trim();
                if (liveCommentResult != null && result.length()!=0) {
                    // sentSuccess is always true here, and mAnonymous carries over from earlier
                    // calls because the field is never reset.
                    liveCommentResult.onResult(true, result,mAnonymous);
                }
            }
        });

        //PopupWindow消失监听器
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // hideSoftInput ignores its argument and takes the input service from the edit
                // text's application context.
                hideSoftInput((Activity)mContext);//隐藏输入法，同时隐藏输入区域
                // Clearing the text fires the text watcher, which turns the send button gray
                // again.
                popup_live_comment_edit.setText("");//清空edittext里的内容
            }
        });
        //CheckBox选择监听器
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user change reaches this, so the label keeps its layout text until the
                // box is first toggled.
                if (isChecked) {
                    mTvAnonymous.setText("你的回答会帮助到更多的人～");
                    mAnonymous = 1;
                } else {
                    //没选的情况
                    mTvAnonymous.setText("作风低调，不愿留名～");
                    mAnonymous = 2;
                }
            }
        });

        //键盘监听
        popup_live_comment_edit.setOnKeyBoardHideListener(new CommentEditText.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {//返回键或者输入法收起时关闭悬浮控件
                // Covers both the back key and the keyboard closing, so the popup never stays open
                // without a keyboard.
                dismissPop();
            }
        });

        //PopupWindow内Edittext文本监听
        popup_live_comment_edit.removeTextChangedListener(mTextWatcher);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only on edits, so the button keeps its layout background until the first
                // change; for example, typing "a" turns it orange.
                if (s.toString().isEmpty()) {
                    popup_live_comment_send.setBackgroundResource(R.drawable.res_app_shape_round_gray);
                } else {
                    popup_live_comment_send.setBackgroundResource(R.drawable.res_app_shape_round_orange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        popup_live_comment_edit.addTextChangedListener(mTextWatcher);
    }

    /**
     * Implemented by the caller; it gets the trimmed text and anonymous set to 1 or 2.
     */
    public interface ShortVideoCommentResult {
        void onResult(boolean sentSuccess, String result,int anonymous);
    }

    //关闭对话框
    public void dismissDialog() {
        // Unlike dismissPop, this checks neither null nor visibility, so CommentEditInit must have
        // run first.
        commentPopup.dismiss();
    }

    //设置输入框内容
    public void setEditTextContent(String content) {
        // Setting text fires the text watcher, so the send button's color follows the new content.
        popup_live_comment_edit.setText(content);
    }

    //关闭悬浮输入法
    public void dismissPop() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
    }

    //显示输入法
    private void showSoftInput(Activity activity) {
        // The comment area is made visible again because hideSoftInput set it to GONE on the last
        // dismiss.
        mParentLayout.setVisibility(LinearLayout.VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);//自动打开键盘

    }

    //隐藏输入法
    private void hideSoftInput(Activity activity) {
        mParentLayout.setVisibility(LinearLayout.GONE);
        InputMethodManager imm = (InputMethodManager) popup_live_comment_edit
                .getContext().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(popup_live_comment_edit.getWindowToken(), 0);
    }

}
