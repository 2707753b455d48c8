/*
 * Shows a paged list of footprint entries and opens course detail screens when an entry is tapped.
 * Loading starts when the fragment first becomes visible, which asks the presenter for page 1 with
 * a page size of 10. The presenter calls back into initData with each response and into
 * isShowNoData to switch between the list and the empty view. The page counter mShowPageNo and the
 * last response mEntity are shared between the load-more listener, the empty-view click handler
 * and initData. initData must run at least once before load-more is used, because load-more reads
 * the total page count from mEntity.
 */
package net.ralrivel.project.volcano.function.common.footprint.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseIdEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseJsonDataEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintInfoEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.footprint.presenter.IFootprintFragmentPresenter;
import net.ralrivel.project.volcano.function.common.footprint.presenter.impl.FootprintFragmentPresenter;
import net.ralrivel.project.volcano.function.common.footprint.view.IFootprintFragmentView;
import net.ralrivel.project.volcano.function.common.footprint.view.adapter.FootprintCommonAdapter;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;

/**
 * The view half of a presenter pair: it holds no data source itself and only forwards paging
 * requests to the presenter and renders what comes back.
 */
public class FootprintFragment extends BaseLazyFragment<IFootprintFragmentPresenter> implements IFootprintFragmentView{

    private XRecyclerView mLv;
    private LinearLayout mNoDataLayout;
    private FootprintCommonAdapter mAdapter;

    private int mShowPageNo = 1;//当前要展示的页码
    private int mPageCount;
    /**
     * Last response passed to initData; onLoadMore reads getTotalPages from it to decide whether
     * another page exists.
     */
    private SettingFootprintEntity mEntity;
    /**
     * Read from the fragment arguments and sent with each request, so it stays null when no
     * arguments are supplied.
     */
    private String mStudentId;
    /**
     * When true, a tap opens the course detail directly, skipping the tenant check and the
     * account-state check.
     */
    private boolean personalInfo = false;
    @Override
    @NonNull
    protected IFootprintFragmentPresenter createPresenter() {
        // The presenter gets both the host activity and this view so it can call back into
        // initData, isShowNoData and the dialog methods.
        return new FootprintFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {
        // Arguments are read here rather than in onCreate, so mStudentId and personalInfo are set
        // before initView wires any listener that uses them.
        View mContentView = layoutInflater.inflate(R.layout.fragment_common_footprint, null);
        if (getArguments() != null) {
            mStudentId = getArguments().getString("studentId");
            personalInfo = getArguments().getBoolean("personalInfo");
        }
        initView(mContentView);

        return mContentView;
    }

    private void initView(View view) {
        mLv = (XRecyclerView) view.findViewById(R.id.lv_common_footprint_list);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_footprint);

        mLv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mLv.setLoadingMoreProgressStyle(22);
        mLv.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so onRefresh is not triggered by pulling; reloading from page 1
        // happens on first visibility or by tapping the empty view.
        mLv.setPullRefreshEnabled(false);
        mLv.setFootViewText("加载中", "我是有底线的~");
        mAdapter = new FootprintCommonAdapter(getActivity());
        mLv.setAdapter(mAdapter);
        initOnClick();
    }

    /**
     * Clears any earlier no-more state before each request, so a list marked finished can load
     * again after a reset to page 1.
     */
    public void getUrlData(boolean isMore) {
        mLv.setNoMore(false);
        // Always asks for 10 items per page at the current mShowPageNo; isMore tells the presenter
        // whether this is a load-more request or a fresh load.
        getPresenter().getFootprintUrlData(getCurrentUserId(), mStudentId, mShowPageNo,10, isMore);
    }

