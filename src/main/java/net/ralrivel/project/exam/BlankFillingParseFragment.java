/*
 * Shows the solution view of a fill-in-the-blank question: the question text rendered through
 * AnswerVarTagHandler, then an answer line, then the explanation. fillData builds the answer line
 * from the entity's answer pairs. When newInstance asked for it, fillData also adds the user's
 * saved blank answers, colored by whether the entity marks the question right. It formats these
 * into string resources and renders them as HTML with images. The root view is built once and
 * returned unchanged on later onCreateView calls.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.entity.exam.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.widget.URLImageParser;
import net.ralrivel.project.corelib.widget.texthtml.CustomLinkMovementMethod;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.exam.blankfilling.AnswerVarTagHandler;

/**
 * 填空题解析
 */
public class BlankFillingParseFragment extends WorkDoBaseFragment {
    /**
     * Captured in onAttach and used for the link handler and for setText in fillData.
     */
    private Activity              activity;
    private View                  mRootView;

    private AbsoluteLayout        mContainer;
    private TextView              mWorkDoBlankFillingQuestion;
    private TextView              mAnswerOption;
    private TextView              mAnswerContent;

    // 主色
    private int                   mMainColor;
    // 正确答案颜色
    private int                   mRightAnswerColor;
    // 题目实体
    private PaperQuestionEntity   mPaperQuestionEntity;

    //是否展示用户答案
    private boolean               mIsContainUserAnswer = false;

    /**
     * isContainUserAnswer decides whether fillData adds the user's answers next to the correct
     * ones.
     */
    public static BlankFillingParseFragment newInstance(PaperQuestionEntity paperQuestionEntity, boolean isContainUserAnswer, float fontSize) {
        BlankFillingParseFragment f = new BlankFillingParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        f.setArguments(args);
        return f;
    }

    /**
     * Touches all three text views, so it is only valid after onCreateView has inflated them.
     */
    @Override
    public void setTextSize(float fontSize) {
        mWorkDoBlankFillingQuestion.setTextSize(fontSize);
        mAnswerOption.setTextSize(fontSize);
        mAnswerContent.setTextSize(fontSize);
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
        // Without a parent container nothing is inflated and the fragment shows no view.
        if (container == null) {
            return null;
        }

        // Unlike the answering fragment, a reused root does not reapply the font size here.
        if (mRootView != null) {
            return mRootView;
        }
        // 获取主色
        mMainColor = getResources().getColor(R.color.theme_color);
        mRootView = inflater.inflate(R.layout.work_blank_filling_question_parse_fragment, null);
        mContainer = (AbsoluteLayout) mRootView.findViewById(R.id.work_blank_filling_question_parse_fragment_container);
        mWorkDoBlankFillingQuestion = (TextView) mRootView.findViewById(R.id.work_blank_filling_question_parse_fragment_question);
        mAnswerOption = (TextView) mRootView.findViewById(R.id.work_blank_filling_question_parse_fragment_answer_option);
        mAnswerContent = (TextView) mRootView.findViewById(R.id.work_blank_filling_question_parse_fragment_answer_content);
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        float fontSize = getArguments().getFloat("fontSize");

        URLImageParser urlImageParser = new URLImageParser(getActivity());
        urlImageParser.setView(mWorkDoBlankFillingQuestion);
        // This handler serves only the question text. fillData creates its own handler for the
        // answer line.
        AnswerVarTagHandler varTagHandler = new AnswerVarTagHandler(getActivity());
        if (!TextUtils.isEmpty(mPaperQuestionEntity.getName())) {
            String str = mPaperQuestionEntity.getName().replace("<p>", "").replace("</p>", "").trim();
            mWorkDoBlankFillingQuestion.setTextSize(fontSize);
            mWorkDoBlankFillingQuestion.setText(Html.fromHtml(str, new MImageGetter(mWorkDoBlankFillingQuestion, VolcanoApplication.getInstance()),
                    varTagHandler));
            /**
             * 文本可点击，点击其他地方弹出自定义
             */
            mWorkDoBlankFillingQuestion.setClickable(true);
            mWorkDoBlankFillingQuestion.setMovementMethod(CustomLinkMovementMethod.getInstance(new LinkMovementMethodHandler(activity), ImageSpan.class));
        } else {
            mWorkDoBlankFillingQuestion.setVisibility(View.GONE);
        }
        // Runs even when the question name is empty, so the answer and explanation still appear.
        fillData();
        return mRootView;
    }

