/*
 * List adapter over a float array of font sizes. Each row shows the size truncated to an int, and
 * the row text is drawn at that size. A tap reports the row position to the optional
 * OnItemClickListener.
 */
package net.ralrivel.project.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.ralrivel.project.exam.R;

/**
 * 字号列表：每行以该字号显示，点击回调行号
 */
public class FontSizeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each value goes to TextView.setTextSize(float), so it is read as sp.
     */
    private float[] mDatas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FontSizeAdapter(Context context, float[] datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list. getItem and getView index the array directly, so they
        // need it to be non-null.
        return mDatas == null ? 0 : mDatas.length;
    }

    @Override
    public Object getItem(int position) {
        // Returned autoboxed as a Float.
        return mDatas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a recycled row is rebound below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.font_size_popupwindow_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.font_size_popupwindow_item_text);
        textView.setTextSize(mDatas[position]);
        // The label is truncated, for example 16.5f shows "16" while the text is still drawn at
        // 16.5 sp.
        textView.setText(String.valueOf((int) mDatas[position]));
        // A new listener is set on every bind, replacing the old one on a recycled row, so the
        // captured position always matches the row shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without it, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
