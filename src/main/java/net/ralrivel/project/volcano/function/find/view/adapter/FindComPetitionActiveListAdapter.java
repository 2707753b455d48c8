/*
 * Shows competition activities in a RecyclerView. Each row gets an image, a line with the activity
 * time range, a title, and a status badge. Images are loaded through the Universal Image Loader
 * singleton, using one set of rounded-corner display options built when the adapter is created.
 * The status code picks the badge text and background. A tap on the row's parent layout passes the
 * row position to the ActiveItemClick set with setClick.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.ralrivel.project.corelib.entity.FindCompetitionActiveListInfoEntity;
import net.ralrivel.project.corelib.widget.ImageLoaderOptions;
import net.ralrivel.project.volcano.R;

public class FindComPetitionActiveListAdapter extends RecyclerView.Adapter<FindComPetitionActiveListAdapter.FindComPetitionActiveViewHolder> {

    private List<FindCompetitionActiveListInfoEntity> mList;
    private Context mContext;
    private ActiveItemClick mClick;
    /**
     * Display options shared by every row. They carry a default image and a corner radius taken
     * from a dimension resource.
     */
    DisplayImageOptions dimenRadius;

    public FindComPetitionActiveListAdapter(Context context) {
        mContext = context;
        // Built once in the constructor, so each bind reuses the same options object instead of
        // building a new one per image.
        dimenRadius = ImageLoaderOptions.getFourDimenRadius(mContext,
                R.mipmap.res_app_defaualt_all_empty_bg, R.dimen.setting_length_10);
    }

    /**
     * Stores the caller's list without copying it and redraws every row. getItemCount stays 0
     * until this is called.
     */
    public void initAdapterData(List<FindCompetitionActiveListInfoEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
        this.mClick = click;
    }

    @Override
    public FindComPetitionActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_competiton_rc_active_fragment, parent, false);
        return new FindComPetitionActiveViewHolder (contentView);
    }

    @Override
    public void onBindViewHolder(FindComPetitionActiveViewHolder holder, final int position) {
        FindCompetitionActiveListInfoEntity entity = mList.get(position);
        // displayImage loads the picture in the background. The shared options decide what the
        // view shows until loading finishes.
        ImageLoader.getInstance().displayImage(entity.getImagePath(), holder.mPic,dimenRadius);
        // The text is the time label followed by start and end joined by a tilde. For example, a
        // start of A and an end of B gives the label, then "A~B".
        holder.mTime.setText("活动时间：" + entity.getStartDate() + "~" + entity.getEndDate());
        holder.mTitle.setText(entity.getEname());
        // Status 1 shows "not started" on yellow, 2 shows "in progress" in the theme colour, and 3
        // shows "ended" on black. Any other code hides the badge. Each shown branch sets VISIBLE
        // again because a recycled holder may have been hidden by an earlier bind.
        if (1 == entity.getStatus()) {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setText("未开始");
            holder.mState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_round_30_bg_yellow));
        } else if (2 == entity.getStatus()) {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setText("进行中");
            holder.mState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_round_theme_color));
        } else if (3 == entity.getStatus()) {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setText("已结束");
            holder.mState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_round_30_bg_black));
        } else {
            holder.mState.setVisibility(View.GONE);
        }
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check, so setClick must be called before any row can be tapped. The
                // position is the one captured at bind time.
                mClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    public interface ActiveItemClick {
        void onItemClick(int position);
    }

    class FindComPetitionActiveViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mParent;
        ImageView mPic;
        ImageView mHeader;
        TextView mTime;
        TextView mTitle;
        TextView mName;
        TextView mOrg;
        Button mState;

        public FindComPetitionActiveViewHolder(View itemView) {
            super(itemView);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_item_active_fragment_parent);
            mPic = (ImageView) itemView.findViewById(R.id.iv_item_active_fragment_pic);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_item_active_fragment_header);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_time);
            mTitle = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_title);
            mName = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_name);
            mOrg = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_org);
            mState = (Button) itemView.findViewById(R.id.btn_item_square_fragment_active_state);
        }
    }
}
