/*
 * Shows the challenge rules as static text in three text views, with parts of each paragraph
 * highlighted in one color. Nothing here needs a presenter. The current user's score name is
 * inserted into the header label and into the third paragraph.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.rankinglist.presenter.IHomeRankingListPresenter;

/**
 * 挑战规则
 */
public class ChallengeRulesActivity extends MainframeActivity<IHomeRankingListPresenter> {

    @Override
    protected IHomeRankingListPresenter createPresenter() {
        // No presenter is created. The screen only displays text.
        return null;
    }

    private TextView tv_score_change;
    private TextView mContent1;
    private TextView mContent2;
    private TextView mContent3;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_challenge_rules);
        setHeaderTitle("新手挑战须知");
        initView();
    }

    private void initView() {
        mContent1 = (TextView) findViewById(R.id.tv_imitation_dialog_content1);
        mContent2 = (TextView) findViewById(R.id.tv_imitation_dialog_content2);
        mContent3 = (TextView) findViewById(R.id.tv_imitation_dialog_content3);
        tv_score_change = (TextView) findViewById(R.id.tv_score_change);
        // The label shows the current user's score name followed by "变动" ("change").
        tv_score_change.setText(UserManager.getInstance().getCurrentUser().getScoreName() + "变动");
        initData();
    }

    private void initData() {
        String str = "一周可以参与3次挑战，主动或被动参与次数\n超过3次则无法继续参与。挑战被拒绝后可重\n新发起。";
        SpannableString ss = new SpannableString(str);
        //                设置字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // Span offsets are character indices with an exclusive end. 6 to 8 covers "3次", the weekly
        // limit. Editing the sentence means these offsets must be recomputed.
        ss.setSpan(colorSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent1.setText(ss);

        String ss1Str = "若被挑战对象排名高于你时，挑战自动生效。\n若被挑战对象排名低于你时，挑战需对方同意\n才可生效。";
        SpannableString ss1 = new SpannableString(ss1Str);
        //                设置字体颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // 8 to 10 covers "高于" in the first line.
        ss1.setSpan(colorSpan1, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // 29 to 31 counts across the first line and its newline, 21 characters, and covers "低于" in
        // the second line.
        ss1.setSpan(colorSpan2, 29, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent2.setText(ss1);

        String moneyType = UserManager.getInstance().getCurrentUser().getScoreName();
        // The score name is inserted three times, so the text length depends on it. Only the first
        // highlight's offsets are computed from it.
        String ss2Str = "挑战发起至少需要1" + moneyType + "，挑战胜利后返还所\n押" + moneyType + "且可瓜分“围观群众”所押" + moneyType + "。";
        SpannableString ss2 = new SpannableString(ss2Str);
        //                设置字体颜色
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // The start, 8, is the index of "1" after the fixed prefix "挑战发起至少需要". The end adds the
        // length of "1" plus the score name. A two-character name gives the span 8 to 11, covering
        // the digit and the name.
        ss2.setSpan(colorSpan3, 8, 8 + ("1" + moneyType).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent3.setText(ss2);

    }

}
