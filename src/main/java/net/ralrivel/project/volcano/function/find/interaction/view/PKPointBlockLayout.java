/*
 * Lays out a two-sided comparison block: a red viewpoint on the left and a blue one on the right,
 * each made of a background image, a mask and centred text, plus a label per side and an icon
 * centred over both. The constructors inflate every child once, in a fixed order that also sets
 * drawing order, and fill them with sample text, hidden masks and hidden label images. Public
 * setters change text, images and visibility. onMeasure derives the block width and the shared
 * content height into fields, and onLayout reads those fields, so layout follows the last measure
 * pass.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * Only the children created in init are measured and positioned; any other child added later gets
 * neither.
 */
public class PKPointBlockLayout extends ViewGroup {

    /**
     * 内容的高度
     */
    private int mContentHeight = 0;

    /**
     * 两块观点之间的间距
     */
    private int mBlockSpacing = 0;

    /**
     * 一块观点的宽度
     */
    private int mBlockWidth = 0;

    /**
     * Inflated from the same label layout as the blue one; its label_text and label_image children
     * are cached in the label fields below, and it is placed using its own top margin.
     */
    private View mRedLabelContainer;

    private View mBlueLabelContainer;

    private TextView mRedViewPointTextView;

    private TextView mBlueViewPointTextView;

    private ImageView mBlueLabelImageView;

    private ImageView mRedLabelImageView;

    private ImageView mRedViewPointImageView;

    private ImageView mBlueViewPointImageView;

    private TextView mBlueLabelTextView;

    private TextView mRedLabelTextView;

    /**
     * Mask overlays sit between the image and the text of each block and share their size; both
     * setViewPointImage and setViewPointImageMaskVisibility change their visibility.
     */
    private ImageView mRedMaskView;

    private ImageView mBlueMaskView;

    /**
     * Kept from init so every inflate call uses the constructor's context.
     */
    private LayoutInflater mInflater;

    /**
     * 当前View的位置，即挑战者在左侧还是应战者在左侧,默认为右侧
     */
    private int mPosition = RIGHT;

    /**
     * 左侧位置
     */
    public static final int LEFT = 0;

    /**
     * 右侧位置
     */
    public static final int RIGHT = 1;

    /**
     * Drawn above both blocks because it is the last child added.
     */
    private ImageView mPkIcon;

    /**
     * Every constructor runs init, so all child fields are set before any setter or measure call.
     */
    public PKPointBlockLayout(final Context context) {
        super(context);
        init(context);
    }

