/*
 * An empty holder: neither the class nor its nested PaginateData declares any field.
 */
package net.ralrivel.project.corelib.entity;

public class ScheduleEntity {


    public static class PaginateData {

    }
}
