/*
 * Base class for list item holders in this package. It wraps an item view and forwards its clicks
 * and long clicks, with the item's stored position, to an OnItemClickListener. Subclasses fill
 * their views in update.
 */
package net.ralrivel.project.corelib.paginaterecycler;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * <b>功能描述</b>： holder<br> <br>
 */
public abstract class ViewHolder<T> {

    public final View itemView;

    private OnItemClickListener mOnClickListener;

    /**
     * Package-private so code in this package can store the bound position; click callbacks report
     * this value.
     */
    int position;

    void setOnClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    public ViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
        // These listeners read mOnClickListener when a click happens, so a listener set after
        // construction still takes effect.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(position, v);
                }
            }
        });
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click returns false and is not consumed.
                return (null != mOnClickListener ? mOnClickListener.onLongClick(position, v) : false);
            }
        });
    }

    public int getLayoutPosition() {
        return position;
    }

    /**
     * 设置各个控件的值
     *
     * @param position 位置
     * @param data     绑定的值
     */
    public abstract void update(int position, T data);

}
