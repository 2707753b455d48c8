/*
 * Wraps an AlertDialog built from the same commen_use_alert_dialog layout as the other alert
 * wrapper and caches its title, icon, content, sub-content and button views for callers to
 * configure. The constructor creates and shows the dialog at once, then installs the layout.
 * show() displays the same instance again. getDiaLog exposes the underlying AlertDialog for
 * settings that these setters do not cover.
 */
package net.ralrivel.project.volcano.function.course.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;

/**
 * 区域：课程
 * 说明：通用弹出对话框
 *
 */
public class CommonDialog {

    private Context mContext;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private ImageView mTitleImageView;
    private TextView mSubContentTextView;
    private LinearLayout mTwoBtnLayout;
    private LinearLayout mAloneBtnLayout;
    private Button mNegativeButton;
    private Button mPositiveButton;
    private Button mAloneButton;
    private AlertDialog mAlertDialog;

    /**
     * This class sets no listeners on the buttons, so callers attach them to the buttons returned
     * here.
     */
    public Button getNegativeButton() {
        return mNegativeButton;
    }

    public Button getmPositiveButton() {
        return mPositiveButton;
    }

    public Button getmAloneButton() {
        return mAloneButton;
    }

    /**
     * Any Context is accepted, but the immediate show below needs one that can host a window, such
     * as an Activity; an application context fails at that call.
     */
    public CommonDialog(Context context) {
        mContext = context;
        mAlertDialog = new AlertDialog.Builder(context, R.style.alertDialog).create();
        // The layout is set after this first show because AlertDialog installs its own content
        // then and would replace an earlier content view.
        mAlertDialog.show();//先show起来，再去自定义布局和属性
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.commen_use_alert_dialog);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);//把AlertDialog的背景颜色置为透明色
        // Each lookup depends on the id being in the layout; an absent id leaves a null field, and
        // the matching setter then fails.
        mTitleTextView = (TextView) window.findViewById(R.id.title_TextView);
        mContentTextView = (TextView) window.findViewById(R.id.content_TextView);
        mTitleImageView = (ImageView) window.findViewById(R.id.title_imageView);
        mSubContentTextView = (TextView) window.findViewById(R.id.sub_content_TextView);
        mTwoBtnLayout = (LinearLayout) window.findViewById(R.id.two_btn_Layout);
        mNegativeButton = (Button) window.findViewById(R.id.negative_Button);
        mPositiveButton = (Button) window.findViewById(R.id.positive_Button);
        mAloneBtnLayout = (LinearLayout) window.findViewById(R.id.alone_btn_Layout);
        mAloneButton = (Button) window.findViewById(R.id.alone_Button);
    }

    /**
     * 展示dialog
     */
    public void show() {
        // Reuses the same dialog and cached views, so text and visibility set before an earlier
        // dismiss are still in place.
        mAlertDialog.show();
    }

    public AlertDialog getDiaLog() {
        return mAlertDialog;
    }

    /**
     * Styles the title with the dark common text colour at 16 sp, using the given context to
     * resolve the colour.
     */
    public void setTitleTextViewAttr(Context context) {
        mTitleTextView.setTextColor(context.getResources().getColor(R.color.common_text_color_black_dark));
        mTitleTextView.setTextSize(16);
    }

    public void setTitleTextView(int resId) {
        mTitleTextView.setText(resId);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * 不显示Title
     */
    public void setTitleTextViewInVisible() {
        // Sets GONE, so the title also gives up its layout space and the content moves up.
        mTitleTextView.setVisibility(View.GONE);
    }

    /**
     * 设置内容
     */
    public void setContentTextView(int resId) {
        mContentTextView.setText(resId);
    }

    /**
     * 设置内容
     */
    public void setContentTextView(String content) {
        mContentTextView.setText(content);
    }

    public TextView getContentTextView() {
        return mContentTextView;
    }

    /**
     * 设置子内容
     */
    public void setSubContentTextView(int resId) {
        mSubContentTextView.setText(resId);
    }

    /**
     * 设置标题图标
     */
    public void setTitleImageView(int resId) {
        mTitleImageView.setImageResource(resId);
    }

    /**
     * 双按钮的内容
     */
    public void setTwoBtnText(int nResId, int yResId) {
        mNegativeButton.setText(nResId);
        mPositiveButton.setText(yResId);
    }

    /**
     * 双按钮的内容
     * @param leftString
     * @param rightString
     */
    public void setTwoBtnText(String leftString, String rightString) {
        mNegativeButton.setText(leftString);
        mPositiveButton.setText(rightString);
    }

    /**
     * 单按钮的内容
     */
    public void setAloneBtnText(int resId) {
        mAloneButton.setText(resId);
    }

    /**
     * Hides the pair of buttons; call setAloneBtnLayoutVisible as well to show the single button
     * instead.
     */
    public void setTwoBtnLayoutInVisible(){
        mTwoBtnLayout.setVisibility(View.GONE);
    }

    public void setAloneBtnLayoutVisible(){
        mAloneBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 标题文字展示类型
     * @param viewVisible
     */
    public void setTitleTextViewVisible(int viewVisible) {
        // Accepts a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
        mTitleTextView.setVisibility(viewVisible);
    }

    /**
     * 图片展示类型
     * @param viewVisible
     */
    public void setTitleImageViewVisible(int viewVisible) {
        mTitleImageView.setVisibility(viewVisible);
    }

    //用于对返回键的的监听的设置
    public void setCancelable(boolean isCancelable) {
        // Passing false blocks cancelling by the back key and by touches outside the dialog.
        mAlertDialog.setCancelable(isCancelable);
    }

    /**
     * 对话框的隐藏
     */
    public void dismiss() {
        // This always dismisses, with no Activity-state check.
        mAlertDialog.dismiss();
    }

    public TextView getmSubContentTextView() {
        return mSubContentTextView;
    }
}
