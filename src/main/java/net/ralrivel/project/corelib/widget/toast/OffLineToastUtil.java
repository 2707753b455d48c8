/*
 * Shows a centred custom Toast that reuses the view_exam_toast layout but widens the inner box to
 * setting_length_700, with height setting_length_140. Call show() after construction, or take the
 * Toast from getToast() to cancel it.
 */
package net.ralrivel.project.corelib.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.ralrivel.project.corelib.widget.R;

/**
 * 离线通用toast
 */

public class OffLineToastUtil {
    private Context mContext;
    private Toast toast;
    private RelativeLayout toastView;
    private TextView mContent;

    public OffLineToastUtil(Context context, String msg, int duration) {
        this.mContext = context;

        // Same layout file as the exam toast; only the width set below differs.
        View view = LayoutInflater.from(context).inflate(R.layout.view_exam_toast, null);
        TextView mContent = (TextView) view.findViewById(R.id.tv_img_toast_content);
        mContent.setText(msg);

        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.rl_img_toast_layout);

        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // duration is passed through unchecked, so it should be a Toast LENGTH constant.
        toast.setDuration(duration);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.setting_length_700),
                (int) context.getResources().getDimension(R.dimen.setting_length_140));
        layout1.setLayoutParams(layoutParams);
    }

    /**
     * Returns this, so construction and display chain in one expression.
     */
    public OffLineToastUtil show() {
        toast.show();
        return this;
    }

    public Toast getToast() {
        return toast;
    }
}