    /*** 填充数据 */
    private void fillData() {
        // Example: pairs [["a","b"],["c"]] give the font-wrapped text "a|b;c".
        String solutionStr = "<font color=\"" + mRightAnswerColor + "\">" + getRightAnswer(mPaperQuestionEntity.getAnswerPairList()) + "</font>";
        AnswerVarTagHandler varTagHandler = new AnswerVarTagHandler(getActivity());
        Spanned answerOption;
        if (mIsContainUserAnswer) {
            String userSolutionStr = getUserAnswer(mPaperQuestionEntity.getUserBlankFillingAnswer());
            // No answers recorded, or only empty ones, shows the placeholder text instead of an
            // empty string.
            if (AeduStringUtil.isEmpty(userSolutionStr)) {
                userSolutionStr = "未填写";
            }
            // A right answer uses the theme color and a wrong one a fixed hex color, following the
            // entity's isRight flag rather than a comparison made here.
            userSolutionStr = (mPaperQuestionEntity.isRight() ? ("<font color=\"" + "" + mMainColor + "\">") : "<font color=\"#EB6877\">") + userSolutionStr
                    + "</font>";
            Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_fill_data), solutionStr, userSolutionStr));
            // The with-user-answer format string takes two arguments, the correct answer then the
            // user's. The other branch's format takes only the correct answer.
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_fill_data), solutionStr, userSolutionStr),
                    new MImageGetter(mAnswerOption, VolcanoApplication.getInstance()), varTagHandler);
        } else {
            Html.fromHtml(String.format(getString(R.string.study_work_answer_option), solutionStr));
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_answer_option), solutionStr), new MImageGetter(mAnswerOption,
                    VolcanoApplication.getInstance()), varTagHandler);
        }
        mAnswerOption.setText(answerOption);
        // getParse returns an empty string when the entity has no explanation, so the content view
        // then gets empty text.
        setText(activity, mAnswerContent, getParse());
    }

    /**
     * 获取正确答案
     */
    private String getRightAnswer(List<OtsAnswerPair> pairList) {
        boolean result = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (pairList != null && !pairList.isEmpty()) {
            for (OtsAnswerPair item : pairList) {
                if (result) {
                    stringBuilder.append(";");
                }
                stringBuilder.append(getMultiAnswer(item.getContentList()));
                result = true;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取单一空答案，多种答案，中间以|分割
     */
    private String getMultiAnswer(List<String> contentList) {
        boolean result = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (contentList != null && !contentList.isEmpty()) {
            for (String item : contentList) {
                if (result) {
                    stringBuilder.append("|");
                }
                stringBuilder.append(item);
                result = true;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取用户答案
     */
    private String getUserAnswer(HashMap<Integer, String> map) {
        boolean result = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (map != null && !map.isEmpty()) {
            List<Map.Entry<Integer, String>> list = new ArrayList<Map.Entry<Integer, String>>(map.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<Integer, String>>() {
                @Override
                public int compare(Map.Entry<Integer, String> lhs, Map.Entry<Integer, String> rhs) {
                    // Ascending by key. Subtraction is fine while keys are small blank indices
                    // whose difference fits in an int.
                    return lhs.getKey() - rhs.getKey();
                }
            });
            for (Map.Entry<Integer, String> item : list) {
                if (result) {
                    stringBuilder.append(";");
                }
                stringBuilder.append(item.getValue());
                result = true;
            }
        }
        return stringBuilder.toString();
    }

    /*** 获取解析内容 */
    private String getParse() {
        // A non-null explanation, even an empty one, gets the colored label prefix. Only null
        // yields no text.
        String parse = mPaperQuestionEntity.getParse();
        if (parse == null) {
            return "";
        }
        return "<font color=\"" + "" + mMainColor + "\">解析：</font>" + parse.trim();
    }
}
