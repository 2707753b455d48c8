/*
 * Holds one message string, readable only; it stays null unless filled by reflection from outside.
 */
package net.ralrivel.project.corelib.entity;

public class CourseDetailMessageEntity {

    private String message;

    public String getMessage() {
        return message;
    }
}
