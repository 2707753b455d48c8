/*
 * Empty class with no fields or methods; it adds nothing to what Object provides.
 */
package net.ralrivel.project.corelib.entity;

public class H5FileUploadEntity {

}
