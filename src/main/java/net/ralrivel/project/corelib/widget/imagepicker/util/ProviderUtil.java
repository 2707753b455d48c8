/*
 * Builds the file provider name by appending ".provider" to the app's package name.
 */
package net.ralrivel.project.corelib.widget.imagepicker.util;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
