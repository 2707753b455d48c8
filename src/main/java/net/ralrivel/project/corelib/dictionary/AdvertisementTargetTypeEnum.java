/*
 * Lists the thirteen kinds of target an advertisement link can point at, each with a numeric code,
 * a display label, a short alias and a virtual flag. parse resolves a stored code through a
 * switch, and getEnumValues returns every constant in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: AdvertisementTargetTypeEnum <br/>
 * Function: 广告链接事件类别枚举类. <br/>
 */
public enum AdvertisementTargetTypeEnum implements IDictionary {
	Project(1, "项目", "xm", false),
	SpecialTopic(2, "专题", "zt", false),
	Course(3, "课程", "kc", true),
	Live(4, "直播课", "zbk", true),
	KNOWLEDGE(5, "知识", "zs", true),
	KnowLedgeCategory(6, "知识分类", "zsfl", true),
	Map(7, "地图", "du", true),
	topics(8, "话题", "hatu", true),
	Ask(9, "问答", "wd", true),
	Exam(10, "考试", "ks", true),
	CourseCategory(11, "课程分类", "kcfl", true),
	lottery(12, "抽奖", "cj", true),
	weikedasai(13, "微课大赛", "wkds", true);
	
	/**
	 * Holds the numeric code that getValue exposes; the constructor copies its value parameter
	 * here.
	 */
	private final int vaule;
	private final String label;
	private final String alias;
	/**
	 * False only for Project and SpecialTopic; every other constant sets it true.
	 */
	private final boolean virtual;
	
	private AdvertisementTargetTypeEnum(int value, String label, String alias, boolean virtual) {
		this.vaule = value;
		this.label = label;
		this.alias = alias;
		this.virtual = virtual;
	}

	/**
	 * @return vaule
	 */
	@Override
	public int getValue() {
		return vaule;
	}

	/**
	 * @return label
	 */
	@Override
	public String getLabel() {
		return label;
	}
	
	/**
	 * @return alias
	 */
	public String getAlias() {
		return alias;
	}
	
	/**
	 * @return virtual
	 */
	public boolean isVirtual() {
		return virtual;
	}

	public static AdvertisementTargetTypeEnum parse(int value) {
        AdvertisementTargetTypeEnum result = null;
        // The cases mirror codes 1 to 13 declared above, so a new constant needs its own case here
        // or parse will return null for its code. For example, parse(7) returns Map and parse(14)
        // returns null.
        switch (value) {
            case 1:
                result = Project;
                break;
            case 2:
                result = SpecialTopic;
                break;
            case 3:
                result = Course;
                break;
            case 4:
                result = Live;
                break;
            case 5:
                result = KNOWLEDGE;
                break;
            case 6:
                result = KnowLedgeCategory;
                break;
            case 7:
                result = Map;
                break;
            case 8:
                result = topics;
                break;
            case 9:
                result = Ask;
                break;
            case 10:
                result = Exam;
                break;
            case 11:
                result = CourseCategory;
                break;
            case 12:
                result = lottery;
                break;
            case 13:
                result = weikedasai;
                break;
        }
        
        return result;
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<AdvertisementTargetTypeEnum> getEnumValues() {
        // Arrays.asList over the new array from values() gives a fixed-size list; add and remove
        // throw, so copy it before changing its length.
        return Arrays.asList(AdvertisementTargetTypeEnum.values());
    }
}
