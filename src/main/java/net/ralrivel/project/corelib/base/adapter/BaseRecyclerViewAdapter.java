/*
 * Base RecyclerView adapter that keeps a data list and uses its own ViewHolder type, which records
 * a position and forwards clicks to an OnItemClickListener. RecyclerView's creation and bind calls
 * are final here and pass through to overridable versions. Creation goes to the abstract
 * onCreateViewHolder with the attached RecyclerView, and the result is wrapped in
 * ViewHolderWrapper. Binding unwraps that holder and sets its position, data and listener. The
 * attached RecyclerView is tracked between attach and detach, and inflation returns null while
 * none is attached.
 */
package net.ralrivel.project.corelib.base.adapter;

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

@SuppressLint("RecyclerView")
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolderWrapper<T>> {

    /**
     * The adapter keeps the list it is given, not a copy, so addData and update(index, data)
     * change the caller's list.
     */
    protected List<T> mDataList;
    protected final Context mContext;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach; creation and inflation use it instead
     * of the parent argument.
     */
    protected RecyclerView mRecyclerView;

    OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(@NonNull Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerViewAdapter(@NonNull Context context, @NonNull List<T> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.mRecyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected View inflate(@LayoutRes int id) {
        return inflate(id, mRecyclerView);
    }

    protected View inflate(@LayoutRes int id, ViewGroup parent) {
        return inflate(id, parent, false);
    }

    protected View inflate(@LayoutRes int id, ViewGroup parent, boolean attachToRoot) {
        // Returns null instead of inflating when the adapter is not attached to a RecyclerView.
        return mRecyclerView == null ? null : LayoutInflater.from(mContext).inflate(id, parent, attachToRoot);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void update(@NonNull List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(@NonNull List<T> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void update(int index, @NonNull T data) {
        mDataList.set(index, data);
        notifyItemChanged(index, data);
    }

    public List<T> getData() {
        return mDataList;
    }
    public T getData(int position) {
        // A position at or past the end gives null, which update must accept; a negative position
        // still throws.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public final ViewHolderWrapper<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ViewGroup parent is ignored; the holder is created for the attached RecyclerView.
        ViewHolder<T> holder = onCreateViewHolder(mRecyclerView, viewType);
        return new ViewHolderWrapper<>(holder);
    }

    public abstract ViewHolder<T> onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final void onBindViewHolder(ViewHolderWrapper<T> holder, final int position) {
        onBindViewHolder(holder.mSubHolder, position);
    }

    public void onBindViewHolder(ViewHolder<T> holder, final int position) {
        holder.position = position;
        holder.update(position, getData(position));
        // A null listener is not set, so a holder keeps any listener it already had.
        if (mOnItemClickListener != null) {
            holder.setOnClickListener(mOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public static abstract class ViewHolder<T> {
        public final View itemView;

        /**
         * Written on each bind and read when a click happens, so clicks report the latest bound
         * position.
         */
        int position;

        private OnItemClickListener mOnClickListener;

        public ViewHolder(@NonNull final View itemView) {
            this.itemView = itemView;
            // Installed once per holder; the listener and position are read at click time, so
            // rebinding changes them without registering again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(position, v);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no listener it returns false, so the long click is not consumed.
                    return mOnClickListener != null && mOnClickListener.onLongClick(position, v);
                }
            });
        }

        void setOnClickListener(OnItemClickListener listener) {
            this.mOnClickListener = listener;
        }

        public abstract void update(int position, T data);

        public int getLayoutPosition() {
            return position;
        }
    }

    public void setOnClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
        // Redraws all rows so already bound holders receive the new listener on rebind.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
        boolean onLongClick(int position, View view);
    }

    /**
     * Adapts this adapter's ViewHolder to RecyclerView.ViewHolder by sharing its itemView, and
     * keeps the inner holder for binding.
     */
    static class ViewHolderWrapper<T> extends RecyclerView.ViewHolder {
        private final ViewHolder<T> mSubHolder;

        ViewHolderWrapper(ViewHolder<T> holderSub) {
            super(holderSub.itemView);
            this.mSubHolder = holderSub;
        }
    }

}
