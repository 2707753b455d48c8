/*
 * Defines the upload types: image, file, attachment and memorial, with codes 1–4 and lowercase
 * labels. A constant can be found either by its code or by its exact label, through the two parse
 * overloads. Both overloads return null when nothing matches.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 上传文件(图片)的类型
 * [1,image]
 * [2,file]
 * [3,attachment]
 * [4,memorial]
 */
public enum UploadImgTypeEnum implements IDictionary
{

	IMAGE(1, "image"),
	
	FILE(2, "file"),

	ATTACHMENT(3, "attachment"),
	MEMORIAL(4, "memorial");

	private int value;
	private String label;

	private UploadImgTypeEnum(int value, String label)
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
	 * Maps codes 1–4 to their constants; any other code gives null.
	 */
	public static UploadImgTypeEnum parse(int value)
	{
		UploadImgTypeEnum result = null;

		switch (value)
		{
			case 1:
				result = IMAGE;
				break;
			case 2:
				result = FILE;
				break;
			case 3:
				result = ATTACHMENT;
				break;
			case 4:
				result = MEMORIAL;
				break;
			default:
				break;
		}

		return result;
	}
	/**
	 * Compares each constant's label with the input by calling equals on the label, so a null
	 * input returns null and does not throw. The match is case-sensitive: "image" gives IMAGE,
	 * while "Image" gives null.
	 */
	public static UploadImgTypeEnum parse(String label){
		UploadImgTypeEnum result = null;
		if(IMAGE.getLabel().equals(label)){
			result = IMAGE;
		} else if (FILE.getLabel().equals(label)) {
			result = FILE;
		} else if (ATTACHMENT.getLabel().equals(label)) {
			result = ATTACHMENT;
		} else if (MEMORIAL.getLabel().equals(label)) {
			result = MEMORIAL;
		}
		return result;
	}
	/**
	 * Returns a fixed-size list over a new copy of values(), in declaration order.
	 */
	public static List<UploadImgTypeEnum> getEnumValues()
	{
		return Arrays.asList(UploadImgTypeEnum.values());
	}
}
