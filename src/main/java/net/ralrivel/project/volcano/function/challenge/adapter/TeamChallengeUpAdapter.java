/*
 * Fills a ListView with team challenges, inflating each row once and reusing it through a holder
 * stored in the view's tag. The challenge's etype picks one of two panels per row. Etypes 4, 5 and
 * 6 use the upper panel, with a themed background, a type icon and each side's score. Every other
 * value uses the lower panel, with title, result, wager and date range. In both panels each
 * challenger organisation is placed left or right by its challenger flag, and only the first row
 * shows an ongoing-list entry whose click goes to the listener set with setClick.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.TeamChallengeInfoEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeUserInfoEntity;
import net.ralrivel.project.volcano.R;

public class TeamChallengeUpAdapter extends BaseAdapter
{


    private Context mContext;
    /**
     * Read while row 0 is bound, so setClick must be called before the list is shown for the
     * ongoing entry to get a click handler.
     */
    private TeamChallengeUpAdapterOnClick mClick;

    public interface TeamChallengeUpAdapterOnClick
    {
        void goOngoingList(int position);
    }

    public TeamChallengeUpAdapter(Context context)
    {
        mContext = context;
    }

    /**
     * Null until initData runs; getCount then reports zero rows, so getView and getItem are asked
     * for no position.
     */
    private List<TeamChallengeInfoEntity> mEntities;

    /**
     * Keeps the caller's list and asks the ListView to rebind all visible rows.
     */
    public void initData(List<TeamChallengeInfoEntity> entities)
    {
        this.mEntities = entities;
        this.notifyDataSetChanged();
    }

    public void setClick(TeamChallengeUpAdapterOnClick click) {
        mClick = click;
    }

    @Override
    public int getCount()
    {
        return (mEntities != null && mEntities.size() > 0) ? mEntities.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the entity from the list given to initData at that position.
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just the row positions, so they do not stay with an entity when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The findViewById lookups run only when a fresh row is inflated; a recycled convertView
        // already carries its holder in its tag, so reuse skips every lookup.
        final ChallengeUpAdapterViewHolder holder;
        if (convertView == null)
        {
            holder = new ChallengeUpAdapterViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_challenge_mine_team_up, parent, false);
            holder.mGoingLayout = (RelativeLayout) convertView.findViewById(R.id.rl_ongoing_parent);

            holder.mUpParentBg = (LinearLayout) convertView.findViewById(R.id.ll_item_person_challenge_up_bg_parent);
            holder.mDownParentLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_person_challenge_down_bg_parent);

            holder.mDownParentBg = (LinearLayout) convertView.findViewById(R.id.ll_item_person_challenge_down_bg);
            holder.mUpChallengeType = (ImageView) convertView.findViewById(R.id.iv_item_person_challenge_type);

            holder.mUpLeftScore = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_left_score);
            holder.mUpRemainingDay = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_day);
            holder.mUpLeftWinnerHead = (ImageView) convertView.findViewById(R.id.iv_up_winner_left);
            holder.mUpLeftWinnerBg = (ImageView) convertView.findViewById(R.id.iv_up_winner_bg_left);
            holder.mUpLeftSad = (ImageView) convertView.findViewById(R.id.iv_up_sad_left);
            holder.mUpLeftName = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_left_name);
            holder.mUpLeftOrg = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_left_org);
            holder.mUpLeftHead = (RoundedImageView) convertView.findViewById(R.id.iv_item_person_challenge_left_head);

            holder.mUpRightScore = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_right_score);
            holder.mUpRightWinnerHead = (ImageView) convertView.findViewById(R.id.iv_up_winner_right);
            holder.mUpRightWinnerBg = (ImageView) convertView.findViewById(R.id.iv_up_winner_bg_right);
            holder.mUpRightSad = (ImageView) convertView.findViewById(R.id.iv_up_sad_right);
            holder.mUpRightName = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_right_name);
            holder.mUpRightOrg = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_right_org);
            holder.mUpRightHead = (RoundedImageView) convertView.findViewById(R.id.iv_item_person_challenge_right_head);

            //-----------------------------------------图标一样的-----------------------------------

            //左边
            holder.mDownLeftWinnerHead = (ImageView) convertView.findViewById(R.id.iv_down_winner_left);
            holder.mDownLeftWinnerBg = (ImageView) convertView.findViewById(R.id.iv_down_winner_bg_left);
            holder.mDownLeftSad = (ImageView) convertView.findViewById(R.id.iv_down_sad_left);
            holder.mDownLeftName = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_custom_left_name);
            holder.mDownLeftOrg = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_custom_left_org);
            holder.mDownLeftHead = (RoundedImageView) convertView.findViewById(R.id.iv_item_person_challenge_custom_left_head);

            //右边
            holder.mDownRightWinnerHead = (ImageView) convertView.findViewById(R.id.iv_down_winner_right);
            holder.mDownRemainingDay = (TextView) convertView.findViewById(R.id.tv_item_person_down_challenge_day);
            holder.mDownRightWinnerBg = (ImageView) convertView.findViewById(R.id.iv_down_winner_bg_right);
            holder.mDownRightSad = (ImageView) convertView.findViewById(R.id.iv_down_sad_right);
            holder.mDownRightName = (TextView) convertView.findViewById(R.id.iv_item_person_challenge_custom_right_name);
            holder.mDownRightOrg = (TextView) convertView.findViewById(R.id.iv_item_person_challenge_custom_right_org);
            holder.mDownRightHead = (RoundedImageView) convertView.findViewById(R.id.iv_item_person_challenge_custom_right_head);
            holder.mSetTitle = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_custom_right_title);
            holder.mBtnSet = (Button) convertView.findViewById(R.id.btn_item_challenge_set_result);
            holder.mSetResult = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_custom_right_result);
            holder.mSetBet = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_custom_right_bet);
            holder.mSetTime = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_custom_right_time);

            holder.mUpLeftOrgName = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_up_left_head_name) ;
            holder.mUpRightOrgName = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_up_right_head_name) ;
            holder.mDownLeftOrgName = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_down_left_head_name) ;
            holder.mDownRightOrgName = (TextView) convertView.findViewById(R.id.tv_item_person_challenge_down_right_head_name) ;

            convertView.setTag(holder);
        } else
        {
            holder = (ChallengeUpAdapterViewHolder) convertView.getTag();
        }

        TeamChallengeInfoEntity entity = mEntities.get(position);

        // Etypes 4, 5 and 6 take the else branch with scores; any other value, including 0, takes
        // this custom-challenge branch. Both branches set the visibility of both panels, because a
        // recycled row may still show whichever panel its previous item used.
        if (4 != entity.getEtype() && 5 != entity.getEtype() && 6 != entity.getEtype())
        {
            holder.mDownParentLayout.setVisibility(View.VISIBLE);
            holder.mUpParentBg.setVisibility(View.GONE);
            //设置背景
            holder.mDownParentBg.setVisibility(View.VISIBLE);

            //组织设置
            for (int i = 0; i < entity.getChallengerOrgList().size(); i++) {
                // A challenger flag of 1 fills the left side and 2 the right; entries with any
                // other flag are skipped, and when two entries share a flag the later one
                // overwrites the earlier.
                if (1 == entity.getChallengerOrgList().get(i).getChallenger()){  //左边
                    holder.mDownLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    holder.mDownLeftName.setVisibility(View.GONE);
                    holder.mDownLeftOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    // The head label gets the first two characters of the name, e.g. a
                    // five-character name shows only its first two. A one-character name is shown
                    // whole, so substring(0,2) is never called on a string shorter than two.
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2) {
                        holder.mDownLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else {
                        holder.mDownLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }
                }else if (2 == entity.getChallengerOrgList().get(i).getChallenger()) {  //右边
                    holder.mDownRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    holder.mDownRightName.setVisibility(View.GONE);
                    holder.mDownRightOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2) {
                        holder.mDownRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else {
                        holder.mDownRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }
                }
            }

            //自定义挑战值
            holder.mSetTitle.setText(entity.getTitle());
            // A null or empty result, wager or time falls back to the same placeholder text, so a
            // recycled view never keeps the previous row's value.
            if (entity.getResultDetail() != null && entity.getResultDetail().length() > 0){
                holder.mSetResult.setText(entity.getResultDetail());
            }else {
                holder.mSetResult.setText("无");
            }
            if (entity.getWager() != null && entity.getWager().length() > 0){
                holder.mSetBet.setText(entity.getWager());
            }else {
                holder.mSetBet.setText("无");
            }
            // The range is shown only when both ends are present; if either end is missing, the
            // placeholder appears instead.
            if (entity.getStartTime() != null && entity.getEndTime() != null){
                holder.mSetTime.setText(entity.getStartTime() + "至" + entity.getEndTime());
            }else {
                holder.mSetTime.setText("无");
            }

            // The set-result button is hidden on every row of this list.
            holder.mBtnSet.setVisibility(View.GONE);

            // The remaining-day count is joined between a fixed prefix and suffix as given, e.g. 3
            // shows the prefix, then 3, then the day suffix.
            holder.mDownRemainingDay.setText("还剩" + entity.getRemainingDate() + "天");

        } else
        {
            holder.mUpParentBg.setVisibility(View.VISIBLE);
            holder.mDownParentLayout.setVisibility(View.GONE);

            //设置背景
            if (4 == entity.getEtype()) {
                // Each of the three etypes pairs a background with its own type icon; this branch
                // is entered only for 4, 5 or 6, so exactly one of these cases applies.
                holder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_purple);
                holder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_login_unfinish);
            } else if (5 == entity.getEtype()) {
                holder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_red);
                holder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_complete_unfinish);
            } else if (6 == entity.getEtype()) {
                holder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_blue);
                holder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_course_unfinish);
            }

            //组织设置
            for (int i = 0; i < entity.getChallengerOrgList().size(); i++) {
                if (1 == entity.getChallengerOrgList().get(i).getChallenger()){  //左边
                    // The grade is turned into a String first because TextView.setText with an int
                    // argument looks it up as a resource id instead of showing the number.
                    holder.mUpLeftScore.setText(String.valueOf(entity.getChallengerOrgList().get(i).getGrade()));
                    holder.mUpLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    holder.mUpLeftName.setVisibility(View.GONE);
                    holder.mUpLeftOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    // Same two-character head label rule as the lower panel, applied here to the
                    // upper panel's left and right sides.
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2){
                        holder.mUpLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else {
                        holder.mUpLeftOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }
                }else if (2 == entity.getChallengerOrgList().get(i).getChallenger()) {  //右边
                    holder.mUpRightScore.setText(String.valueOf(entity.getChallengerOrgList().get(i).getGrade()));
                    holder.mUpRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    holder.mUpRightName.setVisibility(View.GONE);
                    holder.mUpRightOrg.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    if (entity.getChallengerOrgList().get(i).getOrgName().length() >= 2){
                        holder.mUpRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else {
                        holder.mUpRightOrgName.setText(entity.getChallengerOrgList().get(i).getOrgName());
                    }
                }
            }

            // The upper panel has its own remaining-day view, filled the same way as the lower
            // one.
            holder.mUpRemainingDay.setText("还剩" + entity.getRemainingDate() + "天");
        }

        // Only the first row shows the ongoing entry. Other rows hide it explicitly because a
        // recycled row-0 view can come back at another position.
        if (position == 0) {
            holder.mGoingLayout.setVisibility(View.VISIBLE);
            // Without a listener the entry is still shown but gets no click handler; the position
            // passed on is always 0 here.
            if (mClick != null) {
                holder.mGoingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClick.goOngoingList(position);
                    }
                });
            }
        } else {
            holder.mGoingLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Keeps the views of one inflated row so that each later bind reuses these references instead
     * of searching the layout; getView stores it with setTag and reads it back with getTag.
     */
    class ChallengeUpAdapterViewHolder
    {
        RelativeLayout mGoingLayout;

        LinearLayout mUpParentBg, mDownParentLayout;
        LinearLayout mDownParentBg;
        ImageView mUpChallengeType;
        TextView mUpLeftScore, mUpRemainingDay, mUpLeftName, mUpLeftOrg;
        RoundedImageView mUpLeftHead;

        TextView mUpRightScore, mUpRightName, mUpRightOrg;
        RoundedImageView mUpRightHead;

        TextView mUpLeftOrgName,mUpRightOrgName ;

        ImageView mUpLeftWinnerHead;
        ImageView mUpLeftWinnerBg;
        ImageView mUpLeftSad;

        ImageView mUpRightWinnerHead;
        ImageView mUpRightWinnerBg;
        ImageView mUpRightSad;


        //-----------------------------------------图标一样的-----------------------------------
        ImageView mDownLeftWinnerHead;
        ImageView mDownLeftWinnerBg;
        ImageView mDownLeftSad;
        TextView mDownLeftName, mDownLeftOrg;
        RoundedImageView mDownLeftHead;

        ImageView mDownRightWinnerHead;
        TextView mDownRemainingDay;
        ImageView mDownRightWinnerBg;
        ImageView mDownRightSad;
        TextView mDownRightName, mDownRightOrg;
        RoundedImageView mDownRightHead;
        TextView mSetTitle;
        Button mBtnSet;
        TextView mSetResult;
        TextView mSetBet;
        TextView mSetTime;

        TextView mDownLeftOrgName,mDownRightOrgName ;

    }


}
