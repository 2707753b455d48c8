/*
 * Shows a paged list of challenges that are still open for betting and lets the user bet points on
 * one side of a challenge. Requests go from getUrlData to the presenter, and results come back
 * through the view callbacks getMineChallengeDataToView, isShowNoData and the progress-dialog
 * methods. Betting takes two steps: an adapter click stores the target in mBetUserName,
 * mChallengeUserId and mChallengeId and asks the presenter for the usable score. getUsableScore
 * then builds the bet dialog, which checks the input and calls saveBetChallenge. After a
 * successful save, saveBetMessageSuccess reloads page 1.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.AllBetChallengeAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IAllBetChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.AllBetChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.BetIntegralDialog;
import net.ralrivel.project.volcano.function.challenge.view.IAllBetChallengeFragmentView;

/**
 * <pre>
 *  所有 -- 下注中
 * </pre>
 */
public class AllBetChallengeFragment extends BaseLazyFragment<IAllBetChallengeFragmentPresenter> implements IAllBetChallengeFragmentView {

    private XRecyclerView mRc;
    /**
     * 1-based page index sent with every request. It is reset to 1 on pull-to-refresh, on a tap on
     * the empty view, on first visibility and after a successful bet, and it is raised by one on
     * load-more.
     */
    private int mPageNo;
    private AllBetChallengeAdapter mAdapter;
    /**
     * Last list response. onLoadMore reads its total page count, so a response must have arrived
     * before load-more can page correctly.
     */
    private AllBetChallengeEntity mEntity;
    private LinearLayout mNoDataLayout;
    /**
     * Bet target stored by the adapter click and read later by the confirm button of the bet
     * dialog, which submits it to the presenter.
     */
    private String mChallengeUserId;
    private String mChallengeId;
    /**
     * Rebuilt on every getUsableScore call. saveBetMessageSuccess dismisses whichever instance was
     * created last.
     */
    private BetIntegralDialog mBetIntegralDialog;
    private String mBetUserName;
    /**
     * Read once, when the fragment object is created, from the current user. It is used to label
     * every points message and dialog title here.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    @Override
    protected IAllBetChallengeFragmentPresenter createPresenter() {
        return new AllBetChallengeFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // Inflated with a null parent, so the layout's root parameters are not applied against a
        // container.
        View content = layoutInflater.inflate(R.layout.fragment_all_bet_challenge, null);
        initView(content);
        return content;
    }

    private void initView(View view) {
        mRc = (XRecyclerView) view.findViewById(R.id.rc_team_challenge_all);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_team_challenge_all);
        mAdapter = new AllBetChallengeAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中","");
        mRc.setAdapter(mAdapter);
        initOnClick();
    }

    private void initOnClick() {
        // The empty-data view works as a retry button that reloads the first page.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Example: with 3 total pages and mPageNo at 2, the index becomes 3 and page 3 is
                // fetched with isMore true. If it was already 3, the index becomes 4, is put back
                // to 3, the footer is switched to no-more, and no request is sent.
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
        mAdapter.setClick(new AllBetChallengeAdapter.AllBetChallengeOnClick() {
            @Override
            public void onBetLeftClick(String challengeUserId, String challengeId, String userName,boolean isMineRival) {
                // Users may not bet on a challenge they take part in. This branch only shows a
                // notice and sends no request.
                if(isMineRival){
                    RemindDialog remindDialog = new RemindDialog(getActivity());
                    remindDialog.setTitle("禁止“下注”");
                    remindDialog.setContent("不允许用户对自己参与的挑战向对手\n进行“下注”");
                    remindDialog.setBtnText("知道了");
                    remindDialog.show();
                    remindDialog.setRemindOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            remindDialog.dismiss();
                        }
                    });
                }else{
                    // These must be stored before the score request, because the getUsableScore
                    // callback reads them to build and submit the bet.
                    mBetUserName = userName;
                    mChallengeUserId = challengeUserId;
                    mChallengeId = challengeId;
                    getPresenter().getUsableScore(getCurrentUserId());
                }

            }

            @Override
            public void onBetRightClick(String challengeUserId, String challengeId, String userName,boolean isMineRival) {
                if(isMineRival){
                    RemindDialog remindDialog = new RemindDialog(getActivity());
                    remindDialog.setTitle("禁止“下注”");
                    remindDialog.setContent("不允许用户对自己参与的挑战向对手\n进行“下注”");
                    remindDialog.setBtnText("知道了");
                    remindDialog.show();
                    remindDialog.setRemindOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            remindDialog.dismiss();
                        }
                    });
                }else{
                    mBetUserName = userName;
                    mChallengeUserId = challengeUserId;
                    mChallengeId = challengeId;
                    getPresenter().getUsableScore(getCurrentUserId());
                }

            }
        });
    }

    @Override
    public synchronized void onFirstUserVisible() {
        // The first time the fragment becomes visible, it loads page 1 as a fresh load rather than
        // an append.
        super.onFirstUserVisible();
        mPageNo = 1;
        getUrlData(false);
    }

    //请求参数
    private void getUrlData(boolean isMore) {
        // Page size is fixed at 10. isMore is true only when called from onLoadMore.
        getPresenter().getBetChallengeList(getCurrentUserId(), mPageNo, 10, isMore);
    }

    @Override
    public void showStringToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    //数据处理
    @Override
    public void isShowNoData(boolean b) {
        // The empty view and the list are shown one at a time, never both together.
        if (b) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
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
    public void getMineChallengeDataToView(AllBetChallengeEntity entity) {
        mEntity = entity;
        // Ends the list's running refresh or load-more indicator before the new rows are handed
        // over.
        mRc.refreshComplete();
        mAdapter.initData(mEntity.getPaginateData());
    }

    @Override
    public void saveBetMessageSuccess() {
        mBetIntegralDialog.dismiss();
        mPageNo = 1;
        getUrlData(false);
    }

    @Override
    public void getUsableScore(int score) {
        mBetIntegralDialog = new BetIntegralDialog(getActivity());
        String userName;
        // Names of 5 or more characters are cut to their first 5 plus an ellipsis. For example,
        // "abcdefg" becomes "abcde...", and "abcde" also becomes "abcde...".
        if(mBetUserName.length()>=5){
            userName = mBetUserName.substring(0,5)+"...";
        }else{
            userName = mBetUserName;
        }
        mBetIntegralDialog.setTitle(mScoreName+"支持“"+userName+"”");
        mBetIntegralDialog.getUseIntegral().setText("可用"+mScoreName+" "+String.valueOf(score)+"分" );
        mBetIntegralDialog.show();
        mBetIntegralDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBetIntegralDialog.dismiss();
            }
        });
        mBetIntegralDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank entry is rejected before any parsing.
                if("".equals(mBetIntegralDialog.getEtScore().getText().toString().trim())){
                    showStringToast("所押"+ mScoreName+"不能为空");
                }else{
                    try {
                    // Checks run in order: greater than 0, at most 999, at most the usable score.
                    // With a score of 500, "0" fails the first check, "1200" fails the second,
                    // "600" fails the third and "300" is submitted. Text that cannot be parsed, or
                    // that is too large for an int, goes to the catch below.
                    if(!(Integer.valueOf(mBetIntegralDialog.getEtScore().getText().toString().trim())> 0)){
                        showStringToast("所押"+mScoreName+"需大于0分");
                    }else if(!(Integer.valueOf(mBetIntegralDialog.getEtScore().getText().toString().trim())<=999)){
                        showStringToast("系统最大允许下注值为999"+mScoreName);
                    }else if(!(Integer.valueOf(mBetIntegralDialog.getEtScore().getText().toString().trim())<=score)){
                        showStringToast("下注"+mScoreName+"不能大于可用"+mScoreName);
                    }else{
                        // The dialog is closed before the save request. The amount is still read
                        // from its field, and it is sent as the trimmed string.
                        mBetIntegralDialog.dismiss();
                        getPresenter().saveBetChallenge(mBetIntegralDialog.getEtScore().getText().toString().trim(),
                                mChallengeUserId,mChallengeId,getCurrentUserId());
                    }
                    } catch (NumberFormatException e) {
                        showStringToast("所押"+mScoreName+"需为1到999之间的整数");
                    }
                }
            }
        });
    }

    @Override
    public void saveBetChallengeFail() {
        // Any save failure reported by the presenter shows the same own-challenge refusal text
        // that the click handlers use.
        RemindDialog remindDialog = new RemindDialog(getActivity());
        remindDialog.setTitle("禁止“下注”");
        remindDialog.setContent("不允许用户对自己参与的挑战向对手\n进行“下注”");
        remindDialog.setBtnText("知道了");
        remindDialog.show();
        remindDialog.setRemindOnClick(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            remindDialog.dismiss();
        }
    });
    }
}
