/*
 * Shows a paged list of challenges with pull-to-refresh and load-more, and lets the user bet
 * points on a listed challenge. An int extra named "type" picks which presenter query fills the
 * list. Both data callbacks store the returned page entity and hand its paginated data to the
 * adapter. A bet runs in steps: an item button stores the target user, challenge and name, then
 * asks the presenter for the usable score. getUsableScore opens the bet dialog, whose confirm
 * button validates the input and calls saveBetChallenge. A successful save reloads page one, and
 * mPageNo is shared by refresh, load-more and getUrlData.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.EndedChallengeListAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IEndedChallengeListActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.MineBetMoreChallengeListActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.BetIntegralDialog;
import net.ralrivel.project.volcano.function.challenge.view.IEndedChallengeListActivity;

/**
 * @Desc 类描述：我下注的更多
 *
 */

public class MineBetMoreChallengeListActivity extends MainframeActivity<IEndedChallengeListActivityPresenter> implements IEndedChallengeListActivity {

    private XRecyclerView mRc;
    /**
     * The 1-based page number sent with the next request. Refresh and every reload reset it to 1,
     * and load-more never leaves it above the entity's total page count.
     */
    private int mPageNo;
    /**
     * The most recent page result from either data callback. onLoadMore reads its total page count
     * to decide whether another page exists.
     */
    private AllBetChallengeEntity mEntity;
    private EndedChallengeListAdapter mAdapter;
    private LinearLayout mNoDataLayout ;
    /**
     * The bet target is written by an item button click before the score request. The dialog's
     * confirm button reads it later, so these fields must be set before getUsableScore runs.
     */
    private String mChallengeUserId;
    private String mChallengeId;
    private String mBetUserName,mScoreName;
    private BetIntegralDialog mBetIntegralDialog;
    private int mType; //1 我发起的 2 我下注的
    
    public MineBetMoreChallengeListActivity(){
    	// The points label is read once, when the activity is constructed, from the current user.
    	// It prefixes the dialog titles, the score line and every validation toast.
    	mScoreName=UserManager.getInstance().getCurrentUser().getScoreName();
    }

