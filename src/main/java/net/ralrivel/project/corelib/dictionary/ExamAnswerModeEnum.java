/*
 * Defines the four rules for when an examinee may see the paper and answers, ranging from never to
 * only after passing, as codes 1 to 4 with labels. parse turns a code into a constant, and
 * getEnumLabel uses it to return that constant's label.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: ExamAnswerModeEnum <br/>
 * Function: 考试答题方式. <br/>
 */
public enum ExamAnswerModeEnum implements IDictionary {
    NoViewParse(1, "不可查看试卷和答案"),

    DoFinishedViewParse(2, "作答完成可查看试卷和答案"),

    FinishedViewParse(3, "考试结束后可查看试卷和答案"),

    PassedViewParse(4, "及格后才可查看答案");

    private final int    value;
    private final String label;

    private ExamAnswerModeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Gives null for any code parse does not know: 2 returns the label for viewing after finishing
     * the answers, and 0 returns null.
     */
    public static String getEnumLabel(int value) {
        String result = null;
        ExamAnswerModeEnum enumItem = parse(value);
        if (enumItem != null) {
            result = enumItem.getLabel();
        }

        return result;
    }

    public static ExamAnswerModeEnum parse(int value) {
        ExamAnswerModeEnum result = null;
        // The cases must stay in step with the constructor codes above.
        switch (value) {
            case 1:
                result = NoViewParse;
                break;
            case 2:
                result = DoFinishedViewParse;
                break;
            case 3:
                result = FinishedViewParse;
                break;
            case 4:
                result = PassedViewParse;
                break;
        }

        return result;
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<ExamAnswerModeEnum> getEnumValues() {
        return Arrays.asList(ExamAnswerModeEnum.values());
    }
}
