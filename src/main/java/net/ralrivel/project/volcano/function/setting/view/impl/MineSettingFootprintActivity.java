/*
 * Shows the current user's course footprint as a paged list that loads ten records per request and
 * fetches the next page when the user scrolls to the bottom. Each start of the screen resets to
 * page one and asks the presenter for data. The presenter answers through initData or getDataFail,
 * and course taps go through the presenter back to sendCourseIdToView. Scroll position, the
 * requested page and the total page count are kept in fields shared by the scroll listener,
 * setMoreData and initData.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseIdEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseJsonDataEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingFootprintActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineSettingFootprintActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingFootprintActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineSettingFootprintAdapter;

/**
 * View half of a presenter pair: it only issues requests to the presenter and renders the
 * callbacks it receives.
 */
public class MineSettingFootprintActivity extends MainframeActivity<IMineSettingFootprintActivityPresenter> implements IMineSettingFootprintActivityView {
    private MineSettingFootprintAdapter mAdapter;
    private ListView mLv;
    private SettingFootprintEntity mEntity;
    /**
     * Total page count taken from the last response, used to stop paging once mShowPageNo passes
     * it.
     */
    private int mPageCount;
    /**
     * Page most recently requested, starting at 1 and raised by one on each load-more.
     */
    private int mShowPageNo = 1;
    /**
     * Item count the list reported on its last scroll, footer included; compared with
     * mDataLastIndex to detect the bottom.
     */
    private int mDataTotalIndex;

    /**
     * Set to false once the pages run out, which blocks further load-more attempts until onStart
     * sets it to true again.
     */
    private boolean mIsLoadFinish = true;
    private boolean mShowAddMoreMsg = true;
    /**
     * Index just past the last visible row on the last scroll (first visible plus visible count).
     */
    private int mDataLastIndex;
    private View mFootView;
    private LinearLayout mLoadingLayout;
    private LinearLayout mNoDataLayout;

