/*
 * Renders to-do entries as list rows. Each row shows the creation date as month and day, plus a
 * title whose bracketed prefix depends on the entry's numeric type. Type-specific details are
 * parsed by Gson from the entry's JSON payload. Tapping a row reports its position through the
 * callback installed with setClick. The constructor stores the caller's list as given, so later
 * changes to it appear after the caller notifies the adapter.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import net.ralrivel.aedu.utils.AeduDateUtils;
import net.ralrivel.project.corelib.entity.HomeQuestionnaireEntity;
import net.ralrivel.project.corelib.entity.HomeTodoLuckyDrawEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskExamEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveStudentEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveTeacherEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskProjectEntity;
import net.ralrivel.project.corelib.entity.HomeTodoVoteEntity;
import net.ralrivel.project.volcano.R;

public class HomeBacklogAdapter extends RecyclerView.Adapter<HomeBacklogAdapter.HomeBackLogViewHolder> {
    private Context mContext;
    private List<HomeTodoTaskEntity.PaginateData> mList;
    /**
     * setClick must be called before any row is tapped, because the row listener calls this
     * without a null check.
     */
    private HomeBacklogAdapterClick mClick;

    public HomeBacklogAdapter(Context mContext, List<HomeTodoTaskEntity.PaginateData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setClick(HomeBacklogAdapterClick mClick) {
        this.mClick = mClick;
    }

    @Override
    public HomeBackLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.home_backlog_list_item_layout, parent, false);
        return new HomeBackLogViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(HomeBackLogViewHolder holder, final int position) {
        HomeTodoTaskEntity.PaginateData entity = mList.get(position);
        // The creation time string is parsed and reformatted as "MM月dd日", for example a March 7
        // entry shows "03月07日".
        holder.tvNumber.setText(AeduDateUtils.formatDate(AeduDateUtils.String2Date(entity.getCreateTime(), null), "MM月dd日"));
        Gson gson = new Gson();
        // Type 2 is a live session as presenter, 3 live learning, 4 exam, 6 project sign-up, 7
        // lottery and 8 questionnaire. Any other type, including 1 and 5, is parsed as a vote. For
        // example, type 5 shows "[投票]" plus the vote name.
        if (entity.getType() == 2) {
            HomeTodoTaskLiveTeacherEntity mHomeTodoTaskLiveTeacherEntity = gson.fromJson(entity.getJsonData(), HomeTodoTaskLiveTeacherEntity.class);
            // When a webinar id is present it goes in a second bracket, for example "[直播主讲][123]"
            // followed by the live name.
            if (mHomeTodoTaskLiveTeacherEntity.getWebinarId() != null) {
                holder.tvTitle.setText("[直播主讲][" + mHomeTodoTaskLiveTeacherEntity.getWebinarId() + "]" + mHomeTodoTaskLiveTeacherEntity.getLiveName());
            } else {
                holder.tvTitle.setText("[直播主讲]" + mHomeTodoTaskLiveTeacherEntity.getLiveName());
            }
        } else if (entity.getType() == 3) {
            HomeTodoTaskLiveStudentEntity mHomeTodoTaskLiveStudentEntity = gson.fromJson(entity.getJsonData(), HomeTodoTaskLiveStudentEntity.class);
            if (mHomeTodoTaskLiveStudentEntity.getWebinarId() != null) {
                holder.tvTitle.setText("[直播学习][" + mHomeTodoTaskLiveStudentEntity.getWebinarId() + "]" + mHomeTodoTaskLiveStudentEntity.getLiveName());
            } else {
                holder.tvTitle.setText("[直播学习]" + mHomeTodoTaskLiveStudentEntity.getLiveName());
            }
        } else if (entity.getType() == 4) {
            HomeTodoTaskExamEntity mHomeTodoTaskExamEntity = gson.fromJson(entity.getJsonData(), HomeTodoTaskExamEntity.class);
            holder.tvTitle.setText("[考试中心学习]" + mHomeTodoTaskExamEntity.getExamName());
        } else if (entity.getType() == 6) {
            HomeTodoTaskProjectEntity mHomeTodoTaskProjectEntity = gson.fromJson(entity.getJsonData(), HomeTodoTaskProjectEntity.class);
            holder.tvTitle.setText("[项目报名]" + mHomeTodoTaskProjectEntity.getProjectName());
        } else if (entity.getType() == 7) {
            HomeTodoLuckyDrawEntity mHomeTodoLuckyDrawEntity = gson.fromJson(entity.getJsonData(), HomeTodoLuckyDrawEntity.class);
            holder.tvTitle.setText("[项目抽奖]" + mHomeTodoLuckyDrawEntity.getLotteryName());
        } else if (entity.getType() == 8) {
            HomeQuestionnaireEntity mHomeQuestionnaireEntity = gson.fromJson(entity.getJsonData(), HomeQuestionnaireEntity.class);
            holder.tvTitle.setText("[问卷调查]" + mHomeQuestionnaireEntity.getQuestionnaireName());
        } else {
            HomeTodoVoteEntity mHomeTodoVoteEntity = gson.fromJson(entity.getJsonData(), HomeTodoVoteEntity.class);
            holder.tvTitle.setText("[投票]" + mHomeTodoVoteEntity.getVoteName());
        }
        // The listener captures the position at bind time, so a row that moves without being
        // rebound still reports its old position.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    class HomeBackLogViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayout;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvNumber;

        public HomeBackLogViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.rl_backlog_layout);
            ivImage = itemView.findViewById(R.id.iv_backlog_tip);
            tvTitle = itemView.findViewById(R.id.tv_backlog_title);
            tvNumber = itemView.findViewById(R.id.tv_backlog_date);
        }
    }

    public interface HomeBacklogAdapterClick {
        void onItemClick(int position);
    }
}
