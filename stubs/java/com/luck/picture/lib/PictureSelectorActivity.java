// Stand-in for PictureSelector's PictureSelectorActivity (com.github.LuckSiege.PictureSelector): the
// library's Android-support line is not served by Maven Central. Instead of its own media grid it asks
// the system picker (or the camera) for images or videos, copies them into the app's cache and hands
// them back as LocalMedia (the picking is net.ralrivel.stubs.SystemPickerActivity's). Needs its
// <activity> entry in the manifest.
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import net.ralrivel.stubs.SystemPickerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends SystemPickerActivity {
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    @Override
    protected Intent request() {
        String[] mimeTypes = PictureMimeType.mimeTypes(getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll()));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1) > 1);
        return getIntent().getBooleanExtra(EXTRA_CAMERA, true) ? withCamera(pick, mimeTypes.length == 1) : pick;
    }

    @Override
    protected Intent result(List<Uri> picked) {
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
        boolean gif = getIntent().getBooleanExtra(EXTRA_GIF, false);
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (Uri uri : picked) {
            if (result.size() >= max) break;
            String type = getContentResolver().getType(uri);
            if (type == null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            if (!gif && "image/gif".equals(type)) continue;
            try {
                result.add(new LocalMedia(toLocalPath(uri, type, "picture_selector", "PIC_", ""), type == null ? "" : type));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, result);
    }
}
