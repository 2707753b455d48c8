/*
 * Distinguishes two kinds of live study record, live watching (code 1) and replay watching (code
 * 2), each with a Chinese label for display.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum LiveStudyRecordTypeEnum implements IDictionary {
    Living(1,"直播观看"),
    Replay(2,"回放观看");


    private int value;
    private String label;

    LiveStudyRecordTypeEnum(int value,String label){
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
     * Only 1 and 2 resolve; every other code, including 0, returns null.
     */
    public static LiveStudyRecordTypeEnum parse(int value){
        LiveStudyRecordTypeEnum result = null;
        switch (value){
            case 1:{
                result = LiveStudyRecordTypeEnum.Living;
                break;
            }
            case 2:{
                result = LiveStudyRecordTypeEnum.Replay;
                break;
            }
        }

        return result;
    }

    /**
     * Returns both constants as a fixed-size list in declaration order.
     */
    public static List<LiveStudyRecordTypeEnum> getEnumValues(){
        return Arrays.asList(LiveStudyRecordTypeEnum.values());
    }
}
