/*
 * A read-only key and value pair of strings, both null until filled.
 */
package net.ralrivel.project.corelib.entity;

public class WorkYearEntity {

    private String value;
    private String key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
