/*
 * Dropdown popup that lists font sizes from a float array; tapping an item passes that size to the
 * listener and closes the popup. The constructor inflates the list, sizes the window to wrap its
 * content, makes it focusable and dismissable by outside touches, gives it a transparent
 * background, and then calls initData to attach FontSizeAdapter. showPopupWindow toggles between
 * showing and dismissing the window.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.ralrivel.project.exam.adapter.FontSizeAdapter;

public class FontSizePopupWindow extends PopupWindow {
    private Context mContext;

    private ListView mListView;

    private View contentView;

    /**
     * The sizes on offer; the click handler uses the adapter position as an index into this array,
     * so the adapter must list them in the same order.
     */
    private float[] mDatas;

    private FontSizeAdapter mFontSizeAdapter;

    /**
     * Optional; a tap still dismisses the popup when no listener is set.
     */
    private OnChildClickListener mOnChildClickListener;

    /**
     * 设置自定义监听接口
     */
    public interface OnChildClickListener {
        public void onItemClick(float size);
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param dataList
     */
    public FontSizePopupWindow(Activity context, float[] dataList) {
        mContext = context;
        mDatas = dataList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.font_size_popupwindow, null);
        mListView = (ListView) contentView.findViewById(R.id.listview);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with setFocusable, this lets a touch outside the window close it.
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        initData();
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A null or empty array leaves the list without an adapter, so refreshData then does
        // nothing.
        if (mDatas == null || mDatas.length == 0) {
            return;
        }
        mFontSizeAdapter = new FontSizeAdapter(mContext, mDatas);
        mFontSizeAdapter.setOnItemClickListener(new FontSizeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (mOnChildClickListener != null) {
                    // Passes the size value itself, not the position; for example, position 1 of
                    // {14, 16, 18} reports 16.
                    mOnChildClickListener.onItemClick(mDatas[position]);
                }
                // Closes the popup after each pick, whether or not a listener exists.
                dismiss();
            }
        });
        mListView.setAdapter(mFontSizeAdapter);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Adapter is null when initData returned early.
        if (null != mFontSizeAdapter) {
            mFontSizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示popupWindow
     * 
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Each call toggles the popup: the first shows it directly below the parent with no
        // offset, and the next one closes it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
