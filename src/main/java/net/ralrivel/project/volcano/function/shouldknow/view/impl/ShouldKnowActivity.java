/*
 * Reads the module id, title and category from the intent, then builds either a linear teacher
 * list or a two-column grid on PagedList and loads page 1 at once. Tapping a grid item routes by
 * category. Shop items and exams are stored in mPending while the presenter checks the shop time
 * or exam eligibility, and the matching callback then opens the stored item. Delivered pages go
 * through PagedList.shown before reaching whichever adapter was built.
 */
package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerDetailActivity;
import net.ralrivel.project.volcano.function.main.utils.HomeModuleIntentUtils;
import net.ralrivel.project.volcano.function.shouldknow.adapter.ShouldKnowAdapter;
import net.ralrivel.project.volcano.function.shouldknow.adapter.ShouldKnowTeacherAdapter;
import net.ralrivel.project.volcano.function.shouldknow.presenter.IShouldKnowActivityPresenter;
import net.ralrivel.project.volcano.function.shouldknow.presenter.impl.ShouldKnowActivityPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.IShouldKnowActivity;

/**
 * 首页模块的“全部”：按模块 id（"id"）分页列出模块内容，标题为 "title"；
 * 模块类别（"index"）5 为讲师，其余按内容的类别打开课程、项目、知识、商品或考试
 */
public class ShouldKnowActivity extends MainframeActivity<IShouldKnowActivityPresenter> implements IShouldKnowActivity {

    private PagedList mList;
    private ShouldKnowAdapter mAdapter;
    private ShouldKnowTeacherAdapter mTeacherAdapter;
    private String mModuleId;
    private int mIndex;
    /**
     * The list from the last delivery; grid clicks index into it.
     */
    private List<HomeModuleInfoEntity> mData;
    /** 等待考试检查或商城时间检查的内容 */
    private HomeModuleInfoEntity mPending;

    @Override
    protected IShouldKnowActivityPresenter createPresenter() {
        return new ShouldKnowActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_should_know);
        setHeaderTitle(getIntent().getStringExtra("title"));
        mModuleId = getIntent().getStringExtra("id");
        // A missing "index" extra becomes 0, which selects the grid layout.
        mIndex = getIntent().getIntExtra("index", 0);

        RecyclerView.LayoutManager layout;
        RecyclerView.Adapter adapter;
        // Only category 5 builds the teacher adapter with a linear list; every other value builds
        // the content adapter on a two-column grid.
        if (5 == mIndex) {
            mTeacherAdapter = new ShouldKnowTeacherAdapter(this);
            mTeacherAdapter.setClick(new ShouldKnowTeacherAdapter.ShouldKnowAdapterOnClick() {
                @Override
                public void onItemClick(int pos, String teacherId) {
                    // Opens the lecturer detail screen with the tapped teacher's id.
                    Intent intent = new Intent(ShouldKnowActivity.this, LecturerDetailActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                }
            });
            layout = new LinearLayoutManager(this);
            adapter = mTeacherAdapter;
        } else {
            mAdapter = new ShouldKnowAdapter(this);
            mAdapter.setClick(new ShouldKnowAdapter.ShouldKnowAdapterOnClick() {
                @Override
                public void onItemClick(int pos) {
                    openItem(mData.get(pos));
                }
            });
            layout = new GridLayoutManager(this, 2);
            adapter = mAdapter;
        }
        // Views are looked up after setContentView, which must run first or the lookups find
        // nothing.
        mList = new PagedList((XRecyclerView) findViewById(R.id.rc_should_know_list), findViewById(R.id.ll_should_know_no_data), layout, adapter) {
            @Override
            void load(boolean isMore) {
                // Every page request carries the current user id and the module id from the
                // intent.
                getPresenter().getHomeModuleData(getCurrentUserId(), mModuleId, mPageNo, PAGE_SIZE, isMore);
            }
        };
        // Unlike the ranking fragments, the first page is requested right away during creation.
        mList.load(false);
    }

    /** 与首页模块相同：商品先查商城时间，考试先查能否参加，其余直接打开 */
    private void openItem(HomeModuleInfoEntity entity) {
        // Category 6 does not open anything yet: the item waits in mPending until getShopTimeState
        // answers.
        if (6 == entity.getCategory()) {
            mPending = entity;
            getPresenter().checkShopTime();
        } else if (7 == entity.getCategory()) {
            mPending = entity;
            getPresenter().checkExam(entity.getTrainTaskId(), getCurrentUserId());
        } else if (4 == entity.getCategory()) {
            // Category 4 is opened by resource id and file type, with no project or train ids.
            HomeModuleIntentUtils.intentUtil(this, entity.getResourceId(), entity.getCategory(), null, null, entity.getFileType(), null, null, 0, entity.getCourseEtype());
        } else if (1 == entity.getCategory()) {
            // Category 1 passes project, train, task and course ids together with the lock flag.
            HomeModuleIntentUtils.intentUtil(this, entity.getProjectId(), entity.getCategory(), entity.getTrainId(), entity.getTrainTaskId(), 0, null, entity.getCourseId(), entity.getLockFlag(), entity.getCourseEtype());
        } else {
            // Any remaining category is opened by project id and lock flag alone.
            HomeModuleIntentUtils.intentUtil(this, entity.getProjectId(), entity.getCategory(), null, null, 0, null, null, entity.getLockFlag(), entity.getCourseEtype());
        }
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        mList.dismissProgressDialog();
    }

    @Override
    public void showNoDataLayout(boolean isShow) {
        mList.showNoData(isShow);
    }

    @Override
    public void getDataToView(HomeModuleEntity entity) {
        mData = entity.getPaginateData();
        // shown runs before the adapter update so the page number is corrected before the rows
        // appear.
        mList.shown(mData.size());
        // mTeacherAdapter is non-null only for category 5, so exactly one of the two adapters
        // exists.
        if (mTeacherAdapter != null) {
            mTeacherAdapter.initData(mData);
        } else {
            mAdapter.initData(mData);
        }
    }

    /**
     * 本界面不请求精英讲师列表（讲师模块按模块 id 取内容）
     */
    @Override
    public void getTeacherDataToView(List<HomeEliteTeacherInfoEntity> entity) {
    }

    @Override
    public void checkExamSucc() {
        // Uses whatever item mPending holds, which is the most recently tapped exam, and also
        // passes its task id.
        HomeModuleIntentUtils.intentUtil(this, mPending.getProjectId(), mPending.getCategory(), mPending.getTrainId(),
                mPending.getTrainTaskId(), 0, mPending.getTaskid(), null, 0, mPending.getCourseEtype());
    }

    @Override
    public void getShopTimeState(ShopTimeEntity result) {
        // A null result opens the product by product id, just as state 1 does. States 2, 3 and 4
        // show a toast, and any other value does nothing.
        if (result == null || 1 == result.getShopTimeState()) {
            HomeModuleIntentUtils.intentUtil(this, mPending.getProductId(), mPending.getCategory(), null, null, 0, null, null, 0, mPending.getCourseEtype());
        } else if (2 == result.getShopTimeState()) {
            AeduToastUtil.show("兑换未开始");
        } else if (3 == result.getShopTimeState()) {
            AeduToastUtil.show("兑换已结束");
        } else if (4 == result.getShopTimeState()) {
            AeduToastUtil.show("抱歉！您已达到本次商城兑换上限");
        }
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }
}
