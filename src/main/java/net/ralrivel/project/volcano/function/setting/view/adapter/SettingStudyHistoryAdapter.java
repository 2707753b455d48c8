/*
 * Gives a RecyclerView ten rows built from the study-history item layout. onBindViewHolder leaves
 * each holder untouched, so every row displays the layout exactly as inflated.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.volcano.R;

public class SettingStudyHistoryAdapter extends RecyclerView.Adapter<SettingStudyHistoryAdapter.StudyHistoryViewHolder> {
    private Context mContext;

    public SettingStudyHistoryAdapter(Context context) {
        mContext = context;
    }
    @Override
    public StudyHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets matching layout params, and false lets RecyclerView
        // attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_study_history_fragment, parent, false);
        return new StudyHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyHistoryViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Row count is fixed at ten regardless of data.
        return 10;
    }

    /**
     * Wraps the inflated row without caching any child views.
     */
    class StudyHistoryViewHolder extends RecyclerView.ViewHolder{

        public StudyHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
