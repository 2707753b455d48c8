// Stand-in for PictureSelector's PictureMimeType (com.github.LuckSiege.PictureSelector): the
// library's Android-support line is not served by Maven Central. The kinds of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    static final int TYPE_ALL = 0;
    static final int TYPE_VIDEO = 2;

    /** Images and videos. */
    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The MIME types the system picker is asked for. */
    public static String[] mimeTypes(int type) {
        return type == TYPE_VIDEO ? new String[]{"video/*"} : new String[]{"image/*", "video/*"};
    }
}
