/*
 * Builds and shows a dropdown popup with two pickers and a confirm button: a horizontal list of
 * menu items the caller supplies, and a four-column grid of five fixed study-state entries. The
 * content view and both adapters are created once in the constructor. The PopupWindow itself is
 * built only on the first showAsDropDown, and that is when the current item list, icon flag, size
 * and animation settings are applied to it. Showing dims the host activity window by animating its
 * alpha down, and dismissal animates it back before calling the caller's dismiss listener. Setters
 * return this, so calls can be chained before the first show.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.R;

public class CourseCenterTopRightMenu {

    /**
     * Popup height in pixels, used when setHeight is given a value it does not accept.
     */
    private static final int DEFAULT_HEIGHT = 480;
    private static final int DEFAULT_ANIM_STYLE = R.style.trm_anim_style;

    private Activity mContext;
    private TextView mConfirmBtn;
    private View content;
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private CourseCenterTRMenuAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private CourseCenterTRMenuAdapter mStudyStateAdapter;
    private RecyclerView mStudyStateRv;

    private int popHeight = DEFAULT_HEIGHT;
    private int popWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Window alpha the host activity is dimmed to while the popup is shown.
     */
    private float alpha = 0.75f;
    private Drawable divider = new ColorDrawable(Color.GRAY);
    private int mSelectedColor = Color.parseColor("#ff726a");
    private int mNormalColor = Color.parseColor("#666666");
    private int mIndex;

    private List<MenuItem> menuItemList;
    private List<MenuItem> studyStateList;
    private TextView mStudyState;
    /**
     * When true, the study-state title, grid and confirm button are hidden; getDismisMenu also
     * reports this flag.
     */
    private boolean isSpecialOrProject = false;
    private OnConfirmClickListener mOnConfirmClickListener;

    /**
     * Starts both pickers with index 0 as the default selection.
     */
    public CourseCenterTopRightMenu(Activity context) {
        this.mContext = context;
        init(0,0);
    }

    public CourseCenterTopRightMenu(Activity context,int defaultSelected,int defaultStudyStateSelected) {
        this.mContext = context;
        init(defaultSelected,defaultStudyStateSelected);
    }
    /**
     * Runs from both constructors, because every listener setter and specialOrProject reach into
     * views and adapters created here.
     */
    private void init(int defaultSelected,int defaultStudyStateSelected) {
        content = LayoutInflater.from(mContext).inflate(R.layout.trm_popup_menu_course_center, null);
        mConfirmBtn = content.findViewById(R.id.tv_course_center_classify_confirm);

        mRecyclerView = (RecyclerView) content.findViewById(R.id.trm_recyclerview);

        // Menu items scroll sideways in a single row; the adapter is attached to this RecyclerView
        // only when the popup is built.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        menuItemList = new ArrayList<>();
        mAdapter = new CourseCenterTRMenuAdapter(mContext, this, menuItemList, showIcon, defaultSelected);

        mStudyState = content.findViewById(R.id.tv_classify_study_state);
        mStudyStateRv = content.findViewById(R.id.rv_study_state);
        // With four columns, the five states fill one full row plus one entry on a second row;
        // every cell gets 30 pixels of bottom spacing.
        mStudyStateRv.setLayoutManager(new GridLayoutManager(mContext,4));
        mStudyStateRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = 30;
            }
        });

        studyStateList = new ArrayList<>();
        studyStateList.add(new MenuItem("全部"));
        studyStateList.add(new MenuItem("未加入"));
        studyStateList.add(new MenuItem("已加入"));
        studyStateList.add(new MenuItem("已完成"));
        studyStateList.add(new MenuItem("未通过"));

        // Icons are always off for the study states, whatever showIcon is set to.
        mStudyStateAdapter = new CourseCenterTRMenuAdapter(mContext, this, studyStateList, false, defaultStudyStateSelected);
        mStudyStateRv.setAdapter(mStudyStateAdapter);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm tap only notifies the listener; it does not dismiss the popup.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick();
                }
            }
        });
    }

    /**
     * Creates a new window each time and stores it in mPopupWindow. showAsDropDown calls this only
     * while that field is null, so size, animation, icon and list settings changed after the first
     * show never reach the window.
     */
    private PopupWindow getPopupWindow() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(content);
        mPopupWindow.setHeight(popHeight);
        mPopupWindow.setWidth(popWidth);
        if (needAnimationStyle) {
            mPopupWindow.setAnimationStyle(animationStyle > 0 ? animationStyle : DEFAULT_ANIM_STYLE);
        }
        // A focusable, outside-touchable window with a background drawable closes on an outside
        // tap or the back key, and that close runs the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Animates the window alpha from alpha back to 1 over 300ms, undoing the dim applied
                // in showAsDropDown.
                if (dimBackground) {
                    setBackgroundAlpha(alpha, 1f, 300);
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });

        // The item list and icon flag are handed to the adapter here, just before it is attached
        // to the RecyclerView.
        mAdapter.setData(menuItemList);
        mAdapter.setShowIcon(showIcon);
        mRecyclerView.setAdapter(mAdapter);
        return mPopupWindow;
    }


    public CourseCenterTopRightMenu setHeight(int height) {
        // For example, 0 or -5 become 480, while MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass
        // through unchanged.
        this.popHeight = (height <= 0 && height != WindowManager.LayoutParams.MATCH_PARENT && height != WindowManager.LayoutParams.WRAP_CONTENT) ? DEFAULT_HEIGHT : height;
        return this;
    }

    public CourseCenterTopRightMenu setWidth(int width) {
        // For example, 0 becomes WRAP_CONTENT and MATCH_PARENT is kept; WRAP_CONTENT is itself
        // negative and not MATCH_PARENT, so it is rewritten to the same value.
        this.popWidth = (width <= 0 && width != WindowManager.LayoutParams.MATCH_PARENT) ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        return this;
    }

    /**
     * Read only when the popup is first built.
     */
    public CourseCenterTopRightMenu showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    /**
     * Adds to the list that getPopupWindow later hands to the adapter.
     */
    public CourseCenterTopRightMenu addMenuItem(MenuItem menuItem) {
        menuItemList.add(menuItem);
        return this;
    }

    public CourseCenterTopRightMenu addMenuList(List<MenuItem> list) {
        menuItemList.addAll(list);
        return this;
    }

    /**
     * Shows or hides the study-state title, grid and confirm button together.
     */
    public CourseCenterTopRightMenu specialOrProject(boolean isSpecialOrProject) {
        this.isSpecialOrProject = isSpecialOrProject;
        if (isSpecialOrProject) {
            mStudyStateRv.setVisibility(View.GONE);
            mStudyState.setVisibility(View.GONE);
            mConfirmBtn.setVisibility(View.GONE);
        } else {
            mStudyStateRv.setVisibility(View.VISIBLE);
            mStudyState.setVisibility(View.VISIBLE);
            mConfirmBtn.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public boolean getDismisMenu() {
        return isSpecialOrProject;
    }

    public CourseCenterTopRightMenu dimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public CourseCenterTopRightMenu needAnimationStyle(boolean needAnimationStyle) {
        this.needAnimationStyle = needAnimationStyle;
        return this;
    }

    public CourseCenterTopRightMenu setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public CourseCenterTopRightMenu setOnMenuItemClickListener(CourseCenterTopRightMenu.OnMenuItemClickListener onMenuItemClickListener) {
        // Goes straight to the adapter made in the constructor, so it works before the popup is
        // ever shown.
        mAdapter.setOnMenuItemClickListener(onMenuItemClickListener);
        return this;
    }

    public CourseCenterTopRightMenu setOnStudyStateClickListener(CourseCenterTopRightMenu.OnStutyStateItemCLickListener onMenuItemClickListener) {
        mStudyStateAdapter.setOnStudyStateItemClickListener(onMenuItemClickListener);
        return this;
    }

    public CourseCenterTopRightMenu setOnConfirmClickListener(CourseCenterTopRightMenu.OnConfirmClickListener listener) {
        this.mOnConfirmClickListener = listener;
        return this;
    }

    public CourseCenterTopRightMenu showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
        return this;
    }

    public CourseCenterTopRightMenu showAsDropDown(View anchor, int xOff, int yOff) {
        // The window is built on the first show; later shows reuse it.
        if (mPopupWindow == null) {
            getPopupWindow();
        }
        // Skipping a window that is already showing also keeps a second dim animation from
        // starting.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
            if (dimBackground) {
                setBackgroundAlpha(1f, alpha, 300);
            }
        }

        return this;
    }

    /**
     * Animates the host activity window's alpha from from to to over duration milliseconds, for
     * example 1 to 0.75 over 300 ms on show. Each frame writes the same LayoutParams object back
     * to the window so the new alpha takes effect.
     */
    private void setBackgroundAlpha(float from, float to, int duration) {
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    public void dismiss() {
        // Does nothing before the first show or while hidden; a real dismiss fires the listener
        // that restores the window alpha.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // Called from the window's dismiss handler, after the alpha restore has started.
        this.mOnDismissListener = onDismissListener;
    }

    public CourseCenterTopRightMenu setDivider(ColorDrawable divider) {
        this.divider = divider;
        return this;
    }

    public Drawable getDivider() {
        return divider;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
    }

    /**
     * Receives the position of a tapped menu item.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public interface OnStutyStateItemCLickListener {
        void onStudyStateClick(int position);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
