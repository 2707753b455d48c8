/*
 * Fills a list of two-player challenge rows from AllBetChallengeInfoEntity records for the
 * individual competition page. A caller hands the list to initData, which stores it and triggers a
 * redraw; the list view then calls getCount and getView. getView reuses row views through a holder
 * kept in each view's tag. It spreads each record's challenger list onto a left and a right column
 * of the row, according to each challenger's side code. Text suffixes come either from the current
 * user's score name, read once when the adapter is built, or from a fixed credit label.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.AllBetChallengeInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 *  个人赛制页面的挑战对决适配器
 */

public class PersonChallengeMiddleAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater when a new row has to be inflated.
     */
    private Context mContext;
    /**
     * Holds the list reference passed to initData; it stays null until then, and getCount reports
     * 0 in that case.
     */
    private List<AllBetChallengeInfoEntity> mEntities;
    /**
     * Evaluated once in the field initializer, so a current user must exist when the adapter is
     * constructed. Later changes to the user's score name are not picked up by existing adapters.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    /**
     * Only stores the context; rows appear after initData supplies a list.
     */
    public PersonChallengeMiddleAdapter(Context context) {
        mContext = context;
    }

    /**
     *  设置数据并刷新
     */
    public void initData(List<AllBetChallengeInfoEntity> entities) {
        // Stores the caller's list by reference, then notifyDataSetChanged makes the list view
        // query getCount and getView again.
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list both yield 0, so no row is requested before data arrives.
     */
    @Override
    public int getCount() {
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    /**
     * Indexes the list directly, so position must lie in the range 0 to getCount() - 1.
     */
    @Override
    public Object getItem(int position) {
        return mEntities.get(position);
    }

    /**
     * The row position doubles as its id, so ids are not stable across a call to initData.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or recycles a row, then binds it. The challenge type icon is bound first. Each entry
     * of the record's challenger list is then routed by its getChallenger code: 1 fills the left
     * column, 2 fills the right, and any other code is skipped. With two entries coded 1 and 2,
     * both columns are filled. If two entries share a code, the later one overwrites that column.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Either freshly created with its views looked up, or taken back from the tag of a
        // recycled row.
        ChallengeAdapterViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ChallengeAdapterViewHolder();
            // Passing parent with attachToRoot false keeps the item layout's own layout params
            // without adding the view twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_challenge_lv_list, parent, false);

            // The lookups run once per inflated view; recycled rows skip them and read the cached
            // references from the tag.
            viewHolder.mLeftRankingBg = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_left_ranking_bg);
            viewHolder.mLeftRankingContent = (TextView) convertView.findViewById(R.id.tv_challenge_left_ranking_content);
            viewHolder.mLeftName = (TextView) convertView.findViewById(R.id.tv_challenge_left_name);
            viewHolder.mLeftOrg = (TextView) convertView.findViewById(R.id.tv_challenge_left_org);
            viewHolder.mLeftCrown = (ImageView) convertView.findViewById(R.id.rl_challenge_left_crown);
            viewHolder.mLeftHeadRing = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_left_head_ring);
            viewHolder.mLeftHead = (RoundedImageView) convertView.findViewById(R.id.iv_challenge_left_head);
            viewHolder.mLeftGetIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_left_get_number);
            viewHolder.mLeftIntegralIcon = (ImageView) convertView.findViewById(R.id.iv_challenge_left_integral_icon);
            viewHolder.mLeftIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_left_integral_number);
            viewHolder.mLeftSupportNumber = (TextView) convertView.findViewById(R.id.tv_challenge_left_support_number);
            viewHolder.mLeftSupportParent = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_left_support_parent);
            viewHolder.mLeftSupportState = (ImageView) convertView.findViewById(R.id.iv_challenge_left_support_state);
            viewHolder.mLeftSupportText = (TextView) convertView.findViewById(R.id.tv_challenge_left_support_text);
            viewHolder.mLeftBetIntegralParent = (LinearLayout) convertView.findViewById(R.id.ll_challenge_left_bet_integral_parent);
            // The challenge type icon is shared by both columns and sits between them.
            viewHolder.mChallengeType = (ImageView) convertView.findViewById(R.id.iv_challenge_type);

            viewHolder.mRightRankingBg = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_right_ranking_bg);
            viewHolder.mRightRankingContent = (TextView) convertView.findViewById(R.id.tv_challenge_right_ranking_content);
            viewHolder.mRightName = (TextView) convertView.findViewById(R.id.tv_challenge_right_name);
            viewHolder.mRightOrg = (TextView) convertView.findViewById(R.id.tv_challenge_right_org);
            viewHolder.mRightCrown = (ImageView) convertView.findViewById(R.id.rl_challenge_right_crown);
            viewHolder.mRightHeadRing = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_right_head_ring);
            viewHolder.mRightHead = (RoundedImageView) convertView.findViewById(R.id.iv_challenge_right_head);
            viewHolder.mRightGetIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_right_get_number);
            viewHolder.mRightIntegralIcon = (ImageView) convertView.findViewById(R.id.iv_challenge_right_integral_icon);
            viewHolder.mRightIntegralNumber = (TextView) convertView.findViewById(R.id.tv_challenge_right_integral_number);
            viewHolder.mRightSupportNumber = (TextView) convertView.findViewById(R.id.tv_challenge_right_support_number);
            viewHolder.mRightSupportParent = (RelativeLayout) convertView.findViewById(R.id.rl_challenge_right_support_parent);
            viewHolder.mRightSupportState = (ImageView) convertView.findViewById(R.id.iv_challenge_right_support_state);
            viewHolder.mRightSupportText = (TextView) convertView.findViewById(R.id.tv_challenge_right_support_text);
            viewHolder.mRightBetIntegralParent = (LinearLayout) convertView.findViewById(R.id.ll_challenge_right_bet_integral_parent);
            // Stores the holder so later calls with this convertView can skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            // Every field bound below is set on each branch, because a recycled row still shows
            // the previous record's state.
            viewHolder = (ChallengeAdapterViewHolder) convertView.getTag();
        }
        // 获取当前 Item 的数据
        final AllBetChallengeInfoEntity entity = mEntities.get(position);

        // 改变对决的类型
        if (1 == entity.getEtype()) {
            // Etype 1 shows the integral icon and etype 2 shows the credit icon. Any other value
            // hides the icon, so a recycled row does not keep the old one.
            viewHolder.mChallengeType.setVisibility(View.VISIBLE);
            viewHolder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);
        } else if (2 == entity.getEtype()) {
            viewHolder.mChallengeType.setVisibility(View.VISIBLE);
            viewHolder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits);
        } else {
            viewHolder.mChallengeType.setVisibility(View.GONE);
        }

        // 这里是因为 一条数据包含两条意义不一样的数据
        for (int i = 0; i < entity.getChallengerUserList().size(); i++) {

            // 左侧数据
            if (1 == entity.getChallengerUserList().get(i).getChallenger()) {

                // loadQuarter 加载图片
                ImageUtil.loadQuarter(viewHolder.mLeftHead, R.mipmap.res_app_default_user_no_head,
                        entity.getChallengerUserList().get(i).getImageUrl());

                // 绑定用户的名字
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    // The name is written only when a current user id is known. A challenger whose
                    // id equals the current user's id is shown as "我自己", and anyone else is shown
                    // by user name.
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        viewHolder.mLeftName.setText("我自己");
                    } else {
                        viewHolder.mLeftName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }

                // 绑定对决赛制需要的积分或者学分
                if (1 == entity.getEtype()) {
                    // The suffix follows the same etype rule as the icon. With grade 50, etype 1
                    // gives "50" plus mScoreName, etype 2 gives "50学分", and other etypes hide the
                    // field.
                    viewHolder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
                } else if (2 == entity.getEtype()) {
                    viewHolder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mLeftSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + "学分");
                } else {
                    viewHolder.mLeftSupportNumber.setVisibility(View.GONE);
                }

                // 显示对决中的皇冠和头像光环
                if (1 == entity.getChallengerUserList().get(i).getWinner()) {
                    // Only winner code 1 gets the crown and the golden ring. Codes 2, 3 and
                    // anything else get the white ring with no crown.
                    viewHolder.mLeftCrown.setVisibility(View.VISIBLE);
                    viewHolder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
                } else {
                    viewHolder.mLeftCrown.setVisibility(View.GONE);
                    viewHolder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                }

                // 显示对决的胜利/失败遮罩背景
                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    // 胜利
                    if (1 == entity.getChallengerUserList().get(i).getWinner()) {
                        // Applies only when getIsWager is 1. With winner 1 and a wager score of
                        // 20, the banner reads "胜利! 赢得20" followed by mScoreName. The bet row also
                        // shows 20 next to the yellow icon.
                        viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                        viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
                        viewHolder.mLeftRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()) +mScoreName);
                        viewHolder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
                        viewHolder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
                        viewHolder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                    // 失败
                    } else if (2 == entity.getChallengerUserList().get(i).getWinner()) {
                        // Loss, winner code 2: the same layout as a win, but with the loss
                        // background, the "失败! 损失" prefix and the gray icon.
                        viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                        viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
                        viewHolder.mLeftRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()) + mScoreName);
                        viewHolder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
                        viewHolder.mLeftIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
                        viewHolder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                    // 平局
                    } else if (3 == entity.getChallengerUserList().get(i).getWinner()) {
                        // A draw shows only the banner. The bet row is hidden, so its icon and
                        // number are not rewritten.
                        viewHolder.mLeftRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                        viewHolder.mLeftRankingBg.setVisibility(View.VISIBLE);
                        viewHolder.mLeftRankingContent.setText("平局! 棋逢对手");
                        viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                    } else {
                        // Any other winner code on a wager hides both the banner and the bet row.
                        viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                        viewHolder.mLeftRankingBg.setVisibility(View.GONE);
                    }
                } else {
                    // Records that are not wagers never show a result banner or a bet row,
                    // whatever their winner code.
                    viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                    viewHolder.mLeftRankingBg.setVisibility(View.GONE);
                }

                // 绑定机构名字
                viewHolder.mLeftOrg.setText(entity.getChallengerUserList().get(i).getOrgName());

                // 绑定总分
                viewHolder.mLeftGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore()) + mScoreName);

                // 显示右侧的数据
            } else if (2 == entity.getChallengerUserList().get(i).getChallenger()) {

                // loadQuarter 加载图片
                ImageUtil.loadQuarter(viewHolder.mRightHead, R.mipmap.res_app_default_user_no_head,
                        entity.getChallengerUserList().get(i).getImageUrl());

                // 绑定用户的名字
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    // The right column repeats the left column's rules for name, suffix, crown and
                    // result. Only the target views differ.
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        viewHolder.mRightName.setText("我自己");
                    } else {
                        viewHolder.mRightName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }

                // 绑定对决赛制需要的积分或者学分
                if (1 == entity.getEtype()) {
                    // The same etype-to-suffix rule as the left column.
                    viewHolder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + mScoreName);
                } else if (2 == entity.getEtype()) {
                    viewHolder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mRightSupportNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getGrade()) + "学分");
                } else {
                    viewHolder.mRightSupportNumber.setVisibility(View.GONE);
                }

                // 绑定机构名字
                viewHolder.mRightOrg.setText(entity.getChallengerUserList().get(i).getOrgName());

                // 显示对决中的皇冠和头像光环
                if (1 == entity.getChallengerUserList().get(i).getWinner()) {
                    // The same winner-code rule as the left crown and ring.
                    viewHolder.mRightCrown.setVisibility(View.VISIBLE);
                    viewHolder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_golden_ring);
                } else {
                    viewHolder.mRightCrown.setVisibility(View.GONE);
                    viewHolder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                }

                // 显示对决的胜利/失败遮罩背景
                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    // 胜利
                    if (1 == entity.getChallengerUserList().get(i).getWinner()) {
                        // The right column's wager result follows the same winner codes 1, 2 and 3
                        // as the left column.
                        viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_win_left_bg);
                        viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
                        viewHolder.mRightRankingContent.setText("胜利! 赢得" + String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()) + mScoreName);
                        viewHolder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
                        viewHolder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_yellow_icon);
                        viewHolder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                        // 失败
                    } else if (2 == entity.getChallengerUserList().get(i).getWinner()) {
                        viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_loser_left_bg);
                        viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
                        viewHolder.mRightRankingContent.setText("失败! 损失" + String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()) + mScoreName);
                        viewHolder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
                        viewHolder.mRightIntegralIcon.setBackgroundResource(R.mipmap.res_app_challenge_integral_gray_new_icon);
                        viewHolder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                        // 平局
                    } else if (3 == entity.getChallengerUserList().get(i).getWinner()) {
                        viewHolder.mRightRankingBg.setBackgroundResource(R.mipmap.res_app_challenge_draw_left_bg);
                        viewHolder.mRightRankingBg.setVisibility(View.VISIBLE);
                        viewHolder.mRightRankingContent.setText("平局! 棋逢对手");
                        viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                    } else {
                        // An unknown winner code on a wager clears both result views, just as the
                        // left column does.
                        viewHolder.mRightRankingBg.setVisibility(View.GONE);
                        viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                    }
                } else {
                    // Non-wager records hide the right banner and bet row.
                    viewHolder.mRightRankingBg.setVisibility(View.GONE);
                    viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                }

                // Concatenating before String.valueOf gives the same text as the left column's
                // total, for example 300 followed by mScoreName.
                viewHolder.mRightGetIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getTotalScore() + mScoreName));
            }
        }
        // Returns the inflated or recycled view, now holding this position's record.
        return convertView;
    }

    /**
     * Caches the row's child views so that getView can bind a recycled row without searching the
     * view tree again.
     */
    class ChallengeAdapterViewHolder{
        /**
         * Left-column views, filled for the challenger whose side code is 1.
         */
        RelativeLayout mLeftRankingBg;
        TextView mLeftRankingContent;
        TextView mLeftName;
        TextView mLeftOrg;
        ImageView mLeftCrown;
        RelativeLayout mLeftHeadRing;
        RoundedImageView mLeftHead;
        TextView mLeftGetIntegralNumber;
        ImageView mLeftIntegralIcon;
        TextView mLeftIntegralNumber;
        TextView mLeftSupportNumber;
        RelativeLayout mLeftSupportParent;
        ImageView mLeftSupportState;
        TextView mLeftSupportText;
        LinearLayout mLeftBetIntegralParent;
        /**
         * Right-column views, filled for the challenger whose side code is 2.
         */
        RelativeLayout mRightRankingBg;
        TextView mRightRankingContent;
        TextView mRightName;
        TextView mRightOrg;
        ImageView mRightCrown;
        RelativeLayout mRightHeadRing;
        RoundedImageView mRightHead;
        TextView mRightGetIntegralNumber;
        ImageView mRightIntegralIcon;
        TextView mRightIntegralNumber;
        TextView mRightSupportNumber;
        RelativeLayout mRightSupportParent;
        ImageView mRightSupportState;
        TextView mRightSupportText;
        LinearLayout mRightBetIntegralParent;
        /**
         * The single challenge type icon, driven by the record's etype.
         */
        ImageView mChallengeType;
    }

}
