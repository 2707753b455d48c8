/*
 * Builds the whole view tree in code in onCreateAfter: a vertical root with a 48dp header and a
 * body that takes the rest of the height. The body stacks the content area and a no-network text.
 * The setContentView overrides put the subclass layout into the content area, replacing what was
 * there, and the header setters change the parts kept in the protected fields. useDefaultHeader is
 * read once, at the end of onCreateAfter; later changes go through setHeaderPanelVisibility.
 */
package net.ralrivel.project.corelib.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;

/**
 * 带标题栏的界面框架：标题栏（左侧返回、居中标题、右侧自定义区域、底部分割线）、
 * 内容区域（setContentView 的内容放在这里）和无网络提示（点击重试）。
 * 框架在 onCreateAfter 中建立，子类先调用 super.onCreateAfter 再设置内容与标题栏。
 */
public abstract class MainframeActivity<P extends IAeduMvpPresenter> extends BaseActivity<P> {
    /** 整个界面的根布局 */
    protected LinearLayout mLayoutRoot;
    /** 标题栏 */
    protected RelativeLayout mLayoutHeaderRoot;
    /** 标题栏左侧区域，默认是返回按钮 */
    protected FrameLayout mLayoutHeaderLeft;
    /** 标题 */
    protected TextView mTvHeaderTitle;
    /** 标题栏右侧区域 */
    protected FrameLayout mLayoutHeaderRight;
    /** 标题栏底部分割线 */
    protected View mViewDivider;

    /**
     * Holds the subclass layout. It is null before onCreateAfter, so both setContentView overrides
     * need that method to have run.
     */
    private FrameLayout mLayoutContent;
    /**
     * Hidden until showNoNetworkLayout; it is added after the content, so it is drawn above it.
     */
    private TextView mLayoutNoNetwork;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mLayoutRoot = new LinearLayout(this);
        mLayoutRoot.setOrientation(LinearLayout.VERTICAL);

