/*
 * Defines the eleven question kinds, each carrying a numeric key, a Chinese display label and an
 * ext code, and resolves a kind back from any of these three keys. Lookups by key use a fixed
 * switch, while lookups by ext or label scan values() in declaration order. Every lookup returns
 * null when nothing matches, so callers must check the result.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 题类型枚举类
 */
public enum QuestionTypeEnum implements IDictionary {
    /**
     * 单选题
     */
    SingleSelection(1, "单选题", "SingleSelection"),
    /**
     * 多选题
     */
    MultiSelection(2, "多选题", "MultiSelection"),
    /**
     * 填空题
     */
    BlankFilling(3, "填空题", "BlankFilling"),
    /**
     * 判断题
     */
    Judgement(4, "判断题", "Judgement"),
    /**
     * 判断改错
     */
    JudgementCorrectsMistakes(5, "判断改错", "JudgementCorrectsMistakes"),
    /**
     * 简答题
     */
    EssayQuestion(6, "简答题", "EssayQuestion"),
    /**
     * 作文题
     */
    Composition(7, "作文题", "Composition"),
    /**
     * 完形填空
     */
    ClozeTest(8, "完形填空", "ClozeTest"),
    /**
     * 阅读理解
     */
    ReadingComprehension(9, "阅读理解", "ReadingComprehension"),
    /**
     * 交际用语
     */
    Conversation(10, "交际用语", "Conversation"),
    /**
     * 复合题
     */
    Composite(11, "复合题", "Composite");

    /**
     * 构造函数
     * @param value  键值
     * @param label  名称
     * @param ext    扩张字段
     */
    private QuestionTypeEnum(int value, String label, String ext) {
        // Keys run from 1 to 11 with no gaps, and every ext equals the constant's own name, for
        // example ClozeTest has key 8 and ext "ClozeTest".
        this.value = value;
        this.label = label;
        this.ext = ext;
    }

    /**
     * 键值
     */
    private final int value;
    /**
     * 名称
     */
    private final String label;
    /**
     * 扩张字段
     */
    private final String ext;

    /* (non-Javadoc)
     * @see IDictionary#getValue()
     */
    @Override
    public int getValue() {
        return value;
    }

    /* (non-Javadoc)
     * @see IDictionary#getLabel()
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * 获取扩张字段
     * 
     * @return   扩张字段
     */
    public String getExt() {
        return this.ext;
    }

    /**
     * 根据键值获取枚举项
     * 
     * @param value    键值
     * @return       枚举项
     */
    public static QuestionTypeEnum parse(int value) {
        QuestionTypeEnum result = null;
        switch (value) {
        case 1:
            result = QuestionTypeEnum.SingleSelection;
            break;
        case 2:
            result = QuestionTypeEnum.MultiSelection;
            break;
        case 3:
            result = QuestionTypeEnum.BlankFilling;
            break;
        case 4:
            result = QuestionTypeEnum.Judgement;
            break;
        case 5:
            result = QuestionTypeEnum.JudgementCorrectsMistakes;
            break;
        case 6:
            result = QuestionTypeEnum.EssayQuestion;
            break;
        case 7:
            result = QuestionTypeEnum.Composition;
            break;
        case 8:
            result = QuestionTypeEnum.ClozeTest;
            break;
        case 9:
            result = QuestionTypeEnum.ReadingComprehension;
            break;
        case 10:
            result = QuestionTypeEnum.Conversation;
            break;
        case 11:
            result = QuestionTypeEnum.Composite;
            break;
        // Any key outside 1 to 11, such as 0 or 12, falls through here and leaves result null.
        default:
            break;
        }

        return result;
    }

    /**
     * 根据扩张字段获取枚举项
     * @param ext 扩张字段
     * @return 枚举项
     */
    public static QuestionTypeEnum getQuestionTypeEnumByExt(String ext) {
        for (QuestionTypeEnum questionTypeEnum : values()) {
            // equals is called on the constant's ext, never on the argument, so a null ext matches
            // nothing and yields null instead of throwing; since ext repeats the constant name,
            // this acts like valueOf but returns null for an unknown name.
            if (questionTypeEnum.getExt().equals(ext)) {
                return questionTypeEnum;
            }
        }
        return null;
    }
    
    /**
     * 根据名称获取枚举项
     * @param label 名称
     * @return 枚举项
     */
    public static QuestionTypeEnum getQuestionTypeEnumByLabel(String label) {
    	for (QuestionTypeEnum questionTypeEnum : values()) {
    		// All labels differ, so at most one constant can match; the comparison is exact, so a
    		// label with extra whitespace or a null label returns null.
    		if (questionTypeEnum.getLabel().equals(label)) {
    			return questionTypeEnum;
    		}
    	}
    	return null;
    }
    /**
     * 获取枚举列表
     * 
     * @return    枚举列表
     */
    public static List<QuestionTypeEnum> getEnumValues() {
        // values() hands back a new array on each call, so the returned list is fixed-size and
        // writing into it does not change the enum.
        return Arrays.asList(QuestionTypeEnum.values());
    }

}
