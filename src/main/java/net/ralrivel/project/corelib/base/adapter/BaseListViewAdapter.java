/*
 * getView creates a holder through createViewHolder for a new row and keeps it as the row view's
 * tag. On reuse it takes the holder back from the tag, and either way update binds the position
 * and getItem's value. inflate uses the parent of the row being created, which is known only
 * during createViewHolder. update swaps the whole list and tells the view to refresh.
 */
package net.ralrivel.project.corelib.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 的适配器：子类只创建自己的 ViewHolder，数据由 ViewHolder.update 绑定。
 * 超出数据范围的位置（子类加大了 getCount 时）绑定的数据为 null。
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected List<T> mDataList;
    protected final Context mContext;
    /** 正在创建条目的父布局，供 inflate 使用 */
    private ViewGroup mParent;

    public BaseListViewAdapter(@NonNull Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseListViewAdapter(@NonNull Context context, @NonNull List<T> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    public void update(@NonNull List<T> dataList) {
        // Keeps the caller's list itself, not a copy; later changes to it show after the next
        // notifyDataSetChanged.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null for positions at or past the end, and when the list is null. The
        // constructors and update do not pass a null list, but a subclass could set one.
        return mDataList != null && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected View inflate(@LayoutRes int id) {
        // Passing the parent without attaching gives the row root the parent's layout params.
        // Outside createViewHolder mParent is null, and the root's layout attributes are dropped.
        return LayoutInflater.from(mContext).inflate(id, mParent, false);
    }

    @NonNull
    protected abstract ViewHolder<T> createViewHolder(int position, ViewGroup parent);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        if (convertView == null) {
            // mParent is set only around createViewHolder so that inflate can reach the parent,
            // and it is cleared right after.
            mParent = parent;
            holder = createViewHolder(position, parent);
            mParent = null;
            convertView = holder.itemView;
            // The tag is how a recycled row finds its holder again below.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder<T>) convertView.getTag();
        }
        holder.update(position, getItem(position));
        return convertView;
    }

    public static abstract class ViewHolder<T> {
        public final View itemView;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        public abstract void update(int position, T data);
    }
}
