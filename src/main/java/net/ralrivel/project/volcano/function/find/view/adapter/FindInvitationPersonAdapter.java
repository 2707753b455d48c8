/*
 * Gives a RecyclerView one row per entry in the invitation person list passed to the constructor.
 * Binding only attaches a click handler that passes the row position to the listener set with
 * setItemOnClick. The list is read only for its size.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.FindInvitationATPersonEntity;

public class FindInvitationPersonAdapter extends RecyclerView.Adapter<FindInvitationPersonAdapter.FindInvitationPersonViewHolder> {

    private List<FindInvitationATPersonEntity> mData;
    private Context mContext;
    private FindInvitationAdapterItemOnClick mItemOnClick;

    public FindInvitationPersonAdapter(Context context, List<FindInvitationATPersonEntity> stringList) {
        mContext = context;
        // Stored by reference. Changes the caller makes affect the row count once the adapter is
        // notified.
        mData = stringList;
    }

    public void setItemOnClick(FindInvitationAdapterItemOnClick itemOnClick) {
        mItemOnClick = itemOnClick;
    }

    @Override
    public FindInvitationPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_find_invitation_person, parent, false);
        return new FindInvitationPersonViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(FindInvitationPersonViewHolder holder, final int position) {
        // A new listener is created on every bind, so a recycled holder reports the position it
        // was last bound to. If items move without a rebind, the position reported is the old one.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check, so setItemOnClick must be called before any row can be tapped.
                mItemOnClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    class FindInvitationPersonViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mLayout;
        TextView mName;
        TextView mProfessional;

        public FindInvitationPersonViewHolder(View itemView) {
            super(itemView);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_find_invitation_layout);
            mName = (TextView) itemView.findViewById(R.id.tv_item_find_invitation_name);
            mProfessional = (TextView) itemView.findViewById(R.id.tv_item_find_invitation_professional);
        }
    }

    public interface FindInvitationAdapterItemOnClick {
        void onItemClick(int position);
    }

}