        mLayoutHeaderRoot = new RelativeLayout(this);
        mLayoutHeaderRoot.setBackgroundColor(Color.WHITE);
        mLayoutRoot.addView(mLayoutHeaderRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        mLayoutHeaderLeft = new FrameLayout(this);
        // Generated ids are needed because the title's RIGHT_OF and LEFT_OF rules refer to the
        // left and right areas by id.
        mLayoutHeaderLeft.setId(View.generateViewId());
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mLayoutHeaderRoot.addView(mLayoutHeaderLeft, leftParams);
        ImageView back = new ImageView(this);
        back.setImageResource(R.mipmap.res_lib_gray_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        // 48dp wide and the full header height, with the icon centred.
        mLayoutHeaderLeft.addView(back, new FrameLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        // The whole left area, not just the icon, acts as back; setHeaderLeftViewCilckListener
        // replaces this listener.
        mLayoutHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mLayoutHeaderRight = new FrameLayout(this);
        mLayoutHeaderRight.setId(View.generateViewId());
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mLayoutHeaderRoot.addView(mLayoutHeaderRight, rightParams);

        mTvHeaderTitle = new TextView(this);
        mTvHeaderTitle.setTextColor(Color.parseColor("#333333"));
        mTvHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvHeaderTitle.setSingleLine(true);
        mTvHeaderTitle.setGravity(Gravity.CENTER);
        // Because of the two rules below, MATCH_PARENT fills only the space between the left and
        // right areas.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.RIGHT_OF, mLayoutHeaderLeft.getId());
        titleParams.addRule(RelativeLayout.LEFT_OF, mLayoutHeaderRight.getId());
        // Balances the 48dp back area. With an empty right area the title spans from 48dp to the
        // width minus 48dp, so the text centres on the screen; on a 360dp screen that is 48 to
        // 312.
        titleParams.rightMargin = dp(48);
        mLayoutHeaderRoot.addView(mTvHeaderTitle, titleParams);

        mViewDivider = new View(this);
        mViewDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // One pixel, not one dp, at the header bottom. It is drawn over the other header children
        // because it is added last.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLayoutHeaderRoot.addView(mViewDivider, dividerParams);

        FrameLayout body = new FrameLayout(this);
        // Height 0 with weight 1 makes the body take all the height below the 48dp header.
        mLayoutRoot.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mLayoutContent = new FrameLayout(this);
        body.addView(mLayoutContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutNoNetwork = new TextView(this);
        mLayoutNoNetwork.setText("网络不给力，点击重新加载");
        mLayoutNoNetwork.setTextColor(Color.parseColor("#999999"));
        mLayoutNoNetwork.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLayoutNoNetwork.setGravity(Gravity.CENTER);
        mLayoutNoNetwork.setVisibility(View.GONE);
        body.addView(mLayoutNoNetwork, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (!useDefaultHeader()) {
            mLayoutHeaderRoot.setVisibility(View.GONE);
        }
        // Calls the superclass so the frame becomes the activity's view; the overrides in this
        // class would instead put it inside mLayoutContent.
        super.setContentView(mLayoutRoot);
    }

    /**
     * 是否显示默认标题栏；自带标题栏的界面返回 false
     */
    protected boolean useDefaultHeader() {
        return true;
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density and truncates; at density 2.75, 48dp gives
        // 132 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 内容放在框架的内容区域中
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mLayoutContent.removeAllViews();
        // Inflates with the content area as parent and attaches, so the layout root keeps its
        // layout params.
        getLayoutInflater().inflate(layoutResID, mLayoutContent, true);
    }

    @Override
    public void setContentView(View view) {
        mLayoutContent.removeAllViews();
        // The given view always fills the content area; its own layout params are replaced.
        mLayoutContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackgroundColor(int color) {
        mLayoutRoot.setBackgroundColor(color);
    }

    public void setHeaderTitle(String title) {
        mTvHeaderTitle.setText(title);
    }

    public void setHeaderTitle(@StringRes int titleResId) {
        mTvHeaderTitle.setText(titleResId);
    }

    public View getLayoutHeaderView() {
        return mLayoutHeaderRoot;
    }

    public void setHeaderPanelVisibility(int visibility) {
        mLayoutHeaderRoot.setVisibility(visibility);
    }

    public View getLayoutHeaderLeftView() {
        return mLayoutHeaderLeft;
    }

    /**
     * 替换标题栏左侧的内容（如关闭按钮），点击仍然是返回
     */
    public void setHeaderLeftView(@LayoutRes int layoutResID) {
        mLayoutHeaderLeft.removeAllViews();
        // Only the content changes; the back listener set in onCreateAfter stays on the area.
        getLayoutInflater().inflate(layoutResID, mLayoutHeaderLeft, true);
    }

    public void setHeaderLeftViewCilckListener(View.OnClickListener listener) {
        mLayoutHeaderLeft.setOnClickListener(listener);
    }

    public void setHeaderRightView(View view) {
        mLayoutHeaderRight.removeAllViews();
        // No layout params are passed, so the view keeps its own, or gets FrameLayout's
        // wrap-content defaults if it has none.
        mLayoutHeaderRight.addView(view);
    }

    public void setHeaderRightView(@LayoutRes int layoutResID) {
        mLayoutHeaderRight.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mLayoutHeaderRight, true);
    }

    /**
     * 默认的搜索标题栏：右侧是打开搜索界面的搜索按钮
     */
    public void setDefaultSearchHeader() {
        ImageView search = new ImageView(this);
        search.setImageResource(android.R.drawable.ic_menu_search);
        search.setScaleType(ImageView.ScaleType.CENTER);
        // Set before adding so that setHeaderRightView keeps the 48dp size.
        search.setLayoutParams(new FrameLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        setHeaderRightView(search);
        // The listener is on the right area itself, so it stays even if setHeaderRightView later
        // replaces the icon.
        mLayoutHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit intent with only an action; it opens whichever activity declares
                // that action.
                startActivity(new Intent(IntentActionContants.INTENT_ACTION_COMMON_SEARCH));
            }
        });
    }

    public void showContentView() {
        // Shows and hides only the content area; the header and the no-network text are untouched.
        mLayoutContent.setVisibility(View.VISIBLE);
    }

    public void hideContentView() {
        mLayoutContent.setVisibility(View.GONE);
    }

    /**
     * 显示无网络提示，点击时调用 onRetry
     */
    public void showNoNetworkLayout(View.OnClickListener onRetry) {
        // Each call replaces the previous retry listener.
        mLayoutNoNetwork.setOnClickListener(onRetry);
        mLayoutNoNetwork.setVisibility(View.VISIBLE);
    }

    public void hideNoNetworkLayout() {
        mLayoutNoNetwork.setVisibility(View.GONE);
    }
}
