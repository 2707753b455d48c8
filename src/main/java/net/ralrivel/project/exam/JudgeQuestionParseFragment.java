/*
 * Shows a true/false question in review form: the stem, each option row with its letter and label,
 * the correct answer and the learner's answer as colored HTML, and the explanation text.
 * newInstance packs the question entity, a flag for whether the user's answer is included, and a
 * font size. onCreateView reads them, takes two colors from resources, and calls setJudgeQuestion,
 * which fills every view. The rows get no click listener. The checked flags on the option entities
 * decide which letters are marked and which letters go into the user's answer.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.widget.URLImageParser;

public class JudgeQuestionParseFragment extends WorkDoBaseFragment {

    /**
     * Cached root view. Once it is set, onCreateView returns it unchanged and skips reading the
     * arguments again.
     */
    private View  mRootView;
    private LayoutInflater mInflater;

    /**
     * 判断题面
     */
    private TextView mWorkDoParseJudgeQuestion;

    /**
     * 判断题选项列表
     */
    private LinearLayout mDivOptions;

    /**
     * 正确答案
     */
    private TextView mAnswerOption;
    /**
     * Separate line for the user's own letters. It is filled only when the user answer is not
     * combined into mAnswerOption.
     */
    private TextView mAnswerMyOption;

    /**
     * 解析内容
     */
    private TextView mAnswerContent;
    private Activity activity;

    /**
     * 本地试题对象实体
     */
    private PaperQuestionEntity paperQuestionEntity;

    /**
     * 是否包含用户答案
     */
    private boolean mIsContainUserAnswer = false;

    /**
     * These argument keys must match the ones onCreateView reads back.
     */
    public static JudgeQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity,
                                                   boolean isContainUserAnswer,
                                                   float fontSize) {
        JudgeQuestionParseFragment f = new JudgeQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        f.setArguments(args);
        return f;
    }

    /**
     * 作业执行页中设置选择题字体大小
     *
     * @param fontSize
     */
    @Override
    public void setTextSize(float fontSize) {
        // The views are assigned in onCreateView, so this must run after it. mAnswerMyOption is
        // not resized here.
        mWorkDoParseJudgeQuestion.setTextSize(fontSize);
        mAnswerOption.setTextSize(fontSize);
        mAnswerContent.setTextSize(fontSize);
        for (int i = 0; i < mDivOptions.getChildCount(); i++) {
            View view = mDivOptions.getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.work_do_parse_judge_option_list_item_tv_text);
            tv.setTextSize(fontSize);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        if (mRootView != null) {
            return mRootView;
        }

        // Both colors must be read before setJudgeQuestion builds the font tags, so they are set
        // first.
        mMainColor = getResources().getColor(R.color.theme_color);
        mRightAnswerColor = getResources().getColor(R.color.exam_parse_right_text_color);

        mInflater=inflater;
        mRootView = inflater.inflate(R.layout.work_judge_question_parse_fragment, null);
        mWorkDoParseJudgeQuestion = (TextView) mRootView.findViewById(R.id.work_judge_question_parse_fragment_question);
        mDivOptions = (LinearLayout) mRootView.findViewById(R.id.work_judge_question_parse_fragment_options);
        mAnswerOption = (TextView) mRootView.findViewById(R.id.work_judge_question_parse_fragment_answer_option);
        mAnswerMyOption=(TextView)mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_my_option);
        mAnswerContent = (TextView) mRootView.findViewById(R.id.work_judge_question_parse_fragment_answer_content);
        paperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        // Defaults to false when the key is absent.
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        float fontSize = getArguments().getFloat("fontSize");
        URLImageParser urlImageParser = new URLImageParser(getActivity());
        urlImageParser.setView(mWorkDoParseJudgeQuestion);
        mWorkDoParseJudgeQuestion.setTextSize(fontSize);
        // The question name must be non-null, because trim() is called on it directly.
        setText(activity, mWorkDoParseJudgeQuestion, paperQuestionEntity.getName().trim());
        setJudgeQuestion(fontSize);

        return mRootView;
    }

    /**
     * Color ints from resources, concatenated as numbers into font tags.
     */
    private int mRightAnswerColor;

    private int mMainColor;

    /**
     * Fills the option rows, then the answer lines and the explanation. Rows are rebuilt only when
     * there are none or their count differs from the option count. Every row is reset to the plain
     * selector and text color before checked rows get the marked background and a white letter.
     * Checked positions collect into userChoiceOption from JUDGE_OPTION_LETTER2 by index; for
     * example, only the second option checked gives JUDGE_OPTION_LETTER2[1].
     */
    private void setJudgeQuestion(float fontSize){
        List<PaperOptionEntity> options=paperQuestionEntity.getOptions();
        int childCount=mDivOptions.getChildCount();
        int optionsSize=options.size();
        StringBuilder userChoiceOption=new StringBuilder();
        mDivOptions.setVisibility(View.VISIBLE);

        if (childCount == 0 ||optionsSize != childCount) {
            mDivOptions.removeAllViews();
            for (int i = 0; i <options.size(); i++) {
                LinearLayout div = (LinearLayout) mInflater.inflate(R.layout.work_do_judge_parse_option_list_item, null);
                mDivOptions.addView(div);
            }
        }
        for(int i=0;i<optionsSize;i++) {
            LinearLayout div = (LinearLayout) mDivOptions.getChildAt(i);
            TextView tvOptionCheck = (TextView) div.getChildAt(0);
            TextView tvOptionText = (TextView) div.getChildAt(1);
            tvOptionCheck.setText(Contants.CHOICE_OPTION_LETTER[i]);
            // The reset comes first so that a reused row does not keep the marked style from an
            // earlier fill.
            tvOptionCheck.setBackgroundResource(R.drawable.work_do_option_shape_selector);
            tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(),R.color.exam_text_color));
            tvOptionText.setTextColor(ContextCompat.getColor(getContext(),R.color.exam_text_color));
            if (options.get(i).isChecked()) {
                userChoiceOption.append(Contants.JUDGE_OPTION_LETTER2[i]);
                tvOptionCheck.setBackgroundResource(R.drawable.work_do_parse_error_option_bg);
                tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }
            tvOptionText.setTextSize(fontSize);
            String selectStr;
            // Number "1" labels the row 正确 and number "2" labels it 错误. Any other number falls
            // back to the option's own name.
            if ("1".equals(options.get(i).getNumber())) {
                selectStr = "正确";
            } else if ("2".equals(options.get(i).getNumber())) {
                selectStr = "错误";
            } else {
                selectStr = options.get(i).getName();
            }
            setText(activity, tvOptionText, selectStr);
        }

        // A solution stored as 对 or 错 is rewritten on the entity itself to A or B. It therefore
        // displays as a letter, and later reads of the entity see that letter.
        if ("对".equals(paperQuestionEntity.getSolution())) {
            paperQuestionEntity.setSolution("A");
        } else if ("错".equals(paperQuestionEntity.getSolution())) {
            paperQuestionEntity.setSolution("B");
        }
        Spanned spannedAnswerOption = null;
        Spanned spannedAnswerMyOption=null;
        // Java string concatenation puts each color int into the font tag as decimal text.
        String solutionStr="<font color=\"" + mRightAnswerColor + "\">" + paperQuestionEntity.getSolution() + "</font>";
        String mySolutionStr="<font color=\"" + mMainColor + "\">" + userChoiceOption.toString() + "</font>";
        // With the user answer included, both answers go into one line through a two-argument
        // format string. Otherwise the correct answer and the user's letters are formatted into
        // separate lines.
        if (mIsContainUserAnswer) {
            String userSolutionStr = userChoiceOption.toString();
            // When nothing is checked, 未选择 is shown in place of letters.
            if (AeduStringUtil.isEmpty(userSolutionStr)) {
                userSolutionStr = "未选择";
            }
            // The color follows the question's isRight(), choosing one of two fixed hex colors; it
            // does not depend on which letters were checked.
            userSolutionStr = (paperQuestionEntity.isRight() ? "<font color=\"#80C269\">" : "<font color=\"#EB6877\">") + userSolutionStr + "</font>";
            spannedAnswerOption = Html.fromHtml(
                    String.format(
                            getString(R.string.study_work_contain_user_answer_option)
                            , solutionStr
                            , userSolutionStr));
        } else {
            spannedAnswerOption = Html.fromHtml(String.format(getString(R.string.study_work_answer_option), solutionStr));
            spannedAnswerMyOption= Html.fromHtml(String.format(getString(R.string.study_work_answer_my_option), mySolutionStr));
        }
        mAnswerOption.setText(spannedAnswerOption);
        // In the combined branch this value is null, which clears the separate line.
        mAnswerMyOption.setText(spannedAnswerMyOption);

        setText(activity, mAnswerContent, getParse());
    }

    /**
     * A null parse gives an empty string, so setText never receives null. Otherwise the
     * surrounding whitespace is trimmed.
     */
    private String getParse() {
        String parse = paperQuestionEntity.getParse();
        if (parse == null) {
            return "";
        }
        return parse.trim();
    }
}
