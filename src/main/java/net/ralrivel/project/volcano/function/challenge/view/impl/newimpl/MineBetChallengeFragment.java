/*
 * Fragment that lists the current user's bet challenges in three sections (wagering, in progress,
 * finished) and lets the user place a bet from the first section. onStart, a tap on the
 * empty-state layout and a successful bet all reload through the presenter, which calls back
 * getMineChallengeDataToView and the isShow*NoData methods to fill adapters and toggle sections. A
 * bet is two round trips: the adapter click stores the opponent name and ids in fields and asks
 * the presenter for usable score. The getUsableScore callback then opens the score dialog, which
 * reads those fields when saving. The fields must therefore be set before the score request.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.MineBetChallengeEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.NoRollingListView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeDownAdapter;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeMiddleAdapter;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeUpAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineBetChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.MineBetChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.BetIntegralDialog;
import net.ralrivel.project.volcano.function.challenge.view.IMineBetChallengeFragmentView;

/**
 * @Description: 我下注的挑战-模块
 */

public class MineBetChallengeFragment extends BaseFragment<IMineBetChallengeFragmentPresenter> implements IMineBetChallengeFragmentView {

   //挑战UP
    private LinearLayout mUpContentParent;
    private NoRollingListView mUpLv;
    private LinearLayout mUpMore;
    private PersonChallengeUpAdapter mUpAdapter;

    //挑战中
    private LinearLayout mMiddleContentParent;
    private NoRollingListView mMiddleLv;
    private LinearLayout mMiddleMore;
    private PersonChallengeMiddleAdapter mMiddleAdapter;

    //挑战下
    private LinearLayout mDownContentParent;
    private NoRollingListView mDownLv;
    private LinearLayout mDownMore;
    private PersonChallengeDownAdapter mDownAdapter;

    //全部 没数据 情况
    private LinearLayout mNoDataLayout;
    //下注积分 的 弹框
    private BetIntegralDialog mBetIntegralDialog;
    // 用户要下注 对手的name
    private String mBetUserName;
    //用户要下注对手的id
    private String mChallengeUserId;
    //对应某项挑战的id
    private String mChallengeId;
    //返回的最新的数据实体
    private MineBetChallengeEntity mEntity;

    /**
     * Read once, when the fragment instance is created, and reused in every dialog title and
     * toast. The result of getCurrentUser() is dereferenced, so a current user must exist at
     * construction time.
     */
    private String mScoreName= UserManager.getInstance().getCurrentUser().getScoreName();
    @Override
    protected IMineBetChallengeFragmentPresenter createPresenter() {
        return new MineBetChallengeFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // With a null root the inflated view is not attached here; the fragment machinery attaches
        // the returned view.
        View rootView = inflater.inflate(R.layout.fragment_mine_bet_challenge_list, null);
        // Views, adapters and listeners are all set up before the view is returned, so they exist
        // by the time onStart triggers the first load.
        initView(rootView);
        return rootView;
    }

    /**
     * Runs each time the fragment starts, so the lists are reloaded after returning from another
     * screen, such as the "more" screens opened below.
     */
    public void onStart() {
        super.onStart();
        getMineChallengeList();
    }

    private void initView(View rootView) {
        mUpMore = (LinearLayout) rootView.findViewById(R.id.ll_challenge_up_content_more);
        mUpContentParent = (LinearLayout) rootView.findViewById(R.id.ll_challenge_up_content);
        mUpLv = (NoRollingListView) rootView.findViewById(R.id.rc_main_challenge_list_up);

        mMiddleMore = (LinearLayout) rootView.findViewById(R.id.ll_challenge_middle_content_more);
        mMiddleContentParent = (LinearLayout) rootView.findViewById(R.id.ll_challenge_middle_content);
        mMiddleLv = (NoRollingListView) rootView.findViewById(R.id.rc_main_challenge_list_middle);

        mDownContentParent = (LinearLayout) rootView.findViewById(R.id.ll_challenge_down_content);
        mDownMore = (LinearLayout) rootView.findViewById(R.id.ll_challenge_down_content_more);
        mDownLv = (NoRollingListView) rootView.findViewById(R.id.rc_main_challenge_list_down);

        //没有任何数据的 情况
        mNoDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_up_no_challenge_layout);

