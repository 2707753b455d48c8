/*
 * Binds a list of search-history strings to rows that show the text and, unless the adapter was
 * built for an active search, a delete icon. The searching flag is fixed at construction. A delete
 * tap is forwarded with the row position to the listener set through setOnDeleteClickListener, and
 * nothing happens if none is set.
 */
package net.ralrivel.project.corelib.common.function.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;

public class SearchHistoryAdapter extends BaseRecyclerViewAdapter<String> implements View.OnClickListener{
    /**
     * Optional, and read at tap time, so it may be set before or after rows are bound.
     */
    private OnItemDeleteClickListener mDeleteListener;
    public void setOnDeleteClickListener(OnItemDeleteClickListener listener) {
        mDeleteListener = listener;
    }

    /**
     * True hides the delete icon on every row; false shows it.
     */
    private boolean searching;

    /**
     * The same list reference that is passed to the base adapter.
     */
    List<String> mList;

    public SearchHistoryAdapter(Context mContext, List<String> data, boolean searching) {
        super(mContext, data);
        this.searching = searching;
        mList = data;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<String> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ViewHolder(inflate(R.layout.search_history_list_item_layout));
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<String> {

        ImageView ivImage;
        TextView tvTitle;
        TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImage = ((ImageView) itemView.findViewById(R.id.iv_backlog_tip));
            tvTitle = ((TextView) itemView.findViewById(R.id.tv_backlog_title));
        }

        @Override
        public void update(final int position, String data) {
            if (searching) {
                ivImage.setVisibility(View.GONE);
            } else {
                // The tag and the callback both carry the position given to this bind, captured as
                // a final value when the listener is created.
                ivImage.setTag(position);
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteListener != null) {
                            mDeleteListener.onItemDeleteListener(position);
                        }
                    }
                });
            }
            tvTitle.setText(data);
        }
    }

    /**
     * 删除的时候回调此接口
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteListener(int position);
    }
}
