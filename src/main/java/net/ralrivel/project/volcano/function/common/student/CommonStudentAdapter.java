/*
 * Shows a page of followed students as RecyclerView rows with an avatar, name, organisation, a
 * follow button and, for teachers, a level badge. The data arrives as a single
 * MineSettingFocusOnStudentEntity through addAdapterData, and each row reads its item from that
 * entity's paginateData list by position. Taps go to a StudentItemClick registered with setClick:
 * the follow button reports onFocusSave or onFocusRemove depending on the item's current focus
 * state, and the row body reports goDetail. The adapter itself never changes focus state, so the
 * caller updates the entity and refreshes the list for the button to change.
 */
package net.ralrivel.project.volcano.function.common.student;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.entity.MineSettingFocusOnStudentEntity;
import net.ralrivel.project.corelib.entity.MineSettingFocusOnStudentInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class CommonStudentAdapter extends RecyclerView.Adapter<CommonStudentAdapter.FocusTopicViewHolder> {
    /**
     * Public and null until setClick runs; any tap before that throws NullPointerException.
     */
    public StudentItemClick mClick;
    private MineSettingFocusOnStudentEntity mEntity;
    private Context mContext;

    public void setClick(StudentItemClick click) {
        mClick = click;
    }

    /**
     * Every callback receives the adapter position the row was bound to.
     */
    public interface StudentItemClick {
        void onFocusSave(int position);

        void onFocusRemove(int position);

        /**
         * Also receives the row's parent layout along with its position.
         */
        void goDetail(RelativeLayout rl, int position);
    }

    public CommonStudentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole entity and redraws every row, so it shows one page rather than appending
     * one.
     */
    public void addAdapterData(MineSettingFocusOnStudentEntity entity) {
        mEntity = entity;
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */

    @Override
    public FocusTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //得到contentView
        View contentView = LayoutInflater.from(mContext).inflate
                (R.layout.item_rc_mine_focus_student, parent, false);

        return new FocusTopicViewHolder(contentView);

    }

    /**
     * 绑定viewHolder数据
     *
     * @param holder
     * @param position
     */

    @Override
    public void onBindViewHolder(FocusTopicViewHolder holder, int position) {
        // getItemCount bounds the position by the paginateData size, so the lookup stays in range.
        final MineSettingFocusOnStudentInfoEntity entity = mEntity.
                getPaginateData().get(position);
        // Passes the default avatar resource together with the image URL to ImageUtil.loadQuarter.
        ImageUtil.loadQuarter(holder.mRoundedImageView,
                R.mipmap.res_app_mine_avatar, entity.getImageUrl());
        holder.mName.setText(entity.getRealName());
        holder.mOrg.setText(entity.getOrgName());

        // Only state 1 counts as followed, and any other value gets the red "关注" style, not just
        // 0. Both branches set the background, text colour and text, so a recycled row never keeps
        // the previous row's style.
        if (1 == entity.getFocusState()) {//已关注
            holder.mFocusOnState.setBackgroundResource(R.drawable.res_app_shape_color_ddd_35_radius);
            holder.mFocusOnState.setTextColor(Color.parseColor("#dddddd"));
            holder.mFocusOnState.setText("已关注");
        } else {//0未关注
            holder.mFocusOnState.setBackgroundResource(R.drawable.res_app_shape_fff_30_radius);
            holder.mFocusOnState.setTextColor(Color.parseColor("#ff726a"));
            holder.mFocusOnState.setText("关注");
        }

        holder.mFocusOnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read when the button is tapped rather than when the row is bound,
                // so it follows any later change made to the same entity object.
                if (1 == entity.getFocusState()) {//已关注
                    mClick.onFocusRemove(position);

                } else {
                    mClick.onFocusSave(position);

                }
            }
        });

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mClick.goDetail(holder.mParent, position);
            }
        });

        // A teacher flag of 1 shows the badge with the level text; otherwise the badge is hidden,
        // which also clears it on recycled rows.
        if (1 == entity.getTeacher()) {
            holder.mProfessional.setVisibility(View.VISIBLE);
            holder.mProfessionalLevel.setText(entity.getTeacherLevel());
        } else {
            holder.mProfessional.setVisibility(View.GONE);
        }
    }

    /**
     * 获取item总数
     *
     * @return getItemCount()
     */
    @Override
    public int getItemCount() {
        // Returns zero when no entity has been set or its page is empty.
        return mEntity != null && mEntity.getPaginateData().size() > 0 ?
                mEntity.getPaginateData().size() : 0;
    }

    /**
     * Holds the student row views, each looked up once per inflated row.
     */
    class FocusTopicViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mRoundedImageView;

        TextView mName;

        TextView mProfessionalLevel;

        RelativeLayout mProfessional;

        TextView mOrg;

        TextView mFocusOnState;

        RelativeLayout mParent;

        public FocusTopicViewHolder(View itemView) {
            super(itemView);
            mRoundedImageView = (RoundedImageView) itemView.findViewById(R.id.iv_item_focus_student_header);
            mName = (TextView) itemView.findViewById(R.id.tv_item_focus_student_name);
            mProfessionalLevel = (TextView) itemView.findViewById(R.id.tv_item_focus_student_level);
            mProfessional = (RelativeLayout) itemView.findViewById(R.id.rl_item_focus_student_professional_layout);
            mOrg = (TextView) itemView.findViewById(R.id.tv_item_focus_student_orange);
            mFocusOnState = (TextView) itemView.findViewById(R.id.tv_item_flow_status);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_item_focus_student_parent);

        }
    }
}
