/*
 * Lays out children in a grid of equal cells whose size comes from the largest child, within
 * optional limits. onMeasure measures in two passes: an unconstrained pass gives the cell width,
 * which sets the column count. A pass limited to that width gives the cell height, and a final
 * pass measures every child at the cell size. onLayout fills the cells row by row with the LEFT,
 * CENTER, RIGHT or JUSTIFY routine, then calls the listener. setSingleLine shrinks the height to
 * one row, optionally through a ValueAnimator whose height onMeasure uses while the animation
 * runs.
 */
package net.ralrivel.project.corelib.widget.constraint;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * ConstraintGridLayout，有限制的网格布局，能限制网格宽高范围、列数、网格宽高比，
 * 以及子项Item的摆放方式(左对齐、居中对齐、右对齐、撑开对齐)
 */
public class ConstraintGridLayout extends FrameLayout {
    /**
     * item在网格中的排列方式
     */
    public static final int LEFT = 0;    // 左对齐
    /**
     * These values select the placement routine through mGravity, set from the itemGravity
     * attribute.
     */
    public static final int CENTER = 1;  // 居中对齐
    public static final int RIGHT = 2;   // 右对齐
    public static final int JUSTIFY = 3;  // 撑开对齐

    private boolean fillGridViewPort = false;   // ConstraintGridLayout会根据子项最大的尺寸作为网格大小的基准，开启后在撑开对齐时将网格宽度强制撑满viewport

    /**
     * -1 means unset. A minimum width or height of 0 still applies because it is checked with >=
     * 0, while every maximum and the minimum column count apply only when above 0.
     */
    private int mMinGridWidth = -1;
    private int mMaxGridWidth = -1;

    private int mMinGridHeight = -1;
    private int mMaxGridHeight = -1;

    private int mMinColCount = -1;
    private int mMaxColCount = -1;

    /**
     * Set by onMeasure and read by the layout routines and the getters; it stays -1 until the
     * first measure with children.
     */
    private int mGridWidth = -1;        // 网格显示的宽度
    private int mGridHeight = -1;       // 网格显示的高度

    private int mHorizontalSpacing = 0; // 网格之间水平空隙
    private int mVerticalSpacing = 0;   // 网格之间竖直方向空隙

    private float mGridRatio = -1; // 网格的宽高比

    /**
     * Any value other than the four constants matches no case in onLayout, so no child is placed.
     */
    private int mGravity = JUSTIFY;      // 显示子项Item的放置方向

    /**
     * Both are derived in onMeasure and set to 0 when the children have no size, which makes
     * onLayout skip placement.
     */
    private int mRowCount = -1;         // 网格显示时的行数
    private int mColCount = -1;         // 网格显示时的列数

    private OnLayoutCompleteListener mOnLayoutCompleteListener;

    /**
     * The height onMeasure reports while an animation runs; after every measure it is synced to
     * the measured height.
     */
    private int mCurrentAnimatedHeight = 0;
    private boolean isSingleLine = false;
    /**
     * Mirrors window focus, and setSingleLine animates only while the window has it.
     */
    private boolean hasWindowFocus = false;
    /**
     * The full multi-row height from the last measure; the animation runs between it and one cell
     * height.
     */
    private int mOriginHeight = 0;

    private boolean isAnimating = false;

