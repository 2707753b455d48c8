/*
 * Defines ten kinds of shareable item, each with a numeric key from 1 to 10 and a Chinese label,
 * and maps a key back to its constant. parse returns null for unknown keys. getEnumValues lists
 * all kinds in declaration order, which is also ascending key order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 扫码分享枚举类
 */
public enum ScanShareEnum implements IDictionary {

    /**
     * 项目
     */
    Project(1, "项目"),
    /**
     * 专题
     */
    Subject(2, "专题"),
    /**
     * 课程
     */
    Course(3, "课程"),
    /**
     * 资源
     */
    Resource(4, "资源"),
    /**
     * 地图
     */
    StudyMap(5, "地圖"),
    /**
     * 考试
     */
    Exam(6, "考试"),
    /**
     * 问卷
     */
    Questionnaire(7, "问卷"),
    /**
     * 投票
     */
    Vote(8, "投票"),
    /**
     * 面授课程
     */
    Face(9, "面授课程"),
    /**
     * 微课大赛
     */
    WeiKe(10, "微课大赛");

    /**
     * 构造函数
     * @param value  键值
     * @param label  名称
     */
    private ScanShareEnum(int value, String label) {
        // Keys follow declaration order without gaps, so each key is the ordinal plus one, for
        // example Exam has ordinal 5 and key 6; parse still maps keys through the explicit switch
        // rather than through the ordinal.
        this.value = value;
        this.label = label;
    }

    /**
     * 键值
     */
    private int value;
    /**
     * 名称
     */
    private String label;

    /* (non-Javadoc)
     * @see IDictionary#getValue()
     */
    @Override
    public int getValue() {
        return this.value;
    }

    /* (non-Javadoc)
     * @see IDictionary#getLabel()
     */
    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * 根据键值获取枚举项
     * 
     * @param value    键值
     * @return         枚举项
     */
    public static ScanShareEnum parse(int value) {
        ScanShareEnum result = null;
        switch (value) {
        case 1:
            result = ScanShareEnum.Project;
            break;
        case 2:
            result = ScanShareEnum.Subject;
            break;
        case 3:
            result = ScanShareEnum.Course;
            break;
        case 4:
            result = ScanShareEnum.Resource;
            break;
        case 5:
            result = ScanShareEnum.StudyMap;
            break;
        case 6:
            result = ScanShareEnum.Exam;
            break;
        case 7:
            result = ScanShareEnum.Questionnaire;
            break;
        case 8:
            result = ScanShareEnum.Vote;
            break;
        case 9:
            result = ScanShareEnum.Face;
            break;
        case 10:
            result = ScanShareEnum.WeiKe;
            break;
        // Keys below 1 or above 10 match no case and return null, so callers must check the result
        // before use.
        default:
            break;
        }

        return result;
    }

    /**
     * 获取枚举列表
     * 
     * @return    枚举列表
     */
    public static List<ScanShareEnum> getEnumValues() {
        // Returns a fixed-size list over a new copy of values(); adding to it throws
        // UnsupportedOperationException.
        return Arrays.asList(ScanShareEnum.values());
    }
}
