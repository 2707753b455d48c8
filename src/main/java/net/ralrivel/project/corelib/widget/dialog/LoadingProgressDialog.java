/*
 * Shows a translucent, untitled loading dialog with a rotating image and an optional message.
 * Callers can build their own instance through the constructors, the show factories or
 * getInstance. They can also use the static showLoadingProgressDialog overloads, which keep one
 * shared dialog in a static field: each overload cancels the current shared dialog before it
 * creates and shows a new one. The field is cleared again by cancelLoadingDialog or by the
 * dialog's own onStop. Message and cancelable values given before the layout exists are kept in
 * fields and applied in onCreate, so they may be set before or after show.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.RotateBitmapView;

public class LoadingProgressDialog extends AlertDialog implements View.OnClickListener {

    private TextView mMessageView;
    /**
     * Kept for onCreate, because the text view only exists once the layout has been inflated
     * there.
     */
    private CharSequence mMessage;
    /**
     * Defaults to false, so onCreate makes a dialog non-cancelable unless the three-argument
     * constructor or setCancelable said otherwise.
     */
    private boolean mIsCancel;

    private RotateBitmapView mRotateView;
    /**
     * Cleared by cancelLoadingDialog, and by the dialog itself when it stops after being
     * dismissed by any means.
     */
    public static LoadingProgressDialog mLoadingProgressDialog;// 注意设置null的时机

    /**
     * Set by the listener overloads of showLoadingProgressDialog; each such call replaces the
     * previous value.
     */
    private static OnClickListener mOnClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局
        setContentView(R.layout.loading_dialog_view);

        // 加载资源ID
        mMessageView = (TextView) findViewById(R.id.loading_dialog_text);
        mRotateView = (RotateBitmapView) findViewById(R.id.loading_dialog_refresh);

        mRotateView.setImageResource(R.mipmap.res_lib_widget_rotation_loading);
        // Applies a message given before the first show; e.g. show(context, "Loading") calls
        // setMessage while mMessageView is still null, and this line then puts the text into the
        // view.
        if (mMessage != null)
            setMessage(mMessage);

        // 设置对话框的属性
        Window w = getWindow();
        WindowManager.LayoutParams wl = w.getAttributes();
        w.setAttributes(wl);

        // Goes through the override below, so a value from the constructor or from an earlier
        // setCancelable call is what holds; touching outside never cancels, whatever the flag.
        setCancelable(mIsCancel);
        setCanceledOnTouchOutside(false);
    }

    public LoadingProgressDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
    }

    /**
     * Takes a caller theme but, like the one-argument constructor, leaves the message null and
     * mIsCancel false.
     */
    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingProgressDialog(Context context, CharSequence message) {
        this(context, message, false);
    }

    public LoadingProgressDialog(Context context, CharSequence message, boolean isCancel) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.mMessage = message;
        this.mIsCancel = isCancel;
    }

    public static LoadingProgressDialog show(Context context, CharSequence message) {
        return show(context, message, false, null);
    }

    public static LoadingProgressDialog show(Context context, CharSequence message, boolean cancelable) {
        return show(context, message, cancelable, null);
    }

    /**
     * Builds an unshared dialog that is not stored in the static field, so cancelLoadingDialog
     * never touches it.
     */
    public static LoadingProgressDialog show(Context context, CharSequence message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public static LoadingProgressDialog getInstance(Context context) {
        // Returns false from onSearchRequested, so the search key starts no search while this
        // dialog is up.
        LoadingProgressDialog dialog = new LoadingProgressDialog(context) {
            @Override
            public boolean onSearchRequested() {
                return false;
            }
        };
        dialog.setCancelable(false);
        return dialog;
    }
    
    public static LoadingProgressDialog getInstance(Context context, boolean isCancel) {
        return new LoadingProgressDialog(context, "", isCancel) {
            @Override
            public boolean onSearchRequested() {
                return false;
            }
        };
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        // 布局尚未创建时先保存，onCreate中再设置
        mMessage = message;
        // Before onCreate the view is null and only the stored value is kept; after onCreate the
        // text changes at once.
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    @Override
    public void setCancelable(boolean isCancel) {
        super.setCancelable(isCancel);
        // Recorded so that onCreate, which runs on the first show, applies the same value again.
        this.mIsCancel = isCancel;
        super.setCancelable(isCancel);
    }

    public void show(String msg) {
        // A null msg keeps the current message.
        if (msg != null) {
            setMessage(msg);
        }
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The image is set on every start, while onCreate runs only once per instance; mRotateView
        // is null only before onCreate.
        if (mRotateView != null) {
            mRotateView.setImageResource(R.mipmap.res_lib_widget_rotation_loading);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Compares identity, so an older dialog that stops late does not clear the field after a
        // newer dialog has been stored there.
        if (mLoadingProgressDialog == this) {
            mLoadingProgressDialog = null;
        }
    }

    @Override
    public void show() {
        // Any exception from super.show() is caught and dropped, so callers get no sign that the
        // dialog did not appear.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    public static void showLoadingProgressDialog(Context context) {
        showLoadingProgressDialog(context, false);
    }

    public static void showLoadingProgressDialog(Context context, boolean isCancel) {
        try{
            cancelLoadingDialog();
            // The two-argument constructor leaves mIsCancel false; the next line sets the
            // requested value before show, so onCreate applies it.
            mLoadingProgressDialog = new LoadingProgressDialog(context, context.getString(R.string.load_dialog_content));
            mLoadingProgressDialog.setCancelable(isCancel);
            mLoadingProgressDialog.show();
        }catch(Exception e){
            
        }
        
    }

    public static void showLoadingProgressDialog(Context context, CharSequence message) {
        showLoadingProgressDialog(context, message, false);
    }

    public static void showLoadingProgressDialog(Context context, CharSequence message, boolean isCancel) {
        // No try surrounds these steps, unlike the overload above, so an exception while
        // cancelling or constructing reaches the caller.
        cancelLoadingDialog();
        mLoadingProgressDialog = new LoadingProgressDialog(context, message, isCancel);
        mLoadingProgressDialog.show();
    }

    public static void showLoadingProgressDialog(Context context, OnClickListener onClickListener) {
        showLoadingProgressDialog(context, false, onClickListener);
    }

    /**
     * Like the other overloads, this one cancels the previous shared dialog first.
     */
    public static void showLoadingProgressDialog(Context context, boolean isCancel, OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        cancelLoadingDialog();
        mLoadingProgressDialog = new LoadingProgressDialog(context, context.getString(R.string.load_dialog_content));
        mLoadingProgressDialog.setCancelable(isCancel);
        mLoadingProgressDialog.show();
    }

    public static void showLoadingProgressDialog(Context context, CharSequence message, OnClickListener onClickListener) {
        showLoadingProgressDialog(context, message, false, onClickListener);
    }

    public static void showLoadingProgressDialog(Context context, CharSequence message, boolean isCancel, OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        cancelLoadingDialog();
        mLoadingProgressDialog = new LoadingProgressDialog(context, message, isCancel);
        mLoadingProgressDialog.show();
    }

    public static void cancelLoadingDialog() {
        // Only a showing dialog is cancelled and cleared here; a stored dialog that is not showing
        // stays in the field until a show overload replaces it or its onStop runs.
        if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
            try{
                mLoadingProgressDialog.cancel();
                mLoadingProgressDialog = null;
            }catch (Exception e) {
            }
        }
    }

    @Override
    public void cancel() {
        // Only cancel calls recycle, not dismiss; onStart sets the image again if the same dialog
        // is shown once more.
        if (mRotateView != null) {
            mRotateView.recycle();
        }
        super.cancel();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Inside this class the simple name OnClickListener refers to this interface, which hides the
     * DialogInterface.OnClickListener inherited through Dialog.
     */
    public interface OnClickListener {
        void OnClick();
    }
}
