/*
 * Extends the list adapter so fixed header views come before the data rows and footer views come
 * after them, all within one position range. Positions run headers, then data, then footers, and
 * each creation or binding step turns an adapter position back into a header, data or footer
 * index. Header and footer holders wrap the given views and are never updated with data, and each
 * kind of row gets its own click listener. Adding a header or footer refreshes the whole list,
 * because every later position shifts.
 */
package net.ralrivel.project.corelib.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RecyclerView")
public abstract class BaseHeaderFooterRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    private List<View> headerViewList;
    private List<View> footerViewList;

    private OnItemClickListener mOnHeaderItemClickListener;
    private OnItemClickListener mOnFooterItemClickListener;

    public BaseHeaderFooterRecyclerViewAdapter(@NonNull Context context) {
        super(context);
    }

    public BaseHeaderFooterRecyclerViewAdapter(@NonNull Context context, @NonNull List<T> data) {
        super(context, data);
    }

    @Override
    public final ViewHolder<T> onCreateViewHolder(RecyclerView parent, int viewType) {
        // With the inherited getItemViewType returning the position, viewType is the adapter
        // position. Example with 2 headers, 5 data and 1 footer: types 0 to 1 give header indices
        // 0 to 1, types 2 to 6 are data rows, and type 7 is footer index 0.
        if (viewType < getHeaderCount()) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType >= getHeaderCount() + getDataCount()) {
            return onCreateFooterViewHolder(parent, viewType - getHeaderCount() - getDataCount());
        } else {
            // The data index viewType - getHeaderCount() is run through getItemViewType, and the
            // holder is created with the attached RecyclerView rather than parent.
            return onCreateNormalViewHolder(getRecyclerView(), getItemViewType(viewType - getHeaderCount()));
        }
    }

    /**
     * Wraps the header view at index viewType; with an unknown index the list lookup throws.
     */
    public ViewHolder<T> onCreateHeaderViewHolder(RecyclerView parent, int viewType) {
        return new InnerViewHolder<>(getHeaderView(viewType));
    }

    public ViewHolder<T> onCreateFooterViewHolder(RecyclerView parent, int viewType) {
        return new InnerViewHolder<>(getFooterView(viewType));
    }

    public abstract ViewHolder<T> onCreateNormalViewHolder(RecyclerView parent, int viewType);

    private View getHeaderView(int position) {
        return headerViewList == null ? null : headerViewList.get(position);
    }
    private View getFooterView(int position) {
        return footerViewList == null ? null : footerViewList.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder<T> holder, int position) {
        // Header and footer holders get only a section-relative position and their listener, not
        // data; the listener is set even when it is null.
        if (position < getHeaderCount()) {
            holder.position = position;
            holder.setOnClickListener(mOnHeaderItemClickListener);
        } else if (position >= getHeaderCount() + getDataCount()) {
            holder.position = position - getHeaderCount() - getDataCount();
            holder.setOnClickListener(mOnFooterItemClickListener);
        } else {
            holder.position = position - getHeaderCount();
            // holder.position is the data index here, so getData and update see 0 for the first
            // data row after the headers.
            holder.update(holder.position, getData(holder.position));
            holder.setOnClickListener(mOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Headers, then data, then footers, so a footer's position depends on the current data
        // count.
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    private int getHeaderCount() {
        return headerViewList == null ? 0 : headerViewList.size();
    }

    private int getFooterCount() {
        return footerViewList == null ? 0 : footerViewList.size();
    }

    protected int getDataCount() {
        // The base count, which is the data list size, or 0 when the list is null.
        return super.getItemCount();
    }

    @Override
    public void update(int index, @NonNull T data) {
        mDataList.set(index, data);
        // The data index is moved past the headers, e.g. index 1 with 2 headers is position 3.
        notifyItemChanged(index + getHeaderCount(), data);
    }

    /**
     * The header list is created on first use; every position after the new view shifts, so the
     * whole list is refreshed.
     */
    public void addHeaderView(View view) {
        if (headerViewList == null) {
            headerViewList = new ArrayList<>();
        }
        headerViewList.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (footerViewList == null) {
            footerViewList = new ArrayList<>();
        }
        footerViewList.add(view);
        notifyDataSetChanged();
    }

    public void setOnHeaderItemClickListener(OnItemClickListener listener) {
        mOnHeaderItemClickListener = listener;
    }
    public void setOnFooterItemClickListener(OnItemClickListener listener) {
        mOnFooterItemClickListener = listener;
    }

    /**
     * Holder for header and footer views; its update does nothing because those views carry no row
     * data.
     */
    private static class InnerViewHolder<T> extends ViewHolder<T> {

        InnerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void update(int position, T data) {
        }
    }
}
