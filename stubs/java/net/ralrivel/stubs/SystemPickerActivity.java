// Not a library class: what the stand-ins for PictureSelector's PictureSelectorActivity and
// multi-image-selector's MultiImageSelectorActivity share. Asks the system picker (or the camera)
// for media, keeps the camera's shot only when it was taken, and hands the picked URIs to the
// stand-in, which copies them into the app's cache (toLocalPath) and makes the result.
package net.ralrivel.stubs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class SystemPickerActivity extends Activity {
    private static final int REQUEST_PICK = 100;
    private static final String STATE_CAMERA_URI = "camera_uri";
    private Uri mCameraUri;

    /** What to start: the picker, {@link #withCamera} or {@link #cameraIntent} alone. */
    protected abstract Intent request();

    /** The result to hand back for what was picked (RESULT_OK only). */
    protected abstract Intent result(List<Uri> picked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        startActivityForResult(request(), REQUEST_PICK);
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
        setResult(RESULT_OK, result(picked));
        finish();
    }

    /** The picker with the camera offered beside it. */
    protected Intent withCamera(Intent pick, boolean video) {
        Intent request = Intent.createChooser(pick, null);
        request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(video)});
        return request;
    }

    /** The shot goes to a new media store entry, so the camera keeps its full size. */
    protected Intent cameraIntent(boolean video) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        mCameraUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent camera = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        return camera;
    }

    /**
     * A file URI gives its path; any other is copied into the cache folder dirName, named prefix...
     * with the extension of type (or noExtension when type has none).
     */
    protected String toLocalPath(Uri uri, String type, String dirName, String prefix, String noExtension) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(getCacheDir(), dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile(prefix, extension == null ? noExtension : "." + extension, dir);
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
