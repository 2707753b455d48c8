/*
 * Lets the user pick a challenge type and an opposing team, then asks the presenter to save a
 * 30-day team challenge. mWhichTab holds the selected type (4, 5 or 6) and drives three things:
 * the ranked team list loaded by getUrlData, the type passed to the team search screen, and the
 * type sent on save. A team can be chosen either from the in-page list through the adapter
 * callback or from the search screen through onActivityResult, and both set mCheckTeamId. Changing
 * the type clears that choice and reloads the list. The presenter calls back into isShowNoData,
 * getDataToView and saveSuccessChallenge.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.TeamChallengeRecommendTeam;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.CreateTeamChallengeListAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.ICreateTeamChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.CreateTeamChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.ChallengeCreateCompleteDialog;
import net.ralrivel.project.volcano.function.challenge.view.ICreateTeamChallengeActivityView;

public class CreateTeamChallengeActivity extends MainframeActivity<ICreateTeamChallengeActivityPresenter> implements ICreateTeamChallengeActivityView, View.OnClickListener {
    /**
     * Selected challenge type. The three option rows set it to 4, 5 or 6, and it starts at 4 to
     * match the first list request.
     */
    private int mWhichTab = 4;
    /**
     * An empty string means no team is chosen, and complete refuses to save in that case.
     */
    private String mCheckTeamId = "";
    /**
     * Display name of the team picked from the list.
     */
    private String mCheckTeamName;

    //界面控件
    private RelativeLayout mRlFinish;
    private TextView mTvComplete;
    private RelativeLayout mRlIntegralLayout;
    private ImageView mIvIntegral;
    private RelativeLayout mRlCreditLayout;
    private ImageView mIvCredit;
    private RelativeLayout mRlLongLayout;
    private ImageView mIvLong;
    private RelativeLayout mRlCustomLayout;
    private ImageView mIvCustom;
    private RelativeLayout mRlCheckLayout;
    private TextView mTvCheckName;
    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;
    private CreateTeamChallengeListAdapter mAdapter;

    @Override
    protected ICreateTeamChallengeActivityPresenter createPresenter() {
        return new CreateTeamChallengeActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_create_team_challenge);
        getLayoutHeaderView().setVisibility(View.GONE);
        setHeaderTitle("发起挑战");

        initView();

    }

    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_create_team_challenge_check_team_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_create_team_challenge_check_team_no_data);
        mRlFinish = (RelativeLayout) findViewById(R.id.rl_create_team_challenge_finish);
        mTvComplete = (TextView) findViewById(R.id.rl_create_team_challenge_complete);
        mRlIntegralLayout = (RelativeLayout) findViewById(R.id.rl_create_team_challenge_login_layout);
        mIvIntegral = (ImageView) findViewById(R.id.iv_create_team_challenge_login);
        mRlCreditLayout = (RelativeLayout) findViewById(R.id.rl_create_team_challenge_complete_layout);
        mIvCredit = (ImageView) findViewById(R.id.iv_create_team_challenge_complete);
        mRlLongLayout = (RelativeLayout) findViewById(R.id.rl_create_team_challenge_course_layout);
        mIvLong = (ImageView) findViewById(R.id.iv_create_team_challenge_course);
        mRlCustomLayout = (RelativeLayout) findViewById(R.id.rl_create_team_challenge_custom_layout);
        mIvCustom = (ImageView) findViewById(R.id.iv_create_team_challenge_custom);
        mRlCheckLayout = (RelativeLayout) findViewById(R.id.rl_create_team_challenge_check_team_layout);
        mTvCheckName = (TextView) findViewById(R.id.tv_create_team_challenge_check_team);

        // The adapter must exist before initOnClick registers its click callback. Data is
        // requested last, after all widgets are bound.
        initAdapter();
        initOnClick();
        getUrlData();
    }

    private void initAdapter() {
        mAdapter = new CreateTeamChallengeListAdapter(this);

        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Pull-to-refresh and load-more are both off, so each type loads a single request of 10
        // teams.
        mRc.setLoadingMoreEnabled(false);
        mRc.setPullRefreshEnabled(false);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
    }

    private void initOnClick() {
        mTvComplete.setOnClickListener(this);
        mRlFinish.setOnClickListener(this);
        mRlIntegralLayout.setOnClickListener(this);
        mRlCreditLayout.setOnClickListener(this);
        mRlLongLayout.setOnClickListener(this);
        mRlCustomLayout.setOnClickListener(this);
        mRlCheckLayout.setOnClickListener(this);
        // Tapping the empty-state view resets the type to 4 and requests the list again.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWhichTab = 4;
                getUrlData();
            }
        });
        // Picking a team in the list fills the same fields that a search result fills.
        mAdapter.setClick(new CreateTeamChallengeListAdapter.CreateTeamChallengeClick() {
            @Override
            public void changeCheckTeam(String name, String id) {
                mCheckTeamName = name;
                mCheckTeamId = id;
                mTvCheckName.setText(mCheckTeamName);
            }
        });
    }

    private void getUrlData() {
        // Requests 10 ranked teams for the current user's org code and the selected type.
        getPresenter().getTeamRankList(getCurrentUser().getOrgCode(),10,mWhichTab);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // Shows either the list or the empty-state view, never both.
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
    public void getDataToView(List<TeamChallengeRecommendTeam> entity) {
        // Passes the team list from the presenter to the adapter.
        mAdapter.initAdapter(entity);
    }

    /**
     * 保存挑战成功时展示的方法
     */
    @Override
    public void saveSuccessChallenge() {
        final ChallengeCreateCompleteDialog dialog = new ChallengeCreateCompleteDialog(this);
        dialog.show();
        // The day count here is fixed at 30, matching the 30 that onClick sends to
        // saveTeamChallenge.
        SpannableString ss = new SpannableString(
                "挑战周期为从今天开始持续"+String.valueOf(30)+"天\n可在挑战菜单下查看进度");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Indices 6 to 8 cover the word "today".
        ss.setSpan(colorSpan, 6, 8, 33);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // Indices 12 to 15 cover "30" plus the day character. The end index is hard-coded for a
        // two-digit count.
        ss.setSpan(colorSpan, 12, 15, 33);
        dialog.getTvDay().setText(ss);
        // Closes the dialog and then this screen.
        dialog.setBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_create_team_challenge_finish:
                finish();
                break;
            // Each type row stores its code and then refreshes the icons, the selection and the
            // list through changeChallengeTheme.
            case R.id.rl_create_team_challenge_login_layout:
                mWhichTab = 4;
                changeChallengeTheme();
                break;
            case R.id.rl_create_team_challenge_complete_layout:
                mWhichTab = 5;
                changeChallengeTheme();
                break;
            case R.id.rl_create_team_challenge_course_layout:
                mWhichTab = 6;
                changeChallengeTheme();
                break;
            case R.id.rl_create_team_challenge_custom_layout:
                // The custom row opens a separate screen and closes this one.
                Intent goCustom = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM_CUSTOM);
                startActivity(goCustom);
                finish();
                break;
            case R.id.rl_create_team_challenge_check_team_layout:
                Intent goSearch = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_TEAM_SEARCH);
                // The search screen is given the current type so that its results match that type.
                // The result returns with request code 100.
                goSearch.putExtra("type", mWhichTab);
                startActivityForResult(goSearch, 100);
                break;
            case R.id.rl_create_team_challenge_complete:
                // Saving is blocked until a team has been chosen from either the list or the
                // search screen.
                if ("".equals(mCheckTeamId)) {
                    showStringToast("请选择挑战部门");
                    return;
                }
                // Sends the chosen team, the type, the 30-day length, the current user id and org
                // code. The two empty strings and the trailing 1 and 2 are fixed values.
                getPresenter().saveTeamChallenge("", "", mCheckTeamId, mWhichTab, 30, getCurrentUserId(), getCurrentUser().getOrgCode(), 1, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Matches result code 100 from the team search screen. A null intent leaves the
            // current choice unchanged.
            if (100 == resultCode) {
                mTvCheckName.setText(data.getStringExtra("name"));
                mCheckTeamId = data.getStringExtra("id");
            }
        }
    }
    /**
     * Highlights the icon for mWhichTab. Any value other than 4 or 5 highlights the third icon. It
     * then clears the chosen team, so a team picked under the old type is not submitted with the
     * new one, and reloads the list.
     */
    private void changeChallengeTheme() {
        if (4 == mWhichTab) {
            mIvIntegral.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_check);
            mIvCredit.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_normal);
            mIvLong.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_normal);
        } else if (5 == mWhichTab) {
            mIvIntegral.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_normal);
            mIvCredit.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_check);
            mIvLong.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_normal);
        } else {
            mIvIntegral.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_normal);
            mIvCredit.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_normal);
            mIvLong.setBackgroundResource(R.mipmap.res_app_challenge_cb_big_check);

        }
        mTvCheckName.setText("");
        mCheckTeamId = "";
        getUrlData();
    }
}
