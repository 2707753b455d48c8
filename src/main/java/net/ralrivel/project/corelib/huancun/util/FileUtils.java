/*
 * Deletes a single file, or a whole directory tree depth-first.
 */
package net.ralrivel.project.corelib.huancun.util;

import java.io.File;

/**
 * 缓存文件操作
 */
public class FileUtils {

    /**
     * 删除目录及其中所有文件（也可以是单个文件）
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because delete fails on a non-empty directory. Their results
                // are ignored, and only the result of deleting the top entry is returned.
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
