/*
 * Binds a list of study project records to RecyclerView rows: each row is inflated from one
 * layout, and the holder's update fills it from one record. The record's type code is parsed once
 * per bind into a ProjectTypeEnum, which supplies both the type label and, through
 * parseProjectTypeIcon, the type icon. parseDuration turns the record's rolled flag into the
 * duration line. The lottery and up-to-standard badges are switched on or off on every bind, so a
 * recycled row never keeps a badge from its previous record.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.ProjectTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;

/**
 * 项目
 */
public class HomeStudyProjectAdapter extends BaseRecyclerViewAdapter<ProjectListEntity.PaginateData> {

    public HomeStudyProjectAdapter(Context mContext, List<ProjectListEntity.PaginateData> data) {
        super(mContext, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(RecyclerView mRecyclerView, int viewType) {
        // Every row uses this same layout and viewType is not consulted, so the adapter has a
        // single kind of row.
        View inflate = inflate(R.layout.home_study_project_list_item_layout);
        return new ViewHolder(inflate);
    }


    /**
     * Looks up all child views once in the constructor so that update can reuse them each time the
     * row is rebound.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<ProjectListEntity.PaginateData> {
        ImageView ivImage;
        ImageView ivProjectTypeImage;
        TextView tvName;
        TextView tvType;
        TextView tvValidDate;
        ImageView ivLotteryShow;
        ImageView mUpToStandard;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_study_project_img);
            ivProjectTypeImage = (ImageView) itemView.findViewById(R.id.iv_project_type_image);
            tvName = (TextView) itemView.findViewById(R.id.tv_study_project_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_study_project_type);
            tvValidDate = (TextView) itemView.findViewById(R.id.tv_study_project_valid_date);
            ivLotteryShow = (ImageView) itemView.findViewById(R.id.iv_lottery_show);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
        }

        @Override
        public void update(int position, ProjectListEntity.PaginateData data) {
            // Stores the row's position on the item view; it is rewritten on every bind, so it
            // follows the row through recycling.
            itemView.setTag(position);

            ProjectTypeEnum item = ProjectTypeEnum.parse(data.getEtype());

            // The default empty background serves as the placeholder while the project image
            // loads.
            ImageUtil.loadHalf(ivImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            tvName.setText(data.getEname());
            tvType.setText(item.getLabel());
            tvValidDate.setText(parseDuration(data));
            // This holds a drawable resource id, not a type code, chosen from the enum value
            // parsed above.
            int type = parseProjectTypeIcon(item);
            ImageUtil.load(ivProjectTypeImage, type);
            
            // The lottery badge shows only for a non-empty lottery id; the else branch is needed
            // because a recycled row may still be showing it.
            if(!StringUtil.isEmpty(data.getLotteryId())){
                ivLotteryShow.setVisibility(View.VISIBLE);
            } else {
                ivLotteryShow.setVisibility(View.GONE);
            }

            // Only an isEnded value of exactly 1 shows the up-to-standard badge; 0 or any other
            // value hides it.
            mUpToStandard.setVisibility(data.getIsEnded() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 解析项目时长
     */
    private String parseDuration(ProjectListEntity.PaginateData data) {

        int type = data.getRolled();   //1：按周期天数，  2：起止日期
        String result = "";

        // A rolled value of 1 fills the days template with the cycle, for example 30; 2 fills the
        // from-to template with the start and end dates; any other value leaves the line as an
        // empty string.
        if (1 == type) {
            result = mContext.getString(R.string.res_app_project_xxx_days, data.getCycle());
        } else if (2 == type) {
            result = mContext.getString(R.string.res_app_project_from_xxx_to_xxx, data.getStartDate(), data.getEndDate());
        }

        return result;
    }

    /**
     * 解析项目初始图标样式
     */
    private int parseProjectTypeIcon(ProjectTypeEnum item) {
        // Starts from the official icon, so any type other than Online, Offline or Mix falls back
        // to it.
        int size = R.mipmap.res_app_project_official;
        if (ProjectTypeEnum.Online.equals(item)) {
            size = R.mipmap.res_app_project_online;
        } else if (ProjectTypeEnum.Offline.equals(item)) {
            size = R.mipmap.res_app_project_offline;
        } else if (ProjectTypeEnum.Mix.equals(item)) {
            size = R.mipmap.res_app_project_mixed;
        }
        return size;
    }

}
