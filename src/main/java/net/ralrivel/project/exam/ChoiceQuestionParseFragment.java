/*
 * Shows the answer review for a choice question: the stem, each option colored against the correct
 * solution, the correct and user answers, and the explanation text. newInstance stores the entity,
 * a flag for whether the user's answer is shown inline, and the font size. onCreateView reads
 * these back, cleans the stem, and calls setChoiceQuestion for types 1 and 2 or hides the options
 * otherwise. setChoiceQuestion marks each option whose letter occurs in the solution string as
 * correct and a checked option outside it as wrong, and it collects the checked letters into the
 * user's answer. The answer lines are built as HTML font tags and rendered with Html.fromHtml.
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

/**
 * 描述：选择题型解析界面
 */
public class ChoiceQuestionParseFragment extends WorkDoBaseFragment {

    /** 界面根节点 */
    private View mRootView;

    /** 题干 */
    private TextView mWorkDoChoiceQuestion;

    /** 选项 */
    private LinearLayout divOptions;

    /** 解析界面xml文件解析器 */
    private LayoutInflater mInflater;

    /** 正确答案 */
    private TextView mAnswerOption;

    /** 我的答案 */
    private TextView mAnswerMyOption;

    /** 解析文字（解析内容） */
    private TextView mAnswerContent;

    /** 试题实体 */
    private PaperQuestionEntity paperQuestionEntity;

    /** 试题类型（单选、多选） */
    private Integer mQuestionType;

    /** 是否包含用户答案 */
    private boolean mIsContainUserAnswer = false;

    /** 描述：主颜色 */
    private int mMainColor;

    /** 描述：正确答案颜色 */
    private int mRightAnswerColor;

    /** 上下文 */
    private Activity activity;

