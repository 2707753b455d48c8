/*
 * Shows a full-screen, swipeable preview of a list of image strings, starting at a given position,
 * with a title, a back button and an optional more button. The constructor only stores its
 * arguments. onCreate builds the window and views, and initAdapter then puts a fresh pager into
 * the container and wires up the indicator and back button. The selected page index is kept in a
 * field, so update, which swaps in a new list and rebuilds the pager, reopens at the last viewed
 * page.
 */
package net.ralrivel.project.corelib.widget.dialog.previewdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * 图片预览Dialog
 */
public class PreviewDialog extends Dialog {

    /**
     * 图片容器
     */
    private FrameLayout mDialogPreviewContainer;

    /**
     * back button.
     */
    private ImageView mBack;

    /**
     * 指示器容器
     */
    private LinearLayout mLinearLayout;

    /**
     * 图片ViewPager
     */
    private PreviewViewPager mViewPager;

    /**
     * 当前索引
     */
    private int mShowIndex = 0;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 图片列表
     */
    private List<String> mImageList;

    /**
     * 要呈现的标题
     */
    private final String mTitle;

    private ImageView mMoreButton;

    /**
     * Controls only whether the more button is visible; what it does on click comes from
     * setOnMoreClickListener.
     */
    private final boolean isShowSave;
    private TextView mTitleTextView;
    private View.OnClickListener mOnMoreClickListener;

    public PreviewDialog(@NonNull Context context, List<String> list, int pos, boolean showSave, String title) {
        super(context);
        mContext = context;
        mImageList = list;
        mShowIndex = pos;
        isShowSave = showSave;
        mTitle = title;
    }
    public PreviewDialog(@NonNull Context context, List<String> list, int pos) {
        this(context, list, pos, false);
    }
    public PreviewDialog(@NonNull Context context, List<String> list, int pos, boolean showSave) {
        this(context, list, pos, showSave, "图片");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * init view
     */
    private void initView() {
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this step must stay ahead of it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_image_preview, null);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_preview);

        setContentView(view);

        // A transparent background with MATCH_PARENT layout lets the preview cover the whole
        // screen without the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mTitleTextView = (TextView) view.findViewById(R.id.tv_des);
        mTitleTextView.setText(mTitle);
        mDialogPreviewContainer = (FrameLayout) view.findViewById(R.id.dialog_preview_container);
        mBack = (ImageView) view.findViewById(R.id.btn_preview_dialog_back);
        mMoreButton = (ImageView) view.findViewById(R.id.btn_more);
        mMoreButton.setVisibility(isShowSave ? View.VISIBLE : View.GONE);
        mMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnMoreClickListener works whether it
                // is called before or after the dialog is shown.
                if(mOnMoreClickListener != null) mOnMoreClickListener.onClick(v);
            }
        });
        initAdapter();
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    /**
     * 初始化图片预览Adapter
     */
    private void initAdapter() {
        // Both containers are emptied first, so calls from update do not stack old indicator views
        // or place a second pager over the old one.
        mLinearLayout.removeAllViews();
        mViewPager = new PreviewViewPager(mContext);
        mDialogPreviewContainer.removeAllViews();
        mDialogPreviewContainer.addView(mViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        PreviewPagerAdapter vpAdapter = new PreviewPagerAdapter(mContext, mImageList);
        mViewPager.setAdapter(vpAdapter);
        // mShowIndex is the constructor's start position on the first build and the last selected
        // page after an update.
        mViewPager.setCurrentItem(mShowIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the field in step with swipes, so a rebuilt pager opens where the user
                // left off.
                mShowIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        initOnClick();
    }

    /**
     * 初始化点击事件
     */
    private void initOnClick() {
        // The indicator receives the same container, page count and start index, and is attached
        // with setOnPageChangeListener, apart from the listener added above, so both are notified.
        mViewPager.setOnPageChangeListener(new ViewPagerIndicator(mContext, mViewPager, mLinearLayout, mImageList.size(), mShowIndex));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 获取当前图片
     * @return 当前位置
     */
    public int getCurrentItem() {
        // Valid only after onCreate has run, because the pager is created there; before that,
        // mViewPager is null.
        return mViewPager.getCurrentItem();
    }

    /**
     * 更新具体数据
     * @param pics 图片列表
     */
    public void update(List<String> pics) {
        // Like getCurrentItem, this needs the views built in onCreate, since initAdapter clears
        // and refills them.
        this.mImageList = pics;
        initAdapter();
    }


}
