/*
 * Feeds a list of search-history strings to an adapter-backed list view, one row per string with a
 * title and a delete area. The host first sets the list with initData and a callback with setBack.
 * Tapping a row's delete area hands that row's position to the callback, and the host removes the
 * entry and refreshes.
 */
package net.ralrivel.project.volcano.function.shortvideo.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.volcano.R;

public class SearchHistoryAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so any change the host makes to this list appears after the
     * next notifyDataSetChanged.
     */
    private List<String> mList;
    private Context mContext;

    public void setBack(SearchHistoryCallBack back) {
        mBack = back;
    }

    private SearchHistoryCallBack mBack;

    public SearchHistoryAdapter(Context context) {
        mContext = context;
    }

    public void initData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder historyViewHolder;
        if (convertView == null) {
            historyViewHolder = new SearchHistoryViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_find_search_layout,parent,false);
            historyViewHolder.ivImage=(RelativeLayout)convertView.findViewById(R.id.rl_backlog_find_tip);
            historyViewHolder.tvTitle=(TextView)convertView.findViewById(R.id.tv_backlog_find_title);
            convertView.setTag(historyViewHolder);
        } else {
            historyViewHolder = (SearchHistoryViewHolder) convertView.getTag();
        }
        // A fresh listener is set on every bind, because a recycled row would otherwise keep
        // reporting the position it was first bound to.
        historyViewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBack.deleteItem(position);
            }
        });
        historyViewHolder.tvTitle.setText(mList.get(position));

        return convertView;
    }

    class SearchHistoryViewHolder {
        RelativeLayout ivImage;
        TextView tvTitle;
    }

    public interface SearchHistoryCallBack {
        void deleteItem(int position);
    }
}
