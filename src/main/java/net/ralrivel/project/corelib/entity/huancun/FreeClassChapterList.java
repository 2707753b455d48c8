/*
 * Declares an empty type with no fields or methods of its own.
 */
package net.ralrivel.project.corelib.entity.huancun;

public class FreeClassChapterList {

}
