/*
 * Binds one team-challenge record to a single list row that shows one of two cards. Challenge
 * types 4, 5 and 6 get an upper card with scores. Every other type gets a lower card with title,
 * result, wager, period and a set-result button. The caller builds the adapter with a context and
 * the record and may register callbacks through setClick. The list then calls getView, which
 * inflates the row once, caches its child views in a holder kept as the view tag, and rewrites the
 * fields from the record on each bind. Clicks go back only through the callback interface: the
 * set-result button sends the challenger list and title, and the finished header sends the row
 * position.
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
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

/**
 * Holds no list of records: the whole adapter renders the single entity given to the constructor.
 * To show a different challenge, build a new adapter or change that entity and bind the row again.
 */
public class TeamChallengeDownAdapter extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater when the row is first created.
     */
    private Context mContext;
    /**
     * The one record that every bind reads. It must be non-null before the list asks for a view,
     * because both card branches and the button logic dereference it with no check.
     */
    private TeamChallengeInfoEntity mEntity;
    /**
     * Optional callbacks, null until setClick is called. Each click listener in getView is
     * attached only if this is non-null when the row is bound.
     */
    private TeamChallengeDownAdapterOnClick mClick;

    public TeamChallengeDownAdapter(Context mContext, TeamChallengeInfoEntity teamChallengeInfoEntity) {
        this.mContext = mContext;
        this.mEntity=teamChallengeInfoEntity;
    }
    /**
     * Call before the list binds the row. Listeners are registered inside getView, so callbacks
     * set afterwards take effect only on the next bind.
     */
    public void setClick(TeamChallengeDownAdapterOnClick click) {
        this.mClick = click;
    }
    @Override
    public int getCount() {
        // Fixed at one row whatever the entity holds, so getView only ever gets position 0.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the entity. A caller that wants
        // the record must keep the reference it passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so the single row always has id 0.
        return i;
    }

    /**
     * Caches every child view looked up by id, so a recycled row skips findViewById. It holds both
     * the upper score card and the lower description card because one layout contains both and
     * getView switches which one is visible.
     */
    class ChallengeUpAdapterViewHolder {
        /**已结束布局*/
        RelativeLayout mFinishLayout;
        /**上半部分布局*/
        ImageView mUpChallengeType;
        TextView mUpRemainingDay;
        /**
         * Container of the upper card. Its background drawable is swapped per challenge type, and
         * its visibility is one half of the switch between the two cards.
         */
        LinearLayout mUpParentBg;
        TextView mUpLeftScore;
        ImageView  mUpLeftWinnerHead;
        ImageView  mUpLeftWinnerBg;
        ImageView  mUpLeftSad;
        TextView mUpLeftName;
        TextView mUpLeftOrg;
        TextView mUpRightScore;
        ImageView  mUpRightWinnerHead;
        ImageView  mUpRightWinnerBg;
        ImageView  mUpRightSad;
        RoundedImageView  mUpLeftHead;
        TextView mUpRightName;
        TextView mUpRightOrg;
        RoundedImageView  mUpRightHead;

        /**下半部分布局*/
        ImageView mDownChallengeType;
        TextView mDownRemainingDay;
        LinearLayout mDownParentBg;
        /**
         * Outer container of the lower card, hidden whenever the upper card is shown.
         */
        LinearLayout mDownParentLayout;
        ImageView  mDownLeftWinnerHead;
        ImageView  mDownLeftWinnerBg;
        ImageView  mDownLeftSad;
        TextView mDownLeftName;
        TextView mDownLeftOrg;
        RoundedImageView  mDownLeftHead;
        ImageView  mDownRightWinnerHead;
        ImageView  mDownRightWinnerBg;
        ImageView  mDownRightSad;
        TextView mDownRightName;
        TextView mDownRightOrg;
        RoundedImageView  mDownRightHead;
        TextView mSetTitle;
        TextView mSetResult;
        TextView mSetBet;
        TextView mSetTime;
        /**
         * Shown only on the lower card, and only for a user in the creating organisation with role
         * type 1, while state is not 2 and resultSet is not 1.
         */
        Button mBtnSet;

        /**头像上显示的团队名称缩写*/
        TextView mUpLeftOrgName;
        TextView mUpRightOrgName;
        TextView mDownLeftOrgName;
        TextView mDownRightOrgName;
    }

    /**
     * Fills the single row in three stages: reuse or build the holder, draw one of the two cards
     * from mEntity, then wire the finished header. Most visibilities are set on every pass because
     * a recycled view keeps whatever state the previous bind left behind.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ChallengeUpAdapterViewHolder viewHolder;
        // First bind. The layout is inflated with attachToRoot false so the ListView adds the row
        // itself. All children are then looked up once and kept in the holder.
        if (view == null) {
            viewHolder = new ChallengeUpAdapterViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_challenge_mine_team_down, viewGroup, false);
            viewHolder.mFinishLayout=(RelativeLayout)view.findViewById(R.id.rl_finish_parent);
            viewHolder.mUpChallengeType=(ImageView)view.findViewById(R.id.iv_item_person_challenge_type);
            viewHolder.mUpParentBg=(LinearLayout) view.findViewById(R.id.ll_item_person_challenge_up_bg_parent);
            viewHolder.mDownParentBg=(LinearLayout) view.findViewById(R.id.ll_item_person_challenge_down_bg);
            viewHolder.mUpRemainingDay=(TextView)view.findViewById(R.id.tv_item_person_challenge_day);
            viewHolder.mDownParentLayout=(LinearLayout)view.findViewById(R.id.ll_item_person_challenge_down_bg_parent);

            viewHolder.mUpLeftScore=(TextView) view.findViewById(R.id.tv_item_person_challenge_left_score);
            viewHolder.mUpLeftWinnerHead=(ImageView) view.findViewById(R.id.iv_up_winner_left);
            viewHolder.mUpLeftWinnerBg=(ImageView)view.findViewById(R.id.iv_up_winner_bg_left);
            viewHolder.mUpLeftSad=(ImageView)view.findViewById(R.id.iv_up_sad_left);
            viewHolder.mUpLeftName=(TextView) view.findViewById(R.id.tv_item_person_challenge_left_name);
            viewHolder.mUpLeftOrg=(TextView) view.findViewById(R.id.tv_item_person_challenge_left_org);
            viewHolder.mUpLeftHead=(RoundedImageView) view.findViewById(R.id.iv_item_person_challenge_left_head);

            viewHolder.mUpRightScore=(TextView) view.findViewById(R.id.tv_item_person_challenge_right_score);
            viewHolder.mUpRightWinnerHead=(ImageView)view.findViewById(R.id.iv_up_winner_right);
            viewHolder.mUpRightWinnerBg=(ImageView)view.findViewById(R.id.iv_up_winner_bg_right);
            viewHolder.mUpRightSad=(ImageView) view.findViewById(R.id.iv_up_sad_right);
            viewHolder.mUpRightName=(TextView) view.findViewById(R.id.tv_item_person_challenge_right_name);
            viewHolder.mUpRightOrg=(TextView) view.findViewById(R.id.tv_item_person_challenge_right_org);
            viewHolder.mUpRightHead=(RoundedImageView) view.findViewById(R.id.iv_item_person_challenge_right_head);

            viewHolder.mDownRemainingDay=(TextView)view.findViewById(R.id.tv_item_person_challenge_down_day);

            viewHolder.mDownLeftWinnerHead=(ImageView) view.findViewById(R.id.iv_down_winner_left);
            viewHolder.mDownLeftWinnerBg=(ImageView)view.findViewById(R.id.iv_down_winner_bg_left);
            viewHolder.mDownLeftSad=(ImageView)view.findViewById(R.id.iv_down_sad_left);
            viewHolder.mDownLeftName=(TextView) view.findViewById(R.id.tv_item_person_challenge_custom_left_name);
            viewHolder.mDownLeftOrg=(TextView) view.findViewById(R.id.tv_item_person_challenge_custom_left_org);
            viewHolder.mDownLeftHead=(RoundedImageView) view.findViewById(R.id.iv_item_person_challenge_custom_left_head);
            viewHolder.mDownRightWinnerHead=(ImageView) view.findViewById(R.id.iv_down_winner_right);
            viewHolder.mDownRightWinnerBg=(ImageView)view.findViewById(R.id.iv_down_winner_bg_right);
            viewHolder.mDownRightSad=(ImageView)view.findViewById(R.id.iv_down_sad_right);
            viewHolder.mDownRightName=(TextView) view.findViewById(R.id.iv_item_person_challenge_custom_right_name);
            viewHolder.mDownRightOrg=(TextView) view.findViewById(R.id.iv_item_person_challenge_custom_right_org);
            viewHolder.mDownRightHead=(RoundedImageView) view.findViewById(R.id.iv_item_person_challenge_custom_right_head);

            viewHolder.mSetTitle=(TextView) view.findViewById(R.id.tv_item_person_challenge_custom_right_title);
            viewHolder.mDownChallengeType=(ImageView)view.findViewById(R.id.iv_item_person_challenge_custom_type);
            viewHolder.mBtnSet=(Button)view.findViewById(R.id.btn_item_challenge_set_result);
            viewHolder.mSetResult=(TextView)view.findViewById(R.id.tv_item_person_challenge_custom_right_result);
            viewHolder.mSetBet=(TextView)view.findViewById(R.id.tv_item_person_challenge_custom_right_bet);
            viewHolder.mSetTime=(TextView)view.findViewById(R.id.tv_item_person_challenge_custom_right_time);

            viewHolder.mDownChallengeType=(ImageView)view.findViewById(R.id.iv_item_person_challenge_custom_type);

            viewHolder.mUpLeftOrgName=(TextView)view.findViewById(R.id.tv_item_person_challenge_up_left_head_name);
            viewHolder.mUpRightOrgName=(TextView)view.findViewById(R.id.tv_item_person_challenge_up_right_head_name);

            viewHolder.mDownLeftOrgName=(TextView)view.findViewById(R.id.tv_item_person_challenge_down_left_head_name);
            viewHolder.mDownRightOrgName=(TextView)view.findViewById(R.id.tv_item_person_challenge_down_right_head_name);
            // The tag is what the reuse branch reads back. Without it, a recycled view would hand
            // back no holder.
            view.setTag(viewHolder);
        }else{
            viewHolder = (ChallengeUpAdapterViewHolder) view.getTag();
        }
        // Types 4, 5 and 6 use the upper score card. Any other etype value, including unknown
        // codes, falls through to the lower description card. For example, etype 5 gives the red
        // background with the complete icon, and etype 1 goes to the lower card.
        if(4==mEntity.getEtype()||5==mEntity.getEtype()||6==mEntity.getEtype()){
            // Both visibilities are set because the row may be a recycled view that last showed
            // the other card.
            viewHolder.mUpParentBg.setVisibility(View.VISIBLE);
            viewHolder.mDownParentLayout.setVisibility(View.GONE);
            if(4==mEntity.getEtype()){
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_purple);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_login_gray_icon);
            }else if(5==mEntity.getEtype()){
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_red);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_complete_gray_icon);
            }else if(6==mEntity.getEtype()){
                viewHolder.mUpParentBg.setBackgroundResource(R.mipmap.res_app_challenge_blue);
                viewHolder.mUpChallengeType.setImageResource(R.mipmap.res_app_team_challenge_course_gray_icon);
            }
            // Routes each challenger by its challenger code: 1 fills the left side, 2 the right
            // side, and any other code is skipped. With entries coded 1 and 2, both sides are
            // filled. If two entries share a code, the later one overwrites the earlier one's
            // texts and markers.
            for(int i=0;i<mEntity.getChallengerOrgList().size();i++){
                if(1==mEntity.getChallengerOrgList().get(i).getChallenger()){
                    viewHolder.mUpLeftScore.setText(String.valueOf(mEntity.getChallengerOrgList().get(i).getGrade()));
                    viewHolder.mUpLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    viewHolder.mUpLeftName.setVisibility(View.GONE);
                    viewHolder.mUpLeftOrg.setVisibility(View.VISIBLE);
                    viewHolder.mUpLeftOrg.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    // Builds the abbreviation shown over the avatar. A name of two or more
                    // characters gives its first two, and a shorter name is used whole. For
                    // example, "Alpha" gives "Al" and "A" stays "A".
                    if(mEntity.getChallengerOrgList().get(i).getOrgName().length()>=2){
                        viewHolder.mUpLeftOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else{
                        viewHolder.mUpLeftOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    }
                    // A resultSet of 2 hides all three markers whatever the winner value.
                    // Otherwise winner 1 shows the winner background and head, winner 2 shows the
                    // sad icon, and any other value hides all three. For example, resultSet 0 with
                    // winner 2 makes only mUpLeftSad visible.
                    if(2==mEntity.getResultSet()){
                        viewHolder.mUpLeftWinnerBg.setVisibility(View.GONE);
                        viewHolder.mUpLeftWinnerHead.setVisibility(View.GONE);
                        viewHolder.mUpLeftSad.setVisibility(View.GONE);
                    }else{
                        if(1==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mUpLeftWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mUpLeftWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mUpLeftSad.setVisibility(View.GONE);
                        }else if(2==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mUpLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpLeftSad.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.mUpLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpLeftSad.setVisibility(View.GONE);
                        }
                    }

                }else if(2==mEntity.getChallengerOrgList().get(i).getChallenger()){
                    // Mirrors the left branch using the right-side views, so a change to one side
                    // usually needs the same change here.
                    viewHolder.mUpRightScore.setText(String.valueOf(mEntity.getChallengerOrgList().get(i).getGrade()));
                    viewHolder.mUpRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    viewHolder.mUpRightName.setVisibility(View.GONE);
                    viewHolder.mUpRightOrg.setVisibility(View.VISIBLE);
                    viewHolder.mUpRightOrg.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    if(mEntity.getChallengerOrgList().get(i).getOrgName().length()>=2){
                        viewHolder.mUpRightOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else{
                        viewHolder.mUpRightOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    }
                    if(2==mEntity.getResultSet()){
                        viewHolder.mUpRightWinnerBg.setVisibility(View.GONE);
                        viewHolder.mUpRightWinnerHead.setVisibility(View.GONE);
                        viewHolder.mUpRightSad.setVisibility(View.GONE);
                    }else{
                        if(1==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mUpRightWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mUpRightWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mUpRightSad.setVisibility(View.GONE);
                        }else if(2==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mUpRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpRightSad.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.mUpRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mUpRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mUpRightSad.setVisibility(View.GONE);
                        }
                    }
                }
                // Writes the fixed label 已结束 on each pass of the loop. Repeating it changes
                // nothing after the first pass.
                viewHolder.mUpRemainingDay.setText("已结束");
            }
        }else{
            // Lower card: the reverse of the upper branch's visibility pair, plus the description
            // background. The type icon is the fixed custom icon whatever the etype.
            viewHolder.mDownParentLayout.setVisibility(View.VISIBLE);
            viewHolder.mUpParentBg.setVisibility(View.GONE);
            //描述布局的背景
            viewHolder.mDownParentBg.setVisibility(View.VISIBLE);
            viewHolder.mDownChallengeType.setImageResource(R.mipmap.res_app_team_challenge_custom_gray_icon);
            // Uses the same side routing as the upper loop, but writes no score because the lower
            // card has no score fields.
            for(int i=0;i<mEntity.getChallengerOrgList().size();i++){
                if(1==mEntity.getChallengerOrgList().get(i).getChallenger()){
                    viewHolder.mDownLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                    viewHolder.mDownLeftName.setVisibility(View.GONE);
                    viewHolder.mDownLeftOrg.setVisibility(View.VISIBLE);
                    viewHolder.mDownLeftOrg.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    if(mEntity.getChallengerOrgList().get(i).getOrgName().length()>=2){
                        viewHolder.mDownLeftOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else{
                        viewHolder.mDownLeftOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    }
                    // Same winner rules as the upper card, applied to the lower card's left
                    // markers.
                    if(2==mEntity.getResultSet()){
                        viewHolder.mDownLeftWinnerBg.setVisibility(View.GONE);
                        viewHolder.mDownLeftWinnerHead.setVisibility(View.GONE);
                        viewHolder.mDownLeftSad.setVisibility(View.GONE);
                    }else{
                        if(1==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mDownLeftWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mDownLeftWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mDownLeftSad.setVisibility(View.GONE);
                        }else if(2==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mDownLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownLeftSad.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.mDownLeftWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownLeftWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownLeftSad.setVisibility(View.GONE);
                        }
                    }
                }else if(2==mEntity.getChallengerOrgList().get(i).getChallenger()){
                    // Right-side copy of the left branch above, with the same abbreviation and
                    // winner rules.
                    viewHolder.mDownRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                    viewHolder.mDownRightName.setVisibility(View.GONE);
                    viewHolder.mDownRightOrg.setVisibility(View.VISIBLE);
                    viewHolder.mDownRightOrg.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    if(mEntity.getChallengerOrgList().get(i).getOrgName().length()>=2){
                        viewHolder.mDownRightOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName().substring(0,2));
                    }else{
                        viewHolder.mDownRightOrgName.setText(mEntity.getChallengerOrgList().get(i).getOrgName());
                    }
                    if(2==mEntity.getResultSet()){
                        viewHolder.mDownRightWinnerBg.setVisibility(View.GONE);
                        viewHolder.mDownRightWinnerHead.setVisibility(View.GONE);
                        viewHolder.mDownRightSad.setVisibility(View.GONE);
                    }else{
                        if(1==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mDownRightWinnerBg.setVisibility(View.VISIBLE);
                            viewHolder.mDownRightWinnerHead.setVisibility(View.VISIBLE);
                            viewHolder.mDownRightSad.setVisibility(View.GONE);
                        }else if(2==mEntity.getChallengerOrgList().get(i).getWinner()){
                            viewHolder.mDownRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownRightSad.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.mDownRightWinnerBg.setVisibility(View.GONE);
                            viewHolder.mDownRightWinnerHead.setVisibility(View.GONE);
                            viewHolder.mDownRightSad.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Unlike the result, wager and time below, the title has no fallback text.
            viewHolder.mSetTitle.setText(mEntity.getTitle());
            // A null or empty result detail shows the placeholder 无. The wager below follows the
            // same rule.
            if(mEntity.getResultDetail()!=null&&mEntity.getResultDetail().length()>0){
                viewHolder.mSetResult.setText(mEntity.getResultDetail());
            }else{
                viewHolder.mSetResult.setText("无");
            }
            if(mEntity.getWager()!=null&&mEntity.getWager().length()>0){
                viewHolder.mSetBet.setText(mEntity.getWager());
            }else{
                viewHolder.mSetBet.setText("无");
            }
            // The period is shown only when both ends are non-null, joined by 至. For example,
            // start "S" and end "E" give "S至E". If either end is null, the whole field shows 无.
            if(mEntity.getStartTime()!=null&&mEntity.getEndTime()!=null){
                viewHolder.mSetTime.setText(mEntity.getStartTime()+"至"+mEntity.getEndTime());
            }else{
                viewHolder.mSetTime.setText("无");
            }
            // The button is decided in priority order: state 2 hides it, then resultSet 1 hides
            // it, then the current user decides. The net effect is that it is visible only when
            // state is not 2, resultSet is not 1, the user's org code equals the creator's org
            // code and roleType is 1.
            if(2==mEntity.getState()){
                viewHolder.mBtnSet.setVisibility(View.GONE);
            }else{
                //如果判断自己是班级 并且是 班长
                if(1==mEntity.getResultSet()){
                    viewHolder.mBtnSet.setVisibility(View.GONE);
                }else{
                    // When the user's org code is null, none of the branches below runs, so the
                    // button keeps the visibility it had from the layout or the previous bind.
                    if(UserManager.getInstance().getCurrentUser().getOrgCode()!=null){
                        // The non-short-circuit & evaluates both sides. Because equals is called
                        // on the user's code, a null createOrgCode just compares false and falls
                        // to the last else.
                        if(UserManager.getInstance().getCurrentUser().getOrgCode().equals(mEntity.getCreateOrgCode())
                                &UserManager.getInstance().getCurrentUser().getRoleType()!=1){
                            viewHolder.mBtnSet.setVisibility(View.GONE);
                        }else if(UserManager.getInstance().getCurrentUser().getOrgCode().equals(mEntity.getCreateOrgCode())
                                &1==UserManager.getInstance().getCurrentUser().getRoleType()){
                            viewHolder.mBtnSet.setVisibility(View.VISIBLE);
                            // The listener is registered only if callbacks exist at bind time. On
                            // click it reads the entity's challenger list and title at that
                            // moment, not as they were when the row was bound.
                            if(mClick!=null){
                                viewHolder.mBtnSet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mClick.setResultOnClick(mEntity.getChallengerOrgList(),mEntity.getTitle());
                                    }
                                });
                            }
                        }else{
                            // Reached when the org codes differ, so users from other organisations
                            // never see the button.
                            viewHolder.mBtnSet.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Fixed label 已结束 for the lower card, set once after the loop rather than inside it.
            viewHolder.mDownRemainingDay.setText("已结束");
        }
        // With getCount fixed at 1, position 0 is the only one passed in, so the finished header
        // is shown on every bind. The else branch runs only for other positions.
        if(position==0){
            viewHolder.mFinishLayout.setVisibility(View.VISIBLE);
            if(mClick!=null){
                viewHolder.mFinishLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is final so the anonymous listener can capture it; with one
                        // row, goEndList receives 0.
                        mClick.goEndList(position);
                    }
                });
            }
        }else{
            viewHolder.mFinishLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Callbacks the host implements. setResultOnClick gets the challenger list and title when the
     * set-result button is tapped. goEndList gets the row position when the finished header is
     * tapped.
     */
    public interface TeamChallengeDownAdapterOnClick{
        void setResultOnClick(List<TeamChallengeUserInfoEntity> challengerOrgList, String title);
        void goEndList(int i);
    }
}
