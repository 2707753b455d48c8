package com.pelvador.uilibs.watch;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the viewer that the live has not started yet, and when it starts.
 */
public class WathWaitingDialog {
    private final AlertDialog mDialog;

    public WathWaitingDialog(Context context, String startTime) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle("直播未开始")
                .setMessage("直播将于 " + startTime + " 开始，请耐心等待")
                .setPositiveButton("知道了", null)
                .create();
    }

    public void show() {
        mDialog.show();
    }
}
