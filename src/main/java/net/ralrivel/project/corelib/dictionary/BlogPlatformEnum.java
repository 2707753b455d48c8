/*
 * Lists the three platforms a blog event can be published from (web, Android and iOS) as codes 1
 * to 3 with labels; parse reverses a code and getEnumValues returns all three.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: BlogPlatformEnum <br/>
 * Function: 博客事件发布端. <br/>
 */
public enum BlogPlatformEnum implements IDictionary {
    Web(1, "PC端"),
    Android(2, "安卓客户端"),
    IOS(3, "苹果客户端");

    private int value;
    private String label;

    private BlogPlatformEnum(int value, String label) {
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

    public static BlogPlatformEnum parse(int value) {
        BlogPlatformEnum result = null;
        // Any code other than 1, 2 or 3 matches no case, and the method returns null.
        switch (value) {
            case 1:
                result = Web;
                break;
            case 2:
                result = Android;
                break;
            case 3:
                result = IOS;
                break;
        } 
        
        return result;
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<BlogPlatformEnum> getEnumValues() {
        return Arrays.asList(BlogPlatformEnum.values());
    }
}
