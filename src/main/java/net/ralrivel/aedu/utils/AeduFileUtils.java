package net.ralrivel.aedu.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes and their display.
 */
public class AeduFileUtils {
	private static final int SIZETYPE_KB = 2;
	private static final int SIZETYPE_MB = 3;
	private static final int SIZETYPE_GB = 4;
	
	private AeduFileUtils() {
	}
	
	/**
	 * Size in bytes of the file at the path; 0 when there is no such file.
	 */
	public static long getFileSize(String path) {
		if (path == null) {
			return 0;
		}
		File file = new File(path);
		return file.isFile() ? file.length() : 0;
	}
	
	/**
	 * Size in bytes of a file, or of everything under a folder.
	 */
	public static long getFileSizes(File f) {
		if (f == null || !f.exists()) {
			return 0;
		}
		if (f.isFile()) {
			return f.length();
		}
		long size = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSizes(child);
			}
		}
		return size;
	}
	
	/**
	 * Size of the file or folder at the path in the unit that suits it, e.g. "1.50MB".
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		return FormetFileSize(getFileSizes(new File(filePath)));
	}
	
	/**
	 * Bytes as text in B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB"; 0 gives "0B".
	 */
	public static String FormetFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (fileS == 0) {
			return "0B";
		}
		if (fileS < 1024) {
			return df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			return df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			return df.format((double) fileS / 1048576) + "MB";
		} else {
			return df.format((double) fileS / 1073741824) + "GB";
		}
	}
	
	/**
	 * Bytes in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB), rounded to two decimals.
	 */
	public static double FormetFileSize(long fileS, int sizeType) {
		double size;
		switch (sizeType) {
			case SIZETYPE_KB:
				size = (double) fileS / 1024;
				break;
			case SIZETYPE_MB:
				size = (double) fileS / 1048576;
				break;
			case SIZETYPE_GB:
				size = (double) fileS / 1073741824;
				break;
			default:
				size = fileS;
				break;
		}
		return Math.round(size * 100) / 100.0;
	}
}
