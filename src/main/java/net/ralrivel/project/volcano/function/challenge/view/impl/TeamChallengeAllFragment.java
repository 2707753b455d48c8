/*
 * Shows challenges tied to the current user's organisation code as a paged list with
 * pull-to-refresh, loaded lazily the first time the fragment is seen. Each request goes through
 * getUrlData to the presenter, which calls back into the progress, empty-data, toast and
 * getDataToView methods. mPageNo is the page cursor: refresh, first visibility and a tap on the
 * empty-data layout set it to 1. Load-more raises it only while it stays within the total pages of
 * the last response kept in mEntity.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.TeamChallengeAllAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeAllFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.TeamChallengeAllFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeAllFragmentView;

public class TeamChallengeAllFragment extends BaseLazyFragment<ITeamChallengeAllFragmentPresenter> implements ITeamChallengeAllFragmentView {

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;

    private TeamChallengeAllAdapter mAdapter;
    /**
     * Last response received. Load-more bounds the page cursor with its total page count.
     */
    private TeamChallengeListEntity mEntity;
    /**
     * One-based page to request next.
     */
    private int mPageNo;

    @Override
    protected ITeamChallengeAllFragmentPresenter createPresenter() {
        return new TeamChallengeAllFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_team_challenge_all, null);
        initView(contentView);

        return contentView;
    }

    /**
     * Looks up this layout's own list and placeholder, then configures the list before initOnClick
     * wires listeners that use them.
     */
    private void initView(View contentView) {
        mRc = contentView.findViewById(R.id.rc_team_challenge_all);
        mNoDataLayout = contentView.findViewById(R.id.ll_no_data_team_challenge_all);

        mAdapter = new TeamChallengeAllAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        initOnClick();
    }

    private void initOnClick() {
        // Tapping the empty-data placeholder retries from page 1.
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
                // Example: with 4 total pages and a cursor of 4, the cursor becomes 5, is clamped
                // back to 4, and no more pages are shown. With a cursor of 3 it becomes 4, and
                // page 4 is loaded with isMore true.
                mPageNo = mPageNo  + 1;

                if(mPageNo > mEntity.getTotalPages()){
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                }else {
                    mRc.setNoMore(false);
                    getUrlData(true);
                }
            }
        });
    }

    /**
     * The first request waits until the fragment is first visible instead of being made in
     * onCreateView.
     */
    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        mPageNo = 1;
        getUrlData(false);
    }

    /**
     * Queries by the current user's organisation code rather than the user id. It also passes the
     * fixed value 3, the page cursor and the fixed value 10.
     */
    private void getUrlData(boolean isMore) {
        getPresenter().getPersonChallengeList(getCurrentUser().getOrgCode(), 3, mPageNo, 10, isMore);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        if(isShow){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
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
    public void getDataToView(TeamChallengeListEntity entity) {
        mRc.refreshComplete();
        mEntity = entity;
        mAdapter.initData(mEntity.getPaginateData());
    }
}
