/*
 * ListView adapter that lists the entries of a map from a label to a string array. Each row shows
 * "label: first value" and, on a second line, the second value. The map's entries are turned into
 * a list once, in the two-argument constructor. With the one-argument constructor the list stays
 * null and the adapter reports zero rows.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.volcano.R;

public class LearningReportDataContentAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map.Entry<String, String[]>> mList;

    public LearningReportDataContentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public LearningReportDataContentAdapter(Context mContext, Map<String, String[]> mMap) {
        this.mContext = mContext;
        // The rows follow the map's entrySet iteration order. Keys added to the map after
        // construction are not shown, because the list is built only here.
        mList = new ArrayList<Map.Entry<String, String[]>>(mMap.entrySet());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; getData is the method that returns the entry.
        return position;
    }

    public Map.Entry<String, String[]> getData(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LearningReportContentViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new LearningReportContentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_learning_data_content_lv, parent, false);
            viewHolder.countTv = (TextView) convertView.findViewById(R.id.tv_study_data_detail_count);
            viewHolder.rankingTv = (TextView) convertView.findViewById(R.id.tv_study_data_detail_ranking);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LearningReportContentViewHolder) convertView.getTag();
        }

        // Each value array needs at least two elements. For key "Score" with {"12", "3"}, the
        // count text is "Score: 12" and the ranking text is "3".
        viewHolder.countTv.setText(mList.get(position).getKey() + ": " + mList.get(position).getValue()[0]);
        viewHolder.rankingTv.setText(mList.get(position).getValue()[1]);


        return convertView;
    }


    class LearningReportContentViewHolder {
        private TextView countTv, rankingTv;
    }
}
