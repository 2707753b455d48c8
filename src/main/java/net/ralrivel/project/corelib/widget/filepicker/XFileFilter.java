package net.ralrivel.project.corelib.widget.filepicker;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lets through folders and the files whose extension is one of the given types ("doc" and ".doc"
 * both work, case does not matter); no types lets every file through. Hidden entries are left out.
 */
public class XFileFilter implements FileFilter {

    private final String[] mTypes;

    public XFileFilter(String[] types) {
        this.mTypes = types;
    }

    @Override
    public boolean accept(File file) {
        if (file.getName().startsWith(".")) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        if (mTypes == null || mTypes.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : mTypes) {
            if (type == null) {
                continue;
            }
            String ext = type.trim().toLowerCase(Locale.ROOT);
            if (ext.startsWith(".")) {
                ext = ext.substring(1);
            }
            if (!ext.isEmpty() && name.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }
}
