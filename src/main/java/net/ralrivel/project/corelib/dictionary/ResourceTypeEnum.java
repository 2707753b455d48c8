/*
 * Defines the four resource kinds, each with a numeric key from 1 to 4, a Chinese label and a
 * lowercase short name, and maps a key back to its constant or to its label.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 资源类型枚举
 */
public enum ResourceTypeEnum implements IDictionary {

	/**
     * 视频类资源
     */
	Video(1, "视频类资源", "video"),
	/**
     * 文档类资源
     */
    Etext(2, "文档类资源", "etext"),
    /**
     * 压缩类资源
     */
    Efile(3, "压缩类资源", "efile"),
    /**
     * 网页资源类资源
     */
    Webpage(4, "网页资源类资源", "url");

	/**
	 * 构造函数
	 * @param value  键值
	 * @param label  名称
	 * @param name   英文名称
	 */
    private ResourceTypeEnum(int value, String label, String name) {
        this.value = value;
        this.label = label;
        this.name = name;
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
     * 英文名称
     */
    private final String name;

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
     * 获取英文名称
     * @return 英文名称
     */
    public String getName() {
		// The short name is a separate field, not Enum.name(): Webpage gives "url" here but
		// "Webpage" from name().
		return this.name;
	}
    /**
     * 根据枚举值获取文本标签
     */
    public static String getEnumLabel(int value) {
    	String result = null;
    	// Delegates to parse, so an unknown key such as 5 gives a null label rather than an
    	// exception.
    	ResourceTypeEnum enumItem = parse(value);
    	if(enumItem != null) {
    		result = enumItem.getLabel();
    	}
        return result;
    }

    /**
     * 根据键值获取枚举项
     * 
     * @param value    键值
     * @return         枚举项
     */
    public static ResourceTypeEnum parse(int value) {
        ResourceTypeEnum result = null;
        switch (value) {
        case 1:
            result = ResourceTypeEnum.Video;
            break;
        case 2:
            result = ResourceTypeEnum.Etext;
            break;
        case 3:
            result = ResourceTypeEnum.Efile;
            break;
        case 4:
            result = ResourceTypeEnum.Webpage;
            break;
        // Keys other than 1 to 4 leave result null.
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
    public static List<ResourceTypeEnum> getEnumValues() {
        // Each call builds a list over a fresh copy of values(), so it is fixed-size and
        // independent of what other callers do with their lists.
        return Arrays.asList(ResourceTypeEnum.values());
    }
}