    @Override
    protected IMineSettingFootprintActivityPresenter createPresenter() {
        return new MineSettingFootprintActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_footprint);
        setHeaderTitle("我的足迹");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paging state is reset here, so returning to this screen always reloads from page one
        // rather than keeping later pages.
        mShowPageNo = 1;
        mIsLoadFinish = true;
        // The last argument is false for this first-page request and true for load-more requests
        // in setMoreData.
        getPresenter().getFootprintUrlData(UserManager.getInstance().getCurrentUser().getId(), mShowPageNo, 10, false);
    }

    private void initView() {
        PiwikUtil.screen("首页/个人中心/我的足迹");
        mLv = (ListView) findViewById(R.id.rc_mine_footprint_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_footprint);
        mAdapter = new MineSettingFootprintAdapter(this);
        initLoadMoreListener();
        initOnClick();
    }

    private void initOnClick() {
        //课程点击
        mAdapter.setClick(new MineSettingFootprintAdapter.OnItemClick() {
            @Override
            public void getCourseId(String courseId, int lockFlag, int courseEtype) {
                //锁定状态时提示
                if (1 == lockFlag) {
                    Toast.makeText(MineSettingFootprintActivity.this, "正在编辑中", Toast.LENGTH_SHORT).show();
                } else {
                    getPresenter().getCourseId(getCurrentUserId(), courseId, courseEtype);
                }
            }
        });
        //点击重新加载
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPageNo = 1;
                getPresenter().getFootprintUrlData(UserManager.getInstance().getCurrentUser().getId(), mShowPageNo, 10, false);
            }
        });
    }

    private void initLoadMoreListener() {
        mFootView = LayoutInflater.from(this).inflate(R.layout.view_foot_lv_footprint, null);
        mLoadingLayout = (LinearLayout) mFootView.findViewById(R.id.ll_foot_view_add_more_state);
        mFootView.setVisibility(View.GONE);
        // The footer is added before setAdapter, and it is counted in totalItemCount, so the
        // bottom check below includes it.
        mLv.addFooterView(mFootView);
        mLv.setAdapter(mAdapter);
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The bottom is reached when the last visible position equals the total count. For
                // example, a first visible row of 5 with 6 rows visible gives 11, and that matches
                // a total of 11. Loading only starts when scrolling comes to rest there.
                if (mIsLoadFinish && mDataLastIndex == mDataTotalIndex) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        //这个位置加了进度条状态
                        mFootView.setVisibility(View.VISIBLE);
                        mLoadingLayout.setVisibility(View.VISIBLE);

                        setMoreData();

                    } else {
                        mFootView.setVisibility(View.GONE);

                    }
                } else {
                    mFootView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the values are recorded here; the decision to load waits for the idle state
                // in onScrollStateChanged.
                mDataLastIndex = firstVisibleItem + visibleItemCount;
                mDataTotalIndex = totalItemCount;
            }
        });
    }

    private void setMoreData() {

        //加一页数据
        mShowPageNo++;
        if (mShowPageNo > mPageCount) {
            // Clearing this flag makes the scroll listener hide the footer on every later scroll,
            // so the toast appears only once per visit.
            mIsLoadFinish = false;
            //隐藏进度条
            mFootView.setVisibility(View.GONE);
            //没有更多数据
            showStringToast("没有更多数据");

            return;

        }
        getPresenter().getFootprintUrlData(UserManager.getInstance().getCurrentUser().getId(), mShowPageNo, 10, true);

    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void initData(SettingFootprintEntity entity) {
        mEntity = entity;
        mLv.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
        // The total page count is refreshed on every response, so later bound checks use the
        // server's newest value.
        mPageCount = mEntity.getTotalPages();
        // Reached when a response arrives for a page past the total, for example an empty result
        // where getTotalPages returns 0 for page 1.
        if (mShowPageNo > mPageCount) {
            showStringToast("没有更多数据");
        }
        // 以时间为key 将获取到的数据进行分类显示
        Map<Integer, List<SettingFootprintInfoEntity>> dataMap = new TreeMap<Integer, List<SettingFootprintInfoEntity>>();
        for (int i = 0; i < mEntity.getPaginateData().size(); i++) {
            SettingFootprintInfoEntity footprintInfoEntity = mEntity.getPaginateData().get(i);
            // Records that share a day value go into the same bucket and keep the order in which
            // they arrived.
            List<SettingFootprintInfoEntity> infoEntityList = dataMap.get(footprintInfoEntity.getDay());
            if (infoEntityList == null) {
                infoEntityList = new ArrayList<SettingFootprintInfoEntity>();
                dataMap.put(footprintInfoEntity.getDay(), infoEntityList);
            }
            infoEntityList.add(footprintInfoEntity);
        }

        List<Integer> mDayList = new ArrayList<>();
        List<SettingFootprintCourseJsonDataEntity> mContentList = new ArrayList<>();
        mDayList.addAll(dataMap.keySet());
        List<SettingFootprintInfoEntity> contentList = new ArrayList<>();
        // values() follows the key order, so contentList is the page's records sorted by day
        // ascending.
        for (List<SettingFootprintInfoEntity> footprintInfoEntities : dataMap.values()) {
            contentList.addAll(footprintInfoEntities);
        }

        Gson gson = new Gson();

        for (int i = 0; i < contentList.size(); i++) {
            SettingFootprintCourseJsonDataEntity jsonDataEntities;

            // Records of type 1 get an empty entity, and every other type is parsed from its JSON
            // string. In both cases type, day and course type are then copied from the record
            // itself.
            if (1 == contentList.get(i).getType()) {
                jsonDataEntities = new SettingFootprintCourseJsonDataEntity();
            } else {
                jsonDataEntities = gson.fromJson(contentList.get(i).getJsonData(), SettingFootprintCourseJsonDataEntity.class);

            }
            jsonDataEntities.setType(contentList.get(i).getType());
            jsonDataEntities.setTime(contentList.get(i).getDay());
            jsonDataEntities.setCourseEtype(contentList.get(i).getCourseEtype());
            mContentList.add(jsonDataEntities);
        }
        //列表倒序
        Collections.reverse(mDayList);
        mAdapter.initAdapterData(mDayList, mContentList);
    }

    @Override
    public void sendCourseIdToView(final SettingFootprintCourseIdEntity entity, final int courseEtype) {
        PiwikUtil.event("footprint_into_course_detail");
        try {
            // In this tenant environment the course opens directly; otherwise the user's state is
            // checked first.
            if (TenantManager.getInstance().isJinShanEnvironment()) {
                Intent intent;
                // A course type of 6 uses the face course-detail action, and all other values use
                // the normal detail action. The extras are the same for both.
                if (6 == courseEtype){
                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                }else {
                    intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                }
                intent.putExtra("projectId", entity.getProjectId());
                intent.putExtra("trainId", entity.getTrainId());
                intent.putExtra("trainTaskId", entity.getTrainTaskId());
                intent.putExtra("courseId", entity.getCourseId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                startActivity(intent);
            }
            else {
                CommonCheckStateUtil util = new CommonCheckStateUtil(entity.getCourseId());
                util.getData();
                // The listener is registered after getData has been called; the outcome depends on
                // what onComplete reports.
                util.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                    @Override
                    public void onComplete(int userState, int isH3cTourist) {
                        // When the isH3cTourist flag is 1, a userState of 2 shows an under-review
                        // toast, and any other state opens the account completion screen instead
                        // of the course.
                        if(isH3cTourist==1){
                            if(userState==2){
                                AeduToastUtil.show("账号升级审核中，请稍后");
                            }else{
                                Intent intent = new Intent(MineSettingFootprintActivity.this, PerfectAccountInfoActivity.class);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent;
                            if (6 == courseEtype){
                                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                            }else {
                                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                            }
                            intent.putExtra("projectId", entity.getProjectId());
                            intent.putExtra("trainId", entity.getTrainId());
                            intent.putExtra("trainTaskId", entity.getTrainTaskId());
                            intent.putExtra("courseId", entity.getCourseId());
                            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                            startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail() {
        // The list is hidden and the tappable no-data layout is shown, which lets the user retry
        // from page one.
        mLv.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
    }
}
