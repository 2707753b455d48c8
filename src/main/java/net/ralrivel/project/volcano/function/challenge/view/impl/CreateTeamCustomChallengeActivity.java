/*
 * Builds a team custom challenge from a title, optional content, a duration in days, a start-time
 * choice and one chosen opponent, and sends it to the presenter. The start choice comes from a
 * bottom popup, and the opponent comes back from a search screen through onActivityResult. Both
 * are kept in fields until the complete button is pressed. That click validates the input,
 * normalises mContinueTime and calls saveTeamChallenge. The saveSuccessChallenge callback later
 * reads mBeginTime and mContinueTime to fill its confirmation dialog, so those fields must still
 * hold the values that were sent.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.ImitationIosPopupWindow;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.presenter.ICreateTeamCustomChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.CreateTeamCustomChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.ChallengeCreateCompleteDialog;
import net.ralrivel.project.volcano.function.challenge.view.ICreateTeamCustomChallengeActivityView;

/**
 * 创建团队自定义挑战
 */

public class CreateTeamCustomChallengeActivity extends MainframeActivity<ICreateTeamCustomChallengeActivityPresenter>
        implements ICreateTeamCustomChallengeActivityView, View.OnClickListener {
    private RelativeLayout mRlFinish, mRlBeginTimeLayout, mCheckPersonLayout;
    private TextView mTvComplete, mTvBeginTime, mTvCheckPerson;
    private EditText mEtTitle, mEtContent, mEtContinueTime;

    private String mTitle;
    private int mBeginTime = 1;  //挑战开始时间：1 - 从今天开始，2 - 从明天开始，3 - 从3天后开始
    /**
     * Default duration; it is used when the duration field is left empty.
     */
    private int mContinueTime = 30;
    /**
     * The empty string means no opponent has been picked yet. The click handler rejects saving
     * while it stays empty, and onActivityResult fills it with the returned id.
     */
    private String mChallengeUserId = "";

    @Override
    protected ICreateTeamCustomChallengeActivityPresenter createPresenter() {
        // The activity is passed twice, as the Android context and as the view interface the
        // presenter reports back to.
        return new CreateTeamCustomChallengeActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_create_team_custom_challenge);
        getLayoutHeaderView().setVisibility(View.GONE);
        setHeaderTitle("发起挑战");

        initView();
    }

    private void initView() {
        //关闭按钮
        mRlFinish = (RelativeLayout) findViewById(R.id.rl_create_team_custom_challenge_finish);
        //完成按钮
        mTvComplete = (TextView) findViewById(R.id.rl_create_team_custom_challenge_complete);
        //标题文字输入
        mEtTitle = (EditText) findViewById(R.id.et_create_team_custom_challenge_title);
        mEtContent = (EditText) findViewById(R.id.et_create_team_custom_challenge_content);
        //持续多少天
        mEtContinueTime = (EditText) findViewById(R.id.et_create_team_custom_challenge_continue_time);
        //挑战开始时间
        mTvBeginTime = (TextView) findViewById(R.id.tv_create_team_custom_challenge_begin_time);
        //挑战参与人
        mTvCheckPerson = (TextView) findViewById(R.id.tv_create_team_custom_challenge_check_team);
        //挑战开始时间的布局
        mRlBeginTimeLayout = (RelativeLayout) findViewById(R.id.rl_create_team_custom_challenge_begin_time);
        //选择挑战用户的布局
        mCheckPersonLayout = (RelativeLayout) findViewById(R.id.rl_create_team_custom_challenge_check_team);

        // This runs only after every findViewById above, because initOnClick dereferences four of
        // those fields and would throw on a null.
        initOnClick();
    }

    private void initOnClick() {
        mTvComplete.setOnClickListener(this);
        mRlFinish.setOnClickListener(this);
        mRlBeginTimeLayout.setOnClickListener(this);
        mCheckPersonLayout.setOnClickListener(this);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
    public void saveSuccessChallenge() {
        final ChallengeCreateCompleteDialog dialog = new ChallengeCreateCompleteDialog(this);
        dialog.show();

        // mBeginTime is only ever set to 1, 2 or 3 in this class, so exactly one branch below
        // builds the text.
        SpannableString ss = null;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // Indices count UTF-16 chars. In "挑战周期为从今天开始持续30天…", positions 6–7 are the day word and
        // the number starts at 12. With mContinueTime 30, the end is 13 + 2 = 15, so chars 12–14,
        // "30天", get coloured.
        if (1 == mBeginTime) {
            ss = new SpannableString("挑战周期为从今天开始持续" + String.valueOf(mContinueTime) +
                    "天\n可在挑战菜单下查看进度");
            //"今天"
            ss.setSpan(colorSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A fresh span object is needed, because calling setSpan again with an already
            // attached span moves it instead of adding a second highlight.
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, 12, 13 + String.valueOf(mContinueTime).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (2 == mBeginTime) {
            ss = new SpannableString("挑战周期为从明天开始持续" + String.valueOf(mContinueTime) +
                    "天\n可在挑战菜单下查看进度");
            //"明天"
            ss.setSpan(colorSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, 12, 13 + String.valueOf(mContinueTime).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (3 == mBeginTime) {
            // The three-char day word shifts everything by one. The highlight covers chars 6–8,
            // and the number starts at 13, so for 45 days the span is 13 to 14 + 2 = 16, covering
            // "45天".
            ss = new SpannableString("挑战周期为从三天后开始持续" + String.valueOf(mContinueTime) +
                    "天\n可在挑战菜单下查看进度");
            //"三天后"
            ss.setSpan(colorSpan, 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, 13, 14 + String.valueOf(mContinueTime).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        dialog.getTvDay().setText(ss);

        // Closing the dialog also finishes this activity, so a saved challenge cannot be submitted
        // twice from the same screen.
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
            //关闭按钮
            case R.id.rl_create_team_custom_challenge_finish:
                finish();
                break;
            //完成按钮
            case R.id.rl_create_team_custom_challenge_complete:
                // The trimmed title is checked and sent, so surrounding spaces do not count toward
                // the 20-char limit. A title of only spaces is treated as empty.
                mTitle = mEtTitle.getText().toString().trim();
                if (mTitle.length() > 20) {
                    showStringToast("主题最多20字");
                    return;
                }
                if (mTitle.length() <= 0) {
                    showStringToast("请填写挑战主题");
                    return;
                }
                if ("".equals(mChallengeUserId)) {
                    showStringToast("请选择挑战对手");
                    return;
                }
                // The duration field is optional. Any non-blank text must parse and then fall
                // within 3–60 days.
                if (!"".equals(mEtContinueTime.getText().toString().trim())) {
                    // Text that is not a whole number in int range is refused with the upper limit.
                    try {
                        // Integer.valueOf accepts a leading sign, so "-5" parses to -5 and is then
                        // caught by the minimum check below.
                        mContinueTime = Integer.valueOf(mEtContinueTime.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        showStringToast("挑战周期最多为60天");
                        return;
                    }
                } else {
                    // The reset matters because mContinueTime keeps the last parsed value across
                    // clicks. For example, if "2" was rejected and the field was then cleared, the
                    // default of 30 is used instead of 2.
                    mContinueTime = 30;
                }
                // The bounds are inclusive: "3" and "60" pass, while "2" and "61" are refused.
                if (mContinueTime < 3) {
                    showStringToast("挑战周期最少为3天");
                    return;
                }
                if (mContinueTime > 60) {
                    showStringToast("挑战周期最多为60天");
                    return;
                }


                // Content is sent untrimmed and may be empty. The screen stays open until
                // saveSuccessChallenge runs.
                getPresenter().saveTeamChallenge(mEtContent.getText().toString(), mTitle, mChallengeUserId,
                        7, mContinueTime, getCurrentUserId(), getCurrentUser().getOrgCode(), mBeginTime, 2);
                break;
            //开始时间，选择今天、明天、三天后
            case R.id.rl_create_team_custom_challenge_begin_time:
                showBeginTimePopupWindow();
                break;
            //选择挑战用户
            case R.id.rl_create_team_custom_challenge_check_team:
                //进入查找页面，查找或者推荐用户
                Intent goSearch = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_TEAM_SEARCH);
                //根据不同type进入不同的功能
                goSearch.putExtra("type", 7);
                // onActivityResult matches on resultCode rather than this request code, so the
                // search screen must finish with result code 101 for the pick to be taken.
                startActivityForResult(goSearch, 101);
                break;
        }
    }

    /**
     * 选择“今天开始 明天开始 三天后开始”的popupWindow
     */
    private void showBeginTimePopupWindow() {
        // Each call creates a new popup. A selection writes both the visible label and the numeric
        // mBeginTime read by saveSuccessChallenge.
        final ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(this);
        //设置背景黑暗
        popupWindow.backgroundAlpha(this, 0.5f);
        //设置在底部显示
        popupWindow.showAtLocation((View) findViewById(R.id.ll_create_team_custom_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //开始时间选项
        popupWindow.getFirstTextView().setText("从今天开始");
        popupWindow.getSecondTextView().setText("明天开始");
        popupWindow.getThirdTextView().setText("三天后开始");
        //字体颜色
        popupWindow.getFirstTextView().setTextColor(Color.parseColor("#6A6A6A"));
        popupWindow.getSecondTextView().setTextColor(Color.parseColor("#6A6A6A"));
        popupWindow.getThirdTextView().setTextColor(Color.parseColor("#6A6A6A"));

        popupWindow.setFirstLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shown is copied from the option's own text, so the start-time row
                // reads "从今天开始" while the stored code is 1.
                setBeginTime(popupWindow.getFirstTextView().getText().toString());
                mBeginTime = 1;
                popupWindow.dismiss();
            }
        });
        popupWindow.setSecondLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeginTime(popupWindow.getSecondTextView().getText().toString());
                mBeginTime = 2;
                popupWindow.dismiss();
            }
        });
        popupWindow.setThirdLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeginTime(popupWindow.getThirdTextView().getText().toString());
                mBeginTime = 3;
                popupWindow.dismiss();
            }
        });
        // The fourth entry only closes the popup, leaving both the label and mBeginTime as they
        // were.
        popupWindow.setFourthLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void setBeginTime(String time) {
        mTvBeginTime.setText(time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the search screen is left with back, keeps any earlier
        // opponent and name.
        if (data != null && 101 == resultCode) {
            mChallengeUserId = data.getStringExtra("id");
            mTvCheckPerson.setText(data.getStringExtra("name"));
        }
    }
}
