// Stand-in for multi-image-selector's MultiImageSelectorActivity
// (com.github.lovetuzitong:MultiImageSelector): the library is not served by Maven Central. Instead of
// its own image grid it asks the system picker (or the camera) for images, copies them into the app's
// cache and hands back their paths under "select_result", after the origin images (the picking is
// net.ralrivel.stubs.SystemPickerActivity's). Needs its <activity> entry in the manifest.
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.net.Uri;

import net.ralrivel.stubs.SystemPickerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends SystemPickerActivity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_AUTO_OPEN_CAMERA = "auto_open_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    @Override
    protected Intent request() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_AUTO_OPEN_CAMERA, false)) {
            return cameraIntent(false);
        }
        int room = intent.getIntExtra(EXTRA_SELECT_COUNT, 9) - origin().size();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI && room > 1);
        return intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true) ? withCamera(pick, false) : pick;
    }

    @Override
    protected Intent result(List<Uri> picked) {
        ArrayList<String> result = origin();
        int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        if (getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE) {
            max = result.size() + 1;
        }
        for (Uri uri : picked) {
            if (result.size() >= max) break;
            try {
                result.add(toLocalPath(uri, getContentResolver().getType(uri), "multi_image_selector", "IMG_", ".jpg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new Intent().putStringArrayListExtra(EXTRA_RESULT, result);
    }

    private ArrayList<String> origin() {
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        return origin == null ? new ArrayList<String>() : new ArrayList<>(origin);
    }
}
