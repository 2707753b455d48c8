/*
 * Lists the current user's score levels in one vertical list fetched from the presenter.
 * onCreateAfter sets the layout and title. initView then binds the list and the no-data layout,
 * sets up the adapter and the click handler, and requests data for the current user id. Rows
 * arrive through initData, and isShowNoData switches between the list and the no-data layout.
 * Tapping the no-data layout repeats the request.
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
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralLevelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineIntegralLevelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralLevelActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineIntegralLevelAdapter;

/**
 * 我的积分等级
 */

public class MineIntegralLevelActivity extends MainframeActivity<IMineIntegralLevelActivityPresenter> implements IMineIntegralLevelActivityView {

    /**
     * Holds the last response; its rank list is what the adapter shows.
     */
    private MineIntegralLevelEntity mEntity;

    private XRecyclerView mRc;

    private MineIntegralLevelAdapter mAdapter;

    private LinearLayout mNoDataLayout;

    @Override
    protected IMineIntegralLevelActivityPresenter createPresenter() {
        return new MineIntegralLevelActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_integral_level);
        setHeaderTitle("积分等级");
        initView();
    }

    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_mine_level_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_level);

        initAdapter();
        initOnClick();
        // The request comes last, so the adapter exists before initData can pass rows to it.
        getUrlData(getCurrentUserId());

    }

    private void initOnClick() {
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrlData(getCurrentUserId());
            }
        });
    }

    /**
     * Every load, first or retry, goes through here to the presenter.
     */
    private void getUrlData(String userId) {
        getPresenter().getLevelData(userId);
    }

    private void initAdapter() {
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        // Paging and pull-to-refresh are both off, so the list shows only what one request
        // returns.
        mRc.setLoadingMoreEnabled(false);
        mRc.setPullRefreshEnabled(false);
        mRc.setFootViewText("加载中", "我是有底线的~");
        mAdapter = new MineIntegralLevelAdapter(this);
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
        mEntity = entity;
        mAdapter.initAdapter(mEntity.getRankList());
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // Exactly one of the two views is visible; true shows the no-data layout, which doubles as
        // the retry button.
        if (isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }
}
