/*
 * Builds a confirmation dialog from one layout that holds a message, a left button and a right
 * button, and shows it in a CMDialog that every constructor creates. The constructors take the
 * message and button texts as resource IDs or CharSequences; the two message-only constructors
 * fill the buttons from the confirm and cancel strings. The setters only record texts, colors,
 * backgrounds and clickability. Each show method then inflates a new copy of the layout, applies
 * the recorded values, sets that copy as the dialog content and shows it, so settings must come
 * before the show call. The variants differ in which listener each button gets and in which of the
 * message, the left part or the right part is hidden.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 结构为文字内容+左右两个按钮，通过左右按钮、内容不同状态的显示来切换此模板
 */
public class NewConfirmAlertDialog {
    private Context mContext;
    /**
     * The message text the show methods apply; it stays null after the constructors that take no
     * message, unless setMessage is called.
     */
    private CharSequence mMessageView;
    private CharSequence mButton1;
    private CharSequence mButton2;
    /**
     * The message view of the most recently built layout; null until a show method runs.
     */
    private TextView mTv;
    /**
     * Color resource IDs, resolved through getResources().getColor at show time; 0 keeps the color
     * from the layout.
     */
    private int mMessageTextColorId;
    private int mButton1TextColorId;
    private int mButton2TextColorId;
    private CMDialog mDialog;
    /**
     * Drawable resource IDs for setBackgroundResource; 0 keeps the layout's background.
     */
    private int mButton1BackgroundId;
    private int mButton2BackgroundId;
    /**
     * Default true, so both buttons are clickable unless a setter turns them off.
     */
    private boolean mButton1Clickable = true;
    private boolean mButton2Clickable = true;

    /**
     * Leaves the message and both button texts null; set them with setMessage, setButton1Txt and
     * setButton2Txt before showing.
     */
    public NewConfirmAlertDialog(Context context) {
        mContext = context;
        // 加载自定义dialog类
        mDialog = new CMDialog(mContext, R.style.common_dialog_style);
    }

    public NewConfirmAlertDialog(Context context, int messageID) {
        mContext = context;
        mMessageView = mContext.getText(messageID);
        mButton1 = mContext.getText(R.string.confirm);
        mButton2 = mContext.getText(R.string.cancel);
        // 加载自定义dialog类
        mDialog = new CMDialog(mContext, R.style.common_dialog_style);
    }

    public NewConfirmAlertDialog(Context context, int messageID, int button1ID, int button2ID) {
        mContext = context;
        mMessageView = mContext.getText(messageID);
        mButton1 = mContext.getText(button1ID);
        mButton2 = mContext.getText(button2ID);
        // 加载自定义dialog类
        mDialog = new CMDialog(mContext, R.style.common_dialog_style);
    }

    public NewConfirmAlertDialog(Context context, CharSequence message) {
        mContext = context;
        mMessageView = message;
        mButton1 = mContext.getText(R.string.confirm);
        mButton2 = mContext.getText(R.string.cancel);
        // 加载自定义dialog类
        mDialog = new CMDialog(mContext, R.style.common_dialog_style);
    }

    /**
     * Takes no message, which fits showNOMessageDialog, since that method hides the message view.
     */
    public NewConfirmAlertDialog(Context context, CharSequence button1, CharSequence button2) {
        mContext = context;
        mButton1 = button1;
        mButton2 = button2;
        // 加载自定义dialog类
        mDialog = new CMDialog(mContext, R.style.common_dialog_style);
    }

    public NewConfirmAlertDialog(Context context, CharSequence message, CharSequence button1, CharSequence button2) {
        mContext = context;
        mMessageView = message;
        mButton1 = button1;
        mButton2 = button2;
        // 加载自定义dialog类
        mDialog = new CMDialog(mContext, R.style.common_dialog_style);
    }

    /**
     * Drops the context; every show method and every color lookup reads mContext, so none of them
     * can run after this.
     */
    public void clear() {
        mContext = null;
    }

    public CMDialog getDialog() {
        return mDialog;
    }

