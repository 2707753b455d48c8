/*
 * Shows the user's credit level table. On creation the activity inflates its layout, prepares the
 * list and immediately asks the presenter for the current user's level data. The presenter answers
 * through initData, which hands the credit rank list to the adapter, and through isShowNoData,
 * which swaps the list for an empty-state layout. Tapping that layout repeats the same request.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.MineIntegralLevelEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineLevelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineLevelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineLevelActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineLevelAdapter;

/**
 * 学分等级
 */
public class MineLevelActivity extends MainframeActivity<IMineLevelActivityPresenter> implements IMineLevelActivityView {

    private MineLevelAdapter mAdapter;
    private MineIntegralLevelEntity mEntity;
    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;


    @Override
    protected IMineLevelActivityPresenter createPresenter() {
        return new MineLevelActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // Must run before initView, because every findViewById there needs this layout in place.
        setContentView(R.layout.activity_mine_level);
        setHeaderTitle("学分等级");
        initView();
    }


    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_mine_level_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_level);
        // The adapter is attached before the first request is sent, so initData always has an
        // adapter to fill.
        initAdapter();
        initOnClick();
        getUrlData(getCurrentUserId());

    }

    private void initOnClick() {
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a retry: it sends the same request with the current user id, so a failed
                // or empty load can be repeated without leaving the page.
                getUrlData(getCurrentUserId());
            }
        });
    }

    private void getUrlData(String userId) {
        getPresenter().getLevelData(userId);
    }

    private void initAdapter() {
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRc.setLoadingMoreProgressStyle(22);
        // Loading more and pull-to-refresh are both off, so the rank list comes from a single
        // request.
        mRc.setLoadingMoreEnabled(false);
        mRc.setPullRefreshEnabled(false);
        mRc.setFootViewText("加载中", "我是有底线的~");
        mAdapter = new MineLevelAdapter(this);
        mRc.setAdapter(mAdapter);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void showToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void initData(MineIntegralLevelEntity entity) {
        // Keeps the latest entity and passes only its credit rank list to the adapter.
        mEntity = entity;
        mAdapter.initAdapter(mEntity.getCreditRankList());
    }

    @Override
    public void isShowNoData(boolean isShow) {
        if (isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }
}
