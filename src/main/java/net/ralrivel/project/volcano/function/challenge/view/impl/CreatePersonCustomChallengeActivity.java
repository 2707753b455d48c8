/*
 * Collects the details of a one-on-one custom challenge and shows a confirmation when the
 * presenter reports a successful save. initView binds the widgets, then registers this activity as
 * their click listener, so all taps go through onClick. The start-day popup sets mBeginTime, the
 * opponent search screen returns mChallengeUserId through onActivityResult, and the complete
 * button validates the title, the opponent and the day count in mContinueTime.
 * saveChallengeSuccess later reads mBeginTime and mContinueTime to build the highlighted message
 * in the dialog.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import net.ralrivel.project.volcano.function.challenge.presenter.ICreatePersonCustomChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.CreatePersonCustomChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.ChallengeCreateCompleteDialog;
import net.ralrivel.project.volcano.function.challenge.view.ICreatePersonCustomChallengeActivityView;

public class CreatePersonCustomChallengeActivity extends MainframeActivity<ICreatePersonCustomChallengeActivityPresenter> implements ICreatePersonCustomChallengeActivityView, View.OnClickListener {
    /**
     * Start-day code: 1 is today, 2 is tomorrow, 3 is three days later. Only the popup listeners
     * change it, and saveChallengeSuccess uses it to choose the message text.
     */
    private int mBeginTime = 1;
    /**
     * Challenge length in days. It defaults to 7 and is overwritten from the input each time
     * complete is pressed.
     */
    private int mContinueTime = 7;
    /**
     * An empty string means no opponent has been chosen yet. The complete check compares against
     * exactly "".
     */
    private String mChallengeUserId = "";

    //界面控件
    private RelativeLayout mRlFinish;
    private TextView mTvComplete;
    private EditText mEtTitle;
    private EditText mEtContent;
    private EditText mEtContinueTime;
    private TextView mTvBeginTime;
    private TextView mTvCheckPerson;
    private RelativeLayout mRlBeginTimeLayout;
    private RelativeLayout mCheckPersonLayout;
    /**
     * Holds the trimmed title that was read on the last tap of complete.
     */
    private String mTitle;

    @Override
    protected ICreatePersonCustomChallengeActivityPresenter createPresenter() {
        // Passes this activity for both constructor arguments of the presenter.
        return new CreatePersonCustomChallengeActivityPresenter(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_create_custom_challenge);
        getLayoutHeaderView().setVisibility(View.GONE);
        setHeaderTitle("发起挑战");


        // Must run after setContentView, because findViewById looks up views in the layout that
        // was just set.
        initView();

    }

    private void initView() {
        mRlFinish = (RelativeLayout) findViewById(R.id.rl_create_person_custom_challenge_finish);
        mTvComplete = (TextView) findViewById(R.id.rl_create_person_custom_challenge_complete);
        mEtTitle = (EditText) findViewById(R.id.et_create_person_custom_challenge_title);
        mEtContent = (EditText) findViewById(R.id.et_create_person_custom_challenge_content);
        mEtContinueTime = (EditText) findViewById(R.id.et_create_person_custom_challenge_continue_time);
        mTvBeginTime = (TextView) findViewById(R.id.tv_create_person_custom_challenge_begin_time);
        mTvCheckPerson = (TextView) findViewById(R.id.tv_create_person_custom_challenge_check_person);
        mRlBeginTimeLayout = (RelativeLayout) findViewById(R.id.rl_create_person_custom_challenge_begin_time);
        mCheckPersonLayout = (RelativeLayout) findViewById(R.id.rl_create_person_custom_challenge_check_person);

        // Runs last so that every field it uses already holds a view.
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
    public void isShowNoData(boolean isShow) {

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
     * 保存挑战成功时展示的方法
     */
    @Override
    public void saveChallengeSuccess() {
        // The dialog is shown first, and its day text is filled in afterwards from the span built
        // below.
        final ChallengeCreateCompleteDialog dialog = new ChallengeCreateCompleteDialog(this);
        dialog.show();
        // Stays null if mBeginTime is outside 1 to 3, and then the day text is set to null.
        SpannableString ss = null;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        if (1 == mBeginTime) {
            ss = new SpannableString(
                    "挑战周期为从今天开始持续" + String.valueOf(mContinueTime) + "天\n可在挑战菜单下查看进度");
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Indices 6 to 8 cover the two characters that
            // mean "today".
            ss.setSpan(colorSpan, 6, 8, 33);
            // A fresh span object is needed because calling setSpan again with the same object
            // would only move the first highlight.
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            // The end index is 12 plus the digit count plus 1, so the number and the following day
            // character are both colored. For example, 7 gives 12 to 14 and 30 gives 12 to 15.
            ss.setSpan(colorSpan, 12, String.valueOf(mContinueTime).length() + 13, 33);
        } else if (2 == mBeginTime) {
            ss = new SpannableString(
                    "挑战周期为从明天开始持续" + String.valueOf(mContinueTime) + "天\n可在挑战菜单下查看进度");
            ss.setSpan(colorSpan, 6, 8, 33);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, 12, String.valueOf(mContinueTime).length() + 13, 33);
        } else if (3 == mBeginTime) {
            ss = new SpannableString(
                    "挑战周期为从三天后开始持续" + String.valueOf(mContinueTime) + "天\n可在挑战菜单下查看进度");
            // The "three days later" phrase is three characters long, so the first span is 6 to 9
            // and the number span moves one place to start at 13.
            ss.setSpan(colorSpan, 6, 9, 33);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, 13, String.valueOf(mContinueTime).length() + 14, 33);
        }
        dialog.getTvDay().setText(ss);
        // Dismisses the dialog and then closes this screen.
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
            case R.id.rl_create_person_custom_challenge_finish:
                finish();
                break;
            case R.id.rl_create_person_custom_challenge_begin_time:
                showBeginTimePopupWindow();
                break;
            case R.id.rl_create_person_custom_challenge_check_person:
                // Opens the person search screen with type 7 and request code 101. The chosen
                // person comes back through onActivityResult.
                Intent goSearch = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_PERSON_SEARCH);
                goSearch.putExtra("type", 7);
                startActivityForResult(goSearch, 101);
                break;
            case R.id.rl_create_person_custom_challenge_complete:
                // The trimmed title must be 1 to 20 characters. The longer-than-20 check runs
                // first.
                mTitle = mEtTitle.getText().toString().trim();
                if (mTitle.length() > 20) {
                    showStringToast("主题最多20字");
                    return;
                }
                if (mTitle.length() <= 0) {
                    showStringToast("请填写挑战主题");
                    return;
                }
                // The opponent is checked before the duration, so a missing opponent is reported
                // even when the day count is also invalid.
                if ("".equals(mChallengeUserId)) {
                    showStringToast("请选择挑战对手");
                    return;
                } else {
                    //填写了持续天数时给mContinueTime赋值，再校验范围
                    if (!"".equals(mEtContinueTime.getText().toString().trim())) {
                        try {
                            mContinueTime = Integer.valueOf(mEtContinueTime.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            showStringToast("挑战周期最多为60天");
                            return;
                        }
                    } else {
                        mContinueTime = 7;
                    }
                    if (mContinueTime < 3) {
                        showStringToast("挑战周期最少为3天");
                        return;
                    } else if (mContinueTime > 60) {
                        showStringToast("挑战周期最多为60天");
                        return;
                    }
                }
                break;
        }
    }

    /**
     * 实现选择挑战时间
     */
    private void showBeginTimePopupWindow() {
        // Dims the window to 0.5 alpha and anchors the popup at the bottom center of the parent
        // layout.
        final ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(this);
        popupWindow.backgroundAlpha(this, 0.5f);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_create_custom_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.getFirstTextView().setText("从今天开始");
        popupWindow.getSecondTextView().setText("明天开始");
        popupWindow.getThirdTextView().setText("三天后开始");
        popupWindow.getFirstTextView().setTextColor(Color.parseColor("#6A6A6A"));
        popupWindow.getSecondTextView().setTextColor(Color.parseColor("#6A6A6A"));
        popupWindow.getThirdTextView().setTextColor(Color.parseColor("#6A6A6A"));
        //第一个视图的监听器
        popupWindow.setFirstLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the label and the start code before dismissing. The choice is kept even
                // if the user never presses complete.
                setBeginTime(popupWindow.getFirstTextView().getText().toString());
                mBeginTime = 1;
                popupWindow.dismiss();
            }
        });
        //第二个视图的监听器
        popupWindow.setSecondLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBeginTime = 2;
                setBeginTime(popupWindow.getSecondTextView().getText().toString());
                popupWindow.dismiss();
            }
        });
        //第三个视图的监听器
        popupWindow.setThirdLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBeginTime = 3;
                setBeginTime(popupWindow.getThirdTextView().getText().toString());
                popupWindow.dismiss();
            }
        });
        //第四个视图的监听器
        popupWindow.setFourthLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Only changes the label. Callers set mBeginTime themselves.
     */
    private void setBeginTime(String string) {
        mTvBeginTime.setText(string);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches result code 101 from the search screen, not the request code. A null intent, for
        // example after pressing back, leaves the current opponent unchanged.
        if (data != null) {
            if (101 == resultCode) {
                mChallengeUserId = data.getStringExtra("id");
                mTvCheckPerson.setText(data.getStringExtra("name"));
            }
        }
    }
}
