/*
 * Fills the rows of a home-page course ranking list, each showing one entity's course name, star
 * score, learner count, credits, cover, rank badge and mark icon. The caller passes the list to
 * initData, which replaces the whole data set and redraws every row, and registers a tap callback
 * with setClick. onCreateViewHolder inflates a row and its view holder looks the child views up
 * once. onBindViewHolder then sets every view from the entity at that position, setting visibility
 * in each branch because rows are reused for other positions.
 */
package net.ralrivel.project.volcano.function.shouldknow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.CourseRankingStateEnum;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.HomeCourseRankingInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

/**
 * @function 首页知识排行榜课程排行RecyView的适配器
 */
public class CourseRankingAdapter extends RecyclerView.Adapter<CourseRankingAdapter.CourseRankingAdapterViewHolder> {

    private Context mContext;
    //课程详情实体
    private List<HomeCourseRankingInfoEntity> mEntities;
    /**
     * Receives the adapter position of a tapped row; it has to be set before any row is tapped,
     * because the click handler calls it with no null check.
     */
    private CourseRankingAdapterOnClick mClick;

    /**
     * 构造方法
     * @param context
     */
    public CourseRankingAdapter(Context context) {
        // The context is used only to inflate rows.
        mContext = context;
    }

    /**
     * 初始化数据
     * @param datas
     */
    public void initData(List<HomeCourseRankingInfoEntity> datas) {
        // Only the reference is stored, so later changes to the caller's list show up only after
        // another initData or notify call.
        mEntities = datas;
        notifyDataSetChanged();
    }

    /**
     * 点击事件传递接口
     * @param mClick
     */
    public void setClick(CourseRankingAdapterOnClick mClick) {
        // The click handler reads this field when a row is tapped, so a later setClick also
        // applies to rows already on screen.
        this.mClick = mClick;
    }

