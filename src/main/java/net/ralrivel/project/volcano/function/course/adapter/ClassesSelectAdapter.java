/*
 * Shows course batches as selectable rows in a RecyclerView. Each row has a checked or unchecked
 * marker, a name, a "start ~ end" date range, a teacher and a place. Selection is not toggled
 * here: each bind reads isSelected() from the entity, and a row tap only reports its adapter
 * position through MallItemClick. A caller that changes an entity's selection must refresh the
 * adapter before the marker changes. The list is kept by reference, so getData returns the same
 * list the rows are drawn from.
 */
package net.ralrivel.project.volcano.function.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.FaceCourseBatchListItemEntity;
import net.ralrivel.project.corelib.entity.MallHomeEntity;
import net.ralrivel.project.volcano.R;

public class ClassesSelectAdapter extends RecyclerView.Adapter<ClassesSelectAdapter.ClassesSelectViewHolder>{
    private Context mContext;
    /**
     * Rows are read straight from this list. It stays null with the one-argument constructor, and
     * getItemCount then reports zero rows.
     */
    private List<FaceCourseBatchListItemEntity> list;
    private MallItemClick mClick;

    private int pos;

    /**
     * Rebinds every row from the current list.
     */
    public void initData(MallHomeEntity data) {
         notifyDataSetChanged();
    }

    /**
     * Returns the same list instance the rows are drawn from, so edits to its entities show after
     * the next refresh.
     */
    public List<FaceCourseBatchListItemEntity> getData() {
        return list;
    }

    public ClassesSelectAdapter(Context context) {
        mContext = context;
    }
    public ClassesSelectAdapter(Context context, List<FaceCourseBatchListItemEntity> list) {
        mContext = context;
        this.list = list;
    }

    public void setClick(MallItemClick click) {
        mClick = click;
    }

    @Override
    public ClassesSelectViewHolder onCreateViewHolder(ViewGroup parent, final int p) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_classes_selected, parent, false);
        return new ClassesSelectViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ClassesSelectViewHolder holder, final int position) {
        FaceCourseBatchListItemEntity faceCourseBatchListItemEntity = list.get(position);
        // Both branches set the marker, so a recycled row never keeps the previous item's state.
        // Selection lives in the entity, not in the holder.
        if (faceCourseBatchListItemEntity.isSelected()) {//选中
            holder.mSelectFlagIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_common_checked));
        } else {//未选中
            holder.mSelectFlagIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_common_un_checked));
        }
        holder.mTitleTv.setText(faceCourseBatchListItemEntity.getEname());
        // Dates are joined as given: start A and end B display as "A ~ B".
        holder.mTimeTv.setText(faceCourseBatchListItemEntity.getStartDate() + " ~ " + faceCourseBatchListItemEntity.getEndDate());
        // An empty or null teacher name shows the fallback 无. Calling equals on the "" literal is
        // null-safe, so the null check can come second.
        holder.mTeacherTv.setText(!"".equals(faceCourseBatchListItemEntity.getTeacherName()) && faceCourseBatchListItemEntity.getTeacherName() != null? faceCourseBatchListItemEntity.getTeacherName(): "无");
        holder.mAddressTv.setText(faceCourseBatchListItemEntity.getPlace());
        // A new listener is attached on every bind and captures this bind's position, which is the
        // value passed to onItemClick.
        holder.mContainerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClick != null) {
                    mClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (list != null && list.size() > 0) ? list.size(): 0;
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById.
     */
    class ClassesSelectViewHolder extends RecyclerView.ViewHolder {
        ImageView mSelectFlagIv;
        ImageView mLeftIv;
        TextView mTitleTv;
        TextView mTimeTv;
        TextView mTeacherTv;
        TextView mAddressTv;
        RelativeLayout mContainerRl;
        public ClassesSelectViewHolder(View itemView) {
            super(itemView);
            mContainerRl = (RelativeLayout) itemView.findViewById(R.id.rl_view_group);
            mSelectFlagIv = (ImageView) itemView.findViewById(R.id.iv_classes_is_selected);
            mLeftIv = (ImageView) itemView.findViewById(R.id.iv_classes_left_line);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_name);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_time);
            mTeacherTv = (TextView) itemView.findViewById(R.id.tv_teacher);
            mAddressTv = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface MallItemClick {
        void onItemClick(int pos);
    }
}
