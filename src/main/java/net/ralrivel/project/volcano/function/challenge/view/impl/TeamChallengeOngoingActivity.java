/*
 * Shows a paged, pull-to-refresh list of team challenges for the current user's organisation under
 * the header "Ongoing challenges". It loads the first page as soon as the views are built. After
 * that, refresh, load-more and a tap on the empty view each call getUrlData with the page held in
 * mPageNo. The presenter reports back through getDataToView, isShowNoData, showStringToast and the
 * progress-dialog methods. The stored mEntity supplies the total page count that load-more checks.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.TeamChallengeAllAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeOngoingPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.TeamChallengeOngoingPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeOngoingView;

public class TeamChallengeOngoingActivity extends MainframeActivity<ITeamChallengeOngoingPresenter> implements ITeamChallengeOngoingView {

    private XRecyclerView             mRc;

    private TeamChallengeAllAdapter   mAdapter;

    private LinearLayout              mNoDataLayout;

    /**
     * 1-based page to request; set to 1 before the first load.
     */
    private int                       mPageNo;

    /**
     * Latest response; getDataToView must set it before any load-more runs.
     */
    private TeamChallengeListEntity   mEntity;


    @Override
    protected ITeamChallengeOngoingPresenter createPresenter() {
        return new TeamChallengeOngoingPresenter(this, this);
    }


    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout is set before initView so that the findViewById lookups can find the list and
        // the empty view.
        setContentView(R.layout.activity_team_challenge_ongoing);

        setHeaderTitle("进行中挑战");
        initView();
    }
    
    private void initView() {
        
        mRc = (XRecyclerView) findViewById(R.id.rc_team_challenge_ongoing);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_team_challenge_ongoing);
        
        mAdapter = new TeamChallengeAllAdapter(this);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        
        initOnClick();
        
        // The opening request is sent only after the adapter and listeners are in place, starting
        // from page 1 as a fresh load.
        mPageNo = 1;
        getUrlData(false);
    }
    
    private void initOnClick() {
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getUrlData(false);
            }
        });
        
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getUrlData(false);
            }
            
            @Override
            public void onLoadMore() {
                mPageNo = mPageNo + 1;
                // With 2 total pages, a load-more at page 2 raises mPageNo to 3, puts it back to 2
                // and marks the end of the list without sending a request.
                if(mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                mRc.setNoMore(false);
                getUrlData(true);
            }
        });
    }
    
    private void getUrlData(boolean isMore) {
        // Same call shape as the finished list, but with 1 in place of 4; the fixed 10 and isMore
        // pass straight to the presenter.
        getPresenter().getPersonChallengeList(getCurrentUser().getOrgCode(), 1, mPageNo, 10, isMore);
    }
    
    @Override
    public void showStringToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void isShowNoData(boolean isShow) {
        // Exactly one of the empty view and the list stays visible.
        if(isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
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
    public void getDataToView(TeamChallengeListEntity entity) {
        // Stops the refresh spinner, then stores the response before giving its page data to the
        // adapter, so later load-more checks use this response's page count.
        mRc.refreshComplete();
        mEntity = entity;
        
        mAdapter.initData(mEntity.getPaginateData());
    }
}
