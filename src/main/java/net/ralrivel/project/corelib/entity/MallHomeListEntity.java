/*
 * Declares an empty Serializable type with no fields or methods.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class MallHomeListEntity implements Serializable {

}
