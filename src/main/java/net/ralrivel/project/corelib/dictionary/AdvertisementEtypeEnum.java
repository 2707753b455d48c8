/*
 * Maps the two advertisement event codes to constants with display labels. parse turns a stored
 * code back into a constant, and getEnumValues lists them in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: AdvertisementEtypeEnum <br/>
 * Function: 事件类型. <br/>
 */
public enum AdvertisementEtypeEnum implements IDictionary {
    OuterLink(1, "外部链接"),
    InnerLink(2, "内部链接"); 

    private int value;
    private String label;

    private AdvertisementEtypeEnum(int value, String label) {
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

    public static AdvertisementEtypeEnum parse(int value) {
        AdvertisementEtypeEnum result = null;
        // Only 1 and 2 are matched; any other code falls through and null is returned, so callers
        // must check for it.
        switch (value) {
            case 1:
                result = OuterLink;
                break;
            case 2:
                result = InnerLink;
                break;
        }
        
        return result;
    }

    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<AdvertisementEtypeEnum> getEnumValues() {
        return Arrays.asList(AdvertisementEtypeEnum.values());
    }

}
