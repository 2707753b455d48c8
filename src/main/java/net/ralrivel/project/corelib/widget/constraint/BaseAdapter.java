/*
 * Generic list adapter for Android AdapterViews that binds each row through a holder. The items
 * live in one list, and every mutator changes that list in place and then calls
 * notifyDataSetChanged. getView gets a holder from the subclass's onCreateHolder for a new row, or
 * from the view tag for a recycled row, and hands it the item to draw.
 */
package net.ralrivel.project.corelib.widget.constraint;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    private final Context               mContext;
    private       List<T>               mData;

    public BaseAdapter(@NonNull Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up here.
     */
    public BaseAdapter(@NonNull Context context, @NonNull List<T> data) {
        mContext = context;
        mData = data;
    }

    public void update(@NonNull List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Inflates with no parent, so the attributes on the layout's root that need a parent get none
     * to resolve against.
     */
    protected View inflate(@LayoutRes int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public T getData(int position) {
        // Returns null for a position at or past the end instead of throwing; a negative position
        // still goes to the list.
        return position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged.
     */
    public List<T> getData() {
        // 这并不安全，不建议使用此方法
        return mData;
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        // A new row gets a holder from the subclass and keeps it in the view tag. A recycled row
        // reads that tag back, so every row view must carry its holder.
        if (convertView == null) {
            holder = onCreateHolder(position, parent);
            holder.itemView.setTag(holder);
        } else {
            holder = (ViewHolder<T>) convertView.getTag();
        }

        // update receives null when the position is past the end of the list.
        holder.update(position, getData(position));
        return holder.itemView;
    }

    public void remove(int position) {
        // Positions past the end are ignored.
        if (position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void add(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * 在position位置插入一个ViewItem，
     * 注意这会使position原来位置的后面的元素全部往后面移一位
     *
     * @param position
     * @param data
     */
    public void insert(int position, T data) {
        // A position at or past the end appends. For example, with 3 items, insert(5, x) puts x at
        // index 3.
        if (position >= mData.size()) {
            mData.add(data);
        } else {
            mData.add(position, data);
        }

        notifyDataSetChanged();
    }

    /**
     * 替换，将一个position位置的ViewItem替换成另一个ViewItem
     *
     * @param position
     * @param data
     */
    public void put(int position, T data) {
        // Follows the same end rule as insert, but a position inside the list overwrites the item
        // there instead of shifting the rest.
        if (position >= mData.size()) {
            mData.add(data);
        } else {
            mData.set(position, data);
        }

        notifyDataSetChanged();
    }

    protected abstract ViewHolder<T> onCreateHolder(int position, ViewGroup parent);

    public static abstract class ViewHolder<T> {
        /**
         * Starts at -1 and changes only through setPosition.
         */
        private int position = -1;
        protected final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // Keeping the holder in the tag is what lets getView get it back from a recycled view.
            itemView.setTag(this);
        }

        public final int getPosition() {
            return position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public abstract void update(int position, T data);
    }
}
