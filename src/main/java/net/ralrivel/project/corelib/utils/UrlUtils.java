/*
 * Helpers that percent-encode a URL while keeping its structure, and that build size-suffixed
 * image addresses.
 */
package net.ralrivel.project.corelib.utils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class UrlUtils {
    public static URL encode(URL srcUrl) {
        URL tarUrl = null;
        String srouce = null;
        try {
            // The whole URL is percent-encoded, then "/", ":", "?", "=", "&" and "%" are restored so
            // the scheme, path, query and existing escapes still parse.
            srouce = URLEncoder.encode(srcUrl.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        srouce = srouce.replace("%2F", "/").replace("%3A", ":").replace("%3F", "?").replace("%3D", "=")
                .replace("%26", "&").replace("%25", "%");
        try {
            // If the rebuilt string does not parse, tarUrl stays null and null is returned.
            tarUrl = new URL(srouce);
        } catch (MalformedURLException e) {
        }
        return tarUrl;
    }


    public static String change50(String url) {
        if (url == null) {
            return "";
        }
        // For example a/b.png becomes a/b_50.png; the url must contain a dot, or substring throws.
        return url.substring(0, url.lastIndexOf(".")) + "_50" + url.substring(url.lastIndexOf("."), url.length());
    }

    public static String change25(String url) {
        if (url == null) {
            return "";
        }
        return url.substring(0, url.lastIndexOf(".")) + "_25" + url.substring(url.lastIndexOf("."), url.length());
    }
}