    /**
     * 新建一个ChoiceQuestionParseFragment
     *
     * @param paperQuestionEntity 试题实体
     * @param isContainUserAnswer 是否包含用户答案
     * @param fontSize            字体大小
     * @return ChoiceQuestionParseFragment
     */
    public static ChoiceQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity
        , boolean isContainUserAnswer, float fontSize) {
        // The entity must be Serializable; these keys match the ones read in onCreateView.
        ChoiceQuestionParseFragment f = new ChoiceQuestionParseFragment();
        //初始化参数
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        f.setArguments(args);

        return f;
    }

    /**
     * 描述：设置界面字体大小
     *
     * @param fontSize 字体大小
     */
    @Override
    public void setTextSize(float fontSize) {
        //设置题干字体大小
        mWorkDoChoiceQuestion.setTextSize(fontSize);
        //设置答案字体
        mAnswerOption.setTextSize(fontSize);
        //设置解析字体
        mAnswerContent.setTextSize(fontSize);

        //设置选项字体大小
        for (int i = 0; i < divOptions.getChildCount(); i++) {
            // Only valid after onCreateView; each row must come from the parse option layout,
            // since its text view is looked up by id. The my-answer view keeps its own size.
            View view = divOptions.getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.work_do_parse_option_list_item_tv_text);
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
        // Without a container no view is built.
        if (container == null) {
            return null;
        }

        // A cached root is returned as it is, so the options and answers are not rebuilt on later
        // calls.
        if (mRootView != null) {
            return mRootView;
        }
        //描述：初始化颜色
        mMainColor = getResources().getColor(R.color.theme_color);
        mRightAnswerColor = getResources().getColor(R.color.exam_parse_right_text_color);

        mInflater = inflater;//初始化解析器
        //获取界面根节点
        mRootView = inflater.inflate(R.layout.work_choice_question_parse_fragment, null);
        /*初始化控件*/
        //题干
        mWorkDoChoiceQuestion = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_question);
        //选项
        divOptions = (LinearLayout) mRootView.findViewById(R.id.work_choice_question_parse_fragment_options);
        //正确答案
        mAnswerOption = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_option);
        //描述：我的答案
        mAnswerMyOption = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_my_option);
        //描述：解析
        mAnswerContent = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_content);

        //描述：获取参数
        paperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        // A missing flag reads as false, which shows the correct answer and the user's answer on
        // separate lines.
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        float fontSize = getArguments().getFloat("fontSize");

        //获取试题类型
        mQuestionType = paperQuestionEntity.getQuestionType();

        mWorkDoChoiceQuestion.setTextSize(fontSize);//设置题干字体大小
        // Stem cleaning matches the answering screen: paragraph tags are always dropped, and span
        // and em tags only when a span opening is present.
        if (AeduStringUtil.isEmpty(paperQuestionEntity.getName())) {
            mWorkDoChoiceQuestion.setVisibility(View.GONE);//如果题干为空，则不显示题干
        } else {
            String str = paperQuestionEntity.getName().replace("<p>", "");
            str = str.replace("</p>", "").trim();
            try {
                if (str.contains("<span")) {
                    str = str.replaceAll("<span style[^>]*>", "");
                    str = str.replaceAll("<span>", "");
                    str = str.replaceAll("<em>", "");
                    str = str.replaceAll("<em class[^>]*>", "");
                    str = str.replaceAll("</em>", "");
                    str = str.replaceAll("</span>", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setText(activity, mWorkDoChoiceQuestion, str);
        }

        //根据不同的题型设置不同的界面样式
        switch (mQuestionType) {
            // Types 1 and 2 get the review layout, and other types clear and hide the option list;
            // the type must be non-null for the switch to unbox it.
            case 1:
                setChoiceQuestion(fontSize);
            case 2:
                setChoiceQuestion(fontSize);
                break;
            default:
                setOtherQuestion();
                break;
        }
        return mRootView;
    }

    /**
     * 设置选择题型
     *
     * @param fontSize 字体大小
     */
    private void setChoiceQuestion(float fontSize) {

        /*判断是否需要改变控件的数量,选项容器的选项个数与实际选项个数不一致则重新生成一次
        * 判断条件：与上一题选项个数不一样的话重新生成*/
        List<PaperOptionEntity> options = paperQuestionEntity.getOptions();//获取selections集合
        // Rows are reused when their count equals the option count and rebuilt otherwise, as on
        // the answering screen.
        int childCount = divOptions.getChildCount();//获取界面子对象的个数（子对象中为选项容器）
        int optionsSize = options.size();//获取选项的个数

        //用户选择的选项
        StringBuilder userChoiceOption = new StringBuilder();
        divOptions.setVisibility(View.VISIBLE);//设置选项容器可见

        //描述：加载布局
        if (childCount == 0 || optionsSize != childCount) {
            divOptions.removeAllViews();//移除本来的子View
            //将选项容器按当前选择的个数加载布局
            for (int i = 0; i < options.size(); i++) {
                LinearLayout div = (LinearLayout) mInflater.inflate(R.layout.work_do_choice_parse_option_list_item, null);
                divOptions.addView(div);
            }
        }

        // For example, with letters A to D, solution AC and options B and C checked: A and C get
        // the correct-answer color, B gets the error background with a white letter and
        // theme-colored text, D stays at the default, and the user answer becomes BC.
        for (int i = 0; i < optionsSize; i++) {
            LinearLayout div = (LinearLayout) divOptions.getChildAt(i);
            TextView tvOptionCheck = (TextView) div.getChildAt(0);//选项
            TextView tvOptionText = (TextView) div.getChildAt(1);//选项内容

            tvOptionCheck.setText(Contants.CHOICE_OPTION_LETTER[i]);//设置选项标号

            //根据选项是否被选择，设置不同的样式
            if (options.get(i).isChecked()) {
                userChoiceOption.append(Contants.CHOICE_OPTION_LETTER[i]);//如果用户选择该选项，则在用户答案后面加其对应的选项
            }
            // The solution is matched by substring, so getSolution must be non-null. Correctness
            // is checked before the user's choice, so a checked option that is also correct is
            // styled as correct.
            if (paperQuestionEntity.getSolution().contains(Contants.CHOICE_OPTION_LETTER[i])) {
                tvOptionCheck.setBackgroundResource(R.drawable.work_do_option_shape_selector);//正确选项背景
                tvOptionCheck.setTextColor(mRightAnswerColor);//选项序号正确答案颜色
                tvOptionText.setTextColor(mRightAnswerColor);//选项内容正确答案颜色
            } else if (options.get(i).isChecked()) {
                tvOptionCheck.setBackgroundResource(R.drawable.work_do_parse_error_option_bg);//错误选项背景
                tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.white));//选项序号白色
                tvOptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));//选项内容主题色
            } else {
                tvOptionCheck.setBackgroundResource(R.drawable.work_do_option_shape_selector);//默认选项背景
                tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.exam_text_color));//选项序号默认颜色
            }

            tvOptionText.setTextSize(fontSize);//设置选项内容字体大小
            //设置选项根据实际情况是否换行
            if (options.get(i).getName().length() < 10) {
                if (options.get(i).getName().contains("<br/>")) {
                    String name = options.get(i).getName().replace("<br/>", "");
                    options.get(i).setName(name);
                }
            }
            setText(activity, tvOptionText, options.get(i).getName());
        }

        Spanned answerOption = null;//正确答案
        Spanned myAnswerOption = null;//我的答案
        // The color ints are concatenated into the font color attribute as decimal numbers.
        String solutionStr = "<font color=\"" + mRightAnswerColor + "\">"
            + paperQuestionEntity.getSolution() + "</font>";
        String mySolutionStr = "<font color=\"" + mMainColor + "\">"
            + userChoiceOption.toString() + "</font>";

        // Inline mode puts both answers on one line and leaves the separate my-answer view empty.
        // An empty selection shows 未选择, and the user's answer is colored with the theme color when
        // the entity marks it right, or with a fixed hex color otherwise.
        if (mIsContainUserAnswer) {
            String userSolutionStr = userChoiceOption.toString();
            if (AeduStringUtil.isEmpty(userSolutionStr)) {
                userSolutionStr = "未选择";
            }
            userSolutionStr = (paperQuestionEntity.isRight() ? "<font color=\"" + mMainColor + "\">" :
                "<font color=\"#EB6877\">") + userSolutionStr + "</font>";
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_option),
                solutionStr, userSolutionStr));
        } else {
            // Otherwise each answer gets its own string resource and view, and an empty selection
            // gives an empty font tag.
            answerOption = Html.fromHtml(
                String.format(getString(R.string.study_work_answer_option), solutionStr));
            myAnswerOption = Html.fromHtml(
                String.format(getString(R.string.study_work_answer_my_option), mySolutionStr));
        }
        mAnswerOption.setText(answerOption);
        mAnswerMyOption.setText(myAnswerOption);
        // The explanation text comes from getParse, so a null parse is shown as empty text.
        setText(activity, mAnswerContent, getParse());
    }

    /**
     * 设置其它题型
     */
    private void setOtherQuestion() {
        divOptions.removeAllViews();//移除所有的选项
        divOptions.setVisibility(View.GONE);//设置选项不可见
    }

    /**
     * 描述：获取解析文字
     *
     * @return 解析文字
     */
    private String getParse() {
        // Null becomes an empty string and any other text is trimmed, so this method never returns
        // null.
        String parse = paperQuestionEntity.getParse();
        return parse == null ? "" : parse.trim();
    }
}