    @NonNull
    @Override
    public CourseRankingAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, and the parent only
        // supplies layout params.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_rc_course_rank_list,parent,false);
        return new CourseRankingAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CourseRankingAdapterViewHolder holder, final int position) {
        final HomeCourseRankingInfoEntity entity=mEntities.get(position);
        holder.mTitle.setText(entity.getCourseName());       // 课程名称
        // The bar is always set from the score, even when the score text below is left empty.
        holder.mBar.setStar(entity.getDecimalStar());   // 评分
        //星级
        if (0F != entity.getDecimalStar()) {
            // A score of 0 leaves the text empty rather than showing "0.0"; any other score prints
            // in float form, so 4.5 shows as "4.5".
            holder.mRankingTv.setText(entity.getDecimalStar() + "");
        } else {
            holder.mRankingTv.setText("");
        }
        // Negative counts clear the text, while zero still shows, so 0 gives "0人已学习".
        if (entity.getFinishedCount() >= 0) {
            holder.mStudyNum.setText(String.valueOf(entity.getFinishedCount()) + "人已学习");   // 完成人数
        } else {
            holder.mStudyNum.setText("");
        }
        //课程学分
        holder.mScore.setText(String.valueOf(entity.getCredit()+ "学分"));
       //控制是否处于编辑状态
        if (1 == entity.getLockFlag()) {
            // Cancels any cover load still pending for this reused view, so it cannot replace the
            // editing image when it finishes.
            Glide.clear(holder.mPic);
            holder.mPic.setImageResource(R.mipmap.res_app_course_is_editing_bg);
        } else {
            ImageUtil.loadHalf(holder.mPic, R.mipmap.res_app_defaualt_all_empty_bg, entity.getCourseCover());      // 课程图片
        }
        //排名设置
        //判断是三名以内？
        if (position == 0) {
            // Positions 0 to 2 show medal images with the number hidden. From the fourth row on,
            // the number shown is position + 1, so position 3 reads "4". Rank follows list order,
            // not any field of the entity.
            holder.mRankPic.setVisibility(View.VISIBLE);
            holder.mRankNumLayout.setVisibility(View.GONE);
            holder.mRankPic.setBackgroundResource(R.mipmap.res_app_rank_1);
        } else if (1 == position) {
            holder.mRankPic.setVisibility(View.VISIBLE);
            holder.mRankNumLayout.setVisibility(View.GONE);
            holder.mRankPic.setBackgroundResource(R.mipmap.res_app_rank_2);
        } else if (2 == position) {
            holder.mRankPic.setVisibility(View.VISIBLE);
            holder.mRankNumLayout.setVisibility(View.GONE);
            holder.mRankPic.setBackgroundResource(R.mipmap.res_app_rank_3);
        } else {
            holder.mRankPic.setVisibility(View.GONE);
            holder.mRankNumLayout.setVisibility(View.VISIBLE);
            holder.mRankNum.setText(String.valueOf(position + 1));
        }
        //学习状态小标记：各状态下均隐藏
        try {
            if (("") != (String.valueOf(entity.getStudyState())) && ("") != (String.valueOf(entity.getStudyState()))) {
                if (CourseRankingStateEnum.StudyIng.getValue() == entity.getStudyState()) {
                    holder.mCourseState.setVisibility(View.GONE);
                    holder.mFinishedIv.setVisibility(View.GONE);
                } else if (CourseRankingStateEnum.StudyFinished.getValue() == entity.getStudyState()) {
                    holder.mCourseState.setVisibility(View.GONE);
                    holder.mFinishedIv.setVisibility(View.GONE);
                } else {
                    //未开始
                    holder.mCourseState.setVisibility(View.GONE);
                    holder.mFinishedIv.setVisibility(View.GONE);
                }
            } else {
                holder.mCourseState.setVisibility(View.GONE);
                holder.mFinishedIv.setVisibility(View.GONE);
            }
        }catch(Exception ex){
            // An exception in the status block is printed and binding goes on, so the click
            // handler and mark icon are still set.
            ex.printStackTrace();
        }

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);
            }
        });
        // A mark type that matches none of these values hides the icon.
        if(StudySituationEnum.YetSelected.getValue() == entity.getMarkType()){
            // Selected, passed and not-passed rows make the icon visible and set a state image as
            // its background.
            holder.mStateIv.setVisibility(View.VISIBLE);
            holder.mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
        }else if(StudySituationEnum.NotSelect.getValue() == entity.getMarkType()){
            holder.mStateIv.setVisibility(View.GONE);
        }else if(StudySituationEnum.YetPassed.getValue() == entity.getMarkType()){
            holder.mStateIv.setVisibility(View.VISIBLE);
            holder.mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
        }else if(StudySituationEnum.NotPassed.getValue() == entity.getMarkType()){
            holder.mStateIv.setVisibility(View.VISIBLE);
            holder.mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
        }else if(StudySituationEnum.NotStart.getValue() == entity.getMarkType()){
            holder.mStateIv.setVisibility(View.GONE);
            holder.mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
        }else{
            holder.mStateIv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first initData, counts as empty.
        return (null!=mEntities&& mEntities.size()>0)?mEntities.size():0;
    }

    /**
     * Looks up each child view of a row once, when the row is created, so binding only sets
     * values.
     */
    class CourseRankingAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView mTitle;                // 课程标题
        CustomRatingBar mBar;           // 课程星级评分
        TextView mStudyNum;             // 学习人数
        RoundedImageView mPic;              // 课程图片
        TextView mScore;                // 课程学分
        ImageView mRankPic;             // 排名 图片
        RelativeLayout mRankNumLayout;  // 排名 数字
        TextView mRankNum;              // 排名 数字
        RelativeLayout mParent;          // item布局
        TextView mCourseState;          // 课程状态：如：完成，进行中
        ImageView mFinishedIv;          // 完成状态图片
        TextView mRankingTv;            //评分文字
        ImageView mStateIv;          // 考试  完成状态图片

        public CourseRankingAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle= (TextView) itemView.findViewById(R.id.tv_course_title);
            mBar= (CustomRatingBar) itemView.findViewById(R.id.tv_course_rating_scores);
            mStudyNum= (TextView) itemView.findViewById(R.id.tv_course_people_on_study);
            mPic= (RoundedImageView) itemView.findViewById(R.id.iv_course_image);
            mScore= (TextView) itemView.findViewById(R.id.tv_course_scores);
            mRankPic= (ImageView) itemView.findViewById(R.id.iv_course_rank_pic);
            mRankNumLayout= (RelativeLayout) itemView.findViewById(R.id.rl_course_rank_num_layout);
            mRankNum= (TextView) itemView.findViewById(R.id.tv_course_rank_num);
            mParent= (RelativeLayout) itemView.findViewById(R.id.rl_item_rc_course_rank_parent);
            mCourseState= (TextView) itemView.findViewById(R.id.tv_course_status);
            mFinishedIv= (ImageView) itemView.findViewById(R.id.iv_course_rank_all_list_finished);
            mRankingTv=(TextView)itemView.findViewById(R.id.tv_course_detail_rating_scores_point_ranking);
            mStateIv=(ImageView)itemView.findViewById(R.id.iv_course_ranking_state);
        }
    }
    /**
     * The position passed indexes the list last given to initData.
     */
    public interface CourseRankingAdapterOnClick{
        void onItemClick(int position);
    }
}
