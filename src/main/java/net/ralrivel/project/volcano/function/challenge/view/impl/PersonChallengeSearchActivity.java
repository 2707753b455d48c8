/*
 * Lets the user search colleagues by name and pick one as the rival for a challenge. Searches run
 * through the presenter in pages of 10, with pull-to-refresh, load-more and a tap-to-retry no-data
 * layout all resetting or advancing mPageNo. The presenter merges pages and hands the whole list
 * back through getDataToView. Tapping a result stores the name and id, asks the presenter to check
 * the rival, and only on a passed check does checkRivalIsHaveChallenge return the selection and
 * close.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.PersonChallengeSearchEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeSearchAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IPersonChallengeSearchActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.PersonChallengeSearchActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeSearchActivityView;

/**
 * 搜索被挑战的同事；选中的同事（name、id）经 setResult 交回打开本界面的挑战界面：
 * 自定义挑战（type 7）结果码 101，其余结果码 100
 */
public class PersonChallengeSearchActivity extends MainframeActivity<IPersonChallengeSearchActivityPresenter> implements IPersonChallengeSearchActivityView {

    private XRecyclerView mRc;
    private PersonChallengeSearchAdapter mAdapter;
    private LinearLayout mNoDataLayout;
    private RelativeLayout mFinish;
    private EditText mSearch;
    private PersonChallengeSearchEntity mEntity;
    /**
     * A 1-based page number, reset to 1 on refresh, retry and every new search.
     */
    private int mPageNo = 1;
    /**
     * The last keyword submitted; it starts empty and the first load in initView sends it as is,
     * while the Enter handler refuses an empty keyword.
     */
    private String mSearchName = "";
    /** 挑战类型，来自 "type"：1 积分挑战，2 学分挑战，7 自定义挑战 */
    private int mType;
    /**
     * The selected id and name are held here until the rival check replies, then copied into the
     * result Intent.
     */
    private String mSearchId;
    private String mSelectName;

    @Override
    protected IPersonChallengeSearchActivityPresenter createPresenter() {
        return new PersonChallengeSearchActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_person_challenge_search);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_person_challenge_search_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_person_challenge_search);
        mFinish = (RelativeLayout) findViewById(R.id.rl_create_person_challenge_finish);
        mSearch = (EditText) findViewById(R.id.et_create_person_challenge_search);
        // A missing extra gives 0, which is not 7, so the result code is 100.
        mType = getIntent().getIntExtra("type", 0);

        mAdapter = new PersonChallengeSearchAdapter(this);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);

        initOnClick();
        // The first load runs as soon as the views are set up, as a fresh search.
        getUrlData(false);
    }

    private void getUrlData(boolean isMore) {
        // The page size is fixed at 10 and must match the paging that getTotalPages reports.
        getPresenter().searchChallengePerson(mSearchName, mPageNo, 10, isMore);
    }

    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the no-data layout reloads page 1 with the current keyword.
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
                // Stops when nothing has loaded or the last page is reached; for example, with 3
                // total pages and mPageNo at 3, the footer shows no more and no request is sent.
                if (mEntity == null || mPageNo >= mEntity.getTotalPages()) {
                    mRc.setNoMore(true);
                    return;
                }
                // The page number is advanced before the request, so the reply is the next page
                // and is appended.
                mPageNo++;
                getUrlData(true);
            }
        });
        mAdapter.setClick(new PersonChallengeSearchAdapter.PersonChallengeSearchItemClick() {
            @Override
            public void onItemClick(String name, String id) {
                mSelectName = name;
                mSearchId = id;
                // The keyboard is hidden before the check, and the stored id is what gets checked
                // and later returned.
                hideSoftKeyboard(PersonChallengeSearchActivity.this);
                // 先检查对方能否被挑战，结果在 checkRivalIsHaveChallenge
                getPresenter().checkRivalState(mSearchId, mType, getCurrentUserId());
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on ACTION_DOWN, so one Enter press starts one search rather than one
                // each for key down and key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideSoftKeyboard(PersonChallengeSearchActivity.this);
                    mSearchName = mSearch.getText().toString();
                    if (!"".equals(mSearchName)) {
                        mPageNo = 1;
                        getUrlData(false);
                    } else {
                        showStringToast("请填写搜索内容");
                    }
                }
                // Returning false lets the key event continue to the EditText's own handling.
                return false;
            }
        });
    }

    @Override
    public void showStringToast(String msg) {
        // This method, isShowNoData and getDataToView each end both refresh and load-more, so
        // every reply path stops the list's spinners.
        mRc.refreshComplete();
        mRc.loadMoreComplete();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        mRc.refreshComplete();
        mRc.loadMoreComplete();
        // The list and the no-data layout are toggled as opposites, so exactly one is visible.
        mRc.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mNoDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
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
    public void getDataToView(PersonChallengeSearchEntity entity) {
        // This is the presenter's accumulated object, so the adapter is given every page loaded so
        // far, not just the latest one.
        mEntity = entity;
        mRc.refreshComplete();
        mRc.loadMoreComplete();
        mAdapter.initData(mEntity.getPaginateData());
    }

    @Override
    public void checkRivalIsHaveChallenge(boolean isHave) {
        Intent sendResult = new Intent();
        sendResult.putExtra("name", mSelectName);
        sendResult.putExtra("id", mSearchId);
        // For example, mType 7 returns code 101 and mType 1 returns 100, each with the same "name"
        // and "id" extras.
        setResult(7 == mType ? 101 : 100, sendResult);
        finish();
    }
}
