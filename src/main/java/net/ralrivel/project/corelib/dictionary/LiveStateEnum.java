/*
 * Holds live session states with codes 1, 2, 3 and 5, each with a Chinese display label, and
 * converts codes back to constants through parse.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum LiveStateEnum implements IDictionary {
    Living(1,"直播中"),
    Waiting(2,"未开始"),
    LiveOver(3,"已结束"),
    Replay(5,"可回放");


    private int value;
    private String label;

    LiveStateEnum(int value,String label){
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
     * No state has code 4, so parse(4), like any code outside 1, 2, 3 and 5, returns null and
     * callers must null-check.
     */
    public static LiveStateEnum parse(int value){
        LiveStateEnum result = null;
        switch (value){
            case 1:{
                result = LiveStateEnum.Living;
                break;
            }
            case 2:{
                result = LiveStateEnum.Waiting;
                break;
            }
            case 3: {
                result = LiveStateEnum.LiveOver;
                break;
            }
            case 5: {
                result = LiveStateEnum.Replay;
                break;
            }

        }

        return result;
    }

    /**
     * Fixed-size list in declaration order.
     */
    public static List<LiveStateEnum> getEnumValues(){
        return Arrays.asList(LiveStateEnum.values());
    }
}
