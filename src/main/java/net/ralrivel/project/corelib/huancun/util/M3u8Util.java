/*
 * Fetches an HLS playlist over HTTP and either lists its segment URLs or saves a local copy whose
 * segment lines are bare file names. Both public methods first call loadMediaPlaylist, which
 * follows a master playlist to its first variant. Both treat every non-blank line that does not
 * start with # as a URI. A failure at any step is logged and turned into null or false.
 */
package net.ralrivel.project.corelib.huancun.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;

/**
 * m3u8 视频缓存：解析出各 ts 分片地址，并把 m3u8 存到该视频的缓存目录
 * （视频目录/用户目录/m3u8文件名去扩展名/），其中分片地址改为同目录下的文件名，供离线播放。
 */
public class M3u8Util {
    private static final String TAG = "M3u8Util";

    /**
     * 分片的完整地址（相对地址按 m3u8 地址解析）；读取失败时返回 null
     */
    public static List<String> m3u8ParserForHttpUrl(String m3u8Url) {
        try {
            MediaPlaylist playlist = loadMediaPlaylist(m3u8Url);
            List<String> urls = new ArrayList<>();
            for (String line : playlist.lines) {
                if (isUri(line)) {
                    urls.add(new URL(new URL(playlist.url), line.trim()).toString());
                }
            }
            return urls;
        } catch (Exception e) {
            Log.e(TAG, "parse m3u8 failed: " + m3u8Url, e);
            return null;
        }
    }

    /**
     * 下载 m3u8 到缓存目录，分片地址改为分片文件名；成功返回 true
     */
    public static boolean downLoadM3u8File(String m3u8Url) {
        try {
            MediaPlaylist playlist = loadMediaPlaylist(m3u8Url);
            // Taken from the input URL even when a variant was followed. For example,
            // .../abc/index.m3u8 gives index.m3u8 and a directory named index. A name with no dot
            // makes substring throw, which the catch turns into false.
            String fileName = m3u8Url.substring(m3u8Url.lastIndexOf("/") + 1);
            File dir = new File(AppContext.getInstance().getVidoPath()
                    + UserManager.getInstance().getUserDirectory() + "/" + fileName.substring(0, fileName.lastIndexOf(".")));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            StringBuilder content = new StringBuilder();
            for (String line : playlist.lines) {
                if (isUri(line)) {
                    String uri = line.trim();
                    content.append(uri.substring(uri.lastIndexOf("/") + 1));
                } else {
                    content.append(line);
                }
                content.append("\n");
            }
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                out.write(content.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download m3u8 failed: " + m3u8Url, e);
            return false;
        }
    }

    private static boolean isUri(String line) {
        String trimmed = line.trim();
        return trimmed.length() > 0 && !trimmed.startsWith("#");
    }

    /**
     * 读取 m3u8；是多码率的主列表时取其中第一个子列表
     */
    private static MediaPlaylist loadMediaPlaylist(String m3u8Url) throws Exception {
        List<String> lines = readLines(m3u8Url);
        boolean master = false;
        for (String line : lines) {
            // Any #EXT-X-STREAM-INF line marks a master playlist. Its first URI line is then
            // fetched and checked again in the same way.
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
                break;
            }
        }
        if (master) {
            for (String line : lines) {
                if (isUri(line)) {
                    return loadMediaPlaylist(new URL(new URL(m3u8Url), line.trim()).toString());
                }
            }
        }
        return new MediaPlaylist(m3u8Url, lines);
    }

    private static List<String> readLines(String url) throws Exception {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    private static class MediaPlaylist {
        final String url;
        final List<String> lines;

        MediaPlaylist(String url, List<String> lines) {
            this.url = url;
            this.lines = lines;
        }
    }
}