    public void setType() {
        // Showing a window of this type requires the app to hold the SYSTEM_ALERT_WINDOW
        // permission.
        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    public void setMessageTextColor(int messageTextColorId) {
        this.mMessageTextColorId = messageTextColorId;
    }

    public void setConfirmButtonTextColor(int button1TextColorId) {
        this.mButton1TextColorId = button1TextColorId;
    }

    public void setCancelButtonTextColor(int button2TextColorId) {
        this.mButton2TextColorId = button2TextColorId;
    }
    
    /**
     * Replaces the text from the constructor; the new text takes effect at the next show.
     */
    public void setButton1Txt(CharSequence button1){
        this.mButton1 = button1;
    }
    
    public void setButton2Txt(CharSequence button2){
        this.mButton2 = button2;
    }

    public void setConfirmButtonBackground(int button1BackgroundId) {
        this.mButton1BackgroundId = button1BackgroundId;
    }

    public void setCancelButtonBackground(int button2BackgroundId) {
        this.mButton2BackgroundId = button2BackgroundId;
    }

    public void setConfirmButtonClickable(boolean button1Clickable) {
        this.mButton1Clickable = button1Clickable;
    }

    /**
     * Read by showNOMessageDialog and by both showDialog overloads that have no enable flag;
     * showDialog with the flag and showSingleBtnDialog do not apply it.
     */
    public void setCancelButtonClickable(boolean button2Clickable) {
        this.mButton2Clickable = button2Clickable;
    }
    
    /**
     * 左边按钮响应OK按钮，右边按钮响应cancel按钮
     **/
    public void showNOMessageDialog(View.OnClickListener mListener1, View.OnClickListener mListener2) {

        LayoutInflater factory = LayoutInflater.from(mContext);
        // A fresh view is inflated on each call, so texts and listeners from an earlier show are
        // not carried over; the content is replaced below.
        final View dialogView = factory.inflate(R.layout.new_confirm_alert_dialog_view, null);

        // 内容文字部分
        mTv = (TextView) dialogView.findViewById(R.id.dialog_text);
        // GONE, so the message takes no space and only the buttons show; mMessageView is not used
        // here.
        mTv.setVisibility(View.GONE);

        // 左边按钮
        Button button1 = (Button) dialogView.findViewById(R.id.dialog_button1);
        button1.setText(mButton1);
        button1.setOnClickListener(mListener1);
        // Applied after setOnClickListener, which makes a view clickable again, so a false setting
        // survives.
        button1.setClickable(mButton1Clickable);
        // Zero means no color was set; any other value must be a color resource ID, because
        // getColor resolves it.
        if (mButton1TextColorId != 0) {
            button1.setTextColor(mContext.getResources().getColor(mButton1TextColorId));
        }
        if (mButton1BackgroundId != 0) {
            button1.setBackgroundResource(mButton1BackgroundId);
        }

        // 右边按钮
        Button button2 = (Button) dialogView.findViewById(R.id.dialog_button2);
        button2.setText(mButton2);
        button2.setOnClickListener(mListener2);
        button2.setClickable(mButton2Clickable);
        if (mButton2TextColorId != 0) {
            button2.setTextColor(mContext.getResources().getColor(mButton2TextColorId));
        }
        if (mButton2BackgroundId != 0) {
            button2.setBackgroundResource(mButton2BackgroundId);
        }

        // 设置对话框的属性
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Only this variant sets horizontalWeight on the window attributes before it shows the
        // dialog.
        layoutParams.horizontalWeight = 1.0f;
        mDialog.getWindow().setAttributes(layoutParams);

        mDialog.setContentView(dialogView);// 设置展示的布局
        mDialog.show();
    }

    /**
     * 左边按钮响应OK按钮，右边按钮响应cancel按钮
     **/
    public void showDialog(View.OnClickListener mListener1, View.OnClickListener mListener2) {

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View dialogView = factory.inflate(R.layout.new_confirm_alert_dialog_view, null);

        // 内容文字部分
        mTv = (TextView) dialogView.findViewById(R.id.dialog_text);
        mTv.setText(mMessageView);
        if (mMessageTextColorId != 0) {
            mTv.setTextColor(mContext.getResources().getColor(mMessageTextColorId));
        }

        // 左边按钮
        Button button1 = (Button) dialogView.findViewById(R.id.dialog_button1);
        button1.setText(mButton1);
        // Neither listener is wrapped, so a click closes the dialog only if the listener itself
        // calls dismiss.
        button1.setOnClickListener(mListener1);
        button1.setClickable(mButton1Clickable);
        if (mButton1TextColorId != 0) {
            button1.setTextColor(mContext.getResources().getColor(mButton1TextColorId));
        }
        if (mButton1BackgroundId != 0) {
            button1.setBackgroundResource(mButton1BackgroundId);
        }

        // 右边按钮
        Button button2 = (Button) dialogView.findViewById(R.id.dialog_button2);
        button2.setText(mButton2);
        button2.setOnClickListener(mListener2);
        button2.setClickable(mButton2Clickable);
        if (mButton2TextColorId != 0) {
            button2.setTextColor(mContext.getResources().getColor(mButton2TextColorId));
        }
        if (mButton2BackgroundId != 0) {
            button2.setBackgroundResource(mButton2BackgroundId);
        }

        mDialog.setContentView(dialogView);// 设置展示的布局
        mDialog.show();
    }

    /**
     * 右边按钮执行取消操作并关闭对话框
     **/
    public void showDialog(View.OnClickListener mListener) {

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View dialogView = factory.inflate(R.layout.new_confirm_alert_dialog_view, null);

        // 内容文字部分
        mTv = (TextView) dialogView.findViewById(R.id.dialog_text);
        mTv.setText(mMessageView);
        if (mMessageTextColorId != 0) {
            mTv.setTextColor(mContext.getResources().getColor(mMessageTextColorId));
        }

        // 左边按钮
        Button button1 = (Button) dialogView.findViewById(R.id.dialog_button1);
        button1.setText(mButton1);
        button1.setOnClickListener(mListener);
        button1.setClickable(mButton1Clickable);
        if (mButton1TextColorId != 0) {
            button1.setTextColor(mContext.getResources().getColor(mButton1TextColorId));
        }
        if (mButton1BackgroundId != 0) {
            button1.setBackgroundResource(mButton1BackgroundId);
        }

        // 右边按钮
        Button button2 = (Button) dialogView.findViewById(R.id.dialog_button2);
        button2.setText(mButton2);
        // setClickable is called here and again after the listener is set, because
        // setOnClickListener turns clickable back on; the later call is the one that holds.
        button2.setClickable(mButton2Clickable);
        if (mButton2TextColorId != 0) {
            button2.setTextColor(mContext.getResources().getColor(mButton2TextColorId));
        }
        if (mButton2BackgroundId != 0) {
            button2.setBackgroundResource(mButton2BackgroundId);
        }
        // The right button runs the cancel action set through setCancelAction, if there is one,
        // and then closes through this wrapper's dismiss, which skips a dialog that is not
        // showing.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.getCancelAction() != null) {
                    mDialog.getCancelAction().cacel();
                }
                dismiss();
            }
        });
        button2.setClickable(mButton2Clickable);

        // Registers a callback on the CMDialog that closes it through this wrapper's dismiss.
        mDialog.setDismiss(new CMDialog.DismissDialog() {

            @Override
            public void dismissDialog() {
                NewConfirmAlertDialog.this.dismiss();
            }
        });
        mDialog.setContentView(dialogView);// 设置展示的布局
        mDialog.show();
    }

    /**
     * 右边按钮执行取消操作并关闭对话框
     **/
    public void showDialog(View.OnClickListener mListener, boolean isEnable) {

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View dialogView = factory.inflate(R.layout.new_confirm_alert_dialog_view, null);

        // 内容文字部分
        mTv = (TextView) dialogView.findViewById(R.id.dialog_text);
        mTv.setText(mMessageView);
        if (mMessageTextColorId != 0) {
            mTv.setTextColor(mContext.getResources().getColor(mMessageTextColorId));
        }

        // 左边按钮
        Button button1 = (Button) dialogView.findViewById(R.id.dialog_button1);
        button1.setText(mButton1);
        button1.setOnClickListener(mListener);
        button1.setClickable(mButton1Clickable);
        // With isEnable false the button is disabled, so its listener does not run on a tap,
        // whatever the clickable setting.
        button1.setEnabled(isEnable);
        if (mButton1TextColorId != 0) {
            button1.setTextColor(mContext.getResources().getColor(mButton1TextColorId));
        }
        if (mButton1BackgroundId != 0) {
            button1.setBackgroundResource(mButton1BackgroundId);
        }

        // 右边按钮
        Button button2 = (Button) dialogView.findViewById(R.id.dialog_button2);
        button2.setText(mButton2);
        if (mButton2TextColorId != 0) {
            button2.setTextColor(mContext.getResources().getColor(mButton2TextColorId));
        }
        if (mButton2BackgroundId != 0) {
            button2.setBackgroundResource(mButton2BackgroundId);
        }
        // No setClickable call comes after this listener, so the right button stays clickable even
        // after setCancelButtonClickable(false).
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.getCancelAction() != null) {
                    mDialog.getCancelAction().cacel();
                }
                dismiss();
            }
        });

        mDialog.setDismiss(new CMDialog.DismissDialog() {

            @Override
            public void dismissDialog() {
                NewConfirmAlertDialog.this.dismiss();
            }
        });
        mDialog.setContentView(dialogView);// 设置展示的布局
        mDialog.show();
    }

    /**
     * 只显示右边按钮，点击执行取消操作并关闭对话框
     **/
    public void showSingleBtnDialog() {

        // Only the right button's text, colors and background are used; the left button settings
        // are ignored.
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View dialogView = factory.inflate(R.layout.new_confirm_alert_dialog_view, null);

        // 内容文字部分
        mTv = (TextView) dialogView.findViewById(R.id.dialog_text);
        mTv.setText(mMessageView);
        if (mMessageTextColorId != 0) {
            mTv.setTextColor(mContext.getResources().getColor(mMessageTextColorId));
        }

        final LinearLayout leftBtnlayout = (LinearLayout) dialogView.findViewById(R.id.dialog_left_btn_llay);
        // Hides the whole left container, so the right button is the only one shown.
        leftBtnlayout.setVisibility(View.GONE);

        // 右边按钮
        Button button2 = (Button) dialogView.findViewById(R.id.dialog_button2);
        button2.setText(mButton2);
        if (mButton2TextColorId != 0) {
            button2.setTextColor(mContext.getResources().getColor(mButton2TextColorId));
        }
        if (mButton2BackgroundId != 0) {
            button2.setBackgroundResource(mButton2BackgroundId);
        }
        // Same cancel-then-dismiss handling as in showDialog(listener); the clickable setting is
        // not applied to this button.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.getCancelAction() != null) {
                    mDialog.getCancelAction().cacel();
                }
                dismiss();
            }
        });

        mDialog.setDismiss(new CMDialog.DismissDialog() {

            @Override
            public void dismissDialog() {
                NewConfirmAlertDialog.this.dismiss();
            }
        });
        mDialog.setContentView(dialogView);// 设置展示的布局
        mDialog.show();
    }

    /**
     * 只显示左边按钮
     **/
    public void showSingleSureBtnDialog(View.OnClickListener mListener, boolean isEnable) {

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View dialogView = factory.inflate(R.layout.new_confirm_alert_dialog_view, null);

        // 内容文字部分
        mTv = (TextView) dialogView.findViewById(R.id.dialog_text);
        mTv.setText(mMessageView);
        if (mMessageTextColorId != 0) {
            mTv.setTextColor(mContext.getResources().getColor(mMessageTextColorId));
        }

        final LinearLayout rightBtnlayout = (LinearLayout) dialogView.findViewById(R.id.dialog_right_btn_llay);
        // Hides the right container; the left button keeps the caller's listener, and no cancel
        // action or dismiss is tied to it here.
        rightBtnlayout.setVisibility(View.GONE);

        // 左边按钮
        Button button1 = (Button) dialogView.findViewById(R.id.dialog_button1);
        button1.setText(mButton1);
        button1.setOnClickListener(mListener);
        button1.setClickable(mButton1Clickable);
        button1.setEnabled(isEnable);
        if (mButton1TextColorId != 0) {
            button1.setTextColor(mContext.getResources().getColor(mButton1TextColorId));
        }
        if (mButton1BackgroundId != 0) {
            button1.setBackgroundResource(mButton1BackgroundId);
        }

        mDialog.setDismiss(new CMDialog.DismissDialog() {

            @Override
            public void dismissDialog() {
                NewConfirmAlertDialog.this.dismiss();
            }
        });
        mDialog.setContentView(dialogView);// 设置展示的布局
        mDialog.show();
    }

    /**
     * Checks isShowing first, so a call before any show, or a second call, does nothing.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * @description 是否可响应Cancel操作
     */
    public void setCancelable(boolean Cancel) {
        // Acts on the wrapped dialog directly, so unlike the recording setters it takes effect
        // before or after show.
        mDialog.setCancelable(Cancel);
    }

    /**
     * @description 设置Cancel按钮的监听者
     */
    public void setCancelAction(CMDialog.CancelAction button2Action) {
        // Stored in the CMDialog; the right button in showDialog(listener), showDialog(listener,
        // isEnable) and showSingleBtnDialog calls its cacel method before dismissing.
        mDialog.setCancelAction(button2Action);
    }
    
    /**
     * Updates the stored text for the next show and, once a layout has been built, its message
     * view at once; in showNOMessageDialog that view is hidden, so the new text is not seen.
     */
    public void setMessage(String messageTxt){
        mMessageView = messageTxt;
        if(mTv != null){
            mTv.setText(messageTxt);
        }
    }

    public boolean isShowing() {
        // Every constructor sets mDialog, so this result tracks the wrapped dialog's own state.
        if (mDialog != null) {
            return mDialog.isShowing();
        }

        return false;
    }

}
