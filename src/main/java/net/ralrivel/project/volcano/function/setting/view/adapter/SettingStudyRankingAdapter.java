/*
 * Fills a RecyclerView with ten rows from the study-ranking item layout. Each row is created in
 * onCreateViewHolder and left unchanged by onBindViewHolder, so all rows look the same.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.volcano.R;

public class SettingStudyRankingAdapter extends RecyclerView.Adapter<SettingStudyRankingAdapter.StudyRankingViewHolder>{
    private Context mContext;

    public SettingStudyRankingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public StudyRankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, but not attached, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_study_ranking_fragment, parent, false);
        return new StudyRankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyRankingViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always ten rows; nothing here ties the count to data.
        return 10;
    }

    /**
     * Keeps just the row view, with no child lookups.
     */
    class StudyRankingViewHolder extends RecyclerView.ViewHolder{

        public StudyRankingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
