/*
 * Binds a page of recommended courses into cards showing an image, a name, a learner count and a
 * study-state badge, with a praise / not-interested overlay on one course at a time. initData
 * supplies the entity and a mode. In mode 8 with the user's shieldDataPush at 2, tapping the
 * evaluate icon or long-pressing a card calls resetFocus, which marks one course focused and
 * rebinds all rows. A preference flag drives a one-time tip on the first card, cleared by
 * resetFocus. Clicks and overlay choices are reported by position through the two callback
 * interfaces.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.volcano.R;

public class HomeRecommendCourseAdapter extends RecyclerView.Adapter<HomeRecommendCourseAdapter.HomeRecommendCourseGridViewHolder> {

    private Context mContext;
    /**
     * The whole response entity. Rows come from getPaginateData().getHomeCourseListResult(), and
     * each result's hasFocus flag holds the overlay state between binds.
     */
    private HomeCourseListEntity mEntities;
    /**
     * The mode passed to initData; only 8 turns on the evaluate icon, the tip and the long-press
     * handling.
     */
    private int mType;
    private RecommendCourseAdapterOnClick mClick;
    private onEvaluateClick mOnEvaluateClick;

    /**
     * Preference key for the one-time long-press tip. It reads as true until resetFocus stores
     * false.
     */
    private String tag = "FirstShowLongClickToTest";
    PreferenceUtils mPreferenceUtils;




    public HomeRecommendCourseAdapter(Context context) {
        this.mContext = context;
        EventBusController.register(mContext);
        this.mPreferenceUtils=new PreferenceUtils(mContext);
    }

    /**
     * Replaces the data and the mode together and rebinds every row. The hasFocus values in the
     * new entity decide which card, if any, shows the overlay.
     */
    public void initData(HomeCourseListEntity entities, int type) {
        this.mEntities = entities;
        this.mType = type;
        notifyDataSetChanged();
    }

    public void setClick(RecommendCourseAdapterOnClick click) {
        this.mClick = click;
    }

    public void setOnEvaluateClick(onEvaluateClick onEvaluateClick) {
        mOnEvaluateClick = onEvaluateClick;
    }

    @NonNull
    @Override
    public HomeRecommendCourseGridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.home_course_list_item_layout, viewGroup, false);
        return new HomeRecommendCourseGridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeRecommendCourseGridViewHolder homeShouldKnowGridViewHolder, final int pos) {
        // Read on every bind, so a change to the user's setting takes effect at the next rebind;
        // the listeners below capture the value read here.
        final int shieldDataPush = UserManager.getInstance().getCurrentUser().getShieldDataPush();
        // 2：长按课程显示评价布局
        if (8 == mType) {
            homeShouldKnowGridViewHolder.ivRecommendCourseEvaluate.setVisibility(View.VISIBLE);
            if (2 == shieldDataPush) {
                // The tip defaults to shown and appears only on the card at position 0. Every
                // other position hides it explicitly because holders are recycled.
                if(mPreferenceUtils.getBoolean(tag, true)){
                    if(pos == 0){
                        homeShouldKnowGridViewHolder.rlLongClickToTest.setVisibility(View.VISIBLE);
                    } else {
                        homeShouldKnowGridViewHolder.rlLongClickToTest.setVisibility(View.GONE);
                    }
                } else {
                    homeShouldKnowGridViewHolder.rlLongClickToTest.setVisibility(View.GONE);
                }
                homeShouldKnowGridViewHolder.ivRecommendCourseEvaluate.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        if (2 == shieldDataPush) {
                            resetFocus(pos);
                        } else {
                            homeShouldKnowGridViewHolder.rlCourseEvaluate.setVisibility(View.GONE);
                        }
                    }
                });
                // A long press on the card, or on the tip, focuses this course. Returning true
                // consumes the event, so the card's click listener is not also fired.
                homeShouldKnowGridViewHolder.mParent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        resetFocus(pos);
                        return true;
                    }
                });
                homeShouldKnowGridViewHolder.rlLongClickToTest.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        resetFocus(pos);
                        return true;
                    }
                });
            }

        } else{
            // Outside mode 8 both the icon and the tip are hidden, so a holder recycled from a
            // mode-8 row does not keep them.
            homeShouldKnowGridViewHolder.ivRecommendCourseEvaluate.setVisibility(View.GONE);
            homeShouldKnowGridViewHolder.rlLongClickToTest.setVisibility(View.GONE);
        }



        // pos indexes the result list directly. getItemCount returns that list's size, so pos is
        // in range during a normal bind.
        final net.ralrivel.project.corelib.entity.HomeCourseListEntity.HomeCourseListResult entity = mEntities.getPaginateData().getHomeCourseListResult().get(pos);
        // The mall points layout is hidden and the learner count shown on every bind, which resets
        // any state a recycled holder carried.
        homeShouldKnowGridViewHolder.mMallLayout.setVisibility(View.GONE);
        homeShouldKnowGridViewHolder.tvUserCount.setVisibility(View.VISIBLE);
        homeShouldKnowGridViewHolder.tvCourseName.setText(entity.getEname());
        // A count of 0 or more is shown with the learned suffix; for example, 12 becomes "12人已学习".
        // A negative count leaves the text empty.
        if (entity.getFinishedCount() >= 0) {
            homeShouldKnowGridViewHolder.tvUserCount.setText(String.valueOf(entity.getFinishedCount()) + "人已学习");

        } else {
            homeShouldKnowGridViewHolder.tvUserCount.setText("");
        }
        // Locked courses set a background, not the image; the image a recycled holder loaded
        // before is cleared so the background shows.
        if (1 == entity.getLockFlag()) { // 锁定的课程显示编辑中背景图
            Glide.clear(homeShouldKnowGridViewHolder.ivCourseImg);
            homeShouldKnowGridViewHolder.ivCourseImg.setImageDrawable(null);
            homeShouldKnowGridViewHolder.ivCourseImg.setBackgroundResource(R.mipmap.res_app_course_is_editing_bg);

        } else { // 普通课程正常显示
            ImageUtil.loadHalf(homeShouldKnowGridViewHolder.ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
        }

        // markType picks the badge. Selected, passed and not-passed courses show a badge image,
        // while not-selected, not-started and any other value hide it. A passed course uses the
        // YetFinished image.
        Integer qualifiedType = entity.getMarkType();
        if (StudySituationEnum.YetSelected.getValue() == qualifiedType) {
            homeShouldKnowGridViewHolder.mStateIv.setVisibility(View.VISIBLE);
            homeShouldKnowGridViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());

        } else if (StudySituationEnum.NotSelect.getValue() == qualifiedType) {
            homeShouldKnowGridViewHolder.mStateIv.setVisibility(View.GONE);

        } else if (StudySituationEnum.YetPassed.getValue() == qualifiedType) {
            homeShouldKnowGridViewHolder.mStateIv.setVisibility(View.VISIBLE);
            homeShouldKnowGridViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());

        } else if (StudySituationEnum.NotPassed.getValue() == qualifiedType) {
            homeShouldKnowGridViewHolder.mStateIv.setVisibility(View.VISIBLE);
            homeShouldKnowGridViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
        } else if(StudySituationEnum.NotStart.getValue() == qualifiedType) {
            homeShouldKnowGridViewHolder.mStateIv.setVisibility(View.GONE);
            homeShouldKnowGridViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
        } else {
            homeShouldKnowGridViewHolder.mStateIv.setVisibility(View.GONE);
        }

        // 只有 shieldDataPush 为 2 时，获焦的课程才显示评价布局
        if (2 == shieldDataPush) {
            if (entity.isHasFocus()) {
                homeShouldKnowGridViewHolder.rlCourseEvaluate.setVisibility(View.VISIBLE);
            } else {
                homeShouldKnowGridViewHolder.rlCourseEvaluate.setVisibility(View.GONE);
            }
        }else{
            homeShouldKnowGridViewHolder.rlCourseEvaluate.setVisibility(View.GONE);
        }

        // Any card click goes to mClick, which must be set through setClick before the list can be
        // tapped.
        homeShouldKnowGridViewHolder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(pos);
            }
        });

        // 点击点赞
        homeShouldKnowGridViewHolder.rlRecommendCoursePraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each overlay choice is reported only when a listener is set. The overlay is then
                // hidden on this holder without a rebind, so the course's hasFocus flag stays as
                // it was.
                if (mOnEvaluateClick != null) {
                    mOnEvaluateClick.onToPraiseClick(pos);
                    homeShouldKnowGridViewHolder.rlCourseEvaluate.setVisibility(View.GONE);
                }
            }
        });

        // 点击对兴趣不大
        homeShouldKnowGridViewHolder.rlLoseInterestIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEvaluateClick != null) {
                    mOnEvaluateClick.onLoseInterestInClick(pos);
                    homeShouldKnowGridViewHolder.rlCourseEvaluate.setVisibility(View.GONE);
                }
            }
        });

        // 点击获焦布局，取消点赞布局
        homeShouldKnowGridViewHolder.rlCourseEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeShouldKnowGridViewHolder.rlCourseEvaluate.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The tip flag is stored as false first, so the tip stays hidden from then on even if a check
     * below returns early.
     */
    private void resetFocus(int pos) {
        try {
            mPreferenceUtils.save(tag, false);

            // A missing level of the data, or an empty list, ends the call here without changing
            // focus or rebinding.
            if(mEntities == null){
                return;
            }

            if(mEntities.getPaginateData() == null){
                return;
            }

            if(mEntities.getPaginateData().getHomeCourseListResult() == null){
                    return;
            }

            if(mEntities.getPaginateData().getHomeCourseListResult().size() == 0){
                return;
            }


            // Sets hasFocus true only at pos and false everywhere else. For pos 2 in a five-item
            // list, item 2 becomes true and items 0, 1, 3 and 4 become false, so at most one
            // overlay is visible.
            for (int i = 0; i < mEntities.getPaginateData().getHomeCourseListResult().size(); i++) {
                if (pos == i) {
                    mEntities.getPaginateData().getHomeCourseListResult().get(i).setHasFocus(true);
                } else {
                    mEntities.getPaginateData().getHomeCourseListResult().get(i).setHasFocus(false);
                }
            }

            // Rebinds all rows so that both the newly focused card and the previously focused one
            // update.
            notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception is printed, and the adapter carries on without rebinding.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // Returns 0 when no entity is set. Once initData supplies one, its paginate data and
        // result list are read without checks, so both must be non-null.
        return (mEntities != null && mEntities.getPaginateData().getHomeCourseListResult().size() > 0) ? mEntities.getPaginateData().getHomeCourseListResult().size() : 0;
    }

    /**
     * Holds the card's view references, looked up once per inflated card so that binding does not
     * search the view tree again.
     */
    class HomeRecommendCourseGridViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCourseImg;
        TextView tvCourseName;
        TextView tvUserCount;
        LinearLayout mMallLayout;
        ImageView mIvNewState;
        TextView tvMallNum;
        RelativeLayout mParent;


        ImageView ivRecommendCourseEvaluate;//评价
        RelativeLayout rlCourseEvaluate;//评价布局
        RelativeLayout rlRecommendCoursePraise;
        RelativeLayout rlLoseInterestIn;
        RelativeLayout rlLongClickToTest;



        ImageView mStateIv;


        public HomeRecommendCourseGridViewHolder(View itemView) {
            super(itemView);
            ivCourseImg = (ImageView) itemView.findViewById(R.id.iv_course_img);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvUserCount = (TextView) itemView.findViewById(R.id.tv_course_user_count);
            mMallLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_mall_integral_layout_home);

            mIvNewState = (ImageView) itemView.findViewById(R.id.iv_home_module_new_stat);
            tvMallNum = (TextView) itemView.findViewById(R.id.tv_item_mall_num_home);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_home_module_new_parent);

            ivRecommendCourseEvaluate = (ImageView) itemView.findViewById(R.id.iv_course_recommend_evaluate);
            rlCourseEvaluate = (RelativeLayout) itemView.findViewById(R.id.rl_course_evaluate);
            rlRecommendCoursePraise = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_course_praise);
            rlLoseInterestIn = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_course_lose_interest_in);
            rlLongClickToTest = (RelativeLayout) itemView.findViewById(R.id.rl_course_evaluate_test_tip);

            mStateIv = (ImageView) itemView.findViewById(R.id.iv_study_course_list_item_state);

        }
    }

    public interface RecommendCourseAdapterOnClick {
        public void onItemClick(int position);
    }

    /**
     * Overlay actions; each one receives the adapter position of the card whose overlay was
     * tapped.
     */
    public interface onEvaluateClick{
        public void onToPraiseClick(int position);
        public void onLoseInterestInClick(int position);
    }

}
