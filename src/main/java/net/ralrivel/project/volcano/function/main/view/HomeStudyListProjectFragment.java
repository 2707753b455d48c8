/*
 * Shows the project list as a paged, searchable list that the base fragment fills from the
 * "volcano.volbeacon.user.project.list" service at version 2. The base class asks getServiceName
 * and getServiceVersion which service to call for each page. It hands the raw JSON to parse, binds
 * each element through ListViewHolder.update and routes taps to onListItemClick. The list reloads
 * each time the page becomes visible to the user, and when a bus event with arg1 of 1, 2 or 3
 * arrives. Rows whose lockFlag is 1 show an editing placeholder image and cannot be opened.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AuditStateEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;

import org.json.JSONObject;

public class HomeStudyListProjectFragment extends SearchableLazyListFragment<ProjectListEntity.PaginateData> implements IHomeStudyListProjectView {

    @Override
    protected void onListCreated(PaginateXRecyclerView list) {
        super.onListCreated(list);
        // Adds a bottom gap of the setting_length_30 dimension below rows at position 2 and above,
        // while positions 0 and 1 get none. For example, position 2 gets the gap and position 1
        // does not. The position must also be below the adapter's item count, so a position past
        // the end gets 0 as well.
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);

                if (list.getAdapter() != null && itemPosition < list.getAdapter().getItemCount() && itemPosition > 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
                } else {
                    outRect.bottom = 0;
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The rule is tested against the child's layout position, which the View-based
                // overload must first look up from the parent.
                int itemPosition = parent.getChildLayoutPosition(view);
                if (list.getAdapter() != null && itemPosition < list.getAdapter().getItemCount() && itemPosition > 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // Records an analytics screen view each time the view is created, before the base class
        // builds the list layout.
        PiwikUtil.screen("学习中心/培训项目");
        return super.onCreateView(layoutInflater, bundle);
    }

    @Override
    protected int getEmptyIconResId() {
        return R.mipmap.res_app_empty_course_list;
    }

    @Override
    protected int getEmptyTipResId() {
        return R.string.res_app_project_list_no_selected_project;
    }

    @Override
    protected String getServiceName() {
        return "volcano.volbeacon.user.project.list";
    }

    @Override
    protected String getServiceVersion() {
        return Configs.VERSION_2;
    }

    @Override
    protected List<ProjectListEntity.PaginateData> parse(JSONObject rawData) {
        // Falls back to an empty list on any failure: a null payload, a missing "paginateData" key
        // (JSONObject.get throws), or JSON that Gson cannot map. Parse errors are therefore
        // swallowed instead of reaching the caller.
        try {
            if (rawData == null) {
                return new ArrayList<ProjectListEntity.PaginateData>();
            }
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so
            // GsonUtil is told to build a List of PaginateData.
            return GsonUtil.fromJson(rawData.get("paginateData").toString(), new TypeToken<List<ProjectListEntity.PaginateData>>(){});
        } catch (Exception e) {
            return new ArrayList<ProjectListEntity.PaginateData>();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onListItemClick(int position, ProjectListEntity.PaginateData data, View v) {
        PiwikUtil.event("study_center_int_project_detail");
        // A lockFlag of 1 stops navigation: the tap is still counted by the event above, a toast
        // is shown, and no intent is sent.
        if (1 == data.getLockFlag()) {
            AeduToastUtil.show("项目后台维护中，暂停学习");
            return;
        }
        // Opens the project detail screen by implicit action. The receiving screen looks the
        // extras up by these key strings, so they must match there; isFromStudyCenter is always
        // true from this list.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
        intent.putExtra("projectId", data.getProjectId());
        intent.putExtra("trainId", data.getTrainId());
        intent.putExtra("trainTaskId", data.getTrainTaskId());
        intent.putExtra("isSignUp", data.getIsSignUp());
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
        intent.putExtra("isFromStudyCenter",true);
        startActivity(intent);
    }

    @Override
    protected ViewHolder<ProjectListEntity.PaginateData> onCreateViewHolder(LayoutInflater inflater, RecyclerView parent, int viewType) {
        return new ListViewHolder(inflater.inflate(R.layout.home_study_project_list_item_layout, null));
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only bus events whose arg1 is 1, 2 or 3 trigger a reload, which passes true to loadData;
        // every other event is ignored.
        if(event.arg1 == 2 || event.arg1 == 1 || event.arg1 == 3) {
            loadData(true);
        }
    }


    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();

        // Reloads every time the page becomes visible, after the base class has run its own
        // visibility handling.
        loadData();
    }

    /**
     * 解析项目有效日期
     */
    private String parseDuration(ProjectListEntity.PaginateData data){
        // rolled picks the format. A value of 1 fills the days string with cycle, so a cycle of 30
        // gives that string with 30 in it. A value of 2 fills the range string with the start and
        // end dates. Any other value leaves the text empty.
        String durationStr = "";
        if(1 == data.getRolled()){
            durationStr = VolcanoApplication.getInstance().getString(R.string.res_app_project_xxx_days,data.getCycle());
        }else if(2 == data.getRolled()){
            durationStr = VolcanoApplication.getInstance().getString(R.string.res_app_project_from_xxx_to_xxx,data.getStartDate(),data.getEndDate());
        }

        return durationStr;
    }

    /**
     * Binds one project row. The child views are looked up once in the constructor and reused when
     * RecyclerView recycles the holder for another item.
     */
    class ListViewHolder extends ViewHolder<ProjectListEntity.PaginateData> {
        ImageView ivImage;
        TextView tvName;
        TextView tvValidDate;
        ImageView mUpToStandard;
        ImageView mNewMarker;
        ImageView mStateIv;
        ImageView ivLotteryShow;
        ImageView mCertificateImg;
        ImageView mChouJiangImg;


        public ListViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView)itemView.findViewById(R.id.iv_study_project_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_study_project_name);
            tvValidDate = (TextView) itemView.findViewById(R.id.tv_study_project_valid_date);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
            mNewMarker = (ImageView) itemView.findViewById(R.id.iv_new_marker);
            mCertificateImg = (ImageView) itemView.findViewById(R.id.mCertificateImg);
            mChouJiangImg = (ImageView) itemView.findViewById(R.id.mChouJiangImg);
            mStateIv= (ImageView) itemView.findViewById(R.id.iv_study_project_list_item_state);
        }

        @Override
        public void update(int position, ProjectListEntity.PaginateData data) {
            // Stores the row's position on the item view as its tag, so code holding only the View
            // can read which row it is.
            itemView.setTag(position);
            // 在后台管理系统设置状态为锁定状态，则显示"目前项目正在编辑中"
            if (1 == data.getLockFlag()) {
                // 正在编辑中图
                ivImage.setImageResource(R.mipmap.res_app_project_is_editing);
            } else {
                // Loads the project image from its URL, passing the empty background drawable to
                // ImageUtil as the placeholder.
                ImageUtil.loadHalf(ivImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            }
            tvName.setText(data.getEname());
            tvValidDate.setText(parseDuration(data));

            //是否参加抽奖
            if (!StringUtil.isEmpty(data.getLotteryId())) {
                // Every badge sets its visibility in both branches, because a recycled row would
                // otherwise keep the badge of the item it showed before.
                mChouJiangImg.setVisibility(View.VISIBLE);
            } else {
                mChouJiangImg.setVisibility(View.GONE);
            }
            //是否是具有证书
            if (data.getIsCert() ==1){
                mCertificateImg.setVisibility(View.VISIBLE);
            }else {
                mCertificateImg.setVisibility(View.GONE);
            }

            mNewMarker.setVisibility(1 == data.getShowNewMarker() ? View.VISIBLE : View.GONE);   //是否显示"new"
            //学习状态显示
            if(AuditStateEnum.Auditing.getValue() == data.getAuditState()){
                //审核中
                mStateIv.setVisibility(View.VISIBLE);
                // The audit check comes before every markType check, so an item under audit shows
                // the review badge whatever its markType is.
                mStateIv.setBackgroundResource(StudySituationEnum.UnderReview.getImgId());
            } else if(StudySituationEnum.YetSelected.getValue() == data.getMarkType()){//已选未学
                mStateIv.setVisibility(View.GONE);
                // The background is set here, but the badge stays hidden for this state.
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            } else if(StudySituationEnum.NotSelect.getValue() == data.getMarkType()){//未选未学
                mStateIv.setVisibility(View.GONE);
            } else if(StudySituationEnum.YetPassed.getValue() == data.getMarkType()){//已通过
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetPassed.getImgId());
            } else if(StudySituationEnum.NotPassed.getValue() == data.getMarkType()){//未通过
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            } else if (StudySituationEnum.NotStart.getValue() == data.getMarkType()) { //未开始
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            } else {
                // A markType matching none of these hides the badge.
                mStateIv.setVisibility(View.GONE);
            }
        }
    }
}
