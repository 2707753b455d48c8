/*
 * Classifies files by extension and content for attachment display. guessType maps an extension to
 * one of five category constants using pipe-joined extension lists. isDefinedType and
 * getDocTypeRes instead use a fixed map from lower-case extension to icon resource, so the two
 * disagree on some inputs: images get a category but have no icon entry, while rar and zip have
 * icons but fall into TYPE_OTHER. isImageFile and getMimeType inspect the actual file through the
 * Android media and bitmap decoders.
 */
package net.ralrivel.project.volcano.function.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.volcano.R;

public class DocType {

    public static final int TYPE_DOC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_IMAGE = 4;
    public static final int TYPE_OTHER = 5;

    /**
     * Retained only in source, so lint limits values returned by methods annotated with DocTypeInt
     * to these five constants, and nothing of it exists at run time.
     */
    @IntDef({TYPE_DOC, TYPE_VIDEO, TYPE_AUDIO, TYPE_IMAGE, TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocTypeInt {
    }

    private static final String vc_img_video = "mp4|avi|rm|rmvb|mov|mkv|flv";
    private static final String vc_img_img = "jpg|jpeg|png|bmp|gif";
    private static final String vc_img_audio = "mp3";
    private static final String vc_img_doc = "doc|docx|ppt|pptx|xls|xlsx|pdf";

    /**
     * Keys are lower-case extensions without the dot, and values are mipmap icons. The map is
     * filled once in the static block and only read afterwards.
     */
    private static final Map<String, Integer> docNames = new HashMap<String, Integer>();

    static {
        docNames.put("doc", R.mipmap.res_app_homework_attachment_doc);
        docNames.put("docx", R.mipmap.res_app_homework_attachment_doc);
        docNames.put("ppt", R.mipmap.res_app_homework_attachment_ppt);
        docNames.put("pptx", R.mipmap.res_app_homework_attachment_ppt);
        docNames.put("xls", R.mipmap.res_app_homework_attachment_xls);
        docNames.put("xlsx", R.mipmap.res_app_homework_attachment_xls);
        docNames.put("pdf", R.mipmap.res_app_homework_attachment_pdf);

        docNames.put("mp4", R.mipmap.res_app_homework_attachment_video);
        docNames.put("avi", R.mipmap.res_app_homework_attachment_video);
        docNames.put("rm", R.mipmap.res_app_homework_attachment_video);
        docNames.put("rmvb", R.mipmap.res_app_homework_attachment_video);
        docNames.put("mov", R.mipmap.res_app_homework_attachment_video);
        docNames.put("mkv", R.mipmap.res_app_homework_attachment_video);
        docNames.put("flv", R.mipmap.res_app_homework_attachment_video);

        docNames.put("mp3", R.mipmap.res_app_homework_attachment_audio);

        docNames.put("rar", R.mipmap.res_app_homework_attachment_rar);
        docNames.put("zip", R.mipmap.res_app_homework_attachment_zip);
    }

    /**
     * Lists are checked in the order image, doc, video, audio. For example, "Report.PDF" gives
     * "pdf", which is not an image and matches the doc list, so the result is TYPE_DOC, while
     * "a.rar" gives TYPE_OTHER.
     */
    public static @DocTypeInt
    int guessType(@NonNull String suffix) {
        String ext;
        // Takes the text after the last dot, lower-cased; without a dot the whole input is used,
        // also lower-cased.
        if (suffix.contains(".")) {
            ext = suffix.substring(suffix.lastIndexOf(".") + 1).toLowerCase();
        } else {
            ext = suffix.toLowerCase();
        }

        // Whole-entry match on the pipe-joined list, so only complete extensions match; e.g. "pe"
        // does not match "jpeg" and "" matches no list.
        if (("|" + vc_img_img + "|").contains("|" + ext + "|")) {
            return TYPE_IMAGE;
        } else if (("|" + vc_img_doc + "|").contains("|" + ext + "|")) {
            return TYPE_DOC;
        } else if (("|" + vc_img_video + "|").contains("|" + ext + "|")) {
            return TYPE_VIDEO;
        } else if (("|" + vc_img_audio + "|").contains("|" + ext + "|")) {
            return TYPE_AUDIO;
        } else {
            return TYPE_OTHER;
        }
    }

    public static boolean isDefinedType(File file) {
        String filename = file.getName();
        boolean isSuffix = filename.contains(".");
        if (!isSuffix) {
            return false;
        }
        // Keeps the dot, so "notes.DOCX" gives ".DOCX", and the string overload strips it again. A
        // name ending in a dot yields ".", which becomes empty there and returns false.
        String ext = filename.substring(filename.lastIndexOf("."));

        return isDefinedType(ext);

    }

    /**
     * Accepts a bare extension or any text containing a dot, in which case the part after the last
     * dot is used. The check is case-insensitive, so "Photo.JPG" is false because images are
     * absent from the map, while "x.ZIP" is true.
     */
    public static boolean isDefinedType(String suffix) {
        String ext = suffix;
        boolean isSuffix = suffix.contains(".");
        if (isSuffix) {
            ext = suffix.substring(suffix.lastIndexOf(".") + 1);
        }
        if (TextUtils.isEmpty(ext)) {
            return false;
        }

        return docNames.containsKey(ext.toLowerCase());
    }


    /**
     * Unlike the other methods, this does no dot stripping and expects a bare extension. "pdf"
     * gives the pdf icon, but ".pdf" or "a.pdf" give the generic other icon. Null is treated as
     * empty and also gives that icon.
     */
    public static int getDocTypeRes(String suffix) {
        suffix = suffix == null ? "" : suffix.toLowerCase();
        if (docNames.containsKey(suffix)) {
            Integer integer = docNames.get(suffix);
            if (integer == null) {
                return R.mipmap.res_app_homework_attachment_other;
            } else {
                return integer;
            }
        } else {
            return R.mipmap.res_app_homework_attachment_other;
        }
    }


    /**
     * First trusts the MIME type from the media metadata reader. When that is null or not an image
     * type, it falls back to trying to decode the file.
     */
    public static boolean isImageFile(String path) {
        String mimeType = getMimeType(path);
        if (mimeType != null && mimeType.toLowerCase().contains("image")) {
            return true;
        }

        boolean isImage = false;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 64 decodes at one sixty-fourth of each dimension, which keeps
            // memory small since only whether decoding succeeds matters. Any decoding exception
            // leaves the result false.
            int sampleSize = 64;
            options.inSampleSize = sampleSize;

            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null && !bitmap.isRecycled()) {
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    isImage = true;
                }
            }

        } catch (Exception e) {

        }

        return isImage;
    }

    /**
     * Returns null for a null path or when the retriever cannot read the file. The retriever is
     * released in finally whether or not reading succeeded, and a failing release is ignored.
     */
    public static String getMimeType(String filePath) {
        String mimeType = null;
        if (filePath != null) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(filePath);
                mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (Exception e) {

            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {

                }
            }
        }
        return mimeType;
    }

}
