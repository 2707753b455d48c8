/*
 * Encodes yes and no as codes 1 and 2 with labels, and converts to them both from a stored code
 * and from a Java boolean.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: BooleanEnum <br/>
 * Function: 是否枚举类型. <br/>
 */
public enum BooleanEnum implements IDictionary {
	/**
	 * No is 2, not 0, so parse(0) returns null rather than False.
	 */
	True(1, "是"),
	False(2, "否");
	
	private int value;
	private String label;
	
	private BooleanEnum(int value, String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * @return value
	 */
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * @return label
	 */
	@Override
	public String getLabel() {
		return this.label;
	}

	public static BooleanEnum parse(int value) {
		BooleanEnum result = null;
		
		switch (value) {
		case 1:
			result = True;
			break;
		case 2:
			result = False;
			break;
		}
		
		return result;
	}
	
	public static BooleanEnum parse(boolean b) {
		// Never returns null: true maps to True and false to False.
		return b ? True : False;
	}
	
    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<BooleanEnum> getEnumValues() {
        return Arrays.asList(BooleanEnum.values());
    }
}
