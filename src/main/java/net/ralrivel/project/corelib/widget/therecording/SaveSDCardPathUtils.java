/*
 * Builds a full file path from a folder name and an extension, without creating anything on disk.
 * The root is external storage when it is mounted and the data directory otherwise, and the file
 * name is a random UUID.
 */
package net.ralrivel.project.corelib.widget.therecording;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class SaveSDCardPathUtils {
    /**
     * 保存文件名和文件类型返回完整路径,不创建文件
     *
     * @param filename
     * @param type
     * @return
     */

    public static String getFilePathWithoutFile(String filename, String type) {
        // Each call gives a new name. For example, folder "rec" and type "amr" give a path ending
        // in rec/ followed by a 36-character UUID and ".amr".
        return getSavePath(filename) + UUID.randomUUID().toString() + "." + type;
    }
    private static String getSavePath(String filename) {
        String path = "";
        // External storage is chosen only when its state equals MEDIA_MOUNTED. Any other state,
        // including a read-only mount, falls back to the data directory.
        if (checkSDCard()) {
            String sdPath = Environment.getExternalStorageDirectory().toString() + File.separator + File.separator;
            path = sdPath + filename + File.separator;
        } else {
            String dataPath = Environment.getDataDirectory().toString() + File.separator + File.separator;
            path = dataPath + filename + File.separator;
        }
        return path;
    }

    /**
     * 检查sdcard状态
     * @return
     */
    private static boolean checkSDCard() {
        boolean flag = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            flag = true;
        }
        return flag;
    }
}
