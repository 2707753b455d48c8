/*
 * Renders a grid of home-module tiles from one of two lists, picked by a type code. Types 9 and 15
 * read the ranking entities given to initNewGoodCourse, and every other type reads the module
 * entities given to initData. getItemCount and onBindViewHolder both branch on the same mType, so
 * the list that matches the current type must be set before the grid binds. For ranking entities,
 * onBindViewHolder fills the whole tile itself. For module entities, it sets the study-state badge
 * and then passes the texts and cover image to the private initData overload, which is keyed on
 * the entity's category. Taps are reported by position to the GridAdapterOnClick given to
 * setClick.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.HomeCourseRankingInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class HomeModuleGridAdapter extends RecyclerView.Adapter<HomeModuleGridAdapter.HomeShouldKnowGridViewHolder> {
    private Context mContext;
    private List<HomeModuleInfoEntity> mEntities;//普通模块实体类集合
    private List<HomeCourseRankingInfoEntity> mHomeCourseRankingEntity;//排行榜模块实体类集合
    /**
     * Decides which list getItemCount and onBindViewHolder read: 9 or 15 means
     * mHomeCourseRankingEntity, and any other value means mEntities.
     */
    private int mType;   //模块类型

    public HomeModuleGridAdapter(Context context) {
        mContext = context;
    }

    public void setClick(GridAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Click listeners call this without a null check, so it must be set through setClick before
     * any tile can be tapped.
     */
    public GridAdapterOnClick mClick;

    //普通模块数据初始化
    public void initData(List<HomeModuleInfoEntity> list, int type) {
        // Replaces both the list and the type, then notifies, so the item count and every bound
        // tile follow the new data.
        this.mEntities = list;
        this.mType = type;
        notifyDataSetChanged();
    }

    //排行榜模块数据初始化
    public void initNewGoodCourse(List<HomeCourseRankingInfoEntity> list, int type) {
        // Unlike initData, this does not call notifyDataSetChanged, so the grid shows the new
        // ranking list only after some other refresh.
        this.mHomeCourseRankingEntity = list;
        this.mType = type;
    }

    @NonNull
    @Override
    public HomeShouldKnowGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so layout_* attributes on the item layout's
        // root are not applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.home_course_list_item_layout, null);
        return new HomeShouldKnowGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeShouldKnowGridViewHolder holder, final int position) {
        // 类型 9 和 15 为排行榜模块
        if (9 == mType || 15 == mType) {
            // getItemCount returns 0 when this list is null, so a non-null list can be assumed
            // here.
            HomeCourseRankingInfoEntity entity = mHomeCourseRankingEntity.get(position);
            holder.mMallLayout.setVisibility(View.GONE);
            holder.tvUserCount.setVisibility(View.VISIBLE);
            holder.tvCourseName.setText(entity.getCourseName());

            // A negative count blanks the text rather than leaving it alone, because a recycled
            // holder would otherwise keep the count of an earlier item.
            if (entity.getFinishedCount() >= 0) {
                holder.tvUserCount.setText(entity.getFinishedCount() + "人已学习");
            } else {
                holder.tvUserCount.setText("");
            }
            //是否开启图片
            if (1 == entity.getLockFlag()) {
                // Cancels any pending Glide load on this recycled view so that a late result
                // cannot replace the locked background. Clearing the drawable lets the background
                // show through.
                Glide.clear(holder.ivCourseImg);
                holder.ivCourseImg.setImageDrawable(null);
                holder.ivCourseImg.setBackgroundResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                ImageUtil.loadHalf(holder.ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getCourseCover());
            }
            // Mark types matching none of these branches hide mStateIv.
            if (StudySituationEnum.YetSelected.getValue() == entity.getMarkType()) {    //已选，未完成
                holder.mStateIv.setVisibility(View.VISIBLE);
                holder.mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            } else if (StudySituationEnum.NotSelect.getValue() == entity.getMarkType()) {    //未选
                holder.mStateIv.setVisibility(View.GONE);
            } else if (StudySituationEnum.YetPassed.getValue() == entity.getMarkType()) {//已完成
                holder.mStateIv.setVisibility(View.VISIBLE);
                // A YetPassed mark is drawn with the YetFinished image, not the YetPassed one.
                holder.mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
            } else if (StudySituationEnum.NotPassed.getValue() == entity.getMarkType()) {//未通过
                holder.mStateIv.setVisibility(View.VISIBLE);
                holder.mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            } else if (StudySituationEnum.NotStart.getValue() == entity.getMarkType()) {//未开始
                holder.mStateIv.setVisibility(View.GONE);
                // The NotStart image is set, but the view stays GONE, so nothing is shown.
                holder.mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            } else {
                holder.mStateIv.setVisibility(View.GONE);
            }

        } else {
            HomeModuleInfoEntity entity = mEntities.get(position);
            // Only categories 1, 2 and 3 get a badge here; every other category hides it.
            if (1 == entity.getCategory() ||
                    2 == entity.getCategory() ||
                    3 == entity.getCategory()) {
                if (StudySituationEnum.YetSelected.getValue() == entity.getMarkType()) {    //已选，未完成
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    holder.mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
                } else if (StudySituationEnum.NotSelect.getValue() == entity.getMarkType()) {    //未选
                    holder.mStateIv.setVisibility(View.GONE);
                } else if (StudySituationEnum.YetPassed.getValue() == entity.getMarkType()) {//已完成
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    // Only categories 1 to 3 reach this point, so category 1 or 2 shows the
                    // YetFinished image and category 3 shows the YetPassed image.
                    if (1 == entity.getCategory() ||
                            2 == entity.getCategory() ||
                            8 == entity.getCategory() ||
                            15 == entity.getCategory()) {
                        holder.mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
                    } else {
                        holder.mStateIv.setBackgroundResource(StudySituationEnum.YetPassed.getImgId());
                    }
                } else if (StudySituationEnum.NotPassed.getValue() == entity.getMarkType()) {//未通过
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    holder.mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
                } else if (StudySituationEnum.NotStart.getValue() == entity.getMarkType()) {//未开始
                    holder.mStateIv.setVisibility(View.GONE);
                    holder.mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
                } else {
                    holder.mStateIv.setVisibility(View.GONE);
                }

                // This runs after the mark-type chain, so a category 2 entity with audit state 2
                // always shows the UnderReview badge, whatever its mark type.
                if (2 == entity.getCategory() && 2 == entity.getAuditState()) {
                    holder.mStateIv.setVisibility(View.VISIBLE);
                    holder.mStateIv.setBackgroundResource(StudySituationEnum.UnderReview.getImgId());
                }
            } else {
                holder.mStateIv.setVisibility(View.GONE);
            }
            // Passes the entity's own category as the type, so the helper switches on the
            // category, not on mType.
            initData(holder.mMallLayout, holder.tvMallNum, holder.ivCourseImg, holder.tvCourseName, holder.tvUserCount, entity, entity.getCategory(), entity.getLockFlag());
        }
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound.
                mClick.onItemClick(position);
            }
        });
    }

    /**
     * Fills texts and image for one entity by type; type 99 re-dispatches on entity.getCategory()
     * unless that is 99 too, and the image step after the switch also keys on type.
     */
    private void initData(LinearLayout mMallLayout, TextView tvMallNum, ImageView ivCourseImg, TextView tvCourseName, TextView tvUserCount, HomeModuleInfoEntity entity, int type, int lockFlag) {
        switch (type) {
            case 1:
                //课程
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                if (entity.getCourseFinishedCount() >= 0) {
                    tvUserCount.setText(entity.getCourseFinishedCount() + "人已学习");
                } else {
                    tvUserCount.setText("");
                }
                break;
            case 2:
                //项目模块
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                //可重复做，显示时长
                if (1 == entity.getRolled()) {
                    tvUserCount.setVisibility(View.VISIBLE);
                    tvUserCount.setText(entity.getCycle() + "天");
                } else if (entity.getStartDate() != null && !"".equals(entity.getStartDate()) && entity.getEndDate() != null && !"".equals(entity.getEndDate())) {
                    tvUserCount.setVisibility(View.VISIBLE);
                    tvUserCount.setText(entity.getStartDate() + "~" + entity.getEndDate());
                } else {
                    tvUserCount.setVisibility(View.GONE);
                }

                break;
            case 3:
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                tvUserCount.setText(entity.getUserNum() + "人在学");
                break;
            case 4:
                //显示分享者
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                tvUserCount.setText("分享者：" + entity.getCreateUserName());
                break;
            case 6:
                //展示积分
                mMallLayout.setVisibility(View.VISIBLE);
                tvUserCount.setVisibility(View.GONE);
                tvCourseName.setText(entity.getEname());
                // Appends the current user's score name to the score, so a current user must exist
                // in UserManager when a type 6 tile binds.
                tvMallNum.setText(entity.getScore() + UserManager.getInstance().getCurrentUser().getScoreName());
                break;
            case 7:
                //起止时间
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                // Only null dates are checked here, so two empty date strings still produce the
                // text "~".
                if (entity.getStartDate() == null || entity.getEndDate() == null) {
                    tvUserCount.setVisibility(View.GONE);
                } else {
                    tvUserCount.setText(entity.getStartDate() + "~" + entity.getEndDate());
                }
                break;
            // Categories 8, 9 and 15 use the same finished-count text as courses.
            case 8:
            case 9:
            case 15:
                //显示完成人数
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                if (entity.getCourseFinishedCount() >= 0) {
                    tvUserCount.setText(entity.getCourseFinishedCount() + "人已学习");
                } else {
                    tvUserCount.setText("");
                }
                break;
            case 99:
                //按实体自身的分类重新处理
                if (99 != entity.getCategory()) {
                    initData(mMallLayout, tvMallNum, ivCourseImg, tvCourseName, tvUserCount, entity, entity.getCategory(), entity.getLockFlag());
                }
                break;
            default:
        }
        // Types 1 and 2 show their own editing image when locked. Types 4 and 7 have their own
        // placeholders. All other types load the URL over the default empty background.
        if (1 == type) {
            if (1 == lockFlag) {
                // Only the course branch cancels the pending Glide load before setting the locked
                // image.
                Glide.clear(ivCourseImg);
                ivCourseImg.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());

            }
        } else if (2 == type) {
            if (1 == lockFlag) {
                ivCourseImg.setImageResource(R.mipmap.res_app_project_is_editing);
            } else {
                ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
            }
        } else if (4 == type) {
            // A null URL sets the placeholder without calling the loader. An empty URL still goes
            // to ImageUtil.loadHalf.
            if (entity.getImageUrl() == null) {
                ivCourseImg.setImageResource(R.mipmap.res_app_home_module_knowledge_bg_icon);
            } else {
                ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_home_module_knowledge_bg_icon, entity.getImageUrl());
            }
        } else if (7 == type) {
            if (entity.getImageUrl() == null) {
                ivCourseImg.setImageResource(R.mipmap.res_app_home_module_bg_icon);
            } else {
                ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_home_module_bg_icon, entity.getImageUrl());
            }
        } else {
            ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that matches mType. A null or empty list gives 0, so onBindViewHolder
        // never reads a missing list.
        if (9 == mType || 15 == mType) {
            return mHomeCourseRankingEntity != null && 0 < mHomeCourseRankingEntity.size() ? mHomeCourseRankingEntity.size() : 0;
        } else {
            return mEntities != null && 0 < mEntities.size() ? mEntities.size() : 0;
        }
    }

    /**
     * Looks up every child view once for each inflated item, so rebinding does no findViewById
     * calls.
     */
    class HomeShouldKnowGridViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCourseImg;//图片
        TextView tvCourseName;//模块名称
        TextView tvUserCount;
        LinearLayout mMallLayout;//积分布局
        ImageView mIvNewState;
        TextView tvMallNum;//积分
        RelativeLayout mParent;
        ImageView mStateIv;//学习状态标识

        public HomeShouldKnowGridViewHolder(View itemView) {
            super(itemView);
            ivCourseImg = (ImageView) itemView.findViewById(R.id.iv_course_img);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvUserCount = (TextView) itemView.findViewById(R.id.tv_course_user_count);
            mMallLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_mall_integral_layout_home);
            mIvNewState = (ImageView) itemView.findViewById(R.id.iv_home_module_new_stat);
            tvMallNum = (TextView) itemView.findViewById(R.id.tv_item_mall_num_home);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_home_module_new_parent);
            mStateIv = (ImageView) itemView.findViewById(R.id.iv_study_course_list_item_state);
        }
    }

    /**
     * Receives the adapter position that was captured when the tapped tile was bound.
     */
    public interface GridAdapterOnClick {
        public void onItemClick(int position);
    }
}
