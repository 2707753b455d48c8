/*
 * Binds score rules to progress-style rows. Each row shows the rule's title and sub-label, the
 * points awarded or earned, the cap with the user's score name, a progress bar, and for some rules
 * an action button. The score name is read from the current user once, when the adapter is built.
 * A button click either starts an activity or calls switchTab, which broadcasts the wanted main
 * and sub tab indexes locally and then asks the registered listener to finish the hosting
 * activity. initAdapter must be called before any row can show.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ScoreRuleEnum;
import net.ralrivel.project.corelib.entity.MineIntegralRulesEntity;
import net.ralrivel.project.corelib.entity.MineIntegralRulesInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.view.impl.KnowledgeBaseListActivity1;

public class MineIntegralRulesAdapter1 extends RecyclerView.Adapter<MineIntegralRulesAdapter1.MineIntegralViewHolder> {

    private Context mContext;
    private MineIntegralRulesEntity mEntity;
    /**
     * Optional; when it is null, switchTab still broadcasts but leaves the activity open.
     */
    private finishActivityListener mFinishActivityListener;
    /**
     * Read during construction, so a score name that changes afterwards shows only in a newly
     * built adapter.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    public MineIntegralRulesAdapter1(Context context) {
        mContext = context;
    }

    public void initAdapter(MineIntegralRulesEntity entity) {
        this.mEntity = entity;
        this.notifyDataSetChanged();
    }

    /**
     * Callback the host implements so a tab switch can close the screen holding this list.
     */
    public interface finishActivityListener {
        void finishActivity();
    }

    public void setOnFinishListener(finishActivityListener finishActivityListener) {
        mFinishActivityListener = finishActivityListener;
    }

    @Override
    public MineIntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_mine_integral_rules1, parent, false);
        return new MineIntegralViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MineIntegralViewHolder holder, int position) {
        final MineIntegralRulesInfoEntity entity = mEntity.getScoreRuleList().get(position);
        holder.mTitle.setText(ScoreRuleEnum.parse(entity.getScoreRule()).getLabel());
        holder.mExplainTv.setText(ScoreRuleEnum.parse(entity.getScoreRule()).getSubLabel());
        // Only the nine listed rules get the action button. Its label depends on the raw rule
        // value: 26, 27 and 28 share one label, and any unmatched value falls back to the last
        // label. mNum is hidden in both branches.
        if (ScoreRuleEnum.CompleteCourseAndPassExam.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.CompleteProjectAndPassExam.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.PassExam.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.CompleteStudyMapAndPassExam.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.AnswerQuestion.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.UploadKnowledge.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.PublishCircle.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.PublishViewPoint.getValue() == entity.getScoreRule()
                || ScoreRuleEnum.AskQuestion.getValue() == entity.getScoreRule()){
            holder.mNum.setVisibility(View.GONE);
            holder.mGoDetailBtnTv.setVisibility(View.VISIBLE);
            if (26 == entity.getScoreRule() || 27 == entity.getScoreRule() || 28 == entity.getScoreRule()) {
                holder.mGoDetailBtnTv.setText("去学习");
            } else if (30 == entity.getScoreRule()) {
                holder.mGoDetailBtnTv.setText("去考试");
            } else if (15 == entity.getScoreRule()) {
                holder.mGoDetailBtnTv.setText("去回答");
            } else {
                holder.mGoDetailBtnTv.setText("去发布");
            }
        } else {
            holder.mGoDetailBtnTv.setVisibility(View.GONE);
            holder.mNum.setVisibility(View.GONE);
        }
        // Rates 1 and 2 add a daily or monthly refresh note after the cap; any other rate prints
        // the no-limit label, and the progress code below treats that case as uncapped.
        if(1 == entity.getScoreRate()){
            holder.mLimitTv.setText(entity.getMaxScore() + mScoreName + "（每天刷新）");
        }else if(2 == entity.getScoreRate()){
            holder.mLimitTv.setText(entity.getMaxScore() + mScoreName + "（每月刷新）");
        }else {
            holder.mLimitTv.setText("无上限");
        }

        // Rule values 1 and 2 show a full bar and hide the cap and divider. The else branch makes
        // them visible again, because a recycled row may have hidden them.
        if (1 == entity.getScoreRule() || 2 == entity.getScoreRule()) {
            holder.mProgressBar.setProgress(100);
            holder.mLimitTv.setVisibility(View.GONE);
            holder.mMiddleLine.setVisibility(View.GONE);
        } else {
            holder.mLimitTv.setVisibility(View.VISIBLE);
            holder.mMiddleLine.setVisibility(View.VISIBLE);
            if (1 == entity.getScoreRate() || 2 == entity.getScoreRate()) {
                    // Float division keeps the fraction before scaling: scored 5 of max 20 gives
                    // 0.25 * 100 = 25. The cast then truncates, so 1 of 3 shows 33.
                    int progress = (int) ((float)entity.getScored()/entity.getMaxScore() * 100);
                    holder.mProgressBar.setProgress(progress);
            } else {
                // No upper limit: show a fixed partial progress once anything has been scored
                if (entity.getScored() == 0) {
                    holder.mProgressBar.setProgress(0);
                } else {
                    holder.mProgressBar.setProgress(33);
                }
            }
        }
        // Rules 1 to 3 show what the rule awards (score or the sevenDays run), while every other
        // rule shows what the user has already earned (scored).
        if(1 == entity.getScoreRule()){
            holder.mGetScoreTv.setText(String.valueOf(entity.getScore()) + "分");
        }else if(2 == entity.getScoreRule()){
            // Uses the same sevenDays format as the other adapter: [5, 10] yields " +5 +10...+10"
            // followed by the points suffix. A null list shows zero points.
            if(3 == entity.getRuleCategory()){
                StringBuilder stringBuilder = new StringBuilder();
                if(entity.getSevenDays() == null){
                    holder.mGetScoreTv.setText("0分");
                }else{
                    for(int i = 0; i < entity.getSevenDays().size(); i++){
                        stringBuilder.append(" +"+String.valueOf(entity.getSevenDays().get(i)));
                        if(i == entity.getSevenDays().size() - 1){
                            stringBuilder.append("...+"+String.valueOf(entity.getSevenDays().get(i)));
                        }
                    }
                    holder.mGetScoreTv.setText(stringBuilder.toString() + "分");
                }

            }else{
                holder.mGetScoreTv.setText(String.valueOf(entity.getScore()) + "分");
            }

        }else if(3 == entity.getScoreRule()){
            // Rule value 3 follows the rule 2 logic exactly, including zero points for a null
            // sevenDays list.
            if(3 == entity.getRuleCategory()){
                if(entity.getSevenDays() == null){
                    holder.mGetScoreTv.setText("0分");
                }else{
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i = 0; i < entity.getSevenDays().size(); i++){
                        stringBuilder.append(" +"+String.valueOf(entity.getSevenDays().get(i)));
                        if(i == entity.getSevenDays().size() - 1){
                            stringBuilder.append("...+"+String.valueOf(entity.getSevenDays().get(i)));
                        }
                    }
                    holder.mGetScoreTv.setText(stringBuilder.toString() + "分");
                }

            }else{
                holder.mGetScoreTv.setText(String.valueOf(entity.getScore()) + "分");
            }
        }else{
            holder.mGetScoreTv.setText(String.valueOf(entity.getScored()) + "分");
        }
        // A new listener is set on every bind, so a recycled button acts on the entity at its
        // current position; a rule value with no branch here does nothing on click.
        holder.mGoDetailBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (10 == entity.getScoreRule()) {
                    Intent intent = new Intent(mContext, KnowledgeBaseListActivity1.class);
                    mContext.startActivity(intent);
                } else if (14 == entity.getScoreRule()) {
                    Intent goAskQuestion = new Intent(IntentActionContants.INTENT_ACTION_FIND_ASK_QUESTION);
                    mContext.startActivity(goAskQuestion);
                } else if (15 == entity.getScoreRule()) {
                    switchTab(3, 1);
                } else if (26 == entity.getScoreRule()) {
                    // switchTab takes the main tab index first and the sub tab index second; rules
                    // 26, 27, 28 and 30 all go to main tab 1 with different sub tabs.
                    switchTab(1, 0);
                } else if (27 == entity.getScoreRule()) {
                    switchTab(1, 1);
                } else if (28 == entity.getScoreRule()) {
                    switchTab(1, 3);
                } else if (30 == entity.getScoreRule()) {
                    switchTab(1, 4);
                } else if (47 == entity.getScoreRule()) {
                    Intent LaunchIntent = new Intent(IntentActionContants.FIND_INTERACTION_PUBLISH);
                    mContext.startActivity(LaunchIntent);
                } else if(48 == entity.getScoreRule()) {
                    switchTab(2, 0);
                }
            }
        });
    }

    /**
     * Sends ACTION_SWITCH_TAB through LocalBroadcastManager on the application context, so only
     * receivers registered in this process for that action get it. The broadcast is sent first,
     * and then the listener, if set, finishes the activity.
     */
    private void switchTab(int mainIndex, int subIndex) {
        Intent intent = new Intent("ACTION_SWITCH_TAB");
        intent.putExtra("mainTabIndex", mainIndex);
        intent.putExtra("subTabIndex", subIndex);
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
        if (mFinishActivityListener != null) {
            mFinishActivityListener.finishActivity();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until initAdapter supplies an entity.
        return mEntity != null && mEntity.getScoreRuleList().size() > 0 ? mEntity.getScoreRuleList().size() : 0;
    }


    /**
     * Looks up all row views once, so binding only sets text, visibility and progress.
     */
    class MineIntegralViewHolder extends RecyclerView.ViewHolder{

        TextView mTitle;
        TextView mNum;
        TextView mMaxNum;
        TextView mExplainTv;

        ProgressBar mProgressBar;
        TextView mGetScoreTv;
        TextView mLimitTv;
        TextView mGoDetailBtnTv;
        TextView mMiddleLine;

        public MineIntegralViewHolder(View itemView) {
            super(itemView);

            mTitle = (TextView)itemView.findViewById(R.id.tv_item_integral_rules_title);
            mExplainTv = (TextView) itemView.findViewById(R.id.tv_below_title_explain);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar_mine_integral_rule);
            mGetScoreTv = (TextView) itemView.findViewById(R.id.tv_get_score);
            mLimitTv = (TextView) itemView.findViewById(R.id.tv_score_limit);
            mGoDetailBtnTv = (TextView) itemView.findViewById(R.id.tv_go_detail);
            mMiddleLine = (TextView) itemView.findViewById(R.id.tv_get_score_right_line);
            mNum = (TextView)itemView.findViewById(R.id.tv_item_integral_rules_num);
            mMaxNum = (TextView)itemView.findViewById(R.id.tv_item_integral_rules_max);
        }
    }

}
