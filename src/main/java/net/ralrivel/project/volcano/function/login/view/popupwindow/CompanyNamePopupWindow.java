/*
 * Inflates the prize tip layout, binds its four view fields with ButterKnife in the constructor,
 * and offers onViewClicked, which only dismisses the window.
 */
package net.ralrivel.project.volcano.function.login.view.popupwindow;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.ralrivel.project.volcano.R;

/**
 * 全屏提示窗口（与抽奖提示同一布局），点关闭按钮收起
 */
public class CompanyNamePopupWindow extends PopupWindow {

    TextView mTvPrizeUserLimit;
    RecyclerView mRvPrizeList;
    ImageView mIvPrizeClose;
    ImageView mIvPrize;

    public CompanyNamePopupWindow(Activity context) {
        View rootView = View.inflate(context, R.layout.prize_dialog_tip_layout, null);
        // Fields are bound from rootView directly, so they can be used right after construction,
        // before the window is shown.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so while shown the window receives key events such as Back.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Takes no view argument and does nothing but dismiss.
     */
    void onViewClicked() {
        dismiss();
    }
}
