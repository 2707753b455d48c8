/*
 * Binds a list of home-module entries to cards in a RecyclerView. Each card shows a title, a
 * subtitle line, an image and a status icon, and all of them depend on the entry's category.
 * initData replaces the whole list and redraws it. onCreateViewHolder inflates one card layout,
 * and the holder looks up its child views once. onBindViewHolder first picks the status icon from
 * the category, mark type and audit state, then hands text, visibility and image to
 * initAdapterData, and last makes a tap on the card call the listener set through setClick with
 * the row position.
 */
package net.ralrivel.project.volcano.function.shouldknow.adapter;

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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class ShouldKnowAdapter extends RecyclerView.Adapter<ShouldKnowAdapter.ShouldKnowAdapterViewHolder> {
    /**
     * Entries being shown, replaced as a whole by initData; it is null until then, and
     * getItemCount treats that as an empty list.
     */
    private List<HomeModuleInfoEntity> mEntities;
    private Context mContext;
    /**
     * Tap listener; it must be set through setClick before rows can be tapped, because the card's
     * click handler calls it without a check.
     */
    private ShouldKnowAdapterOnClick mClick;

    public ShouldKnowAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps a reference to the caller's list and redraws every row; changes the caller makes to
     * that list later appear only after another notify.
     */
    public void initData(List<HomeModuleInfoEntity> mData) {
        this.mEntities = mData;
        this.notifyDataSetChanged();
    }

    public void setClick(ShouldKnowAdapterOnClick click) {
        this.mClick = click;
    }

    @NonNull
    @Override
    public ShouldKnowAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated against the parent but not attached (false), because the
        // RecyclerView attaches it itself; the parent still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_should_know, viewGroup, false);
        return new ShouldKnowAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShouldKnowAdapterViewHolder shouldKnowViewHolder, final int position) {
        // position is always in range because getItemCount reports the list's size.
        HomeModuleInfoEntity entity = mEntities.get(position);
        // 设置状态icon
        if (1 == entity.getCategory() || 2 == entity.getCategory() || 3 == entity.getCategory()) {
            shouldKnowViewHolder.mStateIv.setVisibility(View.VISIBLE);

            if (Integer.valueOf(entity.getMarkType()) != null) {
                // Maps the mark type to an icon: selected, not passed and not started each show
                // their own image, and not selected hides the icon. For a passed mark, categories
                // 1 and 3 use the finished image and category 2 uses the passed image.
                if (StudySituationEnum.YetSelected.getValue() == entity.getMarkType()) {
                    shouldKnowViewHolder.mStateIv.setVisibility(View.VISIBLE);
                    shouldKnowViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
                } else if (StudySituationEnum.NotSelect.getValue() == entity.getMarkType()) {
                    shouldKnowViewHolder.mStateIv.setVisibility(View.GONE);
                } else if (StudySituationEnum.YetPassed.getValue() == entity.getMarkType()) {
                    shouldKnowViewHolder.mStateIv.setVisibility(View.VISIBLE);
                    if (1 == entity.getCategory() || 3 == entity.getCategory()) {
                        shouldKnowViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
                    } else {
                        shouldKnowViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.YetPassed.getImgId());
                    }
                } else if (StudySituationEnum.NotPassed.getValue() == entity.getMarkType()) {
                    shouldKnowViewHolder.mStateIv.setVisibility(View.VISIBLE);
                    shouldKnowViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
                } else if (StudySituationEnum.NotStart.getValue() == entity.getMarkType()) {
                    shouldKnowViewHolder.mStateIv.setVisibility(View.VISIBLE);
                    shouldKnowViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
                } else {
                    // Mark types that match none of these branches hide the icon.
                    shouldKnowViewHolder.mStateIv.setVisibility(View.GONE);
                }
            }
            //若是审核中状态，显示
            if (2 == entity.getCategory()) {
                // For category 2, audit state 2 overrides whatever the mark type chose and shows
                // the under-review icon, even where the mark type hid it; other audit states keep
                // the mark-type result.
                if (2 == entity.getAuditState()) {
                    shouldKnowViewHolder.mStateIv.setVisibility(View.VISIBLE);
                    shouldKnowViewHolder.mStateIv.setBackgroundResource(StudySituationEnum.UnderReview.getImgId());
                }
            }
        } else {
            // Categories other than 1 to 3 always hide the icon, so a reused holder never keeps an
            // icon from an earlier row.
            shouldKnowViewHolder.mStateIv.setVisibility(View.GONE);
        }
        initAdapterData(entity, shouldKnowViewHolder.mTitle, shouldKnowViewHolder.mContent, shouldKnowViewHolder.mPic, shouldKnowViewHolder.mMallLayout, shouldKnowViewHolder.mMallNum, entity.getLockFlag());
        shouldKnowViewHolder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                mClick.onItemClick(position);
            }
        });
    }

    /**
     * 初始化适配器数据
     */
    private void initAdapterData(HomeModuleInfoEntity entity, TextView tvCourseName, TextView tvUserCount, RoundedImageView ivCourseImg, LinearLayout mMallLayout, TextView mallNum, int lockFlag) {
        // Each case sets the visibility of both mMallLayout and tvUserCount because holders are
        // reused across categories. A category with no case, such as 5 or anything above 9,
        // changes neither the text nor the visibility, so those views keep what the previous row
        // left.
        switch (entity.getCategory()) {
            case 1: //课程
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                // A negative count clears the text, so a reused view does not show an earlier
                // row's count.
                if (entity.getCourseFinishedCount() >= 0)
                    tvUserCount.setText(String.valueOf(entity.getCourseFinishedCount()) + "人已学习");
                else
                    tvUserCount.setText("");
                break;
            case 2: //项目
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                // A rolled entry (rolled == 1) shows its cycle length in days, so cycle 30 gives
                // "30天". Other entries show "start~end", or hide the line when either date is null
                // or empty.
                if (1 == entity.getRolled()) {
                    tvUserCount.setVisibility(View.VISIBLE);
                    tvUserCount.setText(String.valueOf(entity.getCycle()) + "天");
                } else {//若持续学习，则不显示学习时间段
                    if (entity.getStartDate() == null || "".equals(entity.getStartDate()) || entity.getEndDate() == null || "".equals(entity.getEndDate())) {
                        tvUserCount.setVisibility(View.GONE);
                    } else {
                        tvUserCount.setVisibility(View.VISIBLE);
                        tvUserCount.setText(entity.getStartDate() + "~" + entity.getEndDate());
                    }
                }
                break;
            case 3:
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                // Category 3 shows the learner count without checking its sign, unlike the
                // finished counts in categories 1, 8 and 9.
                tvUserCount.setText(String.valueOf(entity.getUserNum()) + "人在学");
                break;
            case 4: //知识
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                tvUserCount.setText("分享者：" + entity.getCreateUserName());
                break;
            case 6://商城
                mMallLayout.setVisibility(View.VISIBLE);
                tvUserCount.setVisibility(View.GONE);
                tvCourseName.setText(entity.getEname());
                // The points label joins the score with the signed-in user's score name, so score
                // 200 and score name "积分" give "200积分"; this needs a current user to exist.
                mallNum.setText(String.valueOf(entity.getScore()) + UserManager.getInstance().getCurrentUser().getScoreName());
                break;
            case 7:
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                // Missing dates hide the date range instead of printing "null".
                if (entity.getStartDate() == null || entity.getEndDate() == null) {
                    tvUserCount.setVisibility(View.GONE);
                } else {
                    // Unlike case 2, empty strings are not treated as missing here, so two empty
                    // dates print just "~".
                    tvUserCount.setText(entity.getStartDate() + "~" + entity.getEndDate());
                }
                break;
            case 8:
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                // Categories 8 and 9 reuse category 1's finished-count text, including clearing it
                // when the count is negative.
                if (entity.getCourseFinishedCount() >= 0)
                    tvUserCount.setText(String.valueOf(entity.getCourseFinishedCount()) + "人已学习");
                else
                    tvUserCount.setText("");
                break;
            case 9:
                mMallLayout.setVisibility(View.GONE);
                tvUserCount.setVisibility(View.VISIBLE);
                tvCourseName.setText(entity.getEname());
                if (entity.getCourseFinishedCount() >= 0)
                    tvUserCount.setText(String.valueOf(entity.getCourseFinishedCount()) + "人已学习");
                else
                    tvUserCount.setText("");
                break;
        }
        // The image is chosen apart from the text switch. Locked (lockFlag 1) courses and projects
        // show a fixed editing image. Knowledge and category 7 entries fall back to their own
        // placeholder when the URL is null. All other entries go through ImageUtil.loadHalf with
        // the generic empty placeholder.
        if (1 == entity.getCategory()) {
            if (1 == lockFlag) {
                // Clears any pending Glide request on this reused view first, so a load started
                // for an earlier row cannot replace the editing image afterwards.
                Glide.clear(ivCourseImg);
                ivCourseImg.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
            }

        } else if (2 == entity.getCategory()) {
            if (1 == lockFlag) {
                ivCourseImg.setImageResource(R.mipmap.res_app_project_is_editing);
            } else {
                ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
            }
        } else if (4 == entity.getCategory()) {
            // A null URL sets the placeholder directly; a non-null URL, even an empty one, goes to
            // loadHalf with the same placeholder.
            if (entity.getImageUrl() == null) {
                ivCourseImg.setImageResource(R.mipmap.res_app_home_module_knowledge_bg_icon);
            } else {
                ImageUtil.loadHalf(ivCourseImg, R.mipmap.res_app_home_module_knowledge_bg_icon, entity.getImageUrl());
            }
        } else if (7 == entity.getCategory()) {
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
        // A null or empty list both give 0, so onBindViewHolder never runs before initData
        // supplies entries.
        return (mEntities != null && mEntities.size() > 0) ?
                mEntities.size() : 0;
    }

    /**
     * Looks up each child view once when the card is created, so binding does not search the view
     * tree again; mMallNum is written only for category 6.
     */
    class ShouldKnowAdapterViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mPic;
        LinearLayout mMallLayout;
        RelativeLayout mParent;
        TextView mTitle;
        TextView mContent;
        TextView mMallNum;
        ImageView mStateIv;

        public ShouldKnowAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mPic = itemView.findViewById(R.id.iv_should_know_img);
            this.mMallLayout = itemView.findViewById(R.id.ll_item_mall_integral_layout_home);
            this.mParent = itemView.findViewById(R.id.rl_should_know_parent);
            this.mTitle = itemView.findViewById(R.id.tv_should_know_title);
            this.mContent = itemView.findViewById(R.id.tv_should_know_teacher_credit);
            this.mMallNum = itemView.findViewById(R.id.tv_item_mall_num_home);
            this.mStateIv = itemView.findViewById(R.id.iv_should_item_study_state);
        }
    }

    /**
     * 接口回调
     */
    public interface ShouldKnowAdapterOnClick {
        /**
         * Receives only the bound row position, not the entry itself.
         */
        void onItemClick(int pos);
    }
}
