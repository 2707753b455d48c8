/*
 * Runs the screen for starting a one-on-one challenge, staked either in points (tab 1) or in
 * credits (tab 2). initView wires the widgets and listeners, then asks the presenter for the
 * user's usable score and a recommended opponent list. The presenter answers through the view
 * callbacks getUsableScore, getDataToView, isShowNoData and saveSuccessChallenge. An opponent can
 * be picked from the list adapter or from a separate search screen, and both paths write the
 * shared mChallengeUserId. On submit, onClick validates the bet and the opponent before
 * savePersonChallenge sends the selected tab, the bet text and both user ids.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.PerosonChallengeRecommendEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RedRemindDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.CreatePersonChallengeListAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.ICreatePersonChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.CreatePersonChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreatePersonChallengeActivityView;

/**
 * 发起挑战（个人赛）
 * <p>
 * 1: 积分 2: 学分
 */
public class CreatePersonChallengeActivity extends MainframeActivity<ICreatePersonChallengeActivityPresenter> implements ICreatePersonChallengeActivityView, View.OnClickListener {

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;
    private CreatePersonChallengeListAdapter mAdapter;

    private TextView mUsableScore;


    // 1 积分挑战, 2 学分挑战
    private int mWhichTab = 1;
    private RelativeLayout mRlFinish;
    private TextView mTvComplete;
    private RelativeLayout mRlIntegralLayout;
    private RelativeLayout mRlIntegralCheck;
    private RelativeLayout mRlCreditLayout;
    private RelativeLayout mRlCreditCheck;
    private RelativeLayout mRlLongLayout;
    private EditText mEtBetIntegral;
    private RelativeLayout mRlCheckLayout;
    private TextView mTvCheckName;

    /**
     * Id of the chosen opponent, set by the list adapter callback or by the search result;
     * changeChallengeTheme clears it to an empty string, and submit refuses null or empty.
     */
    private String mChallengeUserId;
    private String mChallengeUserName;
    private TextView mPutScoreTv;
    /**
     * Filled from the adapter callback together with the name and id; starts at -1.
     */
    private int mChallengeUserScore = -1;
    /**
     * Stays -1 until the presenter reports the usable score, and while it is negative the "bet
     * exceeds usable score" check in onClick is skipped.
     */
    private int mUseableScore = -1;

