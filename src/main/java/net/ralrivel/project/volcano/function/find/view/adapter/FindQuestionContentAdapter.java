/*
 * Binds a question's answer list to a RecyclerView and reports taps back through a
 * GoAnswerContentClick listener. The caller sets the listener and then hands over the answers, the
 * question's accepted count and the question creator's id in one call, which refreshes the list.
 * For each row, onBindViewHolder chooses what to show by comparing the current user from
 * UserManager with the question creator and the answer author, together with the answer's
 * anonymous, accepted, best and reward flags. Each tap reports the row's position, so the caller
 * must look up the answer in its own copy of the list.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindQAContentAnswerListInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

/**
 * @description 问答详情列表页适配器
 */
public class FindQuestionContentAdapter extends RecyclerView.Adapter<FindQuestionContentAdapter.FindQuestionContentViewHolder> {

    private Context mContext;
    /**
     * Public and used without a null check in every click handler, so setClick must run before the
     * user can tap a row.
     */
    public GoAnswerContentClick mClick;

    /**
     * These fields hold no values until initAdapterData runs. getItemCount reports zero while
     * mEntity is null, so no row is bound before then.
     */
    private List<FindQAContentAnswerListInfoEntity> mEntity;
    /**
     * Accepted-answer count for the question. At 3 or more, no unaccepted answer gets an adopt
     * button.
     */
    private int mAcceptNum;
    private int mIsBest;
    /**
     * Id of the user who asked the question. It is compared with the current user to decide who
     * may adopt answers and who sees the reward controls.
     */
    private String mCreateUser;

    public FindQuestionContentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setClick(GoAnswerContentClick goAnswerContentClick) {
        this.mClick = goAnswerContentClick;
    }

    /**
     * Replaces the list and the question-level values together, then redraws every row, because
     * any row's buttons may depend on the accepted count or the creator.
     */
    public void initAdapterData(List<FindQAContentAnswerListInfoEntity> data, int acceptedNum, int isBest, String createUser) {
            this.mEntity = data;
            this.mAcceptNum = acceptedNum;
            this.mIsBest = isBest;
            this.mCreateUser = createUser;
        notifyDataSetChanged();
    }

