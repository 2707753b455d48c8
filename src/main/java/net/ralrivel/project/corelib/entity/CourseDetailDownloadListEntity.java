/*
 * Id and name pair fixed at construction; both arguments are stored exactly as given, nulls
 * included.
 */
package net.ralrivel.project.corelib.entity;

public class CourseDetailDownloadListEntity {

    private String id;
    private String name;

    public CourseDetailDownloadListEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
