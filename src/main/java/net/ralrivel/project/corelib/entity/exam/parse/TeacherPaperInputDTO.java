/*
 * Empty serializable type that declares no fields or methods of its own.
 */
package net.ralrivel.project.corelib.entity.exam.parse;

import java.io.Serializable;

public class TeacherPaperInputDTO implements Serializable {

}
