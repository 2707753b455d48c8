/*
 * Lists search-history strings, one per row, each with a delete area. A tap on that area removes
 * the entry from the list given to the constructor, so the caller's own list shrinks, then redraws
 * the view. Rows are recycled through a tag-stored holder.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.volcano.R;

public class MineSettingInformationLabelSearchHistoryAdapter extends BaseAdapter{
    private Context mContext;
    private List<String> mList;

    public MineSettingInformationLabelSearchHistoryAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Zero for a null or empty list, so the list view requests no rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids move up after an earlier entry is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        InformationSearchHistoryViewHolder viewHolder;

        // New rows are inflated and their views cached once; recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            viewHolder = new MineSettingInformationLabelSearchHistoryAdapter.InformationSearchHistoryViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_information_search_history, viewGroup, false);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_item_information_search_history_content);
            viewHolder.mDelete = (RelativeLayout) convertView.findViewById(R.id.rl_item_information_search_history_delete);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MineSettingInformationLabelSearchHistoryAdapter.InformationSearchHistoryViewHolder) convertView.getTag();
        }
        viewHolder.mContent.setText(mList.get(position));
        // A fresh listener is set on every bind, replacing the one a recycled row carried, so it
        // captures the position this row was last bound to. notifyDataSetChanged after the removal
        // rebinds the remaining rows with their new positions.
        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mList.remove(position);
               notifyDataSetChanged();
            }
        });

        return convertView;
    }
    class InformationSearchHistoryViewHolder {
        TextView mContent; // 标签
        RelativeLayout mDelete; // 所点击区域

    }
}
