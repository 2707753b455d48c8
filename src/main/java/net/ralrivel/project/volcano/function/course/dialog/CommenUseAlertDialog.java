/*
 * Wraps an AlertDialog that uses a custom layout with a title, a title icon, content, sub-content,
 * a single-button content text, a two-button row and a lone-button row. The constructor creates
 * the dialog, shows it, installs the layout and caches each view. Callers then set text and
 * visibility through the setters. This class sets no click listeners, so callers attach handlers
 * through the button getters. Later show and dismiss calls reuse the same dialog and views.
 */
package net.ralrivel.project.volcano.function.course.dialog;

import android.app.Activity;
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
 * 提示弹出框的封装
 *
 */
public class CommenUseAlertDialog {

    /**
     * Kept so show() can check whether the Activity is finishing before showing again.
     */
    private Context mContext;
    private Activity activity;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView aloneContentTextView;
    private ImageView mTitleImageView;
    private TextView mSubContentTextView;
    private LinearLayout mTwoBtnLayout;
    private LinearLayout mAloneBtnLayout;
    private Button mNegativeButton;
    private Button mPositiveButton;
    private Button mAloneButton;
    private AlertDialog mAlertDialog;

    /**
     * This class sets no listeners on the buttons, so any click handling, including closing the
     * dialog, is attached by callers through these getters.
     */
    public Button getmNegativeButton() {
        return mNegativeButton;
    }

    public Button getmPositiveButton() {
        return mPositiveButton;
    }

    public Button getmAloneButton() {
        return mAloneButton;
    }

    /**
     * The dialog is already visible when the constructor returns; later show() calls only show it
     * again after a dismiss.
     */
    public CommenUseAlertDialog(Context context) {
        mContext = context;
        // The cast is unconditional, so any Context that is not an Activity fails here with a
        // ClassCastException.
        activity = (Activity)context;
        mAlertDialog = new AlertDialog.Builder(context, R.style.alertDialog).create();
        mAlertDialog.show();//先show起来，再去自定义布局和属性
        Window window = mAlertDialog.getWindow();
        // The layout is set after the first show because AlertDialog builds its own content during
        // that show and would replace an earlier content view.
        window.setContentView(R.layout.commen_use_alert_dialog);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);//把AlertDialog的背景颜色置为透明色
        // Each lookup depends on the id being in commen_use_alert_dialog; an absent id leaves the
        // field null, and the matching setter then throws a NullPointerException.
        mTitleTextView = (TextView) window.findViewById(R.id.title_TextView);
        mContentTextView = (TextView) window.findViewById(R.id.content_TextView);
        mTitleImageView = (ImageView) window.findViewById(R.id.title_imageView);
        mSubContentTextView = (TextView) window.findViewById(R.id.sub_content_TextView);
        aloneContentTextView = (TextView) window.findViewById(R.id.alone_content_TextView);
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
        // Showing is skipped while the Activity is finishing, because adding a window to a
        // finishing Activity can throw a window token error.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
            if (mAlertDialog != null) {
                mAlertDialog.show();
            }
        }
    }

    /**
     * Applies the common title colour and a size of 16 sp; the context argument is only used to
     * resolve the colour resource.
     */
    public void setTitleTextViewAttr(Context context) {
        mTitleTextView.setTextColor(context.getResources().getColor(R.color.colorCommonTitle));
        mTitleTextView.setTextSize(16);
    }

    public void setTitleTextView(int resId) {
        mTitleTextView.setText(resId);
    }
    public TextView getTitleTextView() {
        return mTitleTextView;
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
    public void setTitleTextViewGone() {
        // GONE removes the title from the layout so the content moves up, while the INVISIBLE
        // variant below keeps the title's space.
        mTitleTextView.setVisibility(View.GONE);
    }

    /**
     * 不显示Title
     * setTitleINVISIBLE
     */
    public void setTitleTextViewINVISIBLE() {
        mTitleTextView.setVisibility(View.INVISIBLE);

    }

    /**
     * 设置内容
     */
    public void setContentTextView (int resId){
        mContentTextView.setText(resId);
    }

    /**
     * 设置单按钮弹出框内容
     * @param resId
     */
    public void setAloneContentTextView(int resId) {
        aloneContentTextView.setText(resId);
    }

    /**
     * 设置单按钮弹出框内容
     * @param content
     */
    public void setAloneContentTextView(String content) {
        aloneContentTextView.setText(content);
    }

    /**
     * 设置内容
     * @param content
     */
    public void setContentTextView (String content){
        mContentTextView.setText(content);
    }

    public TextView getContentTextView() {
        return mContentTextView;
    }

    public TextView getAloneContentTextView() {
        return aloneContentTextView;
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
    public void setAloneBtnText(String str) {
        mAloneButton.setText(str);
    }

    /**
     * The two rows are toggled independently, so switching to one button means hiding this row and
     * calling setAloneBtnLayoutVisible.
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
        // Takes a View constant directly, such as View.VISIBLE, View.INVISIBLE or View.GONE.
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
        // Passing false stops both the back key and touches outside the dialog from cancelling it,
        // so it then closes only through dismiss().
        mAlertDialog.setCancelable(isCancelable);
    }

    /**
     * 对话框的隐藏
     */
    public void dismiss() {
        // Dismissing also runs while the Activity is finishing, so the window does not leak
        // during teardown.
        if (mAlertDialog != null && mAlertDialog.isShowing())
            mAlertDialog.dismiss();
    }

    public TextView getmSubContentTextView() {
        return mSubContentTextView;
    }
}
