/*
 * Classifies projects as online, offline or mixed, with codes 1 to 3 and Chinese labels, and
 * converts a code back to its constant through parse.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum ProjectTypeEnum implements IDictionary {
    Online(1,"线上项目"),
    Offline(2,"线下项目"),
    Mix(3,"混合项目");

    private int vaule;
    private String label;

    ProjectTypeEnum(int value, String label){
        this.vaule = value;
        this.label = label;
    }

    public int getValue(){
        return  vaule;
    }

    public String getLabel(){
        return  label;
    }

    /**
     * Any code outside 1 to 3 returns null; parse(3) gives Mix.
     */
    public static ProjectTypeEnum parse(int value){
        ProjectTypeEnum result = null;
        switch (value){
            case 1:{
                result = Online;
                break;
            }
            case 2:{
                result = Offline;
                break;
            }
            case 3: {
                result = Mix;
                break;
            }
        }

        return result;
    }

    /**
     * Fixed-size list over a fresh values() array, in declaration order.
     */
    public static List<ProjectTypeEnum> getEnumValues(){
        return Arrays.asList(ProjectTypeEnum.values());
    }
}
