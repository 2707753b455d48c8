/*
 * Encodes a learning state (not studied, studying, finished) as int codes 1 to 3 with display
 * labels, exposed through IDictionary.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 学习状态
 */
public enum StudyStateEnum implements IDictionary
{
    /**
     * 未学习
     */
    UnStudied(1, "未学习"),
    /**
     * 学习中
     */
    Studying(2, "学习中"),
    /**
     * 已结束
     */
    Finished(3, "已结束");

    /**
     * 值
     */
    private int value;

    /**
     * 标签
     */
    private String label;

    private StudyStateEnum(int value, String label)
    {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue()
    {
        return value;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    /**
     * 根据value解析为StudyStateEnum枚举值
     * 
     * @param value
     *            值
     * @return StudyStateEnum枚举值
     */
    public static StudyStateEnum parse(int value)
    {
        StudyStateEnum result = null;
        // Any code other than 1, 2 or 3 falls to default, so callers get null rather than an
        // exception, e.g. parse(0) returns null.
        switch (value)
        {
            case 1:
                result = UnStudied;
                break;
            case 2:
                result = Studying;
                break;
            case 3:
                result = Finished;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取枚举的所有值
     * 
     * @return 枚举的所有值
     */
    public static List<StudyStateEnum> getEnumValues()
    {
        // Returns a fixed-size list over a fresh copy of the constants in declaration order:
        // UnStudied, Studying, Finished.
        return Arrays.asList(StudyStateEnum.values());
    }
}
