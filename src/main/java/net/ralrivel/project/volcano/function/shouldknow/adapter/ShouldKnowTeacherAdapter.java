/*
 * Shows lecturer cards in a RecyclerView built from home-module entries. Each entry's teacher
 * fields are copied into a LecturerEntity, and that is bound to a card with avatar, name, level,
 * organisation, field labels and summary. The list arrives either through the second constructor
 * or through initData. Binding goes from onBindViewHolder to initAdapterDatas, and a tap on the
 * card passes the position and teacher id to the listener set through setClick.
 */
package net.ralrivel.project.volcano.function.shouldknow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.entity.LecturerListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.AutoLayout;
import net.ralrivel.project.volcano.R;

public class ShouldKnowTeacherAdapter extends RecyclerView.Adapter<ShouldKnowTeacherAdapter.ShouldKnowTeacherAdapterViewHolder> {
    private List<HomeModuleInfoEntity> mEntities;
    private Context mContext;
    private ShouldKnowAdapterOnClick mClick;
    /**
     * Inflater used for the per-row field labels; the card layouts are inflated in
     * onCreateViewHolder from mContext instead.
     */
    LayoutInflater layoutInflater;

    public ShouldKnowTeacherAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list directly; this constructor issues no notify.
     */
    public ShouldKnowTeacherAdapter(Context context, List<HomeModuleInfoEntity> mEntities) {
        this.mContext = context;
        this.mEntities = mEntities;
        layoutInflater = LayoutInflater.from(context);
    }

    public void initData(List<HomeModuleInfoEntity> mData) {
        this.mEntities = mData;
        this.notifyDataSetChanged();
    }

    public void setClick(ShouldKnowAdapterOnClick click) {
        this.mClick = click;
    }

    @NonNull
    @Override
    public ShouldKnowTeacherAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lecturer_list_item_manual_operation, viewGroup, false);
        return new ShouldKnowTeacherAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShouldKnowTeacherAdapterViewHolder shouldKnowViewHolder, final int position) {
        // Any exception during binding is printed and swallowed, so that row keeps the content and
        // click listener its reused views had before.
        try {
            HomeModuleInfoEntity entity = mEntities.get(position);
            // The entry's ename becomes the lecturer's real name and its teacher id becomes the
            // lecturer id, so the card binding reads only lecturer fields.
            LecturerListEntity.LecturerEntity data = new LecturerListEntity.LecturerEntity();
            data.setImageUrl(entity.getImageUrl());
            data.setRealName(entity.getEname());
            data.setUserOrgName(entity.getTeacherOrgName());
            data.setFieldList(entity.getFieldList());
            data.setSummary(entity.getSummary());
            data.setId(entity.getTeacherId());
            initAdapterDatas(shouldKnowViewHolder, position, data);
            shouldKnowViewHolder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entity is captured from this bind, so the teacher id sent matches the row as
                    // it was bound.
                    mClick.onItemClick(position, entity.getTeacherId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initAdapterDatas(ShouldKnowTeacherAdapterViewHolder holder, int position, LecturerListEntity.LecturerEntity data) {
        // Only the first row hides its divider, so cards are separated without a line at the top.
        holder.listDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        //加载头像
        ImageUtil.loadQuarter(holder.ivUserAvtar, R.mipmap.res_app_default_avatar, data.getImageUrl());
        holder.tvUserName.setText(data.getRealName());
        holder.tvLecturerLevel.setText(data.getTeacherLevel());
        holder.tvLecturerLevel.setVisibility(TextUtils.isEmpty(data.getTeacherLevel()) ? View.GONE : View.VISIBLE);
        holder.tvUserOrg.setText(data.getUserOrgName());
        //设置教学领域标签
        holder.layoutTeacherFields.removeAllViews();
        if (data.getFieldList() != null && data.getFieldList().size() > 0) {
            for (int i = 0; i < data.getFieldList().size(); i++) {
                // Inflated with no parent, so the layout attributes on the label's root are not
                // turned into params; addView gives it the container's default params.
                View view = layoutInflater.inflate(R.layout.home_teacher_field_label, null);
                TextView tvFieldLabel = (TextView) (view.findViewById(R.id.tv_label_text));
                tvFieldLabel.setText(data.getFieldList().get(i));
                holder.layoutTeacherFields.addView(view);
            }
            holder.layoutTeacherFields.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTeacherFields.setVisibility(View.GONE);
        }

        // The summary is rendered as HTML only when it has non-space text; a null, empty or
        // all-space summary such as "  " shows the fixed fallback sentence.
        holder.tvTeacherSummery.setText(!TextUtils.isEmpty(data.getSummary()) && !TextUtils.isEmpty(data.getSummary().trim()) ? Html.fromHtml(data.getSummary()) : "暂无简介，只知道是一名默默耕耘的讲师。");
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so no row binds before a list is supplied.
        return (mEntities != null && mEntities.size() > 0) ?
                mEntities.size() : 0;
    }

    class ShouldKnowTeacherAdapterViewHolder extends RecyclerView.ViewHolder {

        protected View listDivider;
        //用户头像
        protected RoundedImageView ivUserAvtar;
        //用户姓名
        protected TextView tvUserName;
        //讲师级别
        protected TextView tvLecturerLevel;
        //所在组织
        protected TextView tvUserOrg;
        //讲师教学领域
        protected AutoLayout layoutTeacherFields;
        //讲师简介
        protected TextView tvTeacherSummery;
        protected LinearLayout llParent;//整体点击范围
        public ShouldKnowTeacherAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            listDivider = itemView.findViewById(R.id.list_divider_manual_operation);
            ivUserAvtar = itemView.findViewById(R.id.iv_user_avtar_manual_operation);
            tvUserName = itemView.findViewById(R.id.tv_user_name_manual_operation);
            tvLecturerLevel = itemView.findViewById(R.id.tv_lecturer_level_manual_operation);
            tvUserOrg = itemView.findViewById(R.id.tv_user_org_manual_operation);
            layoutTeacherFields = itemView.findViewById(R.id.layout_teacher_fields_manual_operation);
            tvTeacherSummery = itemView.findViewById(R.id.tv_teacher_summery_manual_operation);
            llParent=itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * 接口回调
     */
    public interface ShouldKnowAdapterOnClick {
        /**
         * Receives the bound row position and the teacher id of that row's entry.
         */
        void onItemClick(int pos,String teacherId);
    }
}
