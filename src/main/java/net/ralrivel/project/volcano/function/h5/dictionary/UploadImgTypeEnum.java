/*
 * Maps upload kinds to a numeric code and a text label in both directions. Each constant pairs a
 * code from 1 to 4 with a lowercase label.
 */
package net.ralrivel.project.volcano.function.h5.dictionary;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.dictionary.IDictionary;

public enum UploadImgTypeEnum implements IDictionary {
    IMAGE(1, "image"),
    FILE(2, "file"),
    ATTACHMENT(3, "attachment"),
    MEMORIAL(4, "memorial");

    private int value;

    private String label;

    private UploadImgTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Uses a switch on the code; any value outside 1 to 4, for example 0 or 5, returns null.
     */
    public static UploadImgTypeEnum parse(int value) {
        UploadImgTypeEnum result = null;
        switch (value) {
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
     * Uses an exact, case-sensitive match, so "Image" or a null label returns null.
     */
    public static UploadImgTypeEnum parse(String label) {
        UploadImgTypeEnum result = null;
        if (IMAGE.getLabel().equals(label)) {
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
     * values() gives a fresh array, so the returned fixed-size list cannot change the constants;
     * calling add or remove on it throws.
     */
    public static List<UploadImgTypeEnum> getEnumValues() {
        UploadImgTypeEnum[] values = values();
        return Arrays.asList(values);
    }
}
