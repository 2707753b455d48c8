/*
 * Shows a paged, pull-to-refresh list of team challenges and lets the user record a challenge
 * result through a dialog. Every load goes through getUrlData, which asks the presenter for page
 * mPageNo of the current user's organisation. The presenter answers through getDataToView,
 * isShowNoData, showStringToast and the progress-dialog methods. mPageNo and mEntity are shared by
 * the refresh, load-more and empty-view handlers, so getDataToView must have run before load-more
 * can compare against the total page count. setCustomChallengeResultSuccess reloads the list.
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

import java.util.List;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeUserInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.TeamChallengeFinishAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeFinishFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.TeamChallengeFinishFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.ChallengeSetResultDialog;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeFinishFragmentView;

public class TeamChallengeFinishFragment extends BaseLazyFragment<ITeamChallengeFinishFragmentPresenter> implements ITeamChallengeFinishFragmentView {

    private XRecyclerView             mRc;

    private TeamChallengeFinishAdapter mAdapter;

    private LinearLayout              mNoDataLayout;

    /**
     * Latest response from the presenter; its total page count bounds load-more.
     */
    private TeamChallengeListEntity   mEntity;

    /**
     * Current 1-based page. It is reset to 1 on first show, on refresh and on an empty-view tap,
     * and it goes up by one on each load-more.
     */
    private int                       mPageNo;

    /**
     * Title handed over by the adapter's result-button callback and sent along when the result is
     * submitted.
     */
    private String                    mSetTitle;


    @Override
    protected ITeamChallengeFinishFragmentPresenter createPresenter() {
        return new TeamChallengeFinishFragmentPresenter(getActivity(), this);
    }


    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            @Nullable Bundle bundle) {
        // Inflated without a parent, so the layout-parameter attributes on the layout's root are
        // not applied against a container.
        View contentView = layoutInflater.inflate(R.layout.fragment_team_challenge_finish, null);
        
        initView(contentView);
        
        return contentView;
    }


    private void initView(View contentView) {
        mRc = (XRecyclerView) contentView.findViewById(R.id.rc_team_challenge_finish);
        mNoDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_data_team_challenge_finish);
        
        mAdapter = new TeamChallengeFinishAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        // The footer reads "Loading" while more rows are fetched.
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        
        initOnClick();
    }
    
    private void initOnClick() {
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Tapping the empty-data view retries from the first page as a fresh load rather
                // than an append.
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
                // Stops at the last page without a request. With 3 total pages and mPageNo at 3,
                // it becomes 4, is set back to 3, and the footer shows no more.
                if(mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                // Clears a no-more state left over from an earlier end of list before asking for
                // the next page.
                mRc.setNoMore(false);
                getUrlData(true);
            }
        });
        
        mAdapter.setClick(new TeamChallengeFinishAdapter.TeamChallengeFinishAdapterOnClick() {
            @Override
            public void setResultOnClick(List<TeamChallengeUserInfoEntity> userInfo, String title) {
                // The dialog is shown before mSetTitle is stored, but the title is read only when
                // the confirm button is pressed, so it is set by then.
                showSetResultDialog(userInfo);
                mSetTitle = title;
            }
        });
    }
    
    private void showSetResultDialog(List<TeamChallengeUserInfoEntity> userInfo) {
        final ChallengeSetResultDialog dialog = new ChallengeSetResultDialog(getActivity(), userInfo, 1);
        dialog.show();
        dialog.setLeftBtnOnClick(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtnOnClick(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Both checks must pass before anything is sent: a winner must be chosen ("Please
                // select the winner") and the result text must not be empty ("Challenge result
                // cannot be empty"). On either failure the dialog stays open.
                if("".equals(dialog.getTeamWinnerCode())) {
                    Toast.makeText(getActivity(), "请选择胜利者", Toast.LENGTH_SHORT).show();
                    return;
                }
                if("".equals(dialog.getEditTextContent())) {
                    Toast.makeText(getActivity(), "挑战结果不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                getPresenter().setTeamChallengeResult(dialog.getTeamChallengeId(), getCurrentUserId(), 
                    dialog.getEditTextContent(), dialog.getTeamWinnerCode(), mSetTitle);
                // The dialog closes right after the request is handed to the presenter, not when
                // the request succeeds.
                dialog.dismiss();
            }
        });
    }
    
    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        mPageNo = 1;
        getUrlData(false);
    }
    
    private void getUrlData(boolean isMore) {
        // The current user's organisation code and the fixed 4 and 10 go to the presenter
        // unchanged; isMore tells it whether this page follows earlier ones.
        getPresenter().getPersonChallengeList(getCurrentUser().getOrgCode(), 4, mPageNo, 10, isMore);
    }
    
    @Override
    public void showStringToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void isShowNoData(boolean isShow) {
        // Exactly one of the empty view and the list is visible after each call.
        if(isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setCustomChallengeResultSuccess() {
        // Reloads with the current mPageNo as a fresh, non-append request so that the new result
        // appears.
        getUrlData(false);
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
        // Ends the pull-to-refresh indicator, then stores the response before its page data
        // reaches the adapter.
        mRc.refreshComplete();
        mEntity = entity;
        
        mAdapter.initData(mEntity.getPaginateData());
    }
}
