/*
 * Shows the entries of one certificate's detail as RecyclerView rows, with each row putting an
 * entry's title and info text into two text views. The caller hands over the list through
 * initAdapter, which swaps in the new list and rebinds every row. Until then getItemCount reports
 * zero, so no row is bound.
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

import net.ralrivel.project.corelib.entity.CertificateDetailInfoItemEntity;
import net.ralrivel.project.volcano.R;

public class CertificateDetailAdapter extends RecyclerView.Adapter<CertificateDetailAdapter.RankingListViewHolder> {
    private Context mContext;
    private CertificateDetailClick mClick;
    private List<CertificateDetailInfoItemEntity> mEntities;

    public CertificateDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setClick(CertificateDetailClick click) {
        mClick = click;
    }

    @Override
    public RankingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_certificate_detail, parent, false);
        return new RankingListViewHolder(contentView);
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits the caller makes to
     * that list appear only after another notify call.
     */
    public void initAdapter(List<CertificateDetailInfoItemEntity> entity) {
        mEntities = entity;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RankingListViewHolder holder, int position) {
        // mEntities is non-null here because RecyclerView only binds positions below getItemCount,
        // and that count is zero while the list is null.
        final CertificateDetailInfoItemEntity entity = mEntities.get(position);

        holder.mCertificateName.setText(entity.getTitle());
        holder.mCertificateNameText.setText(entity.getInfo());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before initAdapter runs.
        return mEntities != null ? mEntities.size() : 0;
    }


    class RankingListViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        ImageView mCertificateImg;
        TextView mCertificateName, mCertificateNameText;
        RelativeLayout mRlParent;

        /**
         * Views are looked up once per inflated row and reused each time the holder is rebound to
         * another entry.
         */
        public RankingListViewHolder(View itemView) {
            super(itemView);
            mRlParent = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_main_item_parent);
            mCertificateImg = (ImageView) itemView.findViewById(R.id.mCertificateImg);
            mCertificateName = (TextView) itemView.findViewById(R.id.mCertificateName);
            mCertificateNameText = (TextView) itemView.findViewById(R.id.mCertificateNameText);
        }
    }

    public interface CertificateDetailClick {
        void onItemClick(String itemId);
    }


}
