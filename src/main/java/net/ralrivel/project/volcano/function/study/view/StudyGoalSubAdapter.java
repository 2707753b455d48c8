/*
 * Binds each row of a goal to one inflated item: a title, the done and target figures with a unit,
 * and a 0 to 100 progress bar, with the figures coloured in the row's colour.
 */
package net.ralrivel.project.volcano.function.study.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.ralrivel.project.corelib.entity.StudyGoalList.PaginateDataBean;
import net.ralrivel.project.volcano.R;

/**
 * 学习目标的各项（学分、积分、学时、主讲、回答、上传等）：名称、已完成/目标及单位、完成进度，以该项的颜色显示
 */
public class StudyGoalSubAdapter extends RecyclerView.Adapter<StudyGoalSubAdapter.GoalViewHolder> {

    private final Context mContext;
    /**
     * The list passed in by the caller is held as given; a null list gives zero items.
     */
    private final List<PaginateDataBean> mData;

    public StudyGoalSubAdapter(Context context, List<PaginateDataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public GoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.study_goal_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GoalViewHolder holder, int position) {
        PaginateDataBean item = mData.get(position);
        // The pattern 0.# prints at most one decimal and drops a trailing zero, so 4.0 shows as 4
        // and 2.5 shows as 2.5.
        DecimalFormat format = new DecimalFormat("0.#");
        holder.mTitle.setText(item.getCurrentTargetTitle());
        holder.mProgressText.setText(format.format(item.getCurrentTarget()) + "/" + format.format(item.getCurrentTargetCount()));
        holder.mUnit.setText(item.getCurrentTargetNumTitle());
        // The percent of the target done is capped at 100 and is 0 when the target is 0 or less: 4
        // of 10 gives 40, and 12 of 10 gives 100.
        int percent = item.getCurrentTargetCount() <= 0 ? 0
                : (int) Math.min(100, item.getCurrentTarget() * 100 / item.getCurrentTargetCount());
        holder.mProgress.setProgress(percent);
        // Only a non-empty colour string is parsed and applied to the figures.
        if (!TextUtils.isEmpty(item.getColor())) {
            holder.mProgressText.setTextColor(Color.parseColor(item.getColor()));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the four item views once per inflated item, so binding does not search the layout
     * again.
     */
    static class GoalViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mProgressText;
        final TextView mUnit;
        final ProgressBar mProgress;

        GoalViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_goal_title);
            mProgressText = (TextView) itemView.findViewById(R.id.tv_goal_progress);
            mUnit = (TextView) itemView.findViewById(R.id.tv_goal_unit);
            mProgress = (ProgressBar) itemView.findViewById(R.id.pb_goal_progress);
        }
    }
}
