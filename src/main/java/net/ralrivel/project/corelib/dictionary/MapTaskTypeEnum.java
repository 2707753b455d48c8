/*
 * Defines ten map task types, codes 1 to 10, each with a Chinese label saying how the task is
 * passed: by watching, by taking part, or by earning credits. parse maps a code to its constant
 * and returns null outside 1 to 10.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * Labels repeat: 1 and 3 share the watching label, 2, 5, 6 and 7 the taking-part label, and 4, 8,
 * 9 and 10 the credits label. A label therefore cannot identify a single constant, and lookups
 * must go by code.
 */
public enum MapTaskTypeEnum implements IDictionary{

    TaskType1(1,"观看通过"),
    TaskType2(2,"参与通过"),
    TaskType3(3,"观看通过"),
    TaskType4(4,"获得学分通过"),
    TaskType5(5,"参与通过"),
    TaskType6(6,"参与通过"),
    TaskType7(7,"参与通过"),
    TaskType8(8,"获得学分通过"),
    TaskType9(9,"获得学分通过"),
    TaskType10(10,"获得学分通过");


    private int value;
    private String label;
    MapTaskTypeEnum(int value,String label){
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
     * A plain code-to-constant switch; for example, parse(8) gives TaskType8 and parse(11) gives
     * null.
     */
    public static MapTaskTypeEnum parse(int value){
        MapTaskTypeEnum result = null;
        switch (value){
            case 1:{
                result = MapTaskTypeEnum.TaskType1;
                break;
            }
            case 2:{
                result = MapTaskTypeEnum.TaskType2;
                break;
            }
            case 3: {
                result = MapTaskTypeEnum.TaskType3;
                break;
            }
            case 4:{
                result = MapTaskTypeEnum.TaskType4;
                break;
            }
            case 5:{
                result = MapTaskTypeEnum.TaskType5;
                break;
            }
            case 6: {
                result = MapTaskTypeEnum.TaskType6;
                break;
            }
            case 7:{
                result = MapTaskTypeEnum.TaskType7;
                break;
            }
            case 8:{
                result = MapTaskTypeEnum.TaskType8;
                break;
            }
            case 9: {
                result = MapTaskTypeEnum.TaskType9;
                break;
            }
            case 10: {
                result = MapTaskTypeEnum.TaskType10;
                break;
            }

        }

        return result;
    }


    public static List<MapTaskTypeEnum> getEnumValues(){
        return Arrays.asList(MapTaskTypeEnum.values());
    }
}
