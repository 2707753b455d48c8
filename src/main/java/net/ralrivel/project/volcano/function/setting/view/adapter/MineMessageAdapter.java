/*
 * Shows one of three message lists in a single RecyclerView, picked by a tab number: 1 for to-do
 * tasks, 2 for announcements and 3 for system messages. The caller passes a combined
 * SettingMineMessageTotalEntity and the tab to setMessageAdapterData. That method pulls out the
 * matching paginated list, stores the tab in mWhichTab and rebinds every row. getItemCount and
 * onBindViewHolder then branch on the same tab, so all three lists share one row layout and each
 * branch shows or hides its own parts of it. Row taps reach the MessageOnClick set through
 * setClick, together with the bound position.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import net.ralrivel.project.corelib.entity.HomeQuestionnaireEntity;
import net.ralrivel.project.corelib.entity.HomeTodoLuckyDrawEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskExamEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveStudentEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveTeacherEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskProjectEntity;
import net.ralrivel.project.corelib.entity.HomeTodoVoteEntity;
import net.ralrivel.project.corelib.entity.MessageTodoTaskListInfoEntity;
import net.ralrivel.project.corelib.entity.MineSettingMessageInfoEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageSystemInfoEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageTotalEntity;
import net.ralrivel.project.volcano.R;

public class MineMessageAdapter extends RecyclerView.Adapter<MineMessageAdapter.MessageSystemViewHolder> {

    private Context mContext;
    /**
     * The three lists are held apart, and loading one tab replaces only that tab's list, leaving
     * the other two as they were.
     */
    private List<SettingMineMessageSystemInfoEntity> mSystemEntities;
    private List<MineSettingMessageInfoEntity> mAnnouncementEntities;
    private List<MessageTodoTaskListInfoEntity> mTodoTaskListInfoEntities;
    private MessageOnClick mClick;
    private SettingMineMessageTotalEntity mTotalEntity;
    /**
     * Picks which list is counted and bound. It stays 0 until setMessageAdapterData runs, so
     * getItemCount then reads the announcement list, which is still null, and returns 0.
     */
    private int mWhichTab;

    public void setClick(MessageOnClick click) {
        this.mClick = click;
    }

    public MineMessageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only the sub-entity for the given tab is read, so for type 1 only getTodoTaskListEntity is
     * touched. Any type other than 1 or 3 reads the announcement sub-entity.
     */
    public void setMessageAdapterData(SettingMineMessageTotalEntity entities, int type) {
        this.mTotalEntity = entities;
        this.mWhichTab = type;
        if (this.mWhichTab == 1) {
            mTodoTaskListInfoEntities = mTotalEntity.getTodoTaskListEntity().getPaginateData();
        } else if(this.mWhichTab == 3) {
            mSystemEntities = mTotalEntity.getSystemEntity().getPaginateData();
        }else {
            mAnnouncementEntities = mTotalEntity.getAnnouncementEntity().getPaginateData();
        }
        // A full refresh is needed because switching tabs can change both the item count and how
        // every row is bound.
        notifyDataSetChanged();
    }

    @Override
    public MessageSystemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row of every tab uses this one layout, and there is a single view type.
        View contentView = (LayoutInflater.from(mContext)).inflate(R.layout.item_rc_message_system, parent, false);
        return new MessageSystemViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MessageSystemViewHolder holder, final int position) {
        // A new Gson is built on each bind and is used only to parse the JSON payload of to-do
        // entries.
        Gson gson = new Gson();
        // Each to-do entry carries a type code and a JSON string. The type picks the class the
        // JSON is parsed into and the bracketed label put before the parsed name.
        if (mWhichTab == 1){

            MessageTodoTaskListInfoEntity entity = mTodoTaskListInfoEntities.get(position);
            // A read flag of 1 hides the unread marker with INVISIBLE, so it keeps its space and
            // the titles stay aligned. Any other value shows the marker.
            if (entity.getReadFlag() == 1) {
                holder.mState.setVisibility(View.INVISIBLE);
            } else {
                holder.mState.setVisibility(View.VISIBLE);
            }
            if(entity.getType()==2){//直播主讲老师
                HomeTodoTaskLiveTeacherEntity teacherEntity = gson.fromJson(entity.getJsonData(),HomeTodoTaskLiveTeacherEntity.class);
                // When a webinar id is present it is added as a second bracket. For example, id 42
                // and name Intro give the label, then [42], then Intro.
                if(teacherEntity.getWebinarId()!=null){
                    holder.mTitle.setText("[直播主讲]["+teacherEntity.getWebinarId()+"]"+teacherEntity.getLiveName());
                }else {
                    holder.mTitle.setText("[直播主讲]"+teacherEntity.getLiveName());
                }
            }else if(entity.getType()==3){//直播学生
                HomeTodoTaskLiveStudentEntity studentEntity = gson.fromJson(entity.getJsonData(),HomeTodoTaskLiveStudentEntity.class);
                if(studentEntity.getWebinarId()!=null){
                    holder.mTitle.setText("[直播学习]["+studentEntity.getWebinarId()+"]"+studentEntity.getLiveName());
                }else {
                    holder.mTitle.setText("[直播学习]"+studentEntity.getLiveName());
                }
            }else if(entity.getType()==4){//考试学习
                HomeTodoTaskExamEntity examEntity = gson.fromJson(entity.getJsonData(),HomeTodoTaskExamEntity.class);
                holder.mTitle.setText("[考试中心学习]"+examEntity.getExamName());
            }else if(entity.getType()==5){//项目学习
                HomeTodoTaskProjectEntity projectEntity = gson.fromJson(entity.getJsonData(),HomeTodoTaskProjectEntity.class);
                holder.mTitle.setText("[项目学习]"+projectEntity.getProjectName());
            } else if(entity.getType()==6) {//项目报名
                HomeTodoTaskProjectEntity projectEntity = gson.fromJson(entity.getJsonData(),HomeTodoTaskProjectEntity.class);
                holder.mTitle.setText("[项目报名]"+projectEntity.getProjectName());
            } else if(entity.getType()==7) {//项目抽奖
                HomeTodoLuckyDrawEntity luckyDrawEntity = gson.fromJson(entity.getJsonData(),HomeTodoLuckyDrawEntity.class);
                holder.mTitle.setText("[项目抽奖]"+luckyDrawEntity.getLotteryName());
            } else if(entity.getType()==8) {//问卷调查
                HomeQuestionnaireEntity questionnaireEntity = gson.fromJson(entity.getJsonData(),HomeQuestionnaireEntity.class);
                holder.mTitle.setText("[问卷调查]"+questionnaireEntity.getQuestionnaireName());
            } else { //Vote Module Type
                HomeTodoVoteEntity voteEntity = gson.fromJson(entity.getJsonData(), HomeTodoVoteEntity.class);
                holder.mTitle.setText("[投票]"+voteEntity.getVoteName());
            }
            // Each branch sets the top marker, the system layout and the state marker itself,
            // because a recycled holder may still show them from a row of another tab.
            holder.mAnnouncementTop.setVisibility(View.GONE);
            holder.mSystemLayout.setVisibility(View.GONE);
            holder.mTime.setText(entity.getCreateTime());
        } else if(mWhichTab == 2){
            MineSettingMessageInfoEntity entity = mAnnouncementEntities.get(position);
            if (entity.getIsTop() == 1){
                holder.mAnnouncementTop.setVisibility(View.VISIBLE);
            }else {
                holder.mAnnouncementTop.setVisibility(View.GONE);
            }
            holder.mTitle.setText(entity.getTitle());
            holder.mTime.setText(entity.getPublishedTime());
            holder.mSystemLayout.setVisibility(View.GONE);
            holder.mState.setVisibility(View.GONE);
        } else {
            // System messages show their message text as the title and follow the same read-flag
            // rule as the to-do tab.
            SettingMineMessageSystemInfoEntity entity = mSystemEntities.get(position);
            holder.mSystemLayout.setVisibility(View.GONE);
            holder.mTitle.setText(entity.getSystemMessage());
            holder.mTime.setText(entity.getCreateTime());
            if (entity.getReadFlag()== 1){
                holder.mState.setVisibility(View.INVISIBLE);
            }else {
                holder.mState.setVisibility(View.VISIBLE);
            }
            holder.mAnnouncementTop.setVisibility(View.GONE);

        }
        // The listener keeps the position this row was bound with and hands it to the registered
        // MessageOnClick.
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the same tab switch as setMessageAdapterData. A null list counts as 0,
        // and otherwise the list's size is returned, so 5 system messages in tab 3 give 5 rows.
        if (mWhichTab == 1){
            return mTodoTaskListInfoEntities != null && mTodoTaskListInfoEntities.size() > 0 ? mTodoTaskListInfoEntities.size() : 0;
        } else if (mWhichTab == 3){
            return mSystemEntities != null && mSystemEntities.size() > 0 ? mSystemEntities.size() : 0;
        } else {
            return mAnnouncementEntities != null && mAnnouncementEntities.size() > 0 ? mAnnouncementEntities.size() : 0;
        }
    }

    /**
     * Holds the views of the shared row layout, looked up once at inflation so that binding does
     * not search the tree again.
     */
    class MessageSystemViewHolder extends RecyclerView.ViewHolder{

        ImageView mState;
        TextView mTitle;
        TextView mSystemContent;
        TextView mTime;
        RelativeLayout mSystemLayout;
        LinearLayout mParentLayout;
        TextView mAnnouncementTop;

        public MessageSystemViewHolder(View itemView) {
            super(itemView);
            mAnnouncementTop = itemView.findViewById(R.id.rl_activity_mine_message_top);
            mState = itemView.findViewById(R.id.iv_item_system_message_state);
            mTitle = itemView.findViewById(R.id.tv_item_system_message_title);
            mSystemContent = itemView.findViewById(R.id.tv_item_system_message_content);
            mTime = itemView.findViewById(R.id.tv_item_system_message_time);
            mSystemLayout = itemView.findViewById(R.id.rl_item_system_message_content);
            mParentLayout = itemView.findViewById(R.id.rl_item_system_message_layout);
        }
    }

    public  interface MessageOnClick{
        public void onItemClick(int position);
    }
}