    @Override
    protected IEndedChallengeListActivityPresenter createPresenter() {
        return new MineBetMoreChallengeListActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        
        this.setContentView(R.layout.activity_ended_challenge_list);
        setHeaderTitle("押注中");
        
        // Only an extra equal to 1 selects type 1. A missing extra defaults to 0, so it falls
        // through to type 2, as does any other value.
        if(1==getIntent().getIntExtra("type",0)){
        	mType=1;
        }else{
        	mType=2;
        }
        	
        initView();
    }

    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_ended_challenge_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_ended_challenge);
        initAdapter();
        initOnClick();
        // The page is reset before the first load, and the false flag marks it as a fresh load
        // rather than an appended page.
        mPageNo = 1;
        getUrlData(false);
    }

    //初始化adapter
    private void initAdapter() {
        mAdapter = new EndedChallengeListAdapter(this);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRc.setLayoutManager(layout);
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
    }

    //点击事件
    private void initOnClick(){
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state layout retries from the first page.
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
                // Worked example: with 3 total pages and mPageNo at 3, the increment gives 4. That
                // exceeds 3, so the page is set back to 3 and the footer shows no-more. No request
                // is made.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                } else {
                    mRc.setNoMore(false);
                    getUrlData(true);
                }
            }
        });
        //item下方按钮
        mAdapter.setClick(new EndedChallengeListAdapter.EndedChallengeUpAdapterOnClick() {
            @Override
            public void onBetLeftClick(String currentUserId, String challengeId,String userName,boolean isMineRival) {
                // Betting on a challenge the user takes part in only shows a reminder dialog, and
                // no score request is sent.
                if (isMineRival) {
                    final RemindDialog remindDialog = new RemindDialog(MineBetMoreChallengeListActivity.this);
                    remindDialog.setTitle("禁止“下注”");
                    remindDialog.setContent("不允许用户对自己参与的挑战向对手\n进行“下注”");
                    remindDialog.setBtnText("知道了");
                    remindDialog.show();
                    remindDialog.setRemindOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remindDialog.dismiss();
                        }
                    });
                } else {
                    // The left and right handlers run the same steps. They store the clicked
                    // item's user id, challenge id and display name, then request the usable score
                    // for the current user.
                    mBetUserName = userName;
                    mChallengeUserId = currentUserId;
                    mChallengeId = challengeId;
                    getPresenter().getUsableScore(getCurrentUserId());
                }
            }

            @Override
            public void onBetRightClick(String currentUserId, String challengeId,String userName,boolean isMineRival) {
                if (isMineRival) {
                    final RemindDialog remindDialog = new RemindDialog(MineBetMoreChallengeListActivity.this);
                    remindDialog.setTitle("禁止“下注”");
                    remindDialog.setContent("不允许用户对自己参与的挑战向对手\n进行“下注”");
                    remindDialog.setBtnText("知道了");
                    remindDialog.show();
                    remindDialog.setRemindOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remindDialog.dismiss();
                        }
                    });
                } else {
                    mBetUserName = userName;
                    mChallengeUserId = currentUserId;
                    mChallengeId = challengeId;
                    getPresenter().getUsableScore(getCurrentUserId());
                }

            }
        });
    }

    @Override
    public void getUsableScore(int score) {
        mBetIntegralDialog = new BetIntegralDialog(MineBetMoreChallengeListActivity.this);
        String name;
        // Names of five or more characters are cut to five characters plus an ellipsis.
        // "Alexander" becomes "Alexa...", and "Alice" becomes "Alice..." because the test is >= 5.
        if (mBetUserName.length() >= 5) {
            name = mBetUserName.substring(0, 5) + "...";
        } else {
            name = mBetUserName;
        }
        mBetIntegralDialog.setTitle(mScoreName+"支持“" + name + "”");
        mBetIntegralDialog.getUseIntegral().setText("可用"+mScoreName+" " + String.valueOf(score)+"分");
        mBetIntegralDialog.show();
        mBetIntegralDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBetIntegralDialog.dismiss();
            }
        });

        mBetIntegralDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Input is checked in order: empty after trimming, not a valid int (such as "12a"
            	// or a value past int range), then not positive. Each failure shows a toast and
            	// leaves the dialog open.
            	if("".equals(mBetIntegralDialog.getEtScore().getText().toString().trim())){
            		showStringToast("所押"+mScoreName+"不能为空");
            		return ;
            	}
            	int betScore;
            	try {
            		betScore = Integer.valueOf(mBetIntegralDialog.getEtScore().getText().toString().trim());
            	} catch (NumberFormatException e) {
            		showStringToast("所押"+mScoreName+"格式不正确");
            		return ;
            	}
            	if(betScore<=0){
            		showStringToast("所押"+mScoreName+"需大于0分");
            		return ;
            	}else{
            		mBetIntegralDialog.dismiss();
            		// The dialog closes before the request is sent. The trimmed text goes to the
            		// presenter, not the parsed int, so "007" passes validation as 7 but is sent
            		// as "007".
            		getPresenter().saveBetChallenge(mBetIntegralDialog.getEtScore().getText().toString().trim(), mChallengeUserId, mChallengeId, getCurrentUserId());
            	}
            }
        });
    }

    @Override
    public void saveBetMessageSuccess() {
        // Closes the dialog again even though the confirm button has already dismissed it. The
        // list then reloads from page one so the new bet appears.
        mBetIntegralDialog.dismiss();
        mPageNo = 1;
        getUrlData(false);
    }

    @Override
    public void saveBetChallengeFail() {
        // Any failed save shows the same self-bet refusal text as the item buttons, whatever the
        // cause.
        final RemindDialog remindDialog = new RemindDialog(MineBetMoreChallengeListActivity.this);
        remindDialog.setTitle("禁止“下注”");
        remindDialog.setContent("不允许用户对自己参与的挑战向对手\n进行“下注”");
        remindDialog.setBtnText("知道了");
        remindDialog.show();
        remindDialog.setRemindOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    //调用接口
    private void getUrlData(boolean isLoadMore) {
        if(1==mType){
        	// Type 1 uses the personal-challenge query and every other type uses the bet query.
        	// Both send the constant 1, the current page and a page size of 10. The load-more flag
        	// is passed through unchanged.
        	getPresenter().getPersonChallengeList(getCurrentUserId(), 1, mPageNo, 10, isLoadMore);
        }else{
        	getPresenter().getBetChallengeList(getCurrentUserId(), 1, mPageNo, 10, isLoadMore);
        }

    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(MineBetMoreChallengeListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // Exactly one of the list and the empty-state layout is visible at a time.
        if (isShow) {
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

    @Override
    public void getMineChallengeDataToView(AllBetChallengeEntity allBetChallengeEntity) {
        // refreshComplete ends the running refresh or load-more indicator before the new page's
        // data is stored and given to the adapter.
        mRc.refreshComplete();
        mEntity = allBetChallengeEntity;
        mAdapter.initData(mEntity.getPaginateData());
    }

    @Override
    public void getMineBetDataToView(AllBetChallengeEntity allBetChallengeEntity) {
        // Matches the personal-challenge callback, so both query types update the same entity and
        // adapter.
        mRc.refreshComplete();
        mEntity = allBetChallengeEntity;
        mAdapter.initData(mEntity.getPaginateData());
    }

}
