package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 推荐课程反馈枚举
 */
public enum RecommendCourseFedBackEnum implements IDictionary {

	/**
     * 赞
     */
	Praise(0, "赞"),
	    /**
     * 踩
     */
    Tread(1, "踩"),
    /**
     * 已点击
     */
    YetClick(2, "已点击"),
    /**
     * 已学习
     */
    YetStudy(3, "已学习");
	 /**
     * 构造函数
     * @param value  键值
     * @param label  名称
     */
	private RecommendCourseFedBackEnum(int value, String label) {
		// Keys start at 0 and match declaration order, so each key equals ordinal() as the
		// constants now stand.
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
	public static RecommendCourseFedBackEnum parse(int value) {
		// There is no default branch. Any key other than 0 to 3 leaves the result null.
		RecommendCourseFedBackEnum result = null;
		switch (value) {
		case 0:
			result = Praise;
			break;
		case 1:
			result = Tread;
			break;
		case 2:
			result = YetClick;
			break;
		case 3:
			result = YetStudy;
			break;
		}
		return result;
	}
	/**
     * 获取枚举列表
     * 
     * @return    枚举列表
     */
	public static List<RecommendCourseFedBackEnum> getEnumValues() {
		// Returns a fixed-size list over a new copy of values(). Adding or removing elements
		// throws.
		return Arrays.asList(RecommendCourseFedBackEnum.values());
	}
}