        // initAdapter must run before initOnClick, because initOnClick registers a click callback
        // on mUpAdapter and would hit a null adapter otherwise.
        initAdapter();
        initOnClick();
    }

    private void initAdapter() {
        mUpAdapter = new PersonChallengeUpAdapter(getActivity());
        mUpLv.setAdapter(mUpAdapter);
        mMiddleAdapter = new PersonChallengeMiddleAdapter(getActivity());
        mMiddleLv.setAdapter(mMiddleAdapter);
        mDownAdapter = new PersonChallengeDownAdapter(getActivity());
        mDownLv.setAdapter(mDownAdapter);
    }

    private void initOnClick() {
        // The empty-state layout doubles as a retry button: tapping it fetches the list again.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMineChallengeList();
            }
        });
        //上面的 接请求下注 的 按钮
        mUpAdapter.setClick(new PersonChallengeUpAdapter.PersonChallengeUpAdapterOnClick() {
            @Override
            public void onBetLeftClick(final String challengeUserId,  final String challengeId, final String userName,  boolean beMineRival) {
                // beMineRival true means the user takes part in this challenge, so only a blocking
                // notice is shown and no score request is made.
                if (beMineRival) {
                    final RemindDialog remindDialog = new RemindDialog(getActivity());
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
                    // Stored in fields because the score dialog is built later, in the
                    // getUsableScore callback, which reads these three values when the user
                    // confirms.
                    mBetUserName=userName;
                    mChallengeUserId=challengeUserId;
                    mChallengeId=challengeId;
                    getPresenter().getUsableScore(getCurrentUserId());
                  }
            }

            @Override
            public void onBetRightClick(final String challengeUserId,final String challengeId, final String userName, final boolean beMineRival) {
                // Same flow as the left-hand bet button: the adapter passes the chosen side's user
                // id, and the check and stored fields are identical.
                if (beMineRival) {
                    final RemindDialog remindDialog = new RemindDialog(getActivity());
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
                    mBetUserName=userName;
                    mChallengeUserId=challengeUserId;
                    mChallengeId=challengeId;
                    getPresenter().getUsableScore(getCurrentUserId());
                }

            }
        });

        mUpMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each "more" button starts a screen by intent action with an int "type" extra: 4
                // for the wagering section here, and 5 and 6 below. This one uses a different
                // action constant from the other two.
                Intent goMore = new Intent(IntentActionContants.INTENT_ACTION_HOME_MINE_BET_CHALLENGE_MORE);
                goMore.putExtra("type", 4);
                startActivity(goMore);
            }
        });

        mMiddleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMore = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_MORE);
                goMore.putExtra("type", 5);
                startActivity(goMore);
            }
        });

        mDownMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMore = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_MORE);
                goMore.putExtra("type", 6);
                startActivity(goMore);
            }
        });
    }

    @Override
    public void saveBetMessageSuccess() {
        // 下注成功 关闭弹框
        mBetIntegralDialog.dismiss();
        // Reloading after a successful bet refreshes all three sections, so the new bet shows
        // without leaving the screen.
        getMineChallengeList();
    }
    @Override
    public void getUsableScore(int score) {
        // A new dialog is created for every score response, replacing the reference held from any
        // earlier bet.
        mBetIntegralDialog = new BetIntegralDialog(getActivity());
        String betNname;
        // Names of 5 or more characters are cut to the first five plus "...". For example,
        // "abcdefg" becomes "abcde...", and a name of exactly five, "abcde", also becomes
        // "abcde...". A 4-character name is shown whole.
        if(mBetUserName.length()>=5){
             betNname=mBetUserName.substring(0,5)+"...";
         }else{
             betNname=mBetUserName;
        }
        mBetIntegralDialog.setTitle(mScoreName+"支持“"+betNname+"”");
        // Shows the usable score from the presenter's response next to the score name, so the user
        // sees the balance before typing an amount.
        mBetIntegralDialog.getUseIntegral().setText("可用"+mScoreName+" "+ String.valueOf(score)+"分");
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
                // Input is checked in three steps, each showing a toast and keeping the dialog
                // open on failure: blank after trimming, not an int, then not positive. For
                // example, "" fails the first step, "12a" or "99999999999" (beyond int range) fail
                // the parse, "0" fails the last, and "30" passes.
                if ("".equals(mBetIntegralDialog.getEtScore().getText().toString().trim())) {
                    showStringToast("所押"+mScoreName+"不能为空");
                    return;
                }
                int betScore;
                try {
                    betScore = Integer.valueOf(mBetIntegralDialog.getEtScore().getText().toString().trim());
                } catch (NumberFormatException e) {
                    showStringToast("所押"+mScoreName+"格式不正确");
                    return;
                }
                if (betScore <= 0) {
                    showStringToast("所押"+mScoreName+"需大于0分");
                    return;
                }
                // The dialog closes before the request is sent. The trimmed text as typed goes to
                // the presenter together with the stored opponent id, challenge id and current
                // user id.
                mBetIntegralDialog.dismiss();
                getPresenter().saveBetChallenge(mBetIntegralDialog.getEtScore().getText().toString().trim(), mChallengeUserId, mChallengeId, getCurrentUserId());
            }
        });
    }

    @Override
    public void saveBetChallengeFail() {
        // A save failure shows the same notice and button text as the self-bet check in the
        // adapter callbacks.
        final RemindDialog remindDialog = new RemindDialog(getActivity());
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

    /**
     * Single entry point for loading, used by onStart, the empty-state tap and
     * saveBetMessageSuccess.
     */
    private void getMineChallengeList() {
        //拉取 我下注的数据
        getPresenter().getMineBetChallengeList(getCurrentUserId());
    }

    @Override
    public void showStringToast(String text) {
        AeduToastUtil.show(text);
    }

    @Override
    public void isShowUpNoData(boolean isShow) {
        //上面的数据 没有时，去隐藏
        if(isShow){
            mUpContentParent.setVisibility(View.GONE);
        }else{
            mUpContentParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowMiddleNoData(boolean isShow) {
        if (isShow) {
            mMiddleContentParent.setVisibility(View.GONE);
        } else {
            mMiddleContentParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowDownNoData(boolean isShow) {
        if (isShow) {
            mDownContentParent.setVisibility(View.GONE);
        } else {
            mDownContentParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowAllNoData(boolean isShow) {
        if (isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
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
    public void getMineChallengeDataToView(MineBetChallengeEntity entity) {
        this.mEntity =entity;
        if (mEntity.getWageringChallengeList() != null) {
            mUpContentParent.setVisibility(View.VISIBLE);
            if (mEntity.getWageringChallengeList().size() > 0) {
                mUpAdapter.initData(mEntity.getWageringChallengeList());
                if (mEntity.getWageringChallengeList().size() < 3) {
                    mUpMore.setVisibility(View.GONE);
                } else {
                    mUpMore.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mUpContentParent.setVisibility(View.GONE);
        }

        // Same rule as above, applied to the in-progress list and its adapter.
        if (mEntity.getChallengingList() != null) {
            mMiddleContentParent.setVisibility(View.VISIBLE);
            if (mEntity.getChallengingList().size() > 0) {
                mMiddleAdapter.initData(mEntity.getChallengingList());
                if (mEntity.getChallengingList().size() < 3) {
                    mMiddleMore.setVisibility(View.GONE);
                } else {
                    mMiddleMore.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mMiddleContentParent.setVisibility(View.GONE);
        }

        // Same rule again, for the finished list; the threshold of 3 is the same in all three
        // sections.
        if (mEntity.getFinishedWagerChallengeList() != null) {
            mDownContentParent.setVisibility(View.VISIBLE);
            if (mEntity.getFinishedWagerChallengeList().size() > 0) {
                mDownAdapter.initData(mEntity.getFinishedWagerChallengeList());
                if (mEntity.getFinishedWagerChallengeList().size() < 3) {
                    mDownMore.setVisibility(View.GONE);
                } else {
                    mDownMore.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mDownContentParent.setVisibility(View.GONE);
        }
    }
}
