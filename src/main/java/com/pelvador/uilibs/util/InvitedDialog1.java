package com.pelvador.uilibs.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The host invites the viewer to join in: accept (positive) or decline (negative).
 */
public class InvitedDialog1 {
    private final AlertDialog mDialog;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    public InvitedDialog1(Context context) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle("互动邀请")
                .setMessage("主持人邀请您上麦互动")
                .setPositiveButton("同意", null)
                .setNegativeButton("拒绝", null)
                .setCancelable(false)
                .create();
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        mPositiveListener = listener;
    }

    public void setNegativeOnClickListener(View.OnClickListener listener) {
        mNegativeListener = listener;
    }

    public void show() {
        mDialog.show();
        // The buttons exist once shown; their clicks go to the listeners, which dismiss.
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(mPositiveListener);
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(mNegativeListener);
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
