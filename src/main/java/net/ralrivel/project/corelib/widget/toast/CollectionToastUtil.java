/*
 * Wraps an Android Toast that shows a centred message in a custom layout. Each constructor
 * inflates the layout, sets the text, gravity and duration, and then fixes the size of the inner
 * RelativeLayout. Callers chain show() after construction, or take the Toast from getToast() to
 * cancel or adjust it later.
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
 * 收藏取消收藏通用toast
 */

public class CollectionToastUtil {
    private Context mContext;
    private Toast toast;
    private RelativeLayout toastView;
    private TextView mContent;

    /**
     * The box is sized from the setting_length_245 by setting_length_140 dimension resources, in
     * pixels. duration goes straight to Toast.setDuration, so it should be LENGTH_SHORT or
     * LENGTH_LONG.
     */
    public CollectionToastUtil(Context context, String msg, int duration) {
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_collection_toast, null);
        TextView mContent = (TextView) view.findViewById(R.id.tv_img_toast_content);
        mContent.setText(msg);

        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.rl_img_toast_layout);

        toast = new Toast(context);
        toast.setView(view);
        // Gravity.CENTER with zero x and y offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);

        // getDimension returns a float in pixels, and the int casts drop any fraction before it
        // becomes the width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.setting_length_245),
                (int) context.getResources().getDimension(R.dimen.setting_length_140));
        layout1.setLayoutParams(layoutParams);
    }

    /**
     * 收藏取消收藏通用toast
     * @param context
     * @param msg
     * @param duration
     * @param paramsWidth  宽度
     */
    public CollectionToastUtil(Context context, String msg, int duration,int paramsWidth) {
        // Same steps as the other constructor, except the width comes from the caller.
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_collection_toast, null);
        TextView mContent = (TextView) view.findViewById(R.id.tv_img_toast_content);
        mContent.setText(msg);

        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.rl_img_toast_layout);

        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);

        // paramsWidth is used as given, in pixels, with no dimension lookup. The height stays at
        // setting_length_140, as in the other constructor.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                paramsWidth,
                (int) context.getResources().getDimension(R.dimen.setting_length_140));
        layout1.setLayoutParams(layoutParams);
    }


    /**
     * Returns this, so new CollectionToastUtil(ctx, msg, Toast.LENGTH_SHORT).show() can be kept
     * and passed to getToast() later.
     */
    public CollectionToastUtil show() {
        toast.show();
        return this;
    }

    public Toast getToast() {
        return toast;
    }
}
