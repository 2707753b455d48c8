/*
 * Adapts study map entries to rows showing a title, the current stage index over the total stage
 * count, an image, an up-to-standard mark and a bottom divider. The adapter keeps its own
 * reference to the same list it hands to the base class. Each ViewHolder reads that list's size to
 * find the last row, so the divider follows whatever that list object currently holds.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.StudyMapListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;

public class HomeStudyMapListAdapter extends BaseRecyclerViewAdapter<StudyMapListEntity.UserProjectStudyMapListResultBean> implements View.OnClickListener {
    /**
     * The same List object passed to the base class; update compares row positions against its
     * size.
     */
    List<StudyMapListEntity.UserProjectStudyMapListResultBean> mData;
    public HomeStudyMapListAdapter(Context mContext, List<StudyMapListEntity.UserProjectStudyMapListResultBean> data) {
        super(mContext, data);
        mData = data;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<StudyMapListEntity.UserProjectStudyMapListResultBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        // Every view type inflates the same item layout.
        return new ViewHolder(inflate(R.layout.home_study_map_list_item_layout));
    }

    @Override
    public void onClick(View v) {

    }
    class  ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<StudyMapListEntity.UserProjectStudyMapListResultBean>{
        ImageView ivImage;
        TextView tvTitle;
        TextView CurrentStageTv;
        TextView TotalStageTv;
        ImageView mBottomLine;
        ImageView mUpToStandard;
        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView)itemView.findViewById(R.id.iv_map_list_icon);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_map_list_title);
            CurrentStageTv = (TextView)itemView.findViewById(R.id.tv_current_num);
            TotalStageTv = (TextView)itemView.findViewById(R.id.tv_total_num);
            mBottomLine=(ImageView)itemView.findViewById(R.id.iv_home_study_map_bottom_line);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
            // Drawable alpha runs from 0 to 255, so 150 leaves the row background about 59 percent
            // opaque.
            LinearLayout mBottomLl=(LinearLayout)itemView.findViewById(R.id.ll_home_study_map_list_item);
            //将Layout的背景色半透化，实现视觉叠加颜色效果
            mBottomLl.getBackground().setAlpha(150);
        }

        @Override
        public void update(int position, StudyMapListEntity.UserProjectStudyMapListResultBean data) {
            if (!StringUtil.isEmpty(data.getEname())){
                tvTitle.setText(data.getEname());
            }
            if (!AeduStringUtil.isEmpty(String.valueOf(data.getIndex()))){
                CurrentStageTv.setText(""+data.getIndex());
            }
            if (!AeduStringUtil.isEmpty(String.valueOf(data.getTrainNum()))){
                TotalStageTv.setText(""+data.getTrainNum());
            }
            if (!AeduStringUtil.isEmpty(data.getImageUrl())){
                ImageUtil.loadHalf(ivImage,data.getImageUrl());
            }

            // The up-to-standard mark shows only when studyState equals 3.
            mUpToStandard.setVisibility((3 ==data.getStudyState())? View.VISIBLE : View.GONE);
            AeduStringUtil.isEmpty(data.getProjectId());
            // The divider is hidden only on the last row. With 4 items, position 3 hides it and
            // positions 0 to 2 show it. Both branches set visibility, so a recycled holder does
            // not keep the other state.
            if (mData.size()-1==position){
                mBottomLine.setVisibility(View.GONE);
            }else {
                mBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
