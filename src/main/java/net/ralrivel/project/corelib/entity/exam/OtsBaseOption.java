/*
 * An empty Serializable base class that OtsOptionChoice extends.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;

public class OtsBaseOption implements Serializable {

}
