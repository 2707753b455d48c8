package net.ralrivel.project.corelib.widget.filepicker.utils;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * File listing and size text for the file picker.
 */
public class FileUtils {

    /**
     * Entries of the folder at path that pass the filter, folders first and then by name. With a
     * size limit above 0, files must be at least (isGreater) or at most that many bytes; folders
     * are always kept. A path that is not a readable folder gives an empty list.
     */
    public static List<File> getFileList(String path, FileFilter filter, boolean isGreater, long targetSize) {
        List<File> result = new ArrayList<>();
        if (path == null) {
            return result;
        }
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.isFile() && targetSize > 0) {
                if (isGreater ? file.length() < targetSize : file.length() > targetSize) {
                    continue;
                }
            }
            result.add(file);
        }
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() != f2.isDirectory()) {
                    return f1.isDirectory() ? -1 : 1;
                }
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
        return result;
    }

    /**
     * Size in the largest fitting unit, e.g. 1536 gives "1.5 KB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
