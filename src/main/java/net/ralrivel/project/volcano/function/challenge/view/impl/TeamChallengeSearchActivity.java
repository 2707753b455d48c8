/*
 * Lets the user search for teams by name, page through the matches, and return the chosen team to
 * the screen that opened this one. A search runs at start with an empty name and again on Enter
 * with the typed text; refresh and load-more reuse mSearchName and mPageNo. Tapping a row stores
 * the team's code and name, hides the keyboard and asks the presenter to check that team against
 * the user's organisation. The presenter's answer, checkRivalIsHaveChallenge, sets the activity
 * result and closes the screen for the caller types it handles. The toast, no-data and data
 * callbacks each stop both list indicators first.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.TeamChallengeSearchEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.TeamChallengeSearchAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeSearchActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.TeamChallengeSearchActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeSearchActivityView;

public class TeamChallengeSearchActivity extends MainframeActivity<ITeamChallengeSearchActivityPresenter> implements ITeamChallengeSearchActivityView {

    private XRecyclerView                mRc;

    private TeamChallengeSearchAdapter   mAdapter;

    private LinearLayout          mNoDataLayout;

    private RelativeLayout              mFinish;

    private EditText                    mSearch;

    private TeamChallengeSearchEntity   mEntity;

    /**
     * Starts at 1, so the opening request asks for the first page without an explicit reset.
     */
    private int                       mPageNo = 1;

    /**
     * Name last submitted. It starts empty, so the opening request searches with an empty name,
     * and it is kept so that refresh and load-more page through the same query.
     */
    private String                      mSearchName = "";

    /**
     * Caller type from the "type" extra, 0 when absent. It is sent with the team check and picks
     * the result action and code in checkRivalIsHaveChallenge.
     */
    private int                         mType;

    private String                      mSearchId;

    /**
     * Team name and code of the tapped row, held until the presenter answers so they can go into
     * the result intent.
     */
    private String                      mSelectName;


    @Override
    protected ITeamChallengeSearchActivityPresenter createPresenter() {
        return new TeamChallengeSearchActivityPresenter(this, this);
    }


    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_team_challenge_search);
        // The layout brings its own close button and search box, so the shared header is hidden.
        getLayoutHeaderView().setVisibility(View.GONE);

        initView();
    }
    
    private void initView() {
        
        mRc = (XRecyclerView) findViewById(R.id.rc_team_challenge_search_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_team_challenge_search);
        mFinish = (RelativeLayout) findViewById(R.id.rl_create_team_challenge_finish);
        mSearch = (EditText) findViewById(R.id.et_create_team_challenge_search);
        
        mType = getIntent().getIntExtra("type", 0);
    
        initAdapter();
        
        initOnClick();
        
        // Opening request, sent with mSearchName still empty.
        getUrlData(false);
    }
    
    private void getUrlData(boolean isMore) {
        getPresenter().getSearchTeam(mSearchName, mPageNo, 10, isMore);
    }
    
    private void initAdapter() {
        mAdapter = new TeamChallengeSearchAdapter(this);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
    }
    
    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Closes the screen without setting a result.
                TeamChallengeSearchActivity.this.finish();
            }
        });
        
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
                // With 3 total pages, a load-more at page 3 raises mPageNo to 4, sets it back to 3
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
        
        mAdapter.setClick(new TeamChallengeSearchAdapter.TeamChallengeSearchItemClick() {
            @Override
            public void onItemClick(String orgCode, String orgName) {
                // Stored first because checkRivalIsHaveChallenge puts them into the result intent
                // once the presenter answers.
                mSelectName = orgName;
                mSearchId = orgCode;
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard; it stays hidden if it is already hidden.
                imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
                getPresenter().checkTeamState(mSearchId, getCurrentUser().getOrgCode(), mType);
            }
        });
        
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one press starts one search rather than
                // two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
                    
                    // mSearchName is overwritten even when the box is empty, so a later refresh or
                    // load-more uses that empty name. Only a non-empty name starts a new search
                    // from page 1; an empty one shows "Please enter search content".
                    mSearchName = mSearch.getText().toString();
                    if(!"".equals(mSearchName)) {
                        mPageNo = 1;
                        getUrlData(false);
                    } else {
                        showStringToast("请填写搜索内容");
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
    }


    @Override
    public void showStringToast(String msg) {
        // Ends both indicators so that a failed load does not leave a spinner running.
        mRc.refreshComplete();
        mRc.loadMoreComplete();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void isShowNoData(boolean isShow) {
        // Ends both indicators before swapping which of the list and the empty view is shown.
        mRc.refreshComplete();
        mRc.loadMoreComplete();
        if(isShow) {
            
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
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


    /**
     * Like the other list screens, this ends the refresh and load-more indicators.
     */
    @Override
    public void getDataToView(TeamChallengeSearchEntity entity) {
        
        mRc.refreshComplete();
        mRc.loadMoreComplete();
        
        // Stored so that its total page count bounds the next load-more.
        mEntity = entity;
        
        mAdapter.initData(mEntity.getPaginateData());
    }


    @Override
    public void checkRivalIsHaveChallenge(boolean isHave) {
        // Hand the chosen team back to the screen that opened the search; the result code depends on the caller type
        if(4 == mType || 5 == mType || 6 == mType) {
            // Types 4, 5 and 6 share the create-team action and result code 100, and type 7 uses
            // the custom action and 101. Any other type, including the default 0, leaves the
            // screen open with no result set.
            Intent sendResult = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM);
            
            sendResult.putExtra("name", mSelectName);
            sendResult.putExtra("id", mSearchId);
            
            setResult(100, sendResult);
            
            finish();
        } else if(7 == mType) {
            Intent sendResult = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM_CUSTOM);
            
            sendResult.putExtra("name", mSelectName);
            sendResult.putExtra("id", mSearchId);
            
            setResult(101, sendResult);
            
            finish();
        }
    }
}
