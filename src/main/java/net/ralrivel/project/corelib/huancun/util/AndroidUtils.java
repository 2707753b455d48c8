/*
 * Reports total and free space in MB for external storage when it is mounted, otherwise for the
 * data directory. Example: 2,621,440 blocks of 4096 bytes give 10240 MB, and doubles keep any
 * fraction.
 */
package net.ralrivel.project.corelib.huancun.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 设备存储信息
 */
public class AndroidUtils {

    /**
     * 外部存储（没有时用内部存储）的空间，单位 MB：[0] 总空间，[1] 可用空间
     */
    public static double[] getSDCardSize() {
        File path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        double blockSize = stat.getBlockSizeLong();
        double total = stat.getBlockCountLong() * blockSize / 1024 / 1024;
        double available = stat.getAvailableBlocksLong() * blockSize / 1024 / 1024;
        return new double[]{total, available};
    }
}
