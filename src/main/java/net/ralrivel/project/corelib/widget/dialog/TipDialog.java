/*
 * Shows a non-cancelable message dialog with an optional title, built in onCreate from the title
 * and message stored by the constructor. Its window width is derived from the screen width, and
 * the close view, which dismisses the dialog, is the only exit the code provides.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 提示信息对话框
 */
public class TipDialog extends Dialog {
    private Context mContext;
    private final String mTitle;
    private final String mMessage;
    private Activity mActivity;
    public TipDialog(@NonNull Context context, @NonNull String message) {
        this(context, null, message);
    }
    public TipDialog(@NonNull Context context, String title, @NonNull String message) {
        super(context, R.style.dialog_translucent);
        mTitle=title;
        mMessage = message;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        // Because of this, the back key and touches outside the window do not close the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow() == null) return;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.lib_widget_tips_dialog_layout, null);
        setContentView(contentView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the screen width minus the setting_length_130 dimension; for example, a 1080 px
        // screen with a 390 px dimension gives a 690 px wide dialog.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.setting_length_130);
        getWindow().setAttributes(lp);
        TextView titleTextView = (TextView) contentView.findViewById(R.id.tip_title);
        // A null or empty title hides the title view with GONE, so it takes no space.
        if(!TextUtils.isEmpty(mTitle)) {
            titleTextView.setText(mTitle);
            titleTextView.setVisibility(View.VISIBLE);
        } else
            titleTextView.setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.tip_content)).setText(mMessage);
        contentView.findViewById(R.id.tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.dismiss();
            }
        });
    }
    
}
