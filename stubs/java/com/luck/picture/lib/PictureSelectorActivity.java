// Stand-in for PictureSelector's PictureSelectorActivity (com.github.LuckSiege.PictureSelector): the
// library's Android-support line is not served by Maven Central. Instead of its own media grid it asks
// the system picker (or the camera) for images or videos, copies them into the app's cache and hands
// them back as LocalMedia. Needs its <activity> entry in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private static final int REQUEST_PICK = 100;
    private static final String STATE_CAMERA_URI = "camera_uri";
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        String[] mimeTypes = PictureMimeType.mimeTypes(getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll()));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1) > 1);
        Intent request = pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, true)) {
            request = Intent.createChooser(pick, null);
            request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(mimeTypes.length == 1)});
        }
        startActivityForResult(request, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        List<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        boolean shot = resultCode == RESULT_OK && mCameraUri != null && (picked.isEmpty() || picked.contains(mCameraUri));
        if (mCameraUri != null && !shot) {
            getContentResolver().delete(mCameraUri, null, null);
        } else if (shot && picked.isEmpty()) {
            picked.add(mCameraUri);
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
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
                result.add(new LocalMedia(toLocalPath(uri, type), type == null ? "" : type));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_SELECTION, result));
        finish();
    }

    /** The shot goes to a new media store entry, so the camera keeps its full size. */
    private Intent cameraIntent(boolean video) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        mCameraUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent camera = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        return camera;
    }

    /** A file URI gives its path; any other is copied into the cache. */
    private String toLocalPath(Uri uri, String type) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile("PIC_", extension == null ? "" : "." + extension, dir);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
