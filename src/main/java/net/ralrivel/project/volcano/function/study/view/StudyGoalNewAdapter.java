/*
 * Shows a list of study goal rows, each with start and end dates, a name, an optional block of
 * condition texts and a collapsible four-column grid of sub-items drawn by StudyGoalSubAdapter.
 * The open or closed state is stored on each data bean. Tapping a row header flips that flag and
 * redraws the whole list, and onBindViewHolder reads the flag to choose the arrow icon and which
 * views are visible. The adapter keeps the list reference it is handed rather than copying it.
 */
package net.ralrivel.project.volcano.function.study.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.StudyGoalList.PaginateDataBean;
import net.ralrivel.project.volcano.R;

/**
 * 功能：学习管理list父列表适配器
 */
public class StudyGoalNewAdapter extends RecyclerView.Adapter<StudyGoalNewAdapter.ListViewHolder> {

    /**
     * The constructor and update both replace this list, and either may pass null. getItemCount
     * then reports zero rows, so no bind reads from it.
     */
    private List<PaginateDataBean> mData = new ArrayList<>();
    private Context mContext;

    public StudyGoalNewAdapter(Context mContext, List<PaginateDataBean> data) {
        this.mData = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.study_target_list_item_layout_new, viewGroup, false);
        return new ListViewHolder(view);
    }

    /**
     * Takes the given list as is and rebinds every row. A null list shows nothing.
     */
    public void update(List<PaginateDataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ListViewHolder holder, final int pos) {
        PaginateDataBean data = mData.get(pos);

        holder.tvStartdate.setText(data.getStartDate());
        holder.tvEnddate.setText(data.getEndDate());
        holder.tvEname.setText(data.getEname());
        // A new layout manager and sub-adapter are made on every bind, so a recycled row never
        // keeps the grid of the goal it showed before.
        holder.rcGoalList.setLayoutManager(new GridLayoutManager(mContext, 4));
        StudyGoalSubAdapter mAdapter = new StudyGoalSubAdapter(mContext, data.getSubList());
        holder.rcGoalList.setAdapter(mAdapter);

        // A closed row hides the grid, its wrapper and the left line, and gets an empty
        // sub-adapter so it holds no sub-items. An open row shows all three and gets an adapter
        // over its own sub-list.
        if (!mData.get(pos).isOpen()) {
            holder.upAndDownArrowIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_arrow_down));
            holder.goalListRl.setVisibility(View.GONE);
            holder.rcGoalList.setVisibility(View.GONE);
            holder.listLeftLine.setVisibility(View.GONE);
            mAdapter = new StudyGoalSubAdapter(mContext, new ArrayList<>());
            holder.rcGoalList.setAdapter(mAdapter);

        } else {
            holder.upAndDownArrowIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_arrow_up));
            holder.goalListRl.setVisibility(View.VISIBLE);
            holder.rcGoalList.setVisibility(View.VISIBLE);
            holder.listLeftLine.setVisibility(View.VISIBLE);
            mAdapter = new StudyGoalSubAdapter(mContext, data.getSubList());
            holder.rcGoalList.setAdapter(mAdapter);
        }

        // Each condition that is present adds its text plus a newline, in the order answer,
        // knowledge, course, live. For example, with only knowledge text K and live text L the
        // result is "K\nL\n", which the trim below turns into "K\nL".
        String instructions = "";
        if (mData.get(pos).isHasAnswerCondition()) {
            instructions += mData.get(pos).getAnswerConditionText() + "\n";
        }
        if (mData.get(pos).isHasKnowledgeCondition()) {
            instructions += mData.get(pos).getKnowledgeConditionText() + "\n";
        }
        if (mData.get(pos).isHasCourseCondition()) {
            instructions += mData.get(pos).getCourseConditionText() + "\n";
        }
        if (mData.get(pos).isHasLiveCondition()) {
            instructions += mData.get(pos).getLiveConditionText() + "\n";
        }

        instructions = instructions.trim();

        // The block is hidden when no condition is present or all the texts trim to nothing. In
        // that case the content view's old text is left as it was but cannot be seen.
        if (TextUtils.isEmpty(instructions)) {
            holder.tvExaminationInstructionsContainer.setVisibility(View.GONE);
        } else {
            holder.tvExaminationInstructionsContainer.setVisibility(View.VISIBLE);
            holder.tvExaminationInstructionsContent.setText(instructions);
        }

        // pos is the position at bind time. The toggle here and update both call
        // notifyDataSetChanged, which rebinds every row and so refreshes the position each
        // listener holds.
        holder.layoutTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.get(pos).setOpen(!mData.get(pos).isOpen());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The constructor fills these fields through ButterKnife.bind, and the binding class clears
     * them on unbind.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_startdate)
        TextView tvStartdate;
        @BindView(R.id.tv_enddate)
        TextView tvEnddate;
        @BindView(R.id.tv_ename)
        TextView tvEname;
        @BindView(R.id.tv_examination_instructions_container)
        LinearLayout tvExaminationInstructionsContainer;
        @BindView(R.id.tv_examination_instructions_content)
        TextView tvExaminationInstructionsContent;
        @BindView(R.id.rc_goal_list)
        XRecyclerView rcGoalList;
        @BindView(R.id.rl_goal_list)
        RelativeLayout goalListRl;
        @BindView(R.id.layout_target)
        RelativeLayout layoutTarget;
        @BindView(R.id.container_ll)
        LinearLayout layoutContainer;
        @BindView(R.id.iv_study_goal_up_arrow)
        ImageView upAndDownArrowIv;
        @BindView(R.id.view_goal_list)
        View listLeftLine;

        public ListViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Pull-to-refresh and load-more are both turned off, so the nested grid inside each
            // row only displays its items.
            rcGoalList.setPullRefreshEnabled(false);
            rcGoalList.setLoadingMoreEnabled(false);
        }
    }
}
