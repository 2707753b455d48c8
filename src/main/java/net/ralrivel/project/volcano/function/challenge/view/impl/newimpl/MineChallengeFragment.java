/*
 * Shows three stacked challenge lists for the id from getCurrentUserId, each with its own
 * container, adapter and More link, and lets the user place a points bet from the top list. Data
 * is requested through the presenter in onStart and when the no-data page is tapped, and arrives
 * in getMineChallengeDataToView, which shows or hides each section by whether its list is null. A
 * bet click stores the target's name and ids in fields and then asks the presenter for the usable
 * score. getUsableScore builds the bet dialog from those fields, and its confirm button validates
 * the typed amount before calling saveBetChallenge. saveBetMessageSuccess closes the dialog and
 * reloads the lists.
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
import net.ralrivel.project.corelib.entity.MineChallengeEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.NoRollingListView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeDownAdapter;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeMiddleAdapter;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeUpAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.MineChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.BetIntegralDialog;
import net.ralrivel.project.volcano.function.challenge.view.IMineChallengeFragmentView;

/**
 * @description 我的挑战 Fragment
 */
public class MineChallengeFragment extends BaseFragment<IMineChallengeFragmentPresenter> implements IMineChallengeFragmentView {

    /**
     * Container of the top section; it is hidden when its list arrives null or when
     * isShowUpNoData(true) is called.
     */
    private LinearLayout mUpContentParent;// 上面三个的父布局
    private LinearLayout mMiddleContentParent;// 中间三个的父布局
    private LinearLayout mDownContentParent;// 下面三个的父布局

    /**
     * Each More link is hidden while its section holds fewer than three items.
     */
    private LinearLayout mUpMore; // 更多
    private LinearLayout mMiddleMore; // 更多
    private LinearLayout mDownMore; // 更多

    private NoRollingListView mUpLv;
    private NoRollingListView mMiddleLv;
    private NoRollingListView mDownLv;

    /**
     * The adapters are filled in getMineChallengeDataToView; only the top one reports bet clicks
     * back to this fragment.
     */
    private PersonChallengeUpAdapter mUpAdapter;
    private PersonChallengeMiddleAdapter mMiddleAdapter;
    private PersonChallengeDownAdapter mDownAdapter;
    private LinearLayout mNoDataLayout; // 没有数据的时候显示的页面

    /**
     * Holds the most recent loaded data and is replaced on every successful load.
     */
    private MineChallengeEntity mEntity;

    /**
     * A new dialog is built on each getUsableScore call; saveBetMessageSuccess dismisses whichever
     * one was built last.
     */
    private BetIntegralDialog mBetIntegralDialog;// 弹框
    /**
     * These three fields are set by a bet click and read later, when the dialog title is built and
     * when confirm sends the bet. A second bet click before confirming overwrites them.
     */
    private String mBetUserName;// 下注用户名
    private String mChallengeUserId;// 用户id(被挑战者的id)
    private String mChallengeId;// 挑战id

    @Override
    protected IMineChallengeFragmentPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the view
        // callbacks below.
        return new MineChallengeFragmentPresenter(getActivity(),this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout attributes are not applied against a
        // container.
        View contentView = inflater.inflate(R.layout.fragment_mine_challenge_list, null);
        // Views, adapters and listeners are all set up before the view is returned.
        initView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        // Reloads on every start, so the lists refresh when the user comes back from a More screen
        // or any other screen.
        super.onStart();
        getMineChallengeList();
    }

    private void initView(View contentView) {
        mUpMore = (LinearLayout)contentView.findViewById(R.id.ll_challenge_up_content_more);
        mUpContentParent = (LinearLayout)contentView.findViewById(R.id.ll_challenge_up_content);
        mUpLv = (NoRollingListView)contentView.findViewById(R.id.rc_main_challenge_list_up);

        mMiddleMore = (LinearLayout)contentView.findViewById(R.id.ll_challenge_middle_content_more);
        mMiddleContentParent = (LinearLayout)contentView.findViewById(R.id.ll_challenge_middle_content);
        mMiddleLv = (NoRollingListView)contentView.findViewById(R.id.rc_main_challenge_list_middle);

        mDownContentParent = (LinearLayout)contentView.findViewById(R.id.ll_challenge_down_content);
        mDownMore = (LinearLayout)contentView.findViewById(R.id.ll_challenge_down_content_more);
        mDownLv = (NoRollingListView)contentView.findViewById(R.id.rc_main_challenge_list_down);

        mNoDataLayout =(LinearLayout) contentView.findViewById(R.id.ll_up_no_challenge_layout);

        // initAdapter must run first, because initOnClick calls setClick on mUpAdapter.
        initAdapter();
        initOnClick();
    }

