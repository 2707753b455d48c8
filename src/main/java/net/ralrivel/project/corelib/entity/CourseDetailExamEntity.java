/*
 * Declares no fields or methods and extends only Object, so its instances carry no data.
 */
package net.ralrivel.project.corelib.entity;

public class CourseDetailExamEntity {

}