    private void initOnClick() {
        mAdapter.setClick(new FootprintCommonAdapter.CommonFootprintOnItemClick() {
            @Override
            public void getCourseId(final String projectId, final String trainId, final String trainTaskId, final String courseId, final int lockFlag, final int courseEtype) {
                // A lockFlag of 1 stops navigation and shows a toast instead.
                if (1 == lockFlag){
                    Toast.makeText(getActivity(),"正在编辑中",Toast.LENGTH_SHORT).show();
                    return;
                }
                PiwikUtil.event("footprint_into_course_detail");
                // Each successful branch builds the same detail intent; a courseEtype of 6 selects
                // the face-course detail action and any other value selects the normal course
                // detail action.
                if (FootprintFragment.this.personalInfo) {
                    Intent intent;
                    if (6 == courseEtype) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("trainId", trainId);
                    intent.putExtra("trainTaskId", trainTaskId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    startActivity(intent);
                } else if (TenantManager.getInstance().isJinShanEnvironment()){
                    Intent intent;
                    if (6 == courseEtype) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("trainId", trainId);
                    intent.putExtra("trainTaskId", trainTaskId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    startActivity(intent);
                } else if (TenantManager.getInstance().isJinShanEnvironment()) {
                    Intent intent;
                    if (6 == courseEtype) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("trainId", trainId);
                    intent.putExtra("trainTaskId", trainTaskId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    startActivity(intent);
                } else {
                    // Otherwise the account state is fetched for this course before navigating;
                    // the result only arrives asynchronously in onComplete.
                    CommonCheckStateUtil util = new CommonCheckStateUtil(courseId);
                    util.getData();
                    util.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                        @Override
                        public void onComplete(int userState,int isH3cTourist) {
                                // When the isH3cTourist flag is 1 the course is not opened: a
                                // userState of 2 shows a please-wait toast, and any other state
                                // opens the account completion screen.
                                if(isH3cTourist == 1) {
                                    if(userState == 2){
                                        AeduToastUtil.show("账号升级审核中，请稍后");
                                    }else {
                                        Intent intent = new Intent(getActivity(), PerfectAccountInfoActivity.class);
                                        startActivity(intent);
                                    }
                                }else {
                                    Intent intent;
                                    if (6 == courseEtype) {
                                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                    } else {
                                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                    }
                                    intent.putExtra("projectId", projectId);
                                    intent.putExtra("trainId", trainId);
                                    intent.putExtra("trainTaskId", trainTaskId);
                                    intent.putExtra("courseId", courseId);
                                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                    startActivity(intent);
                                }
                        }
                    });
                }

            }
        });

        //刷新加载的监听
        mLv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mShowPageNo = 1;
                getUrlData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the bounds check. For example, with 2 total pages
                // and page 2 shown, it becomes 3, exceeds the total, is set back to 2, and the
                // list is marked as having no more.
                mShowPageNo++;
                if (mShowPageNo > mEntity.getTotalPages()) {
                    mShowPageNo = mEntity.getTotalPages();
                    mLv.setNoMore(true);
                } else {
                    mLv.setNoMore(false);
                    getUrlData(true);
                }
            }
        });

        // Tapping the empty view resets to page 1 and reloads, which is the retry path after an
        // empty or failed load.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPageNo = 1;
                getUrlData(false);
            }
        });
    }
    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();

        // Resetting to page 1 here makes the first visible load independent of any earlier paging
        // state.
        mShowPageNo = 1;
        getUrlData(false);
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void initData(SettingFootprintEntity paginateData) {
        // Ends the list's loading or refresh indicator before the new data is rendered.
        mLv.refreshComplete();
        mEntity = paginateData;

        // A TreeMap keeps the day keys in ascending order, so the flattened item list below is
        // ordered by day with ties kept in arrival order.
        Map<Integer,List<SettingFootprintInfoEntity>> dataMap = new TreeMap<>();

        for (int i =0 ; i<mEntity.getPaginateData().size();i++) {
            SettingFootprintInfoEntity item = mEntity.getPaginateData().get(i);
            List<SettingFootprintInfoEntity> list = dataMap.get(item.getDay());
            if (list == null) {
                list = new ArrayList<>();
                dataMap.put(item.getDay(), list);
            }
            list.add(item);
        }

        List<Integer> mDayList = new ArrayList<>();
        List<SettingFootprintCourseJsonDataEntity> mContentList = new ArrayList<>();

        // Keys and values come from the same TreeMap, so days and grouped items share the same
        // ascending order. For example, items with days 3, 1, 3 become the day list [1, 3] and the
        // item order b, a, c.
        mDayList .addAll(dataMap.keySet());

        List<SettingFootprintInfoEntity> contentList = new ArrayList<>();
        for (List<SettingFootprintInfoEntity> f: dataMap.values()) {
            contentList.addAll(f);
        }

        Gson gson = new Gson();
        for(int i = 0;i<contentList.size();i++){
            SettingFootprintCourseJsonDataEntity entity;
            // Type 1 items start from an empty entity; every other type is parsed from the item's
            // JSON string with Gson.
            if(1 == contentList.get(i).getType()){
                entity = new SettingFootprintCourseJsonDataEntity();

            }else{
                entity = gson.fromJson(contentList.get(i).getJsonData(),SettingFootprintCourseJsonDataEntity.class);

            }
            // Ids are copied from the item only when present, so values already parsed from the
            // JSON are kept when the item field is null.
            if(contentList.get(i).getProjectId() != null) {
                entity.setProjectId(contentList.get(i).getProjectId());
            }

            if(contentList.get(i).getTrackid() != null) {
                entity.setTrackid(contentList.get(i).getTrackid());
            }

            if(contentList.get(i).getTrainId() != null) {
                entity.setTrainId(contentList.get(i).getTrainId());
            }

            if(contentList.get(i).getTrainTaskId() != null) {
                entity.setTrainTaskId(contentList.get(i).getTrainTaskId());
            }

            // These fields are always copied from the item, overriding anything parsed from the
            // JSON.
            entity.setAuthorized(contentList.get(i).getAuthorized());
            entity.setLockFlag(contentList.get(i).getLockFlag());
            entity.setType(contentList.get(i).getType());
            // The day value is stored as the entity's time, which links each content entry to its
            // day group in the adapter.
            entity.setTime(contentList.get(i).getDay());
            entity.setCourseEtype(contentList.get(i).getCourseEtype());
            mContentList.add(entity);
        }

        // Only the day list is reversed, to descending order; mContentList keeps the ascending
        // order built above. With the earlier example the adapter gets days [3, 1] and items b, a,
        // c.
        Collections.reverse(mDayList);
        mAdapter.initAdapterData(mDayList,mContentList);
    }

    @Override
    public void sendCourseIdToView(SettingFootprintCourseIdEntity entiy) {

    }

    @Override
    public void isShowNoData(boolean isShow) {
        // The list and the empty view are toggled together, so exactly one of them is visible at a
        // time.
        if (isShow) {
            mLv.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mLv.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }
}
