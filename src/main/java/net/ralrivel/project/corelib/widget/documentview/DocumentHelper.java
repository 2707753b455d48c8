package net.ralrivel.project.corelib.widget.documentview;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where DocumentView keeps the documents it downloads: {@code <work dir>/<package>/document/}.
 * The settings screen measures and clears the folder under the external storage root.
 */
public class DocumentHelper {

    private static final String CACHE_FOLDER = "document";

    public static String getCachePath(Context context) {
        return getCachePath(context, Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    static String getCachePath(Context context, String workDir) {
        return workDir + File.separator + context.getPackageName() + File.separator + CACHE_FOLDER + File.separator;
    }
}
