/*
 * Holds one Toast, which is either a custom black centred layout from the three-argument
 * constructor or a platform text toast created or updated by Short, Long and Indefinite. Those
 * methods reuse the current Toast when canReuse allows, changing only its text and duration;
 * otherwise they replace it and forget any view added through addView. addView and the colour
 * setters change the current Toast, so they must run after it exists and before show().
 */
package net.ralrivel.project.corelib.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.ralrivel.project.corelib.widget.R;

public class ToastUtil {
    private Toast toast;
    private LinearLayout toastView;

    /**
     * With this constructor toast stays null, so a text method such as Short must run before
     * show(), addView or either colour setter.
     */
    public ToastUtil(){

    }

    public ToastUtil(Context context, String msg, int duration) {
        // Switching to the application context means the Toast and inflater hold no reference to a
        // calling Activity.
        context = context.getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast_center_bg_black,null);
        TextView mContent = (TextView) view.findViewById(R.id.tv_toast_view_content);
        mContent.setText(msg);
        toast = new Toast(context);
        toast.setView(view);
        // Padding is in raw pixels, 50 left and right and 30 top and bottom, with no density
        // scaling.
        int hPadding = 50;
        int vPadding = 30;
        view.setPadding(hPadding, vPadding, hPadding, vPadding);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
    }

    /**
     * Add a View to this Toast.
     *
     * @param view  The view to add.
     * @param index The position at which to add the view.
     */
    public ToastUtil addView(View view, int index) {
        // The cast holds only when the current view is a LinearLayout. The layout is remembered so
        // canReuse can count its children.
        toastView = (LinearLayout) toast.getView();
        toastView.addView(view, index);
        return this;
    }

    public ToastUtil setToastColor(int messageColor, int backgroundColor) {
        View view = toast.getView();
        if (view != null) {
            // Looks up the system message id; with the custom layout from the three-argument
            // constructor that id may not exist, so the layout's own text view is used instead.
            TextView message = (TextView) view.findViewById(android.R.id.message);
            if (message == null) {
                message = (TextView) view.findViewById(R.id.tv_toast_view_content);
            }
            message.setBackgroundColor(backgroundColor);
            message.setTextColor(messageColor);
        }
        return this;
    }

    /**
     * Same text-view lookup as setToastColor, but the background is a drawable resource instead of
     * a plain colour.
     */
    public ToastUtil setToastBackground(int messageColor, int resid) {
        View view = toast.getView();
        if (view != null) {
            TextView message = (TextView) view.findViewById(android.R.id.message);
            if (message == null) {
                message = (TextView) view.findViewById(R.id.tv_toast_view_content);
            }
            message.setBackgroundResource(resid);
            message.setTextColor(messageColor);
        }
        return this;
    }

    public ToastUtil Short(Context context, CharSequence text) {
        context = context.getApplicationContext();
        // Reuse changes only the text and duration of the existing Toast. Otherwise a new platform
        // toast replaces it, and toastView is cleared because its added views belonged to the
        // discarded Toast.
        if (canReuse()) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toastView = null;
        }
        return this;
    }

    public ToastUtil Short(Context context, int resId) {
        context = context.getApplicationContext();
        if (canReuse()) {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toastView = null;
        }
        return this;
    }

    public ToastUtil Long(Context context, CharSequence text) {
        context = context.getApplicationContext();
        if (canReuse()) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toastView = null;
        }
        return this;
    }

    public ToastUtil Long(Context context, int resId) {
        context = context.getApplicationContext();
        if (canReuse()) {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
            toastView = null;
        }
        return this;
    }

    /**
     * duration is passed through unchecked, so it should be a Toast LENGTH constant.
     */
    public ToastUtil Indefinite(Context context, CharSequence text, int duration) {
        context = context.getApplicationContext();
        if (canReuse()) {
            toast.setText(text);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, text, duration);
            toastView = null;
        }
        return this;
    }

    public ToastUtil Indefinite(Context context, int resId, int duration) {
        context = context.getApplicationContext();
        if (canReuse()) {
            toast.setText(resId);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, resId, duration);
            toastView = null;
        }
        return this;
    }

    public ToastUtil show() {
        toast.show();
        return this;
    }

    private boolean canReuse() {
        // Refused when no Toast exists or when the layout taken by addView holds more than one
        // child. For example, one text child plus one added view gives 2 > 1, so a new Toast is
        // made.
        if (toast == null || (toastView != null && toastView.getChildCount() > 1)) {
            return false;
        }
        View view = toast.getView();
        // Toast.setText needs a view holding android.R.id.message. A Toast with no view, or with
        // that id, is reused; otherwise a fresh Toast is built.
        return view == null || view.findViewById(android.R.id.message) != null;
    }

    public Toast getToast() {
        return toast;
    }
}
