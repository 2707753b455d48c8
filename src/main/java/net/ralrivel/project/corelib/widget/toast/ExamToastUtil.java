/*
 * Shows a centred custom Toast with one message in the view_exam_toast layout, sized to the
 * setting_length_582 by setting_length_140 dimensions. Build it and call show(), or use getToast()
 * to cancel it.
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
 * 在线考试通用toast
 */

public class ExamToastUtil {
    private Context mContext;
    private Toast toast;
    private RelativeLayout toastView;
    private TextView mContent;

    public ExamToastUtil(Context context, String msg, int duration) {
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_exam_toast, null);
        TextView mContent = (TextView) view.findViewById(R.id.tv_img_toast_content);
        mContent.setText(msg);

        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.rl_img_toast_layout);

        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // duration is passed through unchecked, so it should be a Toast LENGTH constant.
        toast.setDuration(duration);

        // The dimension values are float pixels, and the int casts drop any fraction before they
        // size the inner layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.setting_length_582),
                (int) context.getResources().getDimension(R.dimen.setting_length_140));
        layout1.setLayoutParams(layoutParams);
    }




    /**
     * Returns this, so construction and display fit in one expression.
     */
    public ExamToastUtil show() {
        toast.show();
        return this;
    }

    public Toast getToast() {
        return toast;
    }
}