    public ConstraintGridLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ConstraintGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConstraintGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes missing from the XML keep the field initializers as defaults.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConstraintGridLayout);

            fillGridViewPort = ta.getBoolean(R.styleable.ConstraintGridLayout_fillGridViewPort, fillGridViewPort);

            mMinGridWidth = ta.getDimensionPixelSize(R.styleable.ConstraintGridLayout_minGridWidth, mMinGridWidth);
            mMaxGridWidth = ta.getDimensionPixelSize(R.styleable.ConstraintGridLayout_maxGridWidth, mMaxGridWidth);
            // If the minimum is larger than a set maximum, the maximum is raised to the minimum. The
            // same rule applies to height and column count below.
            if (mMaxGridWidth > 0 && mMinGridWidth > mMaxGridWidth) {
                mMaxGridWidth = mMinGridWidth;
            }

            mMinGridHeight = ta.getDimensionPixelSize(R.styleable.ConstraintGridLayout_minGridHeight, mMinGridHeight);
            mMaxGridHeight = ta.getDimensionPixelSize(R.styleable.ConstraintGridLayout_maxGridHeight, mMaxGridHeight);
            if (mMaxGridHeight > 0 && mMinGridHeight > mMaxGridHeight) {
                mMaxGridHeight = mMinGridHeight;
            }

            mMinColCount = ta.getInt(R.styleable.ConstraintGridLayout_minColCount, mMinColCount);
            mMaxColCount = ta.getInt(R.styleable.ConstraintGridLayout_maxColCount, mMaxColCount);
            if (mMaxColCount > 0 && mMinColCount > mMaxColCount) {
                mMaxColCount = mMinColCount;
            }

            mHorizontalSpacing = ta.getDimensionPixelSize(R.styleable.ConstraintGridLayout_horizontalSpacing, mHorizontalSpacing);
            mVerticalSpacing = ta.getDimensionPixelSize(R.styleable.ConstraintGridLayout_verticalSpacing, mVerticalSpacing);
            mGridRatio = ta.getFloat(R.styleable.ConstraintGridLayout_gridRatio, mGridRatio);
            mGravity = ta.getInt(R.styleable.ConstraintGridLayout_itemGravity, mGravity);

            // The TypedArray is recycled once all values are read, as Android requires.
            ta.recycle();
        }
    }

    /**
     * Caps the column count at the number of children; for example, 2 children in 4 columns give
     * 2.
     */
    private int getRealColCount() {
        return getChildCount() < mColCount ? getChildCount() : mColCount;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.hasWindowFocus = hasWindowFocus;
    }

    /**
     * The animator runs between mOriginHeight and mGridHeight, both from the last measure, so this
     * needs a measured layout to animate usefully. Each frame stores the height and requests
     * layout, and isAnimating makes onMeasure report that height. Without focus, or with animated
     * false, only a layout request is made.
     */
    public void setSingleLine(boolean singleLine, boolean animated) {
        this.isSingleLine = singleLine;
        if (hasWindowFocus && animated) {
            ValueAnimator animator = ValueAnimator.ofInt(singleLine ? new int[]{mOriginHeight, mGridHeight} : new int[]{mGridHeight, mOriginHeight});
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                    // Holds the current height until the first frame arrives, so a measure in
                    // between does not jump.
                    mCurrentAnimatedHeight = getMeasuredHeight();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    mCurrentAnimatedHeight = getMeasuredHeight();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animator was built from int values, so the animated value is an Integer.
                    mCurrentAnimatedHeight = (int) animation.getAnimatedValue();
                    requestLayout();
                }
            });
            animator.start();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the grid fields keep their values from the last measure.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        // 某些View需要先不受限制地测量，否则测不出真实尺寸来(例如TextView)，所以需要
        // 先统一测量，然后统一使用最大的尺寸再统一使用强制指定宽高去测量(Exactly模式)
        int maxChildWidth = 0;
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                // GONE children are skipped, so their last measured size is not counted.
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }

        // This is reached when every child is GONE or has zero size. Zeroing the counts makes
        // onLayout return early.
        if (maxChildWidth <= 0 || maxChildHeight <= 0) {
            mGridWidth = 0;
            mGridHeight = 0;
            mRowCount = 0;
            mColCount = 0;
            setMeasuredDimension(0, 0);
            return;
        }

        mGridWidth = maxChildWidth;
        // The minimum is applied before the maximum. The setters don't raise the maximum the way
        // init does, so when the minimum exceeds the maximum, the maximum wins.
        if (mMinGridWidth >= 0 && mGridWidth < mMinGridWidth) {
            mGridWidth = mMinGridWidth;
        }
        if (mMaxGridWidth > 0 && mGridWidth > mMaxGridWidth) {
            mGridWidth = mMaxGridWidth;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // With UNSPECIFIED width the view is one cell wide, which gives one column below.
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
            widthSize = mGridWidth;  // 宽度不受限制时，使用网格宽度
        }

        // A cell is never wider than the width on offer.
        if (mGridWidth > widthSize) {
            mGridWidth = widthSize;
        }

        // Each column takes a cell plus one spacing except the last, so one spacing is added to
        // the width. For example, width 1000, cells 180 and spacing 20 give 1020/200 = 5 columns,
        // using 980.
        mColCount = (mGridWidth + mHorizontalSpacing) > 0
                ? (widthSize + mHorizontalSpacing) / (mGridWidth + mHorizontalSpacing) : 1;
        if (mMaxColCount > 0 && mColCount > mMaxColCount) {
            mColCount = mMaxColCount;
        }
        // A minimum column count shrinks the cells to fit. For example, width 1000, spacing 20 and
        // at least 6 columns give (1000-100)/6 = 150.
        if (mMinColCount > 0 && mColCount < mMinColCount) {
            mColCount = mMinColCount;
            mGridWidth = (widthSize - mHorizontalSpacing * (mColCount - 1)) / mColCount;
        }

        // 如果对齐方式是撑开对齐，并且需要撑开viewport，
        // 让网格宽度撑满viewport
        if (JUSTIFY == mGravity) {
            if (fillGridViewPort) {
                // Stretches the cells so the columns and gaps fill the width exactly. For example,
                // width 1000, 5 columns and spacing 20 give 920/5 = 184.
                mGridWidth = (int) ((widthSize - (mColCount - 1) * mHorizontalSpacing) * 1.0f / mColCount);
            }
        }

        // 计算行列
        mRowCount = getChildCount() / mColCount;
        if (mRowCount * mColCount != getChildCount()) {
            mRowCount++;
        }

        // Measuring at most one cell wide lets content such as wrapping text report its height at
        // that width. maxChildHeight is not reset, so it also keeps the tallest unconstrained
        // height.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }

        mGridHeight = maxChildHeight;
        if (mMinGridHeight >= 0 && mGridHeight < mMinGridHeight) {
            mGridHeight = mMinGridHeight;
        }
        if (mMaxGridHeight > 0 && mGridHeight > mMaxGridHeight) {
            mGridHeight = mMaxGridHeight;
        }

        // A ratio overrides the height limits. For example, width 150 and ratio 0.75 give 112.5 +
        // 0.5, which truncates to 113.
        if (mGridRatio > 0) {
            mGridHeight = (int) (mGridWidth * mGridRatio + 0.5f);
        }

        // For example, 3 rows of 113 with spacing 10 give 359.
        mOriginHeight = mRowCount * mGridHeight + (mRowCount - 1) * mVerticalSpacing;
        // measureChildren skips GONE children and passes these specs through each child's
        // LayoutParams, so a child's measured size can differ from the cell. The layout routines
        // still give each child the full cell.
        measureChildren(
                MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mGridHeight, MeasureSpec.EXACTLY));

        // While animating, the height follows the animator. Otherwise single-line mode is one cell
        // tall and normal mode shows every row.
        if (!isAnimating) {
            if (isSingleLine) {
                setMeasuredDimension(widthSize, mGridHeight);
            } else {
                setMeasuredDimension(widthSize, mRowCount * mGridHeight + (mRowCount - 1) * mVerticalSpacing);
            }
        } else {
            setMeasuredDimension(widthSize, mCurrentAnimatedHeight);
        }

        mCurrentAnimatedHeight = getMeasuredHeight();
    }

    /**
     * 试图在view中找到第一个TextView
     *
     * @param child
     * @return
     */
    private TextView findTextView(View child) {
        // Searches depth-first and returns the first TextView met, or null if there is none.
        if (child instanceof TextView) {
            return (TextView) child;
        } else if (child instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) child).getChildCount(); ++i) {
                View c = ((ViewGroup) child).getChildAt(i);
                View r = findTextView(c);
                if (r != null) {
                    return (TextView) r;
                }
            }
        }

        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skips placement until onMeasure has produced rows and columns.
        if (getRealColCount() == 0 || mRowCount == 0 || getChildCount() == 0) {
            // ConstraintGridLayout可能还没有计算好行列数或者还没有添加子项，不必做布局
            return;
        }

        switch (mGravity) {
            case LEFT:
                layoutLeft(l, t, r, b);
                break;
            case CENTER:
                layoutCenter(l, t, r, b);
                break;
            case RIGHT:
                layoutRight(l, t, r, b);
                break;
            case JUSTIFY:
                layoutJustify(l, t, r, b);
                break;
        }

        invalidate();
        // Called only after the children have been placed.
        if (mOnLayoutCompleteListener != null) {
            mOnLayoutCompleteListener.onLayoutComplete();
        }
    }

    private void layoutLeft(int l, int t, int r, int b) {
        int w = mGridWidth;
        int h = mGridHeight;
        int cc = mColCount;
        int rc = mRowCount;

        // The loops fill the cells row by row by child index, GONE children included. getChildAt
        // returns null past the last child, which ends both loops.
        for (int i = 0; i < rc; ++i) { // Row
            View child = null;
            for (int j = 0; j < cc; ++j) { // Col
                child = getChildAt(i * cc + j);
                if (child == null) {
                    break;
                }

                // Cells start at this view's origin, ignoring padding and l/t. For example, column
                // 2 with w 150 and spacing 20 starts at 340.
                int left = j * (mHorizontalSpacing + w);
                int top = i * (mVerticalSpacing + h);
                int right = left + w;
                int bottom = top + h;

                layoutChild(child, left, top, right, bottom);
            }

            if (child == null) {
                break;
            }
        }
    }

    private void layoutCenter(int l, int t, int r, int b) {
        int w = mGridWidth;
        int h = mGridHeight;
        int cc = mColCount;
        int rc = mRowCount;

        // Splits the leftover width evenly on both sides. For example, 1000 - 750 - 80 = 170 gives
        // an offset of 85.
        int xStart = (getMeasuredWidth() - cc * w - (cc - 1) * mHorizontalSpacing) / 2;
        for (int i = 0; i < rc; ++i) {  // Row
            View child = null;
            for (int j = 0; j < cc; ++j) { // Col
                child = getChildAt(i * cc + j);
                if (child == null) {
                    break;
                }

                int left = xStart + j * (mHorizontalSpacing + w);
                int top = i * (mVerticalSpacing + h);
                int right = left + w;
                int bottom = top + h;

                layoutChild(child, left, top, right, bottom);
            }

            if (child == null) {
                break;
            }
        }
    }

    private void layoutRight(int l, int t, int r, int b) {
        int w = mGridWidth;
        int h = mGridHeight;
        int cc = mColCount;
        int rc = mRowCount;

        // Puts all of the leftover width on the left, so the same numbers give an offset of 170.
        int xStart = getMeasuredWidth() - cc * w - (cc - 1) * mHorizontalSpacing;
        for (int i = 0; i < rc; ++i) { // Row
            View child = null;
            for (int j = 0; j < cc; ++j) { // Col
                child = getChildAt(i * cc + j);
                if (child == null) {
                    break;
                }

                int left = xStart + j * (w + mHorizontalSpacing);
                int top = i * (h + mVerticalSpacing);
                int right = left + w;
                int bottom = top + h;

                layoutChild(child, left, top, right, bottom);
            }

            if (child == null) {
                break;
            }
        }
    }

    private void layoutJustify(int l, int t, int r, int b) {
        int w = mGridWidth;
        int h = mGridHeight;
        int cc = mColCount;
        int rc = mRowCount;

        // Spreads the leftover width over the gaps but never uses less than mHorizontalSpacing.
        // For example, (1000 - 750)/4 = 62.
        int hSpacing = (1 == getRealColCount() ? 0 : (getMeasuredWidth() - cc * w) / (cc - 1));
        hSpacing = Math.max(hSpacing, mHorizontalSpacing);

        // At full height this equals mVerticalSpacing. When the view is shorter, as in single-line
        // mode or during animation, the result is negative, so mVerticalSpacing is used.
        int vSpacing = (1 == rc ? 0 : (getMeasuredHeight() - rc * h) / (rc - 1));
        vSpacing = Math.max(vSpacing, mVerticalSpacing);

        int xStart = 0;
        // A single column is centred instead of starting at the left.
        if (cc == 1) {
            xStart = (getMeasuredWidth() - w) / 2;
        }
        for (int i = 0; i < rc; ++i) { // Row
            View child = null;
            for (int j = 0; j < cc; ++j) { // Col
                child = getChildAt(i * cc + j);
                if (child == null) {
                    break;
                }

                int left = xStart + j * (w + hSpacing);
                int top = i * (h + vSpacing);
                int right = left + w;
                int bottom = top + h;

                layoutChild(child, left, top, right, bottom);
            }

            if (child == null) {
                break;
            }
        }
    }

    /**
     * Every placement routine goes through here, so a subclass can override it to change each
     * child's bounds.
     */
    protected void layoutChild(View child, int left, int top, int right, int bottom) {
        child.layout(left, top, right, bottom);
    }

    /**
     * 设置最小宽度，如果gridWidth < minGridWidth，就按照gridWidth = minGridWidth来布局
     *
     * @param width
     */
    public void setMinGridWidth(int width) {
        // These setters do no range checks; each one triggers a new measure and a redraw.
        this.mMinGridWidth = width;
        requestLayout();
        invalidate();
    }

    /**
     * 设置最大宽度，如果gridWidth > maxGridWidth，就按照gridWidth = maxGridWidth来布局
     *
     * @param width
     */
    public void setMaxGridWidth(int width) {
        this.mMaxGridWidth = width;
        requestLayout();
        invalidate();
    }

    /**
     * 设置网格的最小高度，如果gridHeight < minGridHeight，就按照gridHeight = minGridHeight来布局
     *
     * @param height
     */
    public void setMinGridHeight(int height) {
        mMinGridHeight = height;
        requestLayout();
        invalidate();
    }

    /**
     * 设置网格的最大高度，如果gridHeight > maxGridHeight，就按照gridHeight = maxGridHeight来布局
     *
     * @param height
     */
    public void setMaxGridHeight(int height) {
        mMaxGridHeight = height;
        requestLayout();
        invalidate();
    }

    public int getGridWidth() {
        return mGridWidth;
    }

    public int getGridHeight() {
        return mGridHeight;
    }

    public int getRowCount() {
        return mRowCount;
    }

    public int getColCount() {
        return mColCount;
    }

    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * True from the animator's start to its end.
     */
    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Called at the end of each onLayout that placed children.
     */
    public interface OnLayoutCompleteListener {
        void onLayoutComplete();
    }

    public void setOnLayoutCompleteListener(OnLayoutCompleteListener listener) {
        this.mOnLayoutCompleteListener = listener;
    }
}
