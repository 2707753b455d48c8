/*
 * Shows a fixed modal dialog of challenge rules, with its content filled once in the constructor.
 * initData wires the button to close the dialog and colours key words in the first two rules with
 * spans. It then writes the fourth and fifth rules with the current user's score name inserted.
 * Touches outside are ignored, so only the button closes it.
 */
package net.ralrivel.project.volcano.function.rankinglist.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

/**
 * Description :排名挑战规则提示框
 */

public class ChallengeRulesDialog extends Dialog {

    private Button mFinish;                 // 完成按钮
    private TextView mContent1;             // 规则第一条
    private TextView mContent2;             // 规则第二条
    private TextView mVectorTv;             // 规则第四条
    private TextView mContent3;
    private TextView mContent5;             // 规则第五条


    public ChallengeRulesDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_challenge_rules);
        mFinish = (Button) findViewById(R.id.btn_right_imitation);
        mContent1 = (TextView) findViewById(R.id.tv_imitation_dialog_content1);
        mContent2 = (TextView) findViewById(R.id.tv_imitation_dialog_content2);
        mVectorTv = (TextView) findViewById(R.id.tv_imitation_dialog_content4);
        mContent5 = (TextView) findViewById(R.id.tv_imitation_dialog_content5);
        initData();
    }

    private void initData() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        String finish1 = "一周可以参与3次挑战,主动或被动参与次数\n超过3次则无法继续参与.挑战被拒绝后可重\n新发起.";
        // Span offsets are UTF-16 char indexes with an exclusive end. Here 6 to 8 covers the two
        // characters "3次", so changing the text means recounting these numbers.
        SpannableString ss = new SpannableString(finish1);

        //创建自定义文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));

        //高亮关键字
        ss.setSpan(colorSpan, 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mContent1.setText(ss);


        String finish2 = "若被挑战对象排名高于你时,挑战自动生效,若被挑战对象排名低于你时,挑战需对方同意才可生效.";

        // In finish2 the range 8 to 10 covers "高于" and the range 28 to 30 covers "低于".
        SpannableString ss2 = new SpannableString(finish2);

        //创建自定义文字颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));

        //高亮关键字
        ss2.setSpan(colorSpan1, 8, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A second span object is needed because setting the same span again on a Spannable moves
        // it instead of adding a second range.
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));

        //高亮关键字
        ss2.setSpan(colorSpan2, 28, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mContent2.setText(ss2);


        //按当前用户的积分名称设置规则文字
        String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
        // The score name is read once from the current user when the dialog is built. A later
        // change of user shows only in a newly created dialog.
        mVectorTv.setText("挑战周期为发起挑战后一周,分为" + scoreName + "挑战和学分挑战,一周内获得更多学分、" + scoreName + "者获胜");

        mContent5.setText("可以在排名挑战中为选手押注,所押选手成功则按" + scoreName + "比例获得相应回报,反之" + scoreName + "被胜利方获得");

    }

}
