/*
 * Lists course summary files as rows, each with a file-type icon, a name and a formatted size. A
 * row tap sends the whole current list and the tapped entity to onItemClickListener.
 * initAdapterData swaps in a new list and rebinds. Each bind runs inside a try block. Any
 * exception while binding, such as a failure converting the size, is printed and the row keeps
 * whatever was set before the failure, so the list does not crash.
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

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.CourseSummaryFileEntity;
import net.ralrivel.project.volcano.R;

public class CourseSummyFileListAdapter extends RecyclerView.Adapter<CourseSummyFileListAdapter.FindActiveViewHolder> {
    private Context mContext;
    private List<CourseSummaryFileEntity> mEntityList;
    private onItemClickListener mOnItemClicklistener;

    /**
     * The listener may stay null. Taps are then ignored.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClicklistener = listener;
    }

    public CourseSummyFileListAdapter(Context context, List<CourseSummaryFileEntity> list) {
        mContext = context;
        mEntityList = list;
    }

    /**
     * Replaces the list reference. Later taps report the new list, because the click handler reads
     * the field when the tap happens.
     */
    public void initAdapterData(List<CourseSummaryFileEntity> datas) {
        mEntityList = datas;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
    }

    @Override
    public FindActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_message_detail_file, parent, false);
        return new FindActiveViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final FindActiveViewHolder holder, final int position) {
        try {
            final CourseSummaryFileEntity entity = mEntityList.get(position);
            // Unknown file types give null and clear the row's icon.
            FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromValue(entity.getFileType());
            if (fileTypeEnum != null) {
                holder.mPic.setImageResource(fileTypeEnum.getImgId());
            } else {
                holder.mPic.setImageDrawable(null);
            }
            holder.mName.setText(entity.getEname());
            // The handler captures this bind's entity but reads mEntityList at tap time, so both
            // arguments reflect the state when the user taps.
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClicklistener != null) {
                        mOnItemClicklistener.onItemClick(mEntityList, entity);
                    }
                }
            });
            // The size is cleared first. If the conversion below throws, the row shows an empty
            // size rather than one left over from a recycled row.
            holder.mSize.setText("");
            // The stored size is multiplied by 1024 before formatting, so a stored 2 reaches
            // FormetFileSize as 2048.
            holder.mSize.setText(String.valueOf(AeduFileUtils.FormetFileSize(Long.valueOf(entity.getFileSize()) * 1024)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list or an empty list.
        return (mEntityList != null && mEntityList.size() > 0) ? mEntityList.size() : 0;
    }

    /**
     * Caches the row's container, icon, name and size views so that each bind only sets their
     * contents.
     */
    class FindActiveViewHolder extends RecyclerView.ViewHolder {
        ImageView mPic;
        TextView mName;
        TextView mSize;
        RelativeLayout mContainerView;

        public FindActiveViewHolder(View itemView) {
            super(itemView);
            mContainerView = (RelativeLayout) itemView.findViewById(R.id.rl_container_view);
            mPic = (ImageView) itemView.findViewById(R.id.iv_announcement_detail_pic);
            mName = (TextView) itemView.findViewById(R.id.tv_announcement_detail_name);
            mSize = (TextView) itemView.findViewById(R.id.tv_announcement_detail_size);
        }
    }

    public interface ActiveItemClick {
        void onItemClick(int pos);
    }

    /**
     * Receives the full list as it is at tap time, together with the entity of the tapped row.
     */
    public interface onItemClickListener {
        void onItemClick(List<CourseSummaryFileEntity> datas, CourseSummaryFileEntity data);
    }
}
