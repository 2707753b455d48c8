/*
 * Subclasses FileProvider without adding any behavior, giving the image picker its own provider
 * class.
 */
package net.ralrivel.project.corelib.widget.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
