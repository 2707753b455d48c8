/*
 * Gives the blog event content kinds numeric codes that are powers of two (1, 2, 4, 8 and 16),
 * each with a label, and maps a code back to its constant through parse.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: BlogEtypeEnum <br/>
 * Function: 博客事件类型. <br/>
 */
public enum BlogEtypeEnum implements IDictionary {
    Text(1, "文本"),
    Image(2, "图片"),
    Video(4, "视频"),
    ViewPoint(8, "观点"),
    Ask(16, "问答");

    private int value;
    private String label;

    private BlogEtypeEnum(int value, String label) {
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

    public static BlogEtypeEnum parse(int value) {
        BlogEtypeEnum result = null;
        // Only exact codes match. A combined value such as 3 (1 + 2) or 6 falls through and yields
        // null, so parse cannot decode a sum of several kinds.
        switch (value) {
            case 1:
                result = Text;
                break;
            case 2:
                result = Image;
                break;
            case 4:
                result = Video;
                break;
            case 8:
                result = ViewPoint;
                break;
            case 16:
                result = Ask;
                break;
        }
        
        return result;
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<BlogEtypeEnum> getEnumValues() {
        return Arrays.asList(BlogEtypeEnum.values());
    }
}
