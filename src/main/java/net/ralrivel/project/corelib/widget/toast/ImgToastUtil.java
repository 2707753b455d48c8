/*
 * Shows a square, centred Toast with a message and an image from the view_img_toast_center layout,
 * with both sides taken from the setting_length_306 dimension. hideImg() can hide the image while
 * keeping its space.
 */
package net.ralrivel.project.corelib.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.ralrivel.project.corelib.widget.R;

public class ImgToastUtil {
    private Context mContext;
    private Toast toast;
    private RelativeLayout toastView;
    private TextView mContent;
    private ImageView mFlagIv;

    public ImgToastUtil(Context context, String msg, int duration) {
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_img_toast_center, null);
        TextView mContent = (TextView) view.findViewById(R.id.tv_img_toast_content);
        // Kept in a field, unlike the text view, because hideImg() needs it after construction.
        mFlagIv = (ImageView) view.findViewById(R.id.iv_img_toast_util);
        mContent.setText(msg);

        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.rl_img_toast_layout);

        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);

        // Width and height use the same dimension, so the box is always square, in whole pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.setting_length_306),
                (int) context.getResources().getDimension(R.dimen.setting_length_306));
        layout1.setLayoutParams(layoutParams);
    }

    public void hideImg() {
        // INVISIBLE rather than GONE keeps the image's space, so the square box does not change
        // size.
        mFlagIv.setVisibility(View.INVISIBLE);
    }

    public ImgToastUtil show() {
        toast.show();
        return this;
    }

    public Toast getToast() {
        return toast;
    }
}