    @Override
    public FindQuestionContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. The row is inflated against
        // parent for its layout parameters but not attached, because RecyclerView attaches it.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_find_question_content, parent, false);
        return new FindQuestionContentViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final FindQuestionContentViewHolder holder, final int position) {
        final FindQAContentAnswerListInfoEntity entity = mEntity.get(position);
        holder.mContent.setText(entity.getContent());//内容描述
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A null time is replaced with an empty string so that a recycled row does not keep the
        // previous answer's time.
        if(entity.getCreateTime() != null){
            holder.mTime.setText(entity.getCreateTime());
        }else{
            holder.mTime.setText("");
        }
        // An anonymous answer shows a fixed name and the anonymous placeholder image. The click
        // listener is cleared and clickability is turned off so that a recycled holder does not
        // keep a profile link from an earlier, named answer.
        if(1 == entity.getAnonymous()){//匿名
            holder.mName.setText("匿名");
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_ask_anonymous_head_img, entity.getUserImageUrl());
            holder.mHeader.setOnClickListener(null);
            holder.mHeader.setClickable(false);
        }else {
            holder.mName.setText(entity.getUserName());
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_avatar, entity.getUserImageUrl());
            Avatar.attachClick(holder.mHeader, entity.getCreateUser());
        }
        if(1 == entity.getIsSupport()){
            holder.mGoodIcon.setImageResource(R.mipmap.res_app_good_selected);
        }else {
            holder.mGoodIcon.setImageResource(R.mipmap.res_app_answer_list_good_icon);
        }
        // The professional line falls back in order: the bottom-two org name, then the org name,
        // then a fixed "company staff" label when both are null.
        if(entity.getBottomTwoOrgName() == null){
            if(entity.getOrgName() != null){
                holder.mProfessional.setText(entity.getOrgName());//专业描述
            } else {
                holder.mProfessional.setText("公司职员");
            }
        }else {
            holder.mProfessional.setText(entity.getBottomTwoOrgName());
        }
        holder.mReplyNum.setText(String.valueOf(entity.getReplyNum()));//回复数量
        holder.mGoodNum.setText(String.valueOf(entity.getSupportNum()));//点赞数量

        // With 3 or more answers accepted, accepted answers still show their grey label, but no
        // answer can be newly adopted. For example, with mAcceptNum 3 and the creator logged in,
        // an unaccepted answer's button is GONE.
        if(mAcceptNum >= 3){
            // Anonymous answers never get a label, even when accepted.
            if(1 == entity.getAccepted() && 1 != entity.getAnonymous()){
                holder.mAdopt.setVisibility(View.VISIBLE);
                holder.mAdopt.setClickable(false);
                if(1 == entity.getBest()){
                    holder.mAdopt.setVisibility(View.VISIBLE);
                    holder.mAdopt.setText("最佳答案");
                    holder.mAdopt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_bg_white_stroke_gray_round));
                    holder.mAdopt.setTextColor(mContext.getResources().getColor(R.color.gray_DDDDDD));
                }else {
                    holder.mAdopt.setVisibility(View.VISIBLE);
                    holder.mAdopt.setText("已采纳");
                    holder.mAdopt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_bg_white_stroke_gray_round));
                    holder.mAdopt.setTextColor(mContext.getResources().getColor(R.color.gray_DDDDDD));
                }
            }else {
                holder.mAdopt.setVisibility(View.GONE);
            }
        }else {
            // Below the limit, an accepted, non-anonymous answer shows the same grey,
            // non-clickable label as above: "best answer" when getBest() is 1, otherwise
            // "accepted".
            if(1 == entity.getAccepted() && 1 != entity.getAnonymous()){//如果该回答已经被采纳
                holder.mAdopt.setClickable(false);
                if(1 == entity.getBest()){//最佳答案
                    holder.mAdopt.setVisibility(View.VISIBLE);
                    holder.mAdopt.setText("最佳答案");
                    holder.mAdopt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_bg_white_stroke_gray_round));
                    holder.mAdopt.setTextColor(mContext.getResources().getColor(R.color.gray_DDDDDD));
                }else {//已采纳
                    holder.mAdopt.setVisibility(View.VISIBLE);
                    holder.mAdopt.setText("已采纳");
                    holder.mAdopt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_bg_white_stroke_gray_round));
                    holder.mAdopt.setTextColor(mContext.getResources().getColor(R.color.gray_DDDDDD));
                }
            }else {//没有被采纳
                // An unaccepted answer gets the orange, clickable adopt button only when someone
                // is logged in, that user asked the question, and the answer is not anonymous. In
                // every other case the button is hidden.
                if(AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())){//如果已经登录
                    if(UserManager.getInstance().getCurrentUserId().equals(mCreateUser) && 1 != entity.getAnonymous()){//如果登录用户与创建问题的用户一致
                        holder.mAdopt.setClickable(true);
                        holder.mAdopt.setVisibility(View.VISIBLE);
                        holder.mAdopt.setText("采纳");
                        holder.mAdopt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_bg_white_stroke_orange));
                        holder.mAdopt.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        // The listener captures the position from this bind and reports it to the
                        // caller, which decides how to adopt that answer.
                        holder.mAdopt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mClick.onAdoptClick(position);//点击采纳按钮
                            }
                        });
                    }else {//如果登录用户与创建问题的用户不一致
                        holder.mAdopt.setClickable(false);
                        holder.mAdopt.setVisibility(View.GONE);
                    }
                }else {//用户没有登录
                    holder.mAdopt.setClickable(false);
                    holder.mAdopt.setVisibility(View.GONE);
                }

            }
        }


        //打赏按钮
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) holder.mRlRewardNumLayout.getLayoutParams();
        // Both params objects are changed in place in the branches below and then set back on
        // their views after the branches, so the new margins take effect.
        RelativeLayout.LayoutParams tvParams2 = (RelativeLayout.LayoutParams) holder.mTvRewardNum.getLayoutParams();
        // The whole reward section runs only for a logged-in user. Otherwise neither reward view's
        // visibility is set here.
        if(AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())){//登录状态
            // Viewer is the question creator, so both the reward button and the reward-count
            // banner are hidden for every answer.
            if(mCreateUser.equals(UserManager.getInstance().getCurrentUserId())){//如果是作者
                holder.mRewardLayout.setVisibility(View.GONE);//作者不能对自己打赏
                holder.mRlRewardNumLayout.setVisibility(View.GONE);
            }else {//点击其他人的问题
                // Viewer wrote this answer. There is no reward button, and the banner shows only
                // if at least one reward exists and the answer is not anonymous. For example, with
                // getGiveRewardNum() equal to 2 the text reads "your answer was rewarded by 2
                // people".
                if(UserManager.getInstance().getCurrentUserId().equals(entity.getCreateUser())){//针对自己的每条回答
                    holder.mRewardLayout.setVisibility(View.GONE);
                    if(entity.getGiveRewardNum() > 0 && 1 != entity.getAnonymous()){
                        holder.mRlRewardNumLayout.setVisibility(View.VISIBLE);
                        tvParams2.setMargins((int)mContext.getResources().getDimension(R.dimen.setting_length_20),
                                (int)mContext.getResources().getDimension(R.dimen.setting_length_25),
                                (int)mContext.getResources().getDimension(R.dimen.setting_length_20), 0);
                        holder.mRlRewardNumLayout.setBackgroundResource(R.mipmap.res_app_find_content_list_my_reward_icon);
                        holder.mTvRewardNum.setTextColor(Color.parseColor("#999999"));
                        holder.mTvRewardNum.setText("你的回答被" + String.valueOf(entity.getGiveRewardNum()) + "人打赏过");
                        // Offsets the banner to the left by the 160 dimension.
                        tvParams.setMargins((int)mContext.getResources().getDimension(R.dimen.setting_length_160), 0, 0, 0);
                    }else {
                        holder.mRlRewardNumLayout.setVisibility(View.GONE);
                    }
                }else if(1 != entity.getAnonymous()){//点击其他人的回答 而且不是匿名
                    holder.mRewardLayout.setVisibility(View.VISIBLE);
                    if(1 == entity.getIsGiveRewarded()){//该回答已打赏
                        holder.mRlRewardNumLayout.setVisibility(View.VISIBLE);
                        holder.mIvRewardIcon.setImageResource(R.mipmap.res_app_find_content_list_reward_icon);
                        holder.mTvRewardState.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        holder.mTvRewardState.setText("已打赏");
                        holder.mRlRewardNumLayout.setBackgroundResource(R.mipmap.res_app_find_content_list_reward_bg);
                        holder.mTvRewardNum.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.mTvRewardNum.setText("该回答被" + String.valueOf(entity.getGiveRewardNum()) + "人打赏过");
                    }else {//该回答未打赏
                        holder.mIvRewardIcon.setImageResource(R.mipmap.res_app_find_content_list_unreward_icon);
                        holder.mTvRewardState.setTextColor(Color.parseColor("#999999"));
                        holder.mTvRewardState.setText("求打赏");
                        // When the answer is not yet rewarded by this viewer, the count banner
                        // appears only if at least one other reward exists. At zero it is hidden.
                        if(entity.getGiveRewardNum() <= 0){
                            holder.mRlRewardNumLayout.setVisibility(View.GONE);
                        }else {
                            holder.mRlRewardNumLayout.setVisibility(View.VISIBLE);
                            holder.mRlRewardNumLayout.setBackgroundResource(R.mipmap.res_app_find_content_list_unreward_bg);
                            holder.mTvRewardNum.setTextColor(Color.parseColor("#999999"));
                            holder.mTvRewardNum.setText("该回答被" +  String.valueOf(entity.getGiveRewardNum()) + "人打赏过");
                        }

                    }
                    // These margins apply in both rewarded states. The count text's top margin
                    // uses the 30 dimension here, compared with 25 in the own-answer branch.
                    tvParams2.setMargins((int)mContext.getResources().getDimension(R.dimen.setting_length_20),
                            (int)mContext.getResources().getDimension(R.dimen.setting_length_30),
                            (int)mContext.getResources().getDimension(R.dimen.setting_length_20), 0);
                    tvParams.setMargins((int)mContext.getResources().getDimension(R.dimen.setting_length_160), 0, 0, 0);
                }else {//最下面是匿名的情况
                    holder.mRewardLayout.setVisibility(View.GONE);
                    holder.mRlRewardNumLayout.setVisibility(View.GONE);
                }
            }
        }
        holder.mTvRewardNum.setLayoutParams(tvParams2);
        holder.mRlRewardNumLayout.setLayoutParams(tvParams);
        // Each listener is attached again on every bind because it captures this bind's position
        // and entity.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            mClick.onItemClick(position);
            }
        });

        holder.mSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            mClick.onSupportClick(position);
            }
        });

        holder.mReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onReplyClick(position, holder.mReplyLayout);
            }
        });

        holder.mRewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an answer this viewer already rewarded is ignored. Only unrewarded
                // answers open the reward dialog.
                if(1 != entity.getIsGiveRewarded()) {
                    mClick.onShowRewardDialog(position);
                }
            }
        });

        // Delete is offered only when the entity's delete flag equals BooleanEnum.True's value and
        // the answer is not best, not accepted and not yet rewarded by this viewer. If any one of
        // these fails, the delete view is hidden.
        if(BooleanEnum.True.getValue() == entity.getCanDeleteFlag() &&
                1 != entity.getBest() &&
                1 != entity.getIsGiveRewarded() &&
                1 != entity.getAccepted()){
            holder.mDeleteLayout.setVisibility(View.VISIBLE);
            holder.mDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.deleteAnswer(position);
                }
            });
        }else {
            holder.mDeleteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes when answers before it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return (mEntity != null && mEntity.size() > 0 ? mEntity.size() : 0);
    }

    /**
     * Holds the row's child views, looked up once in the constructor so that each bind only sets
     * their content.
     */
    class FindQuestionContentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayout;//LAYOUT
        RelativeLayout mDeleteLayout;//删除LAYOUT
        RoundedImageView mHeader;//头像
        TextView mName;//用户名
        TextView mProfessional;//专业
        Button mAdopt;//采纳
        TextView mContent;//回答内容
        TextView mTime;//回答时间
        TextView mReplyNum;//回复人数
        TextView mGoodNum;//点赞人数
        ImageView mGoodIcon;
        LinearLayout mSupportLayout;
        LinearLayout mReplyLayout;
        LinearLayout mRewardLayout;
        ImageView mIvRewardIcon;
        TextView mTvRewardState;
        RelativeLayout mRlRewardNumLayout;
        TextView mTvRewardNum;

        public FindQuestionContentViewHolder(View itemView) {
            super(itemView);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_find_question_layout);
            mDeleteLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item_find_question_delete);
            mHeader = (RoundedImageView) itemView.findViewById(R.id.iv_item_find_question_header);
            mName = (TextView) itemView.findViewById(R.id.tv_item_find_question_name);
            mProfessional = (TextView) itemView.findViewById(R.id.tv_item_find_question_professional);
            mAdopt = (Button) itemView.findViewById(R.id.tv_item_find_question_adopt);
            mContent = (TextView) itemView.findViewById(R.id.tv_item_find_question_content);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_find_question_time);
            mReplyNum = (TextView) itemView.findViewById(R.id.tv_item_find_question_reply_num);
            mGoodNum = (TextView) itemView.findViewById(R.id.tv_item_find_question_good_num);
            mGoodIcon = (ImageView) itemView.findViewById(R.id.iv_item_find_question_good);
            mSupportLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_find_question_support_layout);
            mReplyLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_find_question_reply_layout);
            mRewardLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_find_question_reward_layout);
            mIvRewardIcon = (ImageView) itemView.findViewById(R.id.iv_item_find_question_reward_icon);
            mTvRewardState = (TextView) itemView.findViewById(R.id.iv_item_find_question_reward_state);
            mRlRewardNumLayout = (RelativeLayout) itemView.findViewById(R.id.rl_find_list_reward_layout);
            mTvRewardNum = (TextView) itemView.findViewById(R.id.tv_find_list_reward_num);
        }
    }


    /**
     * Callbacks for row taps. Each receives the adapter position captured when the row was bound.
     */
    public interface GoAnswerContentClick {

        /**
         * 点击最上Lyout
         * @param position
         */
        void onItemClick(int position);
        /**
         * 跳转到采纳界面
         * @param position
         */
        void onAdoptClick(int position);//采纳按钮点击
        /**
         * Also passes the tapped reply view to the caller.
         */
        void onReplyClick(int position, LinearLayout layout);//回复按钮
        /**
         * 点赞
         * @param position
         */
        void onSupportClick(int position);
        /**
         * 弹出打赏窗口
         * @param position
         */
        void onShowRewardDialog(int position);
        /**
         * 删除
         * @param position
         */
        void deleteAnswer(int position);

    }
}
