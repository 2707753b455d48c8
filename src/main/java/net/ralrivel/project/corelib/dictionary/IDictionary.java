/*
 * Contract for dictionary enums: an integer code plus a display label.
 */
package net.ralrivel.project.corelib.dictionary;

public interface IDictionary {
    int getValue();
    String getLabel();
}
