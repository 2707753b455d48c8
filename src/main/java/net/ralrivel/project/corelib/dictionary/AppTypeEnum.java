/*
 * Names the three app download targets with codes 1 to 3 and labels; parse maps a code back to its
 * constant and returns null for any other code.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: AppTypeEnum <br/>
 * Function: app下载对象类型. <br/>
 */
public enum AppTypeEnum implements IDictionary {
    IPhone(1, "苹果"),
    Android(2, "安卓"),
    Windows(3, "Windows");
    
    private int value;
    private String label;

    private AppTypeEnum(int value, String label) {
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

	public static AppTypeEnum parse(int value) {
		AppTypeEnum result = null;
        // Each case must match a constructor code above; an unmatched code such as 0 leaves result
        // null.
        switch (value) {
        case 1:
            result = IPhone;
            break;
        case 2:
            result = Android;
            break;
        case 3:
            result = Windows;
            break;
        }
        
		return result;
	}

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<AppTypeEnum> getEnumValues() {
        return Arrays.asList(AppTypeEnum.values());
    }
}