    public PKPointBlockLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PKPointBlockLayout(final Context context, final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(final Context context) {

        // The inflater must exist before the init helpers below, since each of them calls inflate.
        mInflater = LayoutInflater.from(context);

        // The call order here is the add order, and ViewGroup draws children in add order by
        // default: images first, then masks, texts, labels and the PK icon on top. Reordering
        // these lines changes what overlaps what.
        initViewPointImageView(context);

        initMaskView(context);

        initViewPointTextView(context);

        initLabelTextView(context);

        initPkIcon(context);

        initResource(context);
    }

    /**
     * 初始化资源
     *
     * @param context
     */
    private void initResource(final Context context) {
        // Sample state shown until callers set real data; the blue label starts in the LEFT
        // position here even though the field default is RIGHT.
        setBlueLabelPosition(PKPointBlockLayout.LEFT);
        setViewPoint("红方观点红方观点红方观点红方观点红方观点",
                "蓝方观点蓝方观点蓝方观点蓝方观点蓝方观点蓝方观点蓝方观点蓝方观点蓝方观点蓝方观点蓝方观点");
        // Masks and label images start hidden, so only the viewpoint text and label text show
        // until setters change them.
        setViewPointImageMaskVisibility(GONE, GONE);
        setLabelImageVisibility(GONE, GONE);
        setLabelText("败北", "胜利");
    }

    /**
     * inflate视图，并将其添加到PKPointBlockLayout中
     * @param layout
     * @return
     */
    private View inflate(int layout) {
        // Passing this as root with attachToRoot false turns the XML layout_ attributes, margins
        // included, into MarginLayoutParams through generateLayoutParams(AttributeSet); addView
        // then attaches the view.
        View view = mInflater.inflate(layout, this, false);
        addView(view);
        return view;
    }

    /**
     * 初始化观点后面的 mask view
     *
     * @param context
     */
    private void initMaskView(final Context context) {
        // Both masks come from one layout, so its root must be an ImageView or the cast fails.
        mRedMaskView = (ImageView) inflate(R.layout.layout_pk_view_point_mask_view);
        mBlueMaskView = (ImageView) inflate(R.layout.layout_pk_view_point_mask_view);
    }

    /**
     * 初始化观点后面的TextView
     *
     * @param context
     */
    private void initViewPointTextView(final Context context) {
        mRedViewPointTextView = (TextView) inflate(
                R.layout.layout_pk_view_point_text_view);
        // Text is centred in its block because the block, not the text, decides the width.
        mRedViewPointTextView.setGravity(Gravity.CENTER);

        mBlueViewPointTextView = (TextView) inflate(
                R.layout.layout_pk_view_point_text_view);
        mBlueViewPointTextView.setGravity(Gravity.CENTER);
    }

    /**
     * 初始化ViewPoint的图片
     *
     * @param context
     */
    private void initViewPointImageView(final Context context) {
        mRedViewPointImageView = (ImageView) inflate(R.layout.layout_pk_view_point_image_view);
        mBlueViewPointImageView = (ImageView) inflate(R.layout.layout_pk_view_point_image_view);
    }

    /**
     * 初始化label文字
     *
     * @param context
     */
    private void initLabelTextView(final Context context) {
        mRedLabelContainer = inflate(R.layout.layout_view_point_label);
        // findViewById searches only inside this container, so the red and blue labels, inflated
        // from the same layout, keep separate children despite sharing ids.
        mRedLabelTextView = (TextView) mRedLabelContainer.findViewById(R.id.label_text);
        mRedLabelImageView = (ImageView) mRedLabelContainer.findViewById(R.id.label_image);

        mBlueLabelContainer = inflate(R.layout.layout_view_point_label);
        mBlueLabelTextView = (TextView) mBlueLabelContainer.findViewById(R.id.label_text);
        mBlueLabelImageView = (ImageView) mBlueLabelContainer.findViewById(R.id.label_image);
    }

    /**
     * 初始化PK图标
     *
     * @param context
     */
    private void initPkIcon(final Context context) {
        mPkIcon = (ImageView) inflate(R.layout.layout_pk_icon);

    }

    /**
     * 设置蓝方的位置
     *
     * @param pos
     */
    public void setBlueLabelPosition(@Position final int pos) {
        // Read only in layoutLabel, so a change shows on the next layout pass; this setter does
        // not request one.
        mPosition = pos;
    }

    /**
     * 设置观点
     *
     * @param redPoint  红方的观点
     * @param bluePoint 蓝方的观点
     */
    public void setViewPoint(final String redPoint, final String bluePoint) {
        // A longer text can raise the content height of both blocks on the next measure.
        mRedViewPointTextView.setText(redPoint);
        mBlueViewPointTextView.setText(bluePoint);
    }

    public void setViewPointImage(final String prosImageUrl, final String consImageUrl) {
        // TextUtils.isEmpty treats null and empty alike: either falls back to that side's default
        // drawable and hides its mask, while a real URL is loaded and shows the mask. This
        // overrides any earlier setViewPointImageMaskVisibility call, so call that one afterwards
        // to change the result.
        if (!TextUtils.isEmpty(prosImageUrl)) {
            ImageUtil.load(mRedViewPointImageView, prosImageUrl);
            mRedMaskView.setVisibility(VISIBLE);
        } else {
            ImageUtil.load(mRedViewPointImageView, R.drawable.res_app_find_interaction_pk_default_red);
            mRedMaskView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(consImageUrl)) {
            ImageUtil.load(mBlueViewPointImageView, consImageUrl);
            mBlueMaskView.setVisibility(VISIBLE);
        } else {
            ImageUtil.load(mBlueViewPointImageView, R.drawable.res_app_find_interaction_pk_default_blue);
            mBlueMaskView.setVisibility(GONE);
        }
    }

    /**
     * 设置图片的遮盖层是否可见，即控制红方的和蓝方的图片是否显示带遮罩的图片
     *
     * @param redVisibility  红方图片的遮盖层是否可见
     * @param blueVisibility 蓝方图片的遮盖层是否可见
     */
    public void setViewPointImageMaskVisibility(final int redVisibility, final int blueVisibility) {
        // Takes View visibility constants (VISIBLE, INVISIBLE, GONE) and applies them directly.
        mRedMaskView.setVisibility(redVisibility);
        mBlueMaskView.setVisibility(blueVisibility);
    }

    /**
     * 设置tag的文字
     *
     * @param redLabelText 红方的label文字
     * @param blueLabelText 蓝方的label文字
     */
    public void setLabelText(final String redLabelText, final String blueLabelText) {
        mRedLabelTextView.setText(redLabelText);
        mBlueLabelTextView.setText(blueLabelText);
    }

    /**
     * 设置tag采用的图片资源,分别对应红方和蓝方
     *
     * @param redResId
     * @param blueResId
     */
    public void setLabelImageResource(final int redResId, final int blueResId) {
        mRedLabelImageView.setImageResource(redResId);
        mBlueLabelImageView.setImageResource(blueResId);
    }

    /**
     * 设置是否显示label对应的图片
     *
     * @param redVisibility  红方label的可见性
     * @param blueVisibility 蓝方label的可见性
     */
    public void setLabelImageVisibility(final int redVisibility, final int blueVisibility) {
        mRedLabelImageView.setVisibility(redVisibility);
        mBlueLabelImageView.setVisibility(blueVisibility);
    }

    /**
     * The text pass must come first, since it sets mBlockWidth and mContentHeight, which the image
     * and mask passes read. Width is the spec's size and height is mContentHeight; the labels and
     * PK icon are measured but do not enlarge the view.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // 首先让父view进行measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 观点TextView的测量
        measureViewPointTextView(widthMeasureSpec, heightMeasureSpec);

        // 图片的测量
        measureViewPointImageView(widthMeasureSpec, heightMeasureSpec);

        // 遮罩层的测量
        measureMaskView(widthMeasureSpec, heightMeasureSpec);

        // label container的测量
        measureLabelContainer(widthMeasureSpec, heightMeasureSpec);

        // pk icon的测量
        measurePkIcon(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mContentHeight);
    }

    /**
     * 观点TextView的测量
     * 最大高度为两块view中测量出来的高度的最大值
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void measureViewPointTextView(final int widthMeasureSpec, final int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);

        // Example: w = 1080 with a 40 px spacing gives mBlockWidth = 520, so the blue block starts
        // at 560. With w = 1081, integer division still gives 520, the blue block starts at 561
        // and the gap becomes 41.
        mBlockSpacing = getResources().getDimensionPixelSize(R.dimen.setting_length_20);
        mBlockWidth = (w - mBlockSpacing) / 2;
        // A height spec of 0 is UNSPECIFIED mode, so each text reports its natural wrapped height
        // at the fixed block width.
        mRedViewPointTextView
                .measure(MeasureSpec.makeMeasureSpec(mBlockWidth, MeasureSpec.EXACTLY), 0);
        mBlueViewPointTextView
                .measure(MeasureSpec.makeMeasureSpec(mBlockWidth, MeasureSpec.EXACTLY), 0);
        // The taller text sets the height of both blocks; for example heights 180 and 260 give
        // 260, and the shorter text is centred vertically in that height by its CENTER gravity.
        mContentHeight = Math.max(mRedViewPointTextView.getMeasuredHeight(),
                mBlueViewPointTextView.getMeasuredHeight());
    }

    /**
     * 观点图片的测量
     * 图片图片大小和用户观点多少无关，由子view测量出来的宽度决定
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void measureViewPointImageView(final int widthMeasureSpec,
                                           final int heightMeasureSpec) {
        // The red text's measured width equals mBlockWidth from its exact spec, so the images on
        // both sides take the block size whatever their content.
        int wms = MeasureSpec.makeMeasureSpec(mRedViewPointTextView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int hms = MeasureSpec.makeMeasureSpec(mContentHeight, MeasureSpec.EXACTLY);
        mRedViewPointImageView.measure(wms, hms);
        mBlueViewPointImageView.measure(wms, hms);
    }

    /**
     * 遮罩层的测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void measureMaskView(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Same exact size as the images, so each mask covers its image fully.
        int wms = MeasureSpec.makeMeasureSpec(mRedViewPointTextView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int hms = MeasureSpec.makeMeasureSpec(mContentHeight, MeasureSpec.EXACTLY);
        mRedMaskView.measure(wms, hms);
        mBlueMaskView.measure(wms, hms);
    }

    /**
     * Label Container的测量，交给Label Container自己测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void measureLabelContainer(final int widthMeasureSpec, final int heightMeasureSpec) {
        // measureChild uses the parent specs and the child's own layout width and height without
        // subtracting margins; the top margin is applied only at layout.
        measureChild(mRedLabelContainer, widthMeasureSpec, heightMeasureSpec);
        measureChild(mBlueLabelContainer, widthMeasureSpec, heightMeasureSpec);
    }

    private void measurePkIcon(final int widthMeasureSpec, final int heightMeasureSpec) {
        measureChild(mPkIcon, widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The passed bounds are ignored; every position comes from the measured width and the fields
     * set in onMeasure.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
                            final int b) {
        layoutViewPointImageView();
        layoutViewPointTextView();
        layoutMaskView();

        layoutLabel();
        layoutpkIcon();
    }

    /**
     * viewpoint 图片的layout
     */
    private void layoutViewPointImageView() {
        // Red children span x from 0 to mBlockWidth and blue children from measuredWidth -
        // mBlockWidth to measuredWidth, both from 0 to mContentHeight; masks and texts repeat the
        // same split.
        mRedViewPointImageView.layout(0, 0, mBlockWidth, mContentHeight);
        mBlueViewPointImageView.layout(getMeasuredWidth() - mBlockWidth, 0, getMeasuredWidth(),
                mContentHeight);
    }

    private void layoutpkIcon() {
        // Centres the icon: a 1080 x 260 view and a 100 x 100 icon give bounds 490, 80, 590, 180.
        int mw = getMeasuredWidth() / 2;
        int mh = getMeasuredHeight() / 2;
        mPkIcon.layout(mw - mPkIcon.getMeasuredWidth() / 2, mh - mPkIcon.getMeasuredHeight() / 2,
                mPkIcon.getMeasuredWidth() / 2 + mw, mPkIcon.getMeasuredHeight() / 2 + mh);
    }

    /**
     * label的layout ,这里判断了位置信息
     */
    private void layoutLabel() {
        // The cast holds because checkLayoutParams accepts only MarginLayoutParams, so addView
        // converted any other params. The red label is pinned to the left edge, offset down by its
        // top margin.
        MarginLayoutParams redParams =
                (MarginLayoutParams) mRedLabelContainer.getLayoutParams();
        mRedLabelContainer.layout(0, redParams.topMargin,
                0 + mRedLabelContainer.getMeasuredWidth(),
                redParams.topMargin + mRedLabelContainer.getMeasuredHeight());
        // With LEFT the blue label sits at the left edge of the blue block and takes the red tag
        // background; with RIGHT it is flush with the right edge and takes the blue tag
        // background. Any other value leaves the blue label without a layout call in this pass.
        if (mPosition == LEFT) {
            // 对应于应战者在左侧的情形
            MarginLayoutParams blueParams =
                    (MarginLayoutParams) mBlueLabelContainer.getLayoutParams();
            mBlueLabelContainer
                    .layout(getMeasuredWidth() - mBlockWidth, blueParams.topMargin,
                            getMeasuredWidth() - mBlockWidth + mBlueLabelContainer.getMeasuredWidth(),
                            blueParams.topMargin + mBlueLabelContainer.getMeasuredHeight());
            mBlueLabelContainer.setBackgroundResource(
                    R.drawable.res_app_find_interaction_pk_red_tag_bg);
        } else if (mPosition == RIGHT) {
            // 对应于应战者在右侧的情形，也是默认的情况
            MarginLayoutParams blueParams =
                    (MarginLayoutParams) mBlueLabelContainer.getLayoutParams();
            mBlueLabelContainer.layout(getMeasuredWidth() -
                    mBlueLabelContainer.getMeasuredWidth(), blueParams.topMargin,
                    getMeasuredWidth(), blueParams.topMargin
                            + mBlueLabelContainer.getMeasuredHeight());
            mBlueLabelContainer.setBackgroundResource(
                    R.drawable.res_app_find_interaction_pk_blue_tag_bg);
        }
    }

    /**
     * Mask view 的layout
     */
    private void layoutMaskView() {
        mRedMaskView.layout(0, 0, mBlockWidth, mContentHeight);
        mBlueMaskView.layout(getMeasuredWidth() - mBlockWidth,
                0, getMeasuredWidth(), mContentHeight);
    }

    /**
     * 观点TextView的layout
     */
    private void layoutViewPointTextView() {
        mRedViewPointTextView.layout(0, 0, mBlockWidth, mContentHeight);
        mBlueViewPointTextView.layout(
                getMeasuredWidth() - mBlockWidth, 0,
                getMeasuredWidth(), mContentHeight);
    }

    @Override
    protected LayoutParams generateLayoutParams(final LayoutParams p) {
        // Converts other params to margin params, keeping width and height with zero margins.
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The base default is wrap_content on both sides, here wrapped with zero margins.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected boolean checkLayoutParams(final LayoutParams p) {
        // Returning false for other types makes addView call generateLayoutParams(LayoutParams),
        // which keeps the casts in layoutLabel valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        // Used when inflating with this view as root, so XML margins such as layout_marginTop are
        // read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Source-only marker for setBlueLabelPosition's argument; it lists no allowed values, so any
     * int compiles, and layoutLabel acts only on LEFT and RIGHT.
     */
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
    }
}
