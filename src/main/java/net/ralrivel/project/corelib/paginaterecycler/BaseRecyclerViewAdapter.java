/*
 * Base adapter over a raw List that wraps each subclass holder in ViewHolderWrapper, so subclasses
 * create and bind their own ViewHolder type instead of RecyclerView.ViewHolder. The final
 * onCreateViewHolder and onBindViewHolder forward to the subclass's creation method and to a bind
 * step that gives the holder its item and the current OnItemClickListener. The RecyclerView it is
 * attached to is kept for inflating layouts and is cleared on detach.
 */
package net.ralrivel.project.corelib.paginaterecycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerViewAdapter.
 */

@SuppressLint("all")
abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolderWrapper> {
    private OnItemClickListener mOnItemClickListener;
    protected final Context mContext;
    /**
     * The two-argument constructor keeps the caller's list object itself, so changes the caller
     * makes to it show after a notify call.
     */
    protected List mDataList;
    protected RecyclerView mRecyclerView;

    public BaseRecyclerViewAdapter(@NonNull Context context) {
        this(context, new ArrayList());
    }

    public BaseRecyclerViewAdapter(@NonNull Context context, @NonNull List data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected View inflate(@LayoutRes int layoutId) {
        return inflate(layoutId, mRecyclerView);
    }

    protected View inflate(@LayoutRes int layoutId, ViewGroup parent) {
        return inflate(layoutId, parent, false);
    }

    /**
     * Returns null while the adapter is not attached, even when a parent is given; the
     * one-argument form uses the RecyclerView only for layout params and does not attach the view
     * to it.
     */
    protected View inflate(@LayoutRes int layoutId, ViewGroup parent, boolean attachToRoot) {
        if (mRecyclerView == null)
            return null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return inflater.inflate(layoutId, parent, attachToRoot);
    }

    public void update(@NonNull List data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces one item in place, with List.set throwing IndexOutOfBoundsException for a position
     * outside the list, and passes the new item as the change payload.
     */
    public void update(int position, @NonNull Object data) {
        this.mDataList.set(position, data);
        notifyItemChanged(position, data);
    }

    public List getData() {
        return mDataList;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(int position) {
        // Positions at or past the end yield null instead of throwing.
        return position < mDataList.size() ? (T) mDataList.get(position) : null;
    }

    /**
     * Each position is its own view type, so onCreateViewHolder receives the position as viewType
     * and a recycled holder is only reused for that same position; final keeps subclasses from
     * changing this.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    public int getItemType(int position) {
        return position;
    }

    /**
     * The attached RecyclerView, not the given parent, goes to the subclass.
     */
    @Override
    public final ViewHolderWrapper onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = onCreateViewHolder(mRecyclerView, viewType);
        return new ViewHolderWrapper(viewHolder);
    }

    @Override
    public final void onBindViewHolder(ViewHolderWrapper holder, int position) {
        onBindViewHolder(holder.mSubHolder, position);
    }

    /**
     * Runs on every bind: it stores the position on the holder, hands it the item from getData,
     * and reattaches the current listener, which may be null.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        holder.update(position, getData(position));
        holder.setOnClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * notifyDataSetChanged rebinds the shown rows so they pick up the new listener through
     * onBindViewHolder.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnItemClickListener = onClickListener;
        notifyDataSetChanged();
    }

    public abstract ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType);

    static class ViewHolderWrapper extends RecyclerView.ViewHolder {
        private final ViewHolder mSubHolder;

        ViewHolderWrapper(ViewHolder holder) {
            super(holder.itemView);
            mSubHolder = holder;
        }
    }
}