    /**
     * Read once when the activity object is constructed, so a current user must already exist at
     * that point; used in the toasts and the success dialog title.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    @Override
    protected ICreatePersonChallengeActivityPresenter createPresenter() {
        // The activity is passed in both constructor arguments.
        return new CreatePersonChallengeActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_create_person_challenge);
        getLayoutHeaderView().setVisibility(View.GONE);
        setHeaderTitle("发起挑战");
        initView();
    }

    /**
     * 获取控件
     */
    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_create_person_challenge_check_person_list);
        mUsableScore = (TextView) findViewById(R.id.tv_create_challenge_usable_score);

        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_create_person_challenge_check_person_no_data);

        mRlFinish = (RelativeLayout) findViewById(R.id.rl_create_person_challenge_finish);
        mTvComplete = (TextView) findViewById(R.id.rl_create_person_challenge_complete);

        mRlIntegralLayout = (RelativeLayout) findViewById(R.id.rl_create_person_challenge_integral_layout);
        mRlIntegralCheck = (RelativeLayout) findViewById(R.id.rl_check_challenge_type_integral);
        mRlCreditLayout = (RelativeLayout) findViewById(R.id.rl_create_person_challenge_credit_layout);
        mRlCreditCheck = (RelativeLayout) findViewById(R.id.rl_check_challenge_type_credit);
        mRlLongLayout = (RelativeLayout) findViewById(R.id.rl_create_person_challenge_long_layout);

        mEtBetIntegral = (EditText) findViewById(R.id.et_create_challenge_bet_integral);
        mEtBetIntegral.setHint("输入下注" + UserManager.getInstance().getCurrentUser().getScoreName());

        mRlCheckLayout = (RelativeLayout) findViewById(R.id.rl_create_person_challenge_check_person_layout);
        mTvCheckName = (TextView) findViewById(R.id.tv_create_person_challenge_check_person);

        mPutScoreTv = (TextView) findViewById(R.id.tv_create_challenge_bet);
        mPutScoreTv.setText("押" + UserManager.getInstance().getCurrentUser().getScoreName());

        // The adapter must exist before getUrlData runs, because the list reply goes into mAdapter
        // through getDataToView.
        initAdapter();
        initOnClick();
        getUseAbleScore();

        getUrlData();
    }

    private void getUseAbleScore() {
        getPresenter().getUsableScore(getCurrentUserId());
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {

        mAdapter = new CreatePersonChallengeListAdapter(this);
        // Pull-to-refresh and load-more are both off, so the list shows only the single page from
        // getUrlData. Tapping the no-data layout is the only in-screen way to fetch it again.
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setPullRefreshEnabled(false);
        mRc.setLoadingMoreEnabled(false);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
    }

    /**
     * 初始化点击事件
     */
    private void initOnClick() {
        mTvComplete.setOnClickListener(this);
        mRlFinish.setOnClickListener(this);

        mRlIntegralLayout.setOnClickListener(this);
        mRlCreditLayout.setOnClickListener(this);
        mRlLongLayout.setOnClickListener(this);
        mRlCheckLayout.setOnClickListener(this);
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrlData();
            }
        });

        // A row tap replaces the chosen opponent's name, id and score and shows the name,
        // overriding any earlier pick from the search screen.
        mAdapter.setClick(new CreatePersonChallengeListAdapter.CreatePersonChallengeClick() {
            @Override
            public void changeCheckPerson(String name, String personId, int score) {
                mChallengeUserId = personId;
                mChallengeUserName = name;
                mChallengeUserScore = score;
                mTvCheckName.setText(mChallengeUserName);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_create_person_challenge_finish:
                finish();
                break;

            case R.id.rl_create_person_challenge_complete:
                // Blank or whitespace-only input is rejected first, so the parses below always see
                // non-blank text.
                if ("".equals(mEtBetIntegral.getText().toString().trim())) {
                    showStringToast("挑战" + mScoreName + "不能为空");
                    return;
                }
                // Reached only with non-blank text. Text that is not a whole number in int range,
                // e.g. "12a" or "99999999999", is rejected here with a toast.
                try {
                    Integer.valueOf(mEtBetIntegral.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showStringToast("系统最大允许下注值为999" + mScoreName);
                    return;
                }
                // The text is parsed again for each check; "0" or "-5" parse but stop here.
                if (Integer.valueOf(mEtBetIntegral.getText().toString().trim()) <= 0) {
                    showStringToast("所押" + mScoreName + "需大于0分");
                    return;
                }
                // Upper bound check, e.g. "1000" parses and is positive but 999 < 1000, so it is
                // rejected.
                if (999 < Integer.valueOf(mEtBetIntegral.getText().toString().trim())) {
                    showStringToast("系统最大允许下注值为999" + mScoreName);
                    return;
                }
                // Example: with 50 usable and a bet of "60", 60 > 50 gives the toast; with
                // mUseableScore still -1 any bet from 1 to 999 passes.
                if (mUseableScore >= 0) {
                    if (Integer.valueOf(mEtBetIntegral.getText().toString().trim()) > mUseableScore) {
                        showStringToast("下注" + mScoreName + "不能大于可用" + mScoreName);
                        return;
                    }
                }

                // The opponent is checked only after the bet is valid, so a bad bet is reported
                // before a missing opponent.
                if (mChallengeUserId == null || mChallengeUserId.equals("")) {
                    showStringToast("请选择挑战对手");
                    return;
                }

                // The bet goes as the trimmed text that passed the checks above; the two middle
                // arguments are always empty strings here.
                getPresenter().savePersonChallenge(mWhichTab, "", "", mEtBetIntegral.getText().toString().trim(), getCurrentUserId(), mChallengeUserId);
                break;

            case R.id.rl_create_person_challenge_check_person_layout:
                // The search screen gets the current tab under the "type" extra so it searches the
                // matching challenge kind; its answer arrives in onActivityResult.
                Intent goSearch = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_PERSON_SEARCH);
                goSearch.putExtra("type", mWhichTab);
                startActivityForResult(goSearch, 100);
                break;

            case R.id.rl_create_person_challenge_integral_layout:
                mWhichTab = 1;
                changeChallengeTheme();
                break;

            case R.id.rl_create_person_challenge_credit_layout:
                mWhichTab = 2;
                changeChallengeTheme();
                break;

            default:
                break;
        }

    }

    /**
     * 改变挑战的主题
     */
    private void changeChallengeTheme() {
        // Only the check mark of the selected tab stays visible; values other than 1 or 2 leave
        // both marks unchanged but still clear the selection and reload.
        if (2 == mWhichTab) {
            mRlIntegralCheck.setVisibility(View.GONE);
            mRlCreditCheck.setVisibility(View.VISIBLE);
        } else if (1 == mWhichTab) {
            mRlIntegralCheck.setVisibility(View.VISIBLE);
            mRlCreditCheck.setVisibility(View.GONE);
        }
        // The opponent was picked for the other challenge kind, so the id and the shown name are
        // cleared and the list is fetched again for the new tab. mChallengeUserName keeps its old
        // value, but submit reads only the id.
        mChallengeUserId = "";
        mTvCheckName.setText("");
        getUrlData();
    }


    /**
     * 获取排行榜数据
     */
    private void getUrlData() {
        // Sends the current tab so the recommended list matches the selected challenge kind; this
        // also runs on a no-data tap and on each tab switch.
        getPresenter().rankingListGetData(getCurrentUserId(), 10,  mWhichTab,2);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // The list and the empty-state layout are always toggled as a pair, so exactly one of them
        // is visible.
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
        LoadingProgressDialog.showLoadingProgressDialog(CreatePersonChallengeActivity.this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();

    }

    @Override
    public void getDataToView(List<PerosonChallengeRecommendEntity> mPersonChallengeRecommend, int type) {
        // The adapter gets the activity's current mWhichTab, not the type argument.
        mAdapter.initAdapter(mPersonChallengeRecommend, mWhichTab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's pick is applied only when an Intent comes back with result code 100.
        // The name and id come from the "name" and "id" extras and replace any earlier list pick.
        if (data != null) {
            if (100 == resultCode) {
                mTvCheckName.setText(data.getStringExtra("name"));
                mChallengeUserId = data.getStringExtra("id");
            }
        }
    }

    @Override
    public void saveSuccessChallenge(boolean isAgree) {
        // When true, the challenge needs the opponent's consent, and the single button closes the
        // screen.
        if (isAgree) {
            final RemindDialog dialog = new RemindDialog(this);
            dialog.setTitle("等待对方同意");
            dialog.setContent("挑战排名比自己低的用户,需对方\n同意后才能生效");
            dialog.setBtnText("知道了");
            dialog.show();
            dialog.setRemindOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
        } else {
            String content = "挑战周期从下周一开始，至下周日结束\n可以在“排名挑战”下查看进展";

            // The indices follow the content string: 5 to 8 covers "下周一" and 12 to 15 covers
            // "下周日", both highlighted. Editing the text means recomputing these ranges.
            int start = 5;
            int end = 8;

            final RedRemindDialog remindDialog = new RedRemindDialog(this);

            // The points tab puts the user's score name in the title, while the credits tab uses a
            // fixed title.
            if (1 == mWhichTab) {
                remindDialog.setTitle("成功发起" + mScoreName + "挑战");
            } else if (2 == mWhichTab) {
                remindDialog.setTitle("成功发起学分挑战");
            }


            SpannableString ss = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));

            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = 12;
            end = 15;
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            remindDialog.getContentTv().setText(ss);
            remindDialog.setLeftBtnText("挑战详情");
            remindDialog.setRightBtnText("知道了");
            remindDialog.show();

            // Opens the challenge home screen without dismissing the dialog or finishing this
            // activity.
            remindDialog.setLeftOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goChallenge = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    startActivity(goChallenge);
                }
            });

            // Dismisses the dialog and then closes the screen.
            remindDialog.setRightOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remindDialog.dismiss();
                    finish();
                }
            });
        }

    }

    @Override
    public void checkRivalIsHaveChallenge(boolean isHave) {
    }


    @Override
    public void getUsableScore(int usableScore) {
        // Once this arrives with a value of 0 or more, onClick starts rejecting bets above it.
        mUseableScore = usableScore;
    }

}
