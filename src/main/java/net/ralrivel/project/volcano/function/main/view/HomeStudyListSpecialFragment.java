/*
 * Shows the special topic list in the same paged, searchable list as the project list, fed from
 * the "volcano.volbeacon.user.specialtopic.list" service at version 2. The base fragment requests
 * pages by service name and version and turns each response into items through parse. It binds
 * rows with ListViewHolder.update and routes taps to onListItemClick, which opens the topic's tab
 * screen. The list reloads whenever the page becomes visible and on bus events whose arg1 is 1, 2
 * or 3. Rows show a user and course count and a study-state badge, but the new marker and
 * up-to-standard mark are always hidden.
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

import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.SpecialListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;

import org.json.JSONObject;

public class HomeStudyListSpecialFragment extends SearchableLazyListFragment<SpecialListEntity.PaginateData> implements IHomeStudyListSpecialView  {

    @Override
    protected void onListCreated(PaginateXRecyclerView list) {
        super.onListCreated(list);
        // Same spacing rule as the project list: rows at position 2 and above that are also below
        // the adapter count get a bottom gap of setting_length_30, while positions 0 and 1 get 0.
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
                // The View-based overload turns the child into its layout position, then applies
                // the rule that the position-based overload uses.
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
        // Records an analytics screen view each time the view is created.
        PiwikUtil.screen("学习中心/学习专题");
        return super.onCreateView(layoutInflater, bundle);
    }

    @Override
    protected int getEmptyIconResId() {
        return R.mipmap.res_app_empty_course_list;
    }

    @Override
    protected int getEmptyTipResId() {
        return R.string.res_app_special_study_list_no_list;
    }

    @Override
    protected String getServiceName() {
        return "volcano.volbeacon.user.specialtopic.list";
    }

    @Override
    protected String getServiceVersion() {
        return Configs.VERSION_2;
    }

    @Override
    protected List<SpecialListEntity.PaginateData> parse(JSONObject rawData) {
        // Any failure returns an empty list: a null payload, a missing "paginateData" key
        // (JSONObject.get throws), or JSON that Gson cannot map.
        try {
            if (rawData == null) {
                return new ArrayList<SpecialListEntity.PaginateData>();
            }
            return GsonUtil.fromJson(rawData.get("paginateData").toString(), new TypeToken<List<SpecialListEntity.PaginateData>>(){});
        } catch (Exception e) {
            return new ArrayList<SpecialListEntity.PaginateData>();
        }
    }

    @Override
    protected void onListItemClick(int position, SpecialListEntity.PaginateData data, View v) {
        // There is no lock check here, unlike the project list. Every tap opens the tab screen
        // with projectId, isSignUp and the tapped row's position as extras.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB);
        intent.putExtra("projectId", data.getProjectId());
        intent.putExtra("isSignUp", data.getIsSignUp());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected ViewHolder<SpecialListEntity.PaginateData> onCreateViewHolder(LayoutInflater inflater, RecyclerView parent, int viewType) {
        View view = inflater.inflate(R.layout.home_study_special_list_item_layout, null);
        return new ListViewHolder(view);
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only arg1 values of 1, 2 or 3 reload the list, passing true to loadData; every other
        // event is ignored.
        if(event.arg1 == 2 || event.arg1 == 1 || event.arg1 == 3) {
            loadData(true);
        }
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        // Reloads on every visibility, after the base class's own handling.
        loadData();
    }

    class ListViewHolder extends ViewHolder<SpecialListEntity.PaginateData> {
        ImageView ivImage;
        TextView tvName;
        TextView tvNumber;
        ImageView mUpToStandard;
        ImageView mNewMarker;
        ImageView mStateIv;


        public ListViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView)itemView.findViewById(R.id.iv_study_special_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_study_special_name);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_study_special_number);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
            mNewMarker = (ImageView) itemView.findViewById(R.id.iv_new_marker);
            mStateIv= (ImageView) itemView.findViewById(R.id.iv_study_special_list_item_state);

        }

        @Override
        public void update(int position, SpecialListEntity.PaginateData data) {
            itemView.setTag(position);
            // Always loads the image from the URL; there is no locked placeholder in this list.
            ImageUtil.loadHalf(ivImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());

            tvName.setText(data.getEname());
            // The resource string is a format with two arguments, filled with the user count and
            // then the course count. For example, 12 users and 5 courses put 12 in the first slot
            // and 5 in the second, so the argument order must match the placeholders in the
            // string.
            String numberStr = VolcanoApplication.getInstance().getResources().getString(R.string.res_app_special_number);
            tvNumber.setText(String.format(numberStr, data.getUserNum(), data.getCourseCount()));
            //TODO 有新的标识么？
            mNewMarker.setVisibility(View.GONE); // 暂无新的标识
            mUpToStandard.setVisibility(View.GONE); // 专题学习列表没有达标

            //学习情况显示
            if(StudySituationEnum.YetSelected.getValue() == data.getMarkType()){//已选未学
                mStateIv.setVisibility(View.GONE);
                // The background is set while the badge stays hidden, as in the project list.
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            } else if(StudySituationEnum.NotSelect.getValue() == data.getMarkType()){//未选未学
                mStateIv.setVisibility(View.GONE);
            } else if(StudySituationEnum.YetPassed.getValue() == data.getMarkType()){//已通过
                mStateIv.setVisibility(View.VISIBLE);

                // A YetPassed markType shows the YetFinished image here, not the YetPassed image
                // that the project list uses.
                mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
            } else if(StudySituationEnum.NotPassed.getValue() == data.getMarkType()){//未通过
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            } else if (StudySituationEnum.NotStart.getValue() == data.getMarkType()) { //未开始

                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotStart.getImgId());
            } else {
                // An unmatched markType hides the badge.
                mStateIv.setVisibility(View.GONE);
            }
        }
    }

}
