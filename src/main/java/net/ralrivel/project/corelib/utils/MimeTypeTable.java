/*
 * Maps a file name to a MIME type by its last extension, using a fixed table of document, archive,
 * image, audio and video extensions filled once when the class loads. An unknown or missing
 * extension gives an empty string, never null.
 */
package net.ralrivel.project.corelib.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 文件扩展名与 MIME 类型的对照表
 */
public class MimeTypeTable {
    /**
     * Keys are lowercase extensions without the dot, and several extensions share one type, such
     * as htm and html, jpg and jpeg, mpg and mpeg.
     */
    private static final Map<String, String> MIME_TABLE = new HashMap<>();

    static {
        MIME_TABLE.put("doc", "application/msword");
        MIME_TABLE.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TABLE.put("xls", "application/vnd.ms-excel");
        MIME_TABLE.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TABLE.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TABLE.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TABLE.put("pdf", "application/pdf");
        MIME_TABLE.put("txt", "text/plain");
        MIME_TABLE.put("htm", "text/html");
        MIME_TABLE.put("html", "text/html");
        MIME_TABLE.put("xml", "text/xml");
        MIME_TABLE.put("rtf", "application/rtf");
        MIME_TABLE.put("zip", "application/zip");
        MIME_TABLE.put("rar", "application/x-rar-compressed");
        MIME_TABLE.put("apk", "application/vnd.android.package-archive");
        MIME_TABLE.put("jpg", "image/jpeg");
        MIME_TABLE.put("jpeg", "image/jpeg");
        MIME_TABLE.put("png", "image/png");
        MIME_TABLE.put("gif", "image/gif");
        MIME_TABLE.put("bmp", "image/bmp");
        MIME_TABLE.put("mp3", "audio/mpeg");
        MIME_TABLE.put("amr", "audio/amr");
        MIME_TABLE.put("wav", "audio/x-wav");
        MIME_TABLE.put("wma", "audio/x-ms-wma");
        MIME_TABLE.put("m4a", "audio/mp4");
        MIME_TABLE.put("mp4", "video/mp4");
        MIME_TABLE.put("3gp", "video/3gpp");
        MIME_TABLE.put("avi", "video/x-msvideo");
        MIME_TABLE.put("mov", "video/quicktime");
        MIME_TABLE.put("mkv", "video/x-matroska");
        MIME_TABLE.put("flv", "video/x-flv");
        MIME_TABLE.put("wmv", "video/x-ms-wmv");
        MIME_TABLE.put("rm", "application/vnd.rn-realmedia");
        MIME_TABLE.put("rmvb", "application/vnd.rn-realmedia-vbr");
        MIME_TABLE.put("mpg", "video/mpeg");
        MIME_TABLE.put("mpeg", "video/mpeg");
    }

    /**
     * 按文件名的扩展名取 MIME 类型；没有扩展名或不认识时返回空串
     */
    public static String getMIMEType(String fileName) {
        if (fileName == null) {
            return "";
        }
        // Only the text after the last dot counts, so "notes.tar.zip" looks up "zip". A dot in a
        // folder name, as in "a.b/file", yields "b/file", which matches nothing.
        int dot = fileName.lastIndexOf('.');
        // No dot, as in "readme", or a trailing dot, as in "report.", returns "". A leading dot,
        // as in ".png", still looks up "png".
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        // Lowercased with Locale.ROOT so that "PHOTO.JPG" matches "jpg" whatever the device
        // language.
        String type = MIME_TABLE.get(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "" : type;
    }
}
