/*
 * Adapter that binds a list of two-person challenges to list rows, drawing the challenger marked 1
 * on the left half and the challenger marked 2 on the right half of one shared row layout. The
 * caller supplies data through initData and a click callback through setClick; getView reuses
 * inflated rows via a view holder and resets every conditional view so recycled rows show no stale
 * state. Tapping either side's support area works out whether the current user is one of the
 * challengers and whether anyone has wagered yet. The private check methods then either forward
 * the tap to the callback or show a short toast.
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
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.AllBetChallengeInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class PersonChallengeUpAdapter extends BaseAdapter {
    /**
     * Rows to display; replaced wholesale by initData and read by position in getItem and getView.
     */
    private List<AllBetChallengeInfoEntity> mEntities;
    private Context mContext;
    /**
     * Receiver of bet taps; must be set through setClick before any support area can be tapped,
     * since the check methods call it directly.
     */
    private PersonChallengeUpAdapterOnClick mClick;
    /**
     * Unit label appended to scores, read once when the adapter is built, so a current user must
     * already exist at construction time.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    public PersonChallengeUpAdapter(Context context) {
        mContext = context;

    }

    /**
     * Keeps the given list by reference and redraws, so later changes to that list show up on the
     * next redraw.
     */
    public void initData(List<AllBetChallengeInfoEntity> entities) {
        mEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * Installs the callback that both check methods forward accepted taps to.
     */
    public void setClick(PersonChallengeUpAdapterOnClick click) {
        mClick = click;
    }

    @Override
    public int getCount() {
        // A null or empty list both count as zero rows, so getView is never asked for a row before
        // data arrives.
        if (mEntities != null && mEntities.size() > 0) {
            return mEntities.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes initData has supplied a list; getCount keeps valid positions inside its size.
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChallengeAdapterViewHolder viewHolder;
        // Inflate and look up every child view once per new row; recycled rows take the cached
        // holder from the tag instead.
        if (convertView == null) {
            viewHolder = new ChallengeAdapterViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_challenge_lv_list, parent, false);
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

            // The holder stored here is what the else branch reads back for a recycled row.
            convertView.setTag(viewHolder);
        } else {
            // Same layout for every row, so any recycled view carries this holder type.
            viewHolder = (ChallengeAdapterViewHolder) convertView.getTag();
        }
        final AllBetChallengeInfoEntity entity = mEntities.get(position);
        // Type 1 and type 2 each show their own badge; any other type hides it so a recycled row
        // does not keep an old badge.
        if (1 == entity.getEtype()) {
            viewHolder.mChallengeType.setVisibility(View.VISIBLE);
            viewHolder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_integral);
        } else if (2 == entity.getEtype()) {
            viewHolder.mChallengeType.setVisibility(View.VISIBLE);
            viewHolder.mChallengeType.setBackgroundResource(R.mipmap.res_app_challenge_credits);
        } else {
            viewHolder.mChallengeType.setVisibility(View.GONE);
        }

        // challenger 1 fills the left side, challenger 2 the right side
        for (int i = 0; i < entity.getChallengerUserList().size(); i++) {
            // A challenger value of 1 fills the left half and 2 the right; an entry with any other
            // value is drawn nowhere.
            if (1 == entity.getChallengerUserList().get(i).getChallenger()) {
                ImageUtil.loadQuarter(viewHolder.mLeftHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
                // When no user is logged in the name text is not set at all; otherwise the current
                // user sees a fixed label in place of their own name.
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        viewHolder.mLeftName.setText("我自己");
                    } else {
                        viewHolder.mLeftName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }
                // The grade line uses the same type split as the badge: type 1 adds the score unit
                // from the current user, type 2 adds a fixed suffix, and other types hide the
                // line.
                if (1 == entity.getEtype()) {
                    viewHolder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mLeftSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade() + mScoreName);
                } else if (2 == entity.getEtype()) {
                    viewHolder.mLeftSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mLeftSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade() + "学分");

                } else {
                    viewHolder.mLeftSupportNumber.setVisibility(View.GONE);
                }

                viewHolder.mLeftOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                // Ranking badge and crown are always hidden and the ring reset, so this adapter
                // never shows them even on a recycled row.
                viewHolder.mLeftRankingBg.setVisibility(View.GONE);
                viewHolder.mLeftCrown.setVisibility(View.GONE);
                viewHolder.mLeftHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                // A wager flag of 1 shows the checked icon, the wagered text and the wagered
                // amount; any other value shows the normal icon and hides the amount.
                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    viewHolder.mLeftSupportState.setBackgroundResource(R.mipmap.res_app_support_orange_check);
                    viewHolder.mLeftSupportText.setText("已押");
                    viewHolder.mLeftBetIntegralParent.setVisibility(View.VISIBLE);
                    viewHolder.mLeftIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                } else {
                    viewHolder.mLeftSupportState.setBackgroundResource(R.mipmap.res_app_support_orange_normal);
                    viewHolder.mLeftSupportText.setText("押Ta");
                    viewHolder.mLeftBetIntegralParent.setVisibility(View.GONE);
                }
                // Total score is shown with the current user's unit whatever the challenge type.
                viewHolder.mLeftGetIntegralNumber.setText(entity.getChallengerUserList().get(i).getTotalScore() + mScoreName);
                final String name = entity.getChallengerUserList().get(i).getUserName();
                final String userId = entity.getChallengerUserList().get(i).getUserId();

                // Wager flags are taken by list position 0 and 1, not by challenger value, so the
                // list must hold at least two entries or get(1) throws.
                final int isWagerLeft = entity.getChallengerUserList().get(0).getIsWager();
                final int isWagerRight = entity.getChallengerUserList().get(1).getIsWager();
                viewHolder.mLeftSupportParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored entirely while no user is logged in.
                        if (UserManager.getInstance().getCurrentUserId() != null) {
                            // Scans all challengers to learn whether the current user is one of
                            // them; every entry needs a non-null user id for the equals call.
                            boolean isHaveMy = false;
                            for (int j = 0; j < entity.getChallengerUserList().size(); j++) {
                                if (entity.getChallengerUserList().get(j).getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
                                    isHaveMy = true;
                                }
                            }
                            // isMineRival is true only when the current user is a challenger and
                            // taps the other person's side. Example: user is challenger 1 and taps
                            // the right side, so true; taps their own left side, or is not a
                            // challenger at all, so false.
                            if (isHaveMy) {
                                if (userId.equals(UserManager.getInstance().getCurrentUserId())) {
                                    checkChallengeStateLeftClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                                } else {
                                    checkChallengeStateLeftClick(userId, entity.getId(), name, true, isWagerLeft, isWagerRight);
                                }
                            } else {
                                checkChallengeStateLeftClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                            }

                        }

                    }
                });
            } else if (2 == entity.getChallengerUserList().get(i).getChallenger()) {
                // Mirrors the left branch with blue icons and its own texts; the listener below
                // routes to the right-side check instead.
                ImageUtil.loadQuarter(viewHolder.mRightHead, R.mipmap.res_app_default_user_no_head, entity.getChallengerUserList().get(i).getImageUrl());
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getChallengerUserList().get(i).getUserId())) {
                        viewHolder.mRightName.setText("我自己");
                    } else {
                        viewHolder.mRightName.setText(entity.getChallengerUserList().get(i).getUserName());
                    }
                }
                if (1 == entity.getEtype()) {
                    viewHolder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mRightSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade() + mScoreName);
                } else if (2 == entity.getEtype()) {
                    viewHolder.mRightSupportNumber.setVisibility(View.VISIBLE);
                    viewHolder.mRightSupportNumber.setText(entity.getChallengerUserList().get(i).getGrade() + "学分");
                } else {
                    viewHolder.mRightSupportNumber.setVisibility(View.GONE);
                }
                viewHolder.mRightOrg.setText(entity.getChallengerUserList().get(i).getOrgName());
                viewHolder.mRightRankingBg.setVisibility(View.GONE);
                viewHolder.mRightCrown.setVisibility(View.GONE);
                viewHolder.mRightHeadRing.setBackgroundResource(R.drawable.res_app_shape_white_ring);
                // A flag of 1 shows the checked blue icon and the wagered amount; otherwise the
                // amount block is hidden so a recycled row does not keep it.
                if (1 == entity.getChallengerUserList().get(i).getIsWager()) {
                    viewHolder.mRightSupportState.setBackgroundResource(R.mipmap.res_app_support_blue_check);
                    viewHolder.mRightSupportText.setText("已顶");
                    viewHolder.mRightBetIntegralParent.setVisibility(View.VISIBLE);
                    viewHolder.mRightIntegralNumber.setText(String.valueOf(entity.getChallengerUserList().get(i).getWagerScore()));
                } else {
                    viewHolder.mRightSupportState.setBackgroundResource(R.mipmap.res_app_support_blue_normal);
                    viewHolder.mRightSupportText.setText("顶Ta");
                    viewHolder.mRightBetIntegralParent.setVisibility(View.GONE);
                }
                viewHolder.mRightGetIntegralNumber.setText(entity.getChallengerUserList().get(i).getTotalScore() + mScoreName);

                final String name = entity.getChallengerUserList().get(i).getUserName();
                final String userId = entity.getChallengerUserList().get(i).getUserId();
                // Same position-based flags as the left branch, so both sides pass identical wager
                // state to their check method.
                final int isWagerLeft = entity.getChallengerUserList().get(0).getIsWager();
                final int isWagerRight = entity.getChallengerUserList().get(1).getIsWager();
                viewHolder.mRightSupportParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().getCurrentUserId() != null) {
                            boolean isHaveMy = false;
                            for (int j = 0; j < entity.getChallengerUserList().size(); j++) {
                                if (entity.getChallengerUserList().get(j).getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
                                    isHaveMy = true;
                                }
                            }
                            if (isHaveMy) {
                                if (userId.equals(UserManager.getInstance().getCurrentUserId())) {
                                    checkChallengeStateRightClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                                } else {
                                    checkChallengeStateRightClick(userId, entity.getId(), name, true, isWagerLeft, isWagerRight);
                                }
                            } else {
                                checkChallengeStateRightClick(userId, entity.getId(), name, false, isWagerLeft, isWagerRight);
                            }
                        }
                    }
                });
            }

        }

        return convertView;
    }

    /**
     * Caches one row's child lookups; the left and right halves hold matching fields, and the type
     * badge is shared by both.
     */
    class ChallengeAdapterViewHolder {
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

        ImageView mChallengeType;
    }

    /**
     * Decides whether a left-side tap reaches the callback, using the isMineRival rule computed in
     * the listener.
     */
    private void checkChallengeStateLeftClick(String userId, String challengeId, String name,
                                              boolean isMineRival, int isWagerLeft, int isWagerRight) {
        // The non-short-circuit OR evaluates both comparisons, but for two booleans the result is
        // the same as with ||. If either side already has a wager, only a tap on the rival's side
        // is forwarded. Example: right flag 1 and isMineRival false leads to the toast, while
        // isMineRival true calls onBetLeftClick.
        if (1 == isWagerRight | 1 == isWagerLeft) {
            if (isMineRival) {
                mClick.onBetLeftClick(userId, challengeId, name, isMineRival);
            } else {
                Toast.makeText(mContext, "你已经押注过", Toast.LENGTH_SHORT).show();
            }
        } else {
            mClick.onBetLeftClick(userId, challengeId, name, isMineRival);
        }

    }

    /**
     * Same gate as the left check, but forwards accepted taps to onBetRightClick.
     */
    private void checkChallengeStateRightClick(String userId, String challengeId, String name,
                                               boolean isMineRival, int isWagerLeft, int isWagerRight) {
        if (1 == isWagerRight | 1 == isWagerLeft) {
            if (isMineRival) {
                mClick.onBetRightClick(userId, challengeId, name, isMineRival);
            } else {
                Toast.makeText(mContext, "你已经押注过", Toast.LENGTH_SHORT).show();
            }
        } else {
            mClick.onBetRightClick(userId, challengeId, name, isMineRival);
        }
    }

    /**
     * Callback for taps that pass the check; isMineRival tells the receiver whether the current
     * user is betting against their own opponent.
     */
    public interface PersonChallengeUpAdapterOnClick {
        void onBetLeftClick(String userId, String challengeId, String name, boolean isMineRival);

        void onBetRightClick(String userId, String challengeId, String name, boolean isMineRival);
    }
}
