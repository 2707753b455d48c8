/*
 * Defines the activity template types, each with a numeric code, a display label, a name key, an
 * icon key and an editable flag. A static map from code to constant is filled once when the class
 * loads. parse and getEnumLabel both read from that map, so a lookup is a single hash read and an
 * unknown code gives null.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassName: ActivityTypeEnum <br/>
 * Function: 活动模版类型. <br/>
 */
public enum ActivityTypeEnum implements IDictionary{

	Video(1, "视频素材", "video", "cedu-activity", true),
	Etext(2, "文本素材", "etext", "cedu-activity", true),
	CompoundResource(3, "复合素材", "compoundResource", "cedu-activity", true),
	Homework(4, "作业", "homework", "cedu-activity", true),
	Vote(5, "投票", "vote", "cedu-activity", true),
	Questionnaire(6, "调查问卷", "questionnaire", "cedu-activity", true),
	Live(7, "直播", "live", "cedu-activity", true),
	Offline(8, "线下活动", "offline", "cedu-activity", true),
	Exam(9, "考试", "exam", "cedu-activity", true),
	Test(10, "测试", "exam", "cedu-activity", true),
	Scorm(11, "SCORM", "scorm", "cedu-activity", true),
	URL(12, "URL", "url", "cedu-url", true),
	Extra(13, "线下活动", "extra", "cedu-activity", true),
	Mp3(14, "音频", "mp3", "cedu-activity", true),
	Pic(15, "图片", "pic", "cedu-activity", true),
	COURSE(99, "课程", "course", "cedu-activity", true);
	
    /**
     * This must be declared before the static block below. Enum constants are built first, then
     * static fields run in the order they are written, so moving this line after the block would
     * leave it null when the loop runs.
     */
    private static Map<Integer, ActivityTypeEnum> cachedMapping = new HashMap<Integer, ActivityTypeEnum>();
    
    static {
        for (ActivityTypeEnum item : getEnumValues()) {
            // The codes listed are unique; a repeated code would replace the earlier entry, and
            // parse would then return only the last constant with that code.
            cachedMapping.put(item.getValue(), item);
        }
    }
    
    private final int    value;
    private final String label;
    /**
     * Not unique: Exam and Test both carry exam, so this name cannot lead back to one constant.
     */
    private final String name;
    private final String icon;
    private final boolean editable;
	
    private ActivityTypeEnum(int value, String label, String name, String icon, boolean editable) {
        this.value = value;
        this.label = label;
        this.name = name;
        this.icon = icon;
        this.editable = editable;
    }

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getLabel() {
		return label;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isEditable() {
		return editable;
	}

	public static String getEnumLabel(int value){
        String result = null;
        ActivityTypeEnum enumItem = parse(value);
        if (enumItem != null) {
            result = enumItem.getLabel();
        }
        
        return result;
    }

    public static ActivityTypeEnum parse(int value) {
        // Boxes the int for the map lookup; codes are sparse, so 15 gives Pic, 16 gives null and
        // 99 gives COURSE.
        return cachedMapping.get(value);
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<ActivityTypeEnum> getEnumValues() {
        return Arrays.asList(ActivityTypeEnum.values());
    }
}
