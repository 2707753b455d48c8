/*
 * Declares an empty class in the homework package that holds no data or behavior.
 */
package net.ralrivel.project.corelib.entity.homework;

public class TeacherCommentEntity {

}
