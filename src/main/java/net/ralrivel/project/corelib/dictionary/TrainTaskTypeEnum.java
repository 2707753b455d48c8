/*
 * Defines the training task types: compulsory (1) and elective (2). parse maps a code to its
 * constant, and getEnumLabel goes one step further to that constant's label. Codes other than 1
 * and 2 give null from both methods.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 培训任务类型枚举
 */
public enum TrainTaskTypeEnum implements IDictionary
{
	Compulsory(1, "必修"),
	Elective(2, "选修");

	private int value;
	private String label;

	private TrainTaskTypeEnum(int value, String label)
	{
		this.value = value;
		this.label = label;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	/**
	 * Calls parse, then reads the label only when a constant was found. For example,
	 * getEnumLabel(2) returns the elective label, while getEnumLabel(3) returns null instead of
	 * throwing.
	 */
	public static String getEnumLabel(int value)
	{
		String result = null;

		TrainTaskTypeEnum enumItem = parse(value);
		if (enumItem != null)
		{
			result = enumItem.getLabel();
		}

		return result;
	}

	public static TrainTaskTypeEnum parse(int value)
	{
		TrainTaskTypeEnum result = null;

		switch (value)
		{
			case 1:
				result = Compulsory;
				break;
			case 2:
				result = Elective;
				break;
			default:
				break;
		}

		return result;
	}

	public static List<TrainTaskTypeEnum> getEnumValues()
	{
		return Arrays.asList(TrainTaskTypeEnum.values());
	}
}
