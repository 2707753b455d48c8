/*
 * Shows a vertically scrolling list of bet challenges under the header "押注中", backed by an
 * XRecyclerView and AllBetChallengeAdapter. Pull-to-refresh and load-more are both turned off when
 * the list is set up. The loading listener moves a page counter and clamps it against the total
 * page count held in mEntity. The view callbacks required by IMineBetChallengeActivityView have
 * empty bodies, so presenter results leave the screen as it is.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.PersonChallengeTotalEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.AllBetChallengeAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineBetChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.MineBetChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineBetChallengeActivityView;

/**
 * 我的挑战 押注中
 */
public class MineBetChallengeActivity extends MainframeActivity<IMineBetChallengeActivityPresenter>
        implements IMineBetChallengeActivityView {

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;
    /**
     * This is the page counter shared by the tap handler and the loading listener. It starts at 0
     * until one of them sets it.
     */
    private int mPageNo;
    private AllBetChallengeAdapter mAdapter;
    /**
     * This must hold the last list result before onLoadMore runs, since getTotalPages is read from
     * it there.
     */
    private TeamChallengeListEntity mEntity;

    @Override
    protected IMineBetChallengeActivityPresenter createPresenter() {
        return new MineBetChallengeActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_my_bet_challenge_more_list);
        setHeaderTitle("押注中");
        initView();
    }

    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_team_challenge_all);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_team_challenge_all);

        // The adapter is created before setAdapter and kept in a field so later data can be handed
        // to the same instance.
        mAdapter = new AllBetChallengeAdapter(this);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(false);
        mRc.setPullRefreshEnabled(false);
        // Sets the footer text shown while loading more.
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);

        initOnClick();
        initData();
    }

    private void initOnClick() {
        //点击无数据界面时重置页码
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state layout only rewinds the page counter to the first page.
                mPageNo = 1;
            }
        });
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
            }

            @Override
            public void onLoadMore() {
                // The counter is clamped to the last page. With 3 total pages and mPageNo at 3, it
                // becomes 4 and then 3 again, and the footer switches to its no-more state. Lower
                // values just advance.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                } else {
                    mRc.setNoMore(false);
                }
            }
        });
    }

    private void initData() {

    }

    @Override
    public void showStringToast(String msg) {

    }

    @Override
    public void setCustomChallengeResultSuccess() {

    }

    @Override
    public void isShowNoData(boolean isShowUp, boolean isShowDown) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void getMineChallengeDataToView(PersonChallengeTotalEntity entity) {

    }
}
