/*
 * Shows a user's certificates as RecyclerView rows. Each row loads the certificate image from its
 * path and shows the target name. It also shows an invalid badge when the entity's invalid flag
 * equals 1, and it passes taps on the row to the listener given through setClick. initAdapter
 * replaces the backing list, appendAdapter adds a page to it and clearData empties it, and each
 * ends with a full notifyDataSetChanged. setClick must be called before a row can be tapped, since
 * the tap handler calls the listener directly.
 */
package net.ralrivel.project.volcano.function.certificate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.UserCertificateInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class CertificateListAdapter extends RecyclerView.Adapter<CertificateListAdapter.RankingListViewHolder> {
    private Context mContext;
    private CertificateListClick mClick;
    private List<UserCertificateInfoEntity> mEntities;

    public CertificateListAdapter(Context context) {
        this.mContext = context;
    }

    public void setClick(CertificateListClick click) {
        mClick = click;
    }

    @Override
    public RankingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_certificate_list, parent, false);
        return new RankingListViewHolder(contentView);
    }

    /**
     * The caller's list becomes the backing store, so later appendAdapter and clearData calls
     * change that same list object.
     */
    public void initAdapter(List<UserCertificateInfoEntity> entity) {
        mEntities = entity;

        notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place, which also empties the list object the caller passed in.
     * With no list yet it only refreshes.
     */
    public void clearData() {
        if (mEntities != null) {
            mEntities.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the incoming one is adopted as is; if that is null, the count stays zero.
     * Otherwise its items go after the existing ones: 10 rows plus a page of 10 gives 20. A null
     * page leaves the rows as they were.
     */
    public void appendAdapter(List<UserCertificateInfoEntity> entity) {
        if (mEntities != null) {
            if (entity != null) {
                mEntities.addAll(entity);
            }
        } else {
            mEntities = entity;
        }


        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RankingListViewHolder holder, int position) {
        final UserCertificateInfoEntity userCertificateInfoEntity = mEntities.get(position);

        ImageUtil.load(holder.mCertificateImg, userCertificateInfoEntity.getCertPath());
        // The listener is set again on every bind because holders are recycled. It captures the
        // entity at this position, so a tap reports the item currently shown.
        holder.mRlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(userCertificateInfoEntity);
            }
        });

        holder.mCertificateText.setText(userCertificateInfoEntity.getTargetName());
        // Any flag value other than 1 hides the badge. Setting GONE explicitly matters because a
        // recycled holder may still show the badge from an earlier invalid item.
        if (userCertificateInfoEntity.getIsInvalid() == 1) {
            holder.mCertificateInvalidImg.setVisibility(View.VISIBLE);
        } else {
            holder.mCertificateInvalidImg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mEntities != null ? mEntities.size() : 0;
    }


    class RankingListViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        ImageView mCertificateImg;
        TextView mCertificateText;
        ImageView mCertificateInvalidImg;
        RelativeLayout mRlParent;

        public RankingListViewHolder(View itemView) {
            super(itemView);
            mRlParent = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_main_item_parent);
            mCertificateImg = (ImageView) itemView.findViewById(R.id.mCertificateImg);
            mCertificateText = (TextView) itemView.findViewById(R.id.mCertificateText);
            mCertificateInvalidImg = (ImageView) itemView.findViewById(R.id.mCertificateInvalidImg);
        }
    }

    public interface CertificateListClick {
        void onItemClick(UserCertificateInfoEntity certificate);
    }


}
