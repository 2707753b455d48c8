/*
 * Maps tenant package codes 1–4 to labels written as Java package names. parse turns a code back
 * into its constant and returns null for any code outside 1–4. getEnumValues lists the four
 * constants in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum TenantPackageTypeEnum implements IDictionary
{
	Volbeacon(1, "net.ralrivel.project.volcano"),
	Grand(2, "net.ralrivel.project.volcano.yuanda"),
	JinShan(3, "net.ralrivel.project.volcano.jinshan"),
	H3c(4,"net.ralrivel.project.volcano.h3c.v2");

	private int value;
	private String label;

	private TenantPackageTypeEnum(int value, String label)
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
	 * parse(4) gives H3c, whose label ends in ".h3c.v2"; parse(5) gives null.
	 */
	public static TenantPackageTypeEnum parse(int value)
	{
		TenantPackageTypeEnum result = null;
		switch (value)
		{
			case 1:
				result = Volbeacon;
				break;
			case 2:
				result = Grand;
				break;
			case 3:
				result = JinShan;
				break;
			case 4:
				result = H3c;
				break;
			default:
				break;
		}

		return result;
	}

	public static List<TenantPackageTypeEnum> getEnumValues()
	{
		return Arrays.asList(TenantPackageTypeEnum.values());
	}
}
