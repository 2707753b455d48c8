/*
 * Names the screen a speak item was opened from, as codes 1 to 4 with labels. parse maps a stored
 * code back to its constant.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum SpeakJumpTypeEnum implements IDictionary {
	FromSpeakHome(1,"说说列表"),
	FromTopicDetail(2,"话题详情"),
	FromMyRelease(3,"我的发布"),
	FromSearch(4,"说说搜索");
	
	private int value;
	private String label;
	
	private SpeakJumpTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    };
	
	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getLabel() {
		return label;
	}
	
	/**
	 * The switch mirrors the constructor codes. Any code other than 1 to 4, including 0, returns
	 * null, so callers must handle a null result.
	 */
	public static SpeakJumpTypeEnum parse(int value) {
        SpeakJumpTypeEnum result = null;
        
        switch (value) {
            case 1:
                result = FromSpeakHome;
                break;
                
            case 2:
                result = FromTopicDetail;
                break;
                
            case 3:
                result = FromMyRelease;
                break;
                
            case 4:
                result = FromSearch;
                break;
                
            default:
                break;
        }
        
        return result;
    }
	
	/**
	 * This is a fixed-size list in declaration order; add and remove on it throw.
	 */
	public static List<SpeakJumpTypeEnum> getEnumValues() {
        return Arrays.asList(SpeakJumpTypeEnum.values());
    }

}
