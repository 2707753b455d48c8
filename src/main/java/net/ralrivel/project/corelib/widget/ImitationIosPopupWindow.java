/*
 * A full-width popup that inflates a layout with four clickable rows, each a RelativeLayout
 * holding a TextView. The constructor inflates the layout, looks up the rows and then configures
 * the window. Callers attach a click listener to each row and set row text through the getters.
 * backgroundAlpha fades the host Activity window while the popup shows, and dismissing the popup
 * sets that window's alpha back to 1.
 */
package net.ralrivel.project.corelib.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 仿IOS弹出PopupWindow
 */

public class ImitationIosPopupWindow extends PopupWindow {
    /**
     * Inflated with no parent, so the layout's root parameters are not applied until it becomes
     * the popup content.
     */
    View contentView;
    RelativeLayout mFirstLayout;
    TextView mFirstTv;
    RelativeLayout mSecondLayout;
    TextView mSecondTv;
    RelativeLayout mThirdLayout;
    TextView mThirdTv;
    RelativeLayout mFourthLayout;
    TextView mFourthTv;

    /**
     * The order matters: setPopupWindow installs contentView, which init must create first.
     */
    public ImitationIosPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow(context);
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_view_imitation_ios_check, null);
        mFirstLayout = (RelativeLayout) contentView.findViewById(R.id.rl_view_first);
        mFirstTv = (TextView) contentView.findViewById(R.id.tv_view_first);

        mSecondLayout = (RelativeLayout) contentView.findViewById(R.id.rl_view_second);
        mSecondTv = (TextView) contentView.findViewById(R.id.tv_view_second);

        mThirdLayout = (RelativeLayout) contentView.findViewById(R.id.rl_view_third);
        mThirdTv = (TextView) contentView.findViewById(R.id.tv_view_third);

        mFourthLayout = (RelativeLayout) contentView.findViewById(R.id.rl_view_fourth);
        mFourthTv = (TextView) contentView.findViewById(R.id.tv_view_fourth);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow(final Context context) {
        setContentView(contentView);//设置视图
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗体的高
        setFocusable(true);//设置弹出窗体可点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//实例化一个ColorDrawable颜色为透明
        // The context is cast to Activity on dismiss, so it must be an Activity or dismissal
        // throws ClassCastException.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sets the whole Activity window's alpha, for example 0.5 for half opacity, and pairs with the
     * dismiss listener, which sets it back to 1.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Row listeners are attached to the RelativeLayout, so a click anywhere in the row fires them;
     * nothing here dismisses the popup after the click.
     */
    public void setFirstLayoutListener(View.OnClickListener layoutListener) {
        mFirstLayout.setOnClickListener(layoutListener);
    }

    public void setSecondLayoutListener(View.OnClickListener layoutListener) {
        mSecondLayout.setOnClickListener(layoutListener);
    }

    public void setThirdLayoutListener(View.OnClickListener layoutListener) {
        mThirdLayout.setOnClickListener(layoutListener);
    }

    public void setFourthLayoutListener(View.OnClickListener layoutListener) {
        mFourthLayout.setOnClickListener(layoutListener);
    }

    /**
     * The getters return the live views, so changes to text or visibility show in the popup at
     * once.
     */
    public TextView getFirstTextView() {
        return mFirstTv;
    }

    public TextView getSecondTextView() {
        return mSecondTv;
    }

    public TextView getThirdTextView() {
        return mThirdTv;
    }

    public TextView getFourthTextView() {
        return mFourthTv;
    }

    public RelativeLayout getSecondLayout() {
        return mSecondLayout;
    }

    public RelativeLayout getThirdLayout() {
        return mThirdLayout;
    }

    public RelativeLayout getFourthLayout() {
        return mFourthLayout;
    }

    public RelativeLayout getFirstLayout() {
        return mFirstLayout;
    }
}