    private void initAdapter(){
        // Each list gets a new adapter, and it stays empty until the first load arrives.
        mUpAdapter = new PersonChallengeUpAdapter(getActivity());
        mUpLv.setAdapter(mUpAdapter);

        mMiddleAdapter = new PersonChallengeMiddleAdapter(getActivity());
        mMiddleLv.setAdapter(mMiddleAdapter);

        mDownAdapter = new PersonChallengeDownAdapter(getActivity());
        mDownLv.setAdapter(mDownAdapter);
    }

    private void initOnClick() {
        // 点击刷新
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-data page retries the same load that onStart makes.
                getMineChallengeList();
            }
        });

        // 上面三个按钮的监听
        mUpAdapter.setClick(new PersonChallengeUpAdapter.PersonChallengeUpAdapterOnClick() {
            @Override
            public void onBetLeftClick(final String challengeUserId, final String challengeId, String userName, boolean isMineRival) {
                // When isMineRival is true, the bet is refused here with a reminder dialog and no
                // presenter call. Otherwise the target is stored, and the bet dialog opens only
                // once the usable score comes back through getUsableScore.
                if(isMineRival) {// 是否是自己参与的挑战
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
                }else{
                    mBetUserName = userName;
                    mChallengeUserId = challengeUserId;
                    mChallengeId = challengeId;
                    // 下注弹框
                    getPresenter().getUsableScore(getCurrentUserId());// 获取能用的总积分
                }
            }

            @Override
            public void onBetRightClick(final String challengeUserId, final String challengeId, String userName, boolean isMineRival) {
                if(isMineRival) {// 是否是自己参与的挑战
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
                }else{
                    mBetUserName = userName;
                    mChallengeUserId = challengeUserId;
                    mChallengeId = challengeId;
                    // 下注弹框
                    getPresenter().getUsableScore(getCurrentUserId());// 获取能用的总积分
                }
            }
        });

        // 更多
        mUpMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMore = new Intent(IntentActionContants.INTENT_ACTION_HOME_MINE_BET_CHALLENGE_MORE);
                // Each More link sends its own type extra (1, 2 or 3), and the top link also uses
                // a different intent action from the other two.
                goMore.putExtra("type",1);
                startActivity(goMore);
            }
        });
        mMiddleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMore = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_MORE);
                goMore.putExtra("type",2);
                startActivity(goMore);
            }
        });
        mDownMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMore = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_MORE);
                goMore.putExtra("type",3);
                startActivity(goMore);
            }
        });
    }

    @Override
    public void saveBetMessageSuccess() {// 下注成功
        // Closes the dialog after a bet is saved, then reloads so all three sections refresh.
        mBetIntegralDialog.dismiss();// 关闭弹框
        getMineChallengeList();// 重新获取页面数据
    }

    @Override
    public void getUsableScore(int usableScore) {
        // This point name comes from the current user and is used in the title, the balance line
        // and every validation toast.
        final String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
        mBetIntegralDialog = new BetIntegralDialog(getActivity());
        String name;
        // A name of five or more characters is cut to its first five plus "...": "abcdefg" becomes
        // "abcde...", and a five-character "abcde" also becomes "abcde...".
        if(mBetUserName.length()>=5){
            name = mBetUserName.substring(0,5)+"...";
        }else{
            name = mBetUserName;
        }
        mBetIntegralDialog.setTitle(scoreName+"支持“"+name+"”");
        mBetIntegralDialog.getUseIntegral().setText("可用"+scoreName+String.valueOf(usableScore)+"分");
        mBetIntegralDialog.show();
        // Cancel only closes the dialog and sends nothing.
        mBetIntegralDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBetIntegralDialog.dismiss();
            }
        });

        mBetIntegralDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm checks, in order, for empty input, then text that is not an int, then a
                // value not above zero. Each failure shows a toast and leaves the dialog open. For
                // example, "12" passes, "abc" and "99999999999" fail parsing, and "0" or "-3" fail
                // the last check.
                if("".equals(mBetIntegralDialog.getEtScore().getText().toString().trim())){
                    showStringToast("所押"+scoreName+"不能为空");
                }else{
                    int score;
                    try {
                        score = Integer.valueOf(mBetIntegralDialog.getEtScore().getText().toString().trim());
                    } catch (NumberFormatException e) {
                        showStringToast("所押"+scoreName+"格式不正确");
                        return;
                    }
                    if(score<=0){
                        showStringToast("所押"+scoreName+"需大于0分");
                    }else{
                        mBetIntegralDialog.dismiss();
                        // The trimmed text is sent rather than the parsed int, together with the
                        // ids stored by the bet click.
                        getPresenter().saveBetChallenge(mBetIntegralDialog.getEtScore().getText().toString().trim(),
                                mChallengeUserId,mChallengeId,getCurrentUserId());
                    }
                }
            }
        });
    }

    @Override
    public void saveBetChallengeFail() {
        final RemindDialog bookProgressDialog = new RemindDialog(getActivity());
        bookProgressDialog.setTitle("禁止“下注”");
        bookProgressDialog.setContent("不允许用户对自己参与的挑战向对手\n进行“下注”");
        bookProgressDialog.setBtnText("知道了");
        bookProgressDialog.show();
        bookProgressDialog.setRemindOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookProgressDialog.dismiss();
            }
        });
    }

    /**
     * Shared by onStart, the no-data tap and saveBetMessageSuccess.
     */
    private void getMineChallengeList(){
        // 获取个人挑战的数据
        getPresenter().getMineChallengeList(getCurrentUserId());
    }

    @Override
    public void showStringToast(String content) {
        AeduToastUtil.show(content);
    }

    @Override
    public void isShowUpNoData(boolean isShow) {
        // A true value hides the section and false shows it. These three methods only toggle
        // visibility and do not touch the adapters.
        if(isShow){
            mUpContentParent.setVisibility(View.GONE);
        }else{
            mUpContentParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowMiddleNoData(boolean isShow) {
        if(isShow){
            mMiddleContentParent.setVisibility(View.GONE);
        }else{
            mMiddleContentParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowDownNoData(boolean isShow) {
        if(isShow){
            mDownContentParent.setVisibility(View.GONE);
        }else{
            mDownContentParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowAllNoData(boolean isShow) {
        // Works the opposite way to the section methods: a true value makes the no-data page
        // visible.
        if(isShow){
            mNoDataLayout.setVisibility(View.VISIBLE);
        }else{
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        // The loading dialog is shown and cancelled through static calls, so no reference to it is
        // kept here.
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getMineChallengeDataToView(MineChallengeEntity entity) {// 获取Fragment里面数据成功
        // All three sections follow one rule. A null list hides the section. A non-null list shows
        // it, but only a non-empty list is passed to the adapter and sets the More link, which is
        // hidden for fewer than three items and shown from three up (2 items hide it, 3 show it).
        // An empty list shows the section and leaves its rows and More link as they were.
        mEntity = entity;
        if(mEntity.getMyWageringList()!=null){
            mUpContentParent.setVisibility(View.VISIBLE);
            if(mEntity.getMyWageringList().size()>0){
                mUpAdapter.initData(mEntity.getMyWageringList());
                if(mEntity.getMyWageringList().size()<3){
                    mUpMore.setVisibility(View.GONE);
                }else{
                    mUpMore.setVisibility(View.VISIBLE);
                }
            }
        }else{
            mUpContentParent.setVisibility(View.GONE);
        }

        if(mEntity.getMyChallengingList()!=null){
            mMiddleContentParent.setVisibility(View.VISIBLE);
            if(mEntity.getMyChallengingList().size()>0){
                // 中间的挑战
                mMiddleAdapter.initData(mEntity.getMyChallengingList());
                if(mEntity.getMyChallengingList().size()<3){
                    mMiddleMore.setVisibility(View.GONE);
                }else{
                    mMiddleMore.setVisibility(View.VISIBLE);
                }
            }
        }else{
            mMiddleContentParent.setVisibility(View.GONE);
        }
        if(mEntity.getMyFinishedWagerList()!=null){
            mDownContentParent.setVisibility(View.VISIBLE);
            if(mEntity.getMyFinishedWagerList().size()>0){
                // 下面的挑战
                mDownAdapter.initData(mEntity.getMyFinishedWagerList());
                if(mEntity.getMyFinishedWagerList().size()<3){
                    mDownMore.setVisibility(View.GONE);
                }else{
                    mDownMore.setVisibility(View.VISIBLE);
                }
            }

        }else{
            mDownContentParent.setVisibility(View.GONE);
        }
    }

}
