/*
 * Opens a url in whichever app handles ACTION_VIEW for it, or shows a toast when no app can.
 */
package net.ralrivel.project.corelib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.ralrivel.aedu.utils.AeduToastUtil;

/**
 * 用系统应用打开内容
 */
public class OpenTypeUtils {

    /**
     * 用浏览器打开网页（如新版本安装包的下载地址）
     */
    public static void openWebpage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking for a handler first means startActivity is only called when some app matches.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            AeduToastUtil.show("没有可以打开网页的应用");
        }
    }
}
