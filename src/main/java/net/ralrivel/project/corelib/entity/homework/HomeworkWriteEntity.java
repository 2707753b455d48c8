/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package net.ralrivel.project.corelib.entity.homework;

public class HomeworkWriteEntity {

}
