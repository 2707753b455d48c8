/*
 * Activity that lists challenges for the current user's organisation code, fetched with the fixed
 * value 2, and lets the user record a team result for an item. Unlike a lazy fragment, it requests
 * page 1 as soon as the layout and listeners are set up in onCreateAfter. mPageNo is the page
 * cursor, reset to 1 by refresh, a tap on the empty-data layout or a saved result, and advanced by
 * load-more up to the total pages in mEntity. The adapter's callback opens a
 * ChallengeSetResultDialog and keeps the item title. The confirm button checks and sends the
 * result, and setCustomChallengeResultSuccess then reloads from page 1.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeUserInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.TeamChallengeFinishAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeEndedPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.TeamChallengeEndedPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.ChallengeSetResultDialog;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeEndedView;

public class TeamChallengeEndedActivity extends MainframeActivity<ITeamChallengeEndedPresenter> implements ITeamChallengeEndedView {

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;

    private TeamChallengeFinishAdapter mAdapter;
    /**
     * Last response received. Load-more reads its total page count.
     */
    private TeamChallengeListEntity mEntity;
    /**
     * One-based page to request next.
     */
    private int mPageNo;

    /**
     * Title of the item whose result dialog is open. It is read when the dialog is confirmed.
     */
    private String mSetTitle;

    @Override
    protected ITeamChallengeEndedPresenter createPresenter() {
        return new TeamChallengeEndedPresenter(this, this);
    }

    /**
     * The layout is set before initView because initView looks up views in it. initView also
     * issues the first request.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.fragment_team_challenge_finish);
        setHeaderTitle("已结束挑战");
        initView();
    }

    private void initView() {
        mRc = findViewById(R.id.rc_team_challenge_finish);
        mNoDataLayout = findViewById(R.id.ll_no_data_team_challenge_finish);

        mAdapter = new TeamChallengeFinishAdapter(this);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        initOnClick();

        // The first page is requested only after the listeners exist, so the response reaches a
        // fully wired list.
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
                // Example: with 2 total pages and a cursor of 2, the cursor becomes 3, is clamped
                // to 2, and no more pages are shown. With a cursor of 1 it becomes 2, and page 2
                // is loaded as a follow-up.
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
        // The title is saved after the dialog opens, and it is only read later in the confirm
        // handler.
        mAdapter.setClick(new TeamChallengeFinishAdapter.TeamChallengeFinishAdapterOnClick() {
            @Override
            public void setResultOnClick(List<TeamChallengeUserInfoEntity> entities, String title) {
                showSetResultDialog(entities);
                mSetTitle = title;
            }
        });
    }

    private void showSetResultDialog(List<TeamChallengeUserInfoEntity> entities) {
        // The dialog is built from the item's team participants and shown before its buttons are
        // wired. The left button only closes it.
        final ChallengeSetResultDialog dialog = new ChallengeSetResultDialog(this, entities, 1);
        dialog.show();
        dialog.setLeftBtnOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtnOnClick(new View.OnClickListener() {

            // A missing team winner code is reported first, then empty result text, and the dialog
            // stays open in both cases. When both pass, the result is sent with the dialog's team
            // challenge id, the current user id and mSetTitle, and the dialog closes.
            @Override
            public void onClick(View v) {
                if("".equals(dialog.getTeamWinnerCode())){
                    showStringToast("请选择胜利者");
                }else if("".equals(dialog.getEditTextContent())){
                    showStringToast("挑战结果不能为空");
                }else {
                    getPresenter().setTeamChallengeResult(dialog.getTeamChallengeId(), getCurrentUserId(), dialog.getEditTextContent(), dialog.getTeamWinnerCode(), mSetTitle);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Queries by the current user's organisation code with the fixed value 2, the page cursor and
     * the fixed value 10. isMore marks follow-up pages.
     */
    private void getUrlData(boolean isMore) {
        getPresenter().getPersonChallengeList(getCurrentUser().getOrgCode(), 2, mPageNo, 10, isMore);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
    public void setCustomChallengeResultSuccess() {
        // After a result is saved, the list is reloaded from the first page in replace mode.
        mPageNo = 1;
        getUrlData(false);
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
        mRc.refreshComplete();
        mEntity = entity;
        mAdapter.initData(mEntity.getPaginateData());
    }
}
