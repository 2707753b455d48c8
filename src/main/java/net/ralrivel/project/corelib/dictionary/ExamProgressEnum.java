/*
 * Tracks an exam's progress as not started, in progress or finished, codes 1 to 3, with labels.
 * parse resolves a code, and getEnumLabel returns that code's label.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: ExamProgressEnum <br/>
 * Function: 该考试进度. <br/>
 */
public enum ExamProgressEnum implements IDictionary {
    NoStart(1, "未开始"),

    Processing(2, "进行中"),

    Finished(3, "已结束");

    private final int    value;
    private final String label;

    private ExamProgressEnum(int value, String label) {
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
     * Built on parse, so a code outside 1 to 3 yields null rather than an exception.
     */
    public static String getEnumLabel(int value) {
        String result = null;
        ExamProgressEnum enumItem = parse(value);
        if (enumItem != null) {
            result = enumItem.getLabel();
        }

        return result;
    }

    public static ExamProgressEnum parse(int value) {
        ExamProgressEnum result = null;
        switch (value) {
            case 1:
                result = NoStart;
                break;
            case 2:
                result = Processing;
                break;
            case 3:
                result = Finished;
                break;
        }

        return result;
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<ExamProgressEnum> getEnumValues() {
        // Each call wraps a new copy of the constants in a fixed-size list, in declaration order.
        return Arrays.asList(ExamProgressEnum.values());
    }
}
