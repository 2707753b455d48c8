/*
 * Defines the to-do task types for live sessions, codes 1–3. Each code pairs with a label for the
 * host, presenter or learner role. parse maps a code to its constant, and getEnumValues lists them
 * in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 待办事项类型枚举
 */
public enum ToDoTaskTypeEnum implements IDictionary
{
	LiveManager(1, "直播主持"),
	LiveTeacher(2, "直播主讲"),
	LiveStudent(3, "直播学习");

	private final int value;
	private final String label;

	private ToDoTaskTypeEnum(int value, String label) 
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
	 * Any code other than 1, 2 or 3 yields null, so callers must check the result before using it.
	 */
	public static ToDoTaskTypeEnum parse(int value)
	{
		ToDoTaskTypeEnum result = null;

		switch (value)
		{
			case 1:
				result = LiveManager;
				break;
			case 2:
				result = LiveTeacher;
				break;
			case 3:
				result = LiveStudent;
				break;
			default:
				break;
		}

		return result;
	}

	public static List<ToDoTaskTypeEnum> getEnumValues()
	{
		return Arrays.asList(ToDoTaskTypeEnum.values());
	}
}
