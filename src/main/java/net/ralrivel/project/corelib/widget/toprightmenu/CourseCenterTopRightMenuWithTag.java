/*
 * Builds and shows a drop-down filter popup over an Activity. The popup holds three lists: a
 * horizontal menu row, a four-column grid of five fixed study-state labels, and a vertical list of
 * tag categories. The constructor inflates the layout and wires the adapters and listeners once.
 * The fluent setters then adjust size, animation, dimming and callbacks, and getPopupWindow or
 * showAsDropDown wraps the inflated view in a PopupWindow. Tag selection lives in the category
 * entities themselves, with one selected child per category, and the confirm button joins the
 * selected names into one string. Showing fades the Activity window's alpha down, and dismissing
 * fades it back up.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagCategoryEntity;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagEntity;

public class CourseCenterTopRightMenuWithTag {

    /**
     * The Activity whose window alpha is animated for dimming and which inflates the layout; it
     * must stay valid while the popup can show or dismiss.
     */
    private Activity mContext;

    private RecyclerView mRecyclerView;
    private RecyclerView mStudyStateRv;
    private RecyclerView mCategoryTagRv;
    private CourseCenterTRMenuWithTagAdapter mAdapter;
    private CourseCenterTRMenuWithTagAdapter mStudyStateAdapter;
    private TextView mConfirmBtn;
    private TextView mStudyState;
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private OnConfirmClickListener mOnConfirmClickListener;

    private List<MenuItem> menuItemList;
    private List<MenuItem> studyStateList;
    /**
     * Category entities supplied by the caller; onTagClick changes the selected flags of their
     * children in place, so the caller's objects carry the selection state.
     */
    private List<CourseCenterTagCategoryEntity> mCategoryTagListChildrenList;

    /**
     * Popup height in pixels, used when setHeight receives zero or a negative value other than
     * FILL_PARENT or WRAP_CONTENT.
     */
    private static final int DEFAULT_HEIGHT = 480;
    private static final int DEFAULT_ANIM_STYLE = R.style.trm_anim_style;
    private int popHeight = DEFAULT_HEIGHT;
    private int popWidth = WRAP_CONTENT;
    private int animationStyle;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Window alpha reached while dimming: showing animates from 1.0 to 0.75, and dismissing
     * animates from 0.75 back to 1.0.
     */
    private float alpha = 0.75f;
    private Drawable divider = new ColorDrawable(Color.GRAY);
    private int mSelectedColor = Color.parseColor("#ff726a");
    private int mNormalColor = Color.parseColor("#666666");
    private boolean isSpecialOrProject = false;
    private int mIndex;

    /**
     * Everything except the PopupWindow itself is created here, so the setters that touch views or
     * adapters can be called right after construction.
     */
    public CourseCenterTopRightMenuWithTag(Activity context,int pos, int stutyStatePos,List<CourseCenterTagCategoryEntity> categoryList) {
        this.mContext = context;
        this.mCategoryTagListChildrenList = categoryList;
        init(pos, stutyStatePos);
    }

    /**
     * The inflated root view; each PopupWindow built by getPopupWindow reuses this same view as
     * its content.
     */
    private View content;

    /**
     * pos is the initially selected index for the menu row and stutyStatePos for the study-state
     * grid; both go straight to their adapters.
     */
    private void init(int pos,int stutyStatePos) {
        content = LayoutInflater.from(mContext).inflate(R.layout.trm_popup_menu_course_center_with_tag, null);
        mConfirmBtn = (TextView) content.findViewById(R.id.tv_course_center_classify_confirm);
        mRecyclerView = (RecyclerView) content.findViewById(R.id.trm_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        menuItemList = new ArrayList<>();

        mAdapter = new CourseCenterTRMenuWithTagAdapter(mContext, this, menuItemList, showIcon, pos);

        //学习状态部分
        mStudyState = (TextView) content.findViewById(R.id.tv_classify_study_state);
        mStudyStateRv = (RecyclerView) content.findViewById(R.id.rv_study_state);
        // With four columns, the five study-state labels fill one full row and put one label on a
        // second row.
        mStudyStateRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        mStudyStateRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 30 px under every grid cell so the two rows stay apart.
                outRect.bottom = 30;
            }
        });
        studyStateList = new ArrayList<>();
        studyStateList.add(new MenuItem("全部"));
        studyStateList.add(new MenuItem("未加入"));
        studyStateList.add(new MenuItem("已加入"));
        studyStateList.add(new MenuItem("已完成"));
        studyStateList.add(new MenuItem("未通过"));
        mStudyStateAdapter = new CourseCenterTRMenuWithTagAdapter(mContext, this, studyStateList, false, stutyStatePos);

        mStudyStateRv.setAdapter(mStudyStateAdapter);

        //标签部分
        mCategoryTagRv = (RecyclerView) content.findViewById(R.id.rv_category_tag_list);
        mCategoryTagRv.setLayoutManager(new LinearLayoutManager(mContext));
        final CategoryTagAdapter mCtegoryAdapter = new CategoryTagAdapter(mContext, this, mCategoryTagListChildrenList);
        mCategoryTagRv.setAdapter(mCtegoryAdapter);

        mCtegoryAdapter.setOnTagClickListener(new CategoryTagAdapter.onTagClickListener() {
            @Override
            public void onTagClick(MenuItem item, int pos, int tagCategoryPos) {
                for (int i = 0; i < mCategoryTagListChildrenList.get(tagCategoryPos).getChildren().size(); i++) {
                    mCategoryTagListChildrenList.get(tagCategoryPos).getChildren().get(i).setSeclected(false);
                }
                mCategoryTagListChildrenList.get(tagCategoryPos).getChildren().get(pos).setSeclected(true);
            }
        });

        // A one-element array, so the anonymous click listener can reassign the accumulated
        // string.
        final String[] tags = {""};
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // collect the currently selected tags afresh on every confirm
                tags[0] = "";
                // Selected children whose tag id is the empty string are skipped. With selected
                // tags named A and B, the listener receives "A,B,", with a trailing comma. With no
                // categories or no selection, it receives "".
                if (mCategoryTagListChildrenList != null && mCategoryTagListChildrenList.size() > 0) {
                    for (int i = 0; i < mCategoryTagListChildrenList.size(); i++) {
                        for (int j = 0; j < mCategoryTagListChildrenList.get(i).getChildren().size(); j++) {
                            if (mCategoryTagListChildrenList.get(i).getChildren().get(j).isSeclected() && !"".equals(mCategoryTagListChildrenList.get(i).getChildren().get(j).getTagId())) {
                                tags[0] = tags[0] + mCategoryTagListChildrenList.get(i).getChildren().get(j).getTagName() + ",";
                            }
                        }
                    }
                }

                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(tags[0]);
                }
            }
        });
    }

    /**
     * @return PopupWindow 根据建造者参数创建出来的PopupWindow
     */
    public PopupWindow getPopupWindow() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(content);
        mPopupWindow.setHeight(popHeight);
        mPopupWindow.setWidth(popWidth);

        if (needAnimationStyle) {
            // A style of zero or below, including the unset default of 0, falls back to the
            // library animation style.
            mPopupWindow.setAnimationStyle(animationStyle <= 0 ? DEFAULT_ANIM_STYLE : animationStyle);
        }

        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the popup or the back key dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The fade-back runs before the caller's listener, and that listener is read at
                // dismiss time, so setOnDismissListener may be called after showing.
                if (dimBackground)
                    setBackgroundAlpha(alpha, 1.0f, 300);
                if (mOnDismissListener != null)
                    mOnDismissListener.onDismiss();
            }
        });

        // The menu list and icon flag are handed to the horizontal adapter here, so items added
        // through addMenuItem or addMenuList before this call are shown.
        mAdapter.setData(menuItemList);
        mAdapter.setShowIcon(showIcon);
        mRecyclerView.setAdapter(mAdapter);

        return mPopupWindow;
    }

    /**
     * 设置弹窗高度
     *
     * @param height
     */
    public CourseCenterTopRightMenuWithTag setHeight(int height) {
        // For example, setHeight(0) gives 480, while setHeight(WRAP_CONTENT) and
        // setHeight(FILL_PARENT) are kept as they are.
        if (height <= 0 && height != FILL_PARENT && height != WRAP_CONTENT)
            this.popHeight = DEFAULT_HEIGHT;
        else
            this.popHeight = height;
        return this;
    }

    /**
     * 设置弹窗宽度
     *
     * @param width
     */
    public CourseCenterTopRightMenuWithTag setWidth(int width) {
        // For example, setWidth(0) and setWidth(WRAP_CONTENT) both give WRAP_CONTENT, while
        // FILL_PARENT and positive pixel widths are kept.
        if (width <= 0 && width != FILL_PARENT)
            this.popWidth = WRAP_CONTENT;
        else
            this.popWidth = width;
        return this;
    }

    /**
     * 设置是否显示菜单Item的Icon
     *
     * @param show true：显示
     */
    public CourseCenterTopRightMenuWithTag showIcon(boolean show) {
        showIcon = show;
        return this;
    }


    /**
     * 添加一个菜单Item
     *
     * @param item
     * @return
     */
    public CourseCenterTopRightMenuWithTag addMenuItem(MenuItem item) {
        menuItemList.add(item);
        return this;
    }

    /**
     * 批量添加菜单Item
     *
     * @param list
     */
    public CourseCenterTopRightMenuWithTag addMenuList(List<MenuItem> list) {
        menuItemList.addAll(list);
        return this;
    }

    /**
     * When true, hides the study-state title, the study-state grid and the confirm button, leaving
     * only the menu row and the tag list. When false, shows them again.
     */
    public CourseCenterTopRightMenuWithTag specialOrProject(boolean isSpecialOrProject) {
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

    /**
     * Returns the flag last passed to specialOrProject, so callers can tell which mode the popup
     * is in.
     */
    public boolean getDismisMenu() {
        return isSpecialOrProject;
    }

    /**
     * 设置背景是否变暗（变暗表示除弹窗以外部分为半透明）
     *
     * @param b
     * @return
     */
    public CourseCenterTopRightMenuWithTag dimBackground(boolean b) {
        dimBackground = b;
        return this;
    }

    /**
     * 显示/隐藏 动画效果
     *
     * @param need 默认显示
     */
    public CourseCenterTopRightMenuWithTag needAnimationStyle(boolean need) {
        needAnimationStyle = need;
        return this;
    }

    /**
     * 设置显示/隐藏 动画
     *
     * @param style
     */
    public CourseCenterTopRightMenuWithTag setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    /**
     * 设置每个Item点击事件监听
     *
     * @param listener
     */
    public CourseCenterTopRightMenuWithTag setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mAdapter.setOnMenuItemClickListener(listener);
        return this;
    }

    /**
     * 设置学习状态Item点击事件监听
     *
     * @param listener
     */
    public CourseCenterTopRightMenuWithTag setOnStudyStateClickListener(OnStutyStateItemCLickListener listener) {
        mStudyStateAdapter.setOnStudyStateItemClickListener(listener);
        return this;
    }

    public CourseCenterTopRightMenuWithTag setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
        return this;
    }

    /**
     * 在目标View下方显示标签弹窗
     *
     * @param anchor 目标view
     */
    public CourseCenterTopRightMenuWithTag showAsDropDown(View anchor) {

        showAsDropDown(anchor, 0, 0);
        return this;
    }

    /**
     * 在目标View指定坐标位置显示标签弹窗
     *
     * @param anchor 目标view
     * @param xOff   x轴 偏移量
     * @param yOff   y轴 偏移量
     */
    public CourseCenterTopRightMenuWithTag showAsDropDown(View anchor, int xOff, int yOff) {

        //如果弹窗未创建 则调用一次 getPopupWindow()方法
        if (mPopupWindow == null)
            getPopupWindow();

        // A second call while the popup is showing does nothing, which avoids stacking another
        // dimming animation.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
            if (dimBackground)
                setBackgroundAlpha(1.0f, alpha, 300);
        }
        return this;
    }

    /**
     * Animates the whole Activity window's alpha from 'from' to 'to' over duration milliseconds.
     * It writes the same LayoutParams object back on every frame.
     */
    private void setBackgroundAlpha(float from, float to, int duration) {
        final Window window = mContext.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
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


    /**
     * 标签弹框弹窗消失
     */
    public void dismiss() {
        // Safe to call before any popup exists or when it is already hidden; the PopupWindow's
        // dismiss listener then handles the fade-back.
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    /**
     * 设置弹窗消失监听
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public interface OnStutyStateItemCLickListener {
        void onStudyStateClick(int pos);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String tagNames);
    }

    /**
     * Only stored for getDivider; nothing else in this class reads it.
     */
    public CourseCenterTopRightMenuWithTag setDivider(ColorDrawable divider) {
        this.divider = divider;
        return this;
    }

    public Drawable getDivider() {
        return this.divider;
    }

    /**
     * Colors exposed to the adapters, which receive this menu instance. Defaults are a red tone
     * for selected items and gray for normal ones.
     */
    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
