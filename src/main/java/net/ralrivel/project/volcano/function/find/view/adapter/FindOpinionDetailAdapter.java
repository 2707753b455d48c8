/*
 * Supplies rows for a ListView-style widget, one row per string in the list. Each row is inflated
 * once from the item layout, and its child views are looked up a single time into a holder kept in
 * the view's tag, so later calls that get the same recycled row skip those lookups.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.volcano.R;

/**
 * @description 观点详情列表适配器
 */
public class FindOpinionDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;

    public FindOpinionDetailAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing on size().
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here: the widget only asks for positions below getCount(), which is zero
        // while the list is null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so a row's id changes when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FindOpinionDetailViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse. The new row is inflated with
        // parent for its layout parameters but not attached (false), because the widget attaches
        // it itself.
        if (convertView == null) {
            viewHolder = new FindOpinionDetailViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_find_opinion_detail, parent, false);
            viewHolder.mHeader = (ImageView) convertView.findViewById(R.id.iv_item_find_opinion_detail_header);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.tv_item_find_opinion_detail_name);
            viewHolder.mProfessional = (TextView) convertView.findViewById(R.id.tv_item_find_opinion_detail_professional);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_item_find_opinion_detail_content);
            viewHolder.mTime = (TextView) convertView.findViewById(R.id.tv_item_find_opinion_detail_time);
            viewHolder.mReplyNum = (TextView) convertView.findViewById(R.id.tv_item_find_opinion_detail_reply_num);
            viewHolder.mGoodNum = (TextView) convertView.findViewById(R.id.tv_item_find_opinion_detail_good_num);
            viewHolder.mGoodIcon = (ImageView) convertView.findViewById(R.id.iv_item_find_opinion_detail_good);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set in the branch above. The cast relies
            // on every row coming from that branch.
            viewHolder = (FindOpinionDetailViewHolder) convertView.getTag();
        }

        return convertView;
    }

    class FindOpinionDetailViewHolder {
        ImageView mHeader;//头像
        TextView mName;//用户名
        TextView mProfessional;//专业
        Button mAdopt;//采纳
        TextView mContent;//回答内容
        TextView mTime;//回答时间
        TextView mReplyNum;//回复人数
        TextView mGoodNum;//点赞人数
        ImageView mGoodIcon;
    }
}
