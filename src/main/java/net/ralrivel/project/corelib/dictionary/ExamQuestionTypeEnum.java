/*
 * Describes the five exam question types: single choice, multiple choice, true or false, fill in
 * the blank and essay. Each constant carries a numeric code, a label, a lowercase type key held in
 * examAnswerMode, and three strings returned by getAddUrl, getEditUrl and getPreviewUrl. Two parse
 * overloads resolve a constant either from the type key or from the numeric code. Both return null
 * when nothing matches.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: ExamQuestionTypeEnum <br/>
 * Function: 试题类型. <br/>
 */
public enum ExamQuestionTypeEnum implements IDictionary {
    SingleSelectionQuestion(1, "单选题", "singleselection", "singleQuestionAdd", "singleQuestionEdit", "singleQuestionPreview"),

    MultiSelectionQuestion(2, "多选题", "multiselection", "multiQuestionAdd", "multiQuestionEdit", "multiQuestionPreview"),

    JudgementQuestion(3, "判断题", "judgement", "judgementQuestionAdd", "judgementQuestionEdit", "judgementQuestionPreview"),

    BlankFillingQuestion(4, "填空题", "blankfilling", "blankfillingQuestionAdd", "blankfillingQuestionEdit", "blankfillingQuestionPreview"),

    EssayQuestion(5, "问答题", "essayquestion", "essayQuestionAdd", "essayQuestionEdit", "essayQuestionPreview");

    private int    value;
    private String label;
    /**
     * Holds the lowercase key that parse(String) matches, such as judgement for JudgementQuestion;
     * the keys must stay distinct for that lookup to work.
     */
    private String examAnswerMode;
    private String addUrl;
    private String editUrl;
    private String previewUrl;

    private ExamQuestionTypeEnum(int value, String label, String examAnswerMode, String addUrl, String editUrl, String previewUrl) {
        this.value = value;
        this.label = label;
        this.examAnswerMode = examAnswerMode;
        this.addUrl = addUrl;
        this.editUrl = editUrl;
        this.previewUrl = previewUrl;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getExamAnswerMode() {
        return examAnswerMode;
    }

    public String getAddUrl() {
        return addUrl;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public static ExamQuestionTypeEnum parse(String examAnswerMode) {
        ExamQuestionTypeEnum result = null;
        // A switch on a null String throws NullPointerException instead of returning null.
        // Matching is exact, so Judgement or an unknown key yields null.
        switch (examAnswerMode) {
            case "singleselection":
                result = SingleSelectionQuestion;
                break;
            case "multiselection":
                result = MultiSelectionQuestion;
                break;
            case "judgement":
                result = JudgementQuestion;
                break;
            case "blankfilling":
                result = BlankFillingQuestion;
                break;
            case "essayquestion":
                result = EssayQuestion;
                break;
        }

        return result;
    }

    public static ExamQuestionTypeEnum parse(int value) {
        ExamQuestionTypeEnum result = null;
        // Resolves by code 1 to 5: parse(3) and parse("judgement") both return JudgementQuestion,
        // and any other code gives null.
        switch (value) {
            case 1:
                result = SingleSelectionQuestion;
                break;
            case 2:
                result = MultiSelectionQuestion;
                break;
            case 3:
                result = JudgementQuestion;
                break;
            case 4:
                result = BlankFillingQuestion;
                break;
            case 5:
                result = EssayQuestion;
                break;
        }

        return result;
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<ExamQuestionTypeEnum> getEnumValues() {
        return Arrays.asList(ExamQuestionTypeEnum.values());
    }
}
