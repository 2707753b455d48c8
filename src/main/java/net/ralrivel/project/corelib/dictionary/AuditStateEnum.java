/*
 * Models the four audit states, from not submitted through under review to passed or rejected, as
 * codes 1 to 4 with labels. getEnumLabel builds on parse, so both give null for a code outside
 * that range.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: AuditStateEnum <br/>
 * Function: 审核状态枚举. <br/>
 */
public enum AuditStateEnum implements IDictionary{
	/**未提交*/
	Unsubmit(1, "未提交"),
	/**审核中*/
	Auditing(2, "审核中"),
	/**审核通过*/
	Passed(3, "审核通过"),
	/**审核未通过*/
	Rejected(4, "审核未通过");	
	
	private int value;
	private String label;
	
	private AuditStateEnum(int value, String label){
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
	 * Returns the label for a code, or null when parse finds no match: 3 gives the passed label
	 * and 5 gives null.
	 */
	public static String getEnumLabel(int value) {
        String result = null;
        AuditStateEnum auditStateEnum = parse(value);
        if (auditStateEnum != null) {
            result = auditStateEnum.getLabel();
        }
        
        return result;
    }
	
	public static AuditStateEnum parse(int value) {
		AuditStateEnum result = null;
        switch (value) {
            case 1:
                result = Unsubmit;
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
        }
        
        return result;
    }

	/**
	 * getEnumValues:(构建枚举列表). <br/>
	 */
	public static List<AuditStateEnum> getEnumValues() {
		return Arrays.asList(AuditStateEnum.values());
	}
}
