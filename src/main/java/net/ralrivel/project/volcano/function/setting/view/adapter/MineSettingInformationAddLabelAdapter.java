/*
 * Shows labels in a RecyclerView, each with its ename and an add control. Tapping the add control
 * reports the row position through OnItemClick. The list is given to the constructor, and only the
 * constructor assigns it, so the caller keeps ownership and must notify the adapter after changing
 * that list.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.MineSettingInformationAddLabelInfoEntity;
import net.ralrivel.project.volcano.R;

public class MineSettingInformationAddLabelAdapter extends RecyclerView.Adapter<MineSettingInformationAddLabelAdapter.InformationAddLabelViewHolder> {
    private Context mContext;
    private List<MineSettingInformationAddLabelInfoEntity> mData;
    /**
     * Must be set through setOnItemClcik before an add control is tapped, since the click handler
     * calls it directly.
     */
    private OnItemClick mOnItemClcik;

    public MineSettingInformationAddLabelAdapter(Context context, List<MineSettingInformationAddLabelInfoEntity> list) {
        mContext = context;
        mData = list;
    }

    public void setOnItemClcik(OnItemClick onItemClcik) {
        mOnItemClcik = onItemClcik;
    }

    public interface OnItemClick {
        void addLabelClock(int pos);
    }

    @Override
    public InformationAddLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_mine_information_label, parent, false);
        return new InformationAddLabelViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(InformationAddLabelViewHolder holder, final int position) {
        MineSettingInformationAddLabelInfoEntity entity = mData.get(position);
        holder.mContent.setText(entity.getEname());
        // The listener captures the position at bind time. After the list changes, the adapter has
        // to be notified so rows rebind and report current indices.
        holder.mAddState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClcik.addLabelClock(position);
            }
        });
    }

    /**
     * The item id is simply the row index, so ids follow row order and not the label.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and otherwise its size.
        return mData == null || mData.size() <= 0 ? 0 : mData.size();
    }

    /**
     * Caches the label text and add control views once per inflated row.
     */
    class InformationAddLabelViewHolder extends RecyclerView.ViewHolder {
        TextView mContent;
        TextView mAddState;

        public InformationAddLabelViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.tv_item_setting_add_label_content);
            mAddState = (TextView) itemView.findViewById(R.id.tv_item_setting_add_label_state);
        }
    }
}
