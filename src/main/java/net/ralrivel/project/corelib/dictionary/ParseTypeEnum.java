/*
 * Chooses between two analysis views, all questions (code 1) or only wrongly answered ones (code
 * 2), with Chinese labels for display.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum ParseTypeEnum implements IDictionary {
    All(1,"全部解析"),
    Error(2,"错题解析");

    private int value;
    private String label;

    ParseTypeEnum(int value, String label){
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

    /**
     * Only 1 and 2 are recognised; any other code returns null rather than a default view.
     */
    public static ParseTypeEnum parse(int value){
        ParseTypeEnum result = null;
        switch (value){
            case 1:{
                result = All;
                break;
            }
            case 2:{
                result = Error;
                break;
            }
        }

        return result;
    }

    /**
     * Fixed-size list of both constants.
     */
    public static List<ParseTypeEnum> getEnumValues(){
        return Arrays.asList(ParseTypeEnum.values());
    }
}
