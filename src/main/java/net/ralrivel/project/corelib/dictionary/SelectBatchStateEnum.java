/*
 * Lists the states of choosing a class batch, from not having joined the course through to audit
 * pass or rejection. parse turns a stored code back into a constant, and getEnumLabel turns a code
 * into its label text.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 选班审核状态
 */
public enum SelectBatchStateEnum implements IDictionary{

    NotJoinCourse(0,"未加入课程"),
    NotSelect(1,"未选择班次"),
    Auditing(2,"审核中"),
    Passed(3,"审核通过"),
    Rejected(4,"审核未通过");
    
    private int value;
    private String label;
    
    private SelectBatchStateEnum(int value, String label) {
        this.value = value;
        this.label = label;
    };

    /**
    * 值
    */
    @Override
    public int getValue() {
        return value;
    }

    /**
     * 标签
     */
    @Override
    public String getLabel() {
        return label;
    }
    
    /**
     * 根据value获取取枚举label
     */
    public static String getEnumLabel(int value) {
        String result = null;

        // A code outside 0 to 4 makes parse return null, so this also returns null. Note that 0 is
        // a real state, NotJoinCourse, and not a missing value.
        SelectBatchStateEnum auditStateEnum = parse(value);
        if (auditStateEnum != null) {
            result = auditStateEnum.getLabel();
        }

        return result;
    }

    /**
     * 根据value获取取枚举类型
     */
    public static SelectBatchStateEnum parse(int value) {
        SelectBatchStateEnum result = null;
        
        // Each case repeats the constructor code by hand, so a new state needs both a constant and
        // a case here.
        switch (value) {
            case 0:
                result = NotJoinCourse;
                break;
                
            case 1:
                result = NotSelect;
                break;
                
            case 2:
                result = Auditing;
                break;
            
            case 3:
                result = Passed;
                break;
                
            case 4:
                result = Rejected;
                break;
            default:
                break;
        }
        
        return result;
    }
    
    /**
     * The list is fixed-size and in declaration order, which is the same as code order 0 to 4
     * here.
     */
    public static List<SelectBatchStateEnum> getEnumValues() {
        return Arrays.asList(SelectBatchStateEnum.values());
    }
}
