/*
 * Shows a modal dialog that explains how exam rankings are computed, picking rule texts from three
 * settings of an exam entry entity. The constructor copies the repeat limit, the score rule and
 * the tie rule from the entity. initData then hides or shows the repeated-exam row and writes the
 * texts. Only the finish button closes it.
 */
package net.ralrivel.project.volcano.function.rankinglist.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.volcano.R;

public class ExamRankingRulesDialog extends Dialog {

    private Button mFinish;
    private TextView mSameScoreTv;
    private LinearLayout mSameScoreLl;
    private TextView mRepeatedlyExamContentTv;
    private LinearLayout mRepeatedlyExamLl;
    private int limitExamTimes;
    private int examScore;
    private int examSameScore;


    public ExamRankingRulesDialog(Context context, ExamStudyEntranceEntity mResult) {
        super(context, R.style.common_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_exam_ranking_rules);
        mFinish = (Button) findViewById(R.id.btn_right_imitation);
        mRepeatedlyExamLl = (LinearLayout) findViewById(R.id.ll_exam_repeatedly);
        mRepeatedlyExamContentTv = (TextView) findViewById(R.id.tv_ll_exam_repeatedly_content);
        mSameScoreLl = (LinearLayout) findViewById(R.id.ll_same_score);
        mSameScoreTv = (TextView) findViewById(R.id.tv_same_score);
        // Without an entity the three settings stay 0. initData then shows the repeated-exam row
        // with the highest-score rule and the shorter-time tie rule.
        if (mResult != null) {
            limitExamTimes = mResult.getLimitedTimes();
            examScore = mResult.getExamScore();
            examSameScore = mResult.getExamSameScore();
        }
        initData();
    }

    private void initData() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A limit of exactly 1 hides the repeated-exam row; every other value, including 0, shows
        // it.
        if (limitExamTimes == 1) {
            mRepeatedlyExamLl.setVisibility(View.GONE);
            //同分时的排名规则
            String finish;
            // Only 1 selects the earlier-submission tie rule; any other value gives the
            // shorter-time rule.
            if (1 == examSameScore) {
                finish = "提交时间越早排名越靠前";
            } else {
                finish = "用时越短排名越靠前";
            }
            mSameScoreTv.setText(finish);
        } else {
            mRepeatedlyExamLl.setVisibility(View.VISIBLE);
            String finish = null ;

            // An examScore of 1 or 0 ranks by the best attempt; any other value ranks a make-up
            // exam at the pass score.
            if (1 == examScore || examScore == 0 ) {
                finish = "取最高成绩参与排名";
            } else {
                finish = "补考成绩按及格成绩参与排名 ";
            }
            //同分时的排名规则
            String finish2 = null;
            // Same tie-rule choice as in the single-attempt branch: only 1 means earlier
            // submission wins.
            if (1 == examSameScore) {
                finish2 = "提交时间越早排名越靠前";
            } else {
                finish2 = "用时越短排名越靠前";
            }
            mRepeatedlyExamContentTv.setText(finish);
            mSameScoreTv.setText(finish2);
        }

    }
}
