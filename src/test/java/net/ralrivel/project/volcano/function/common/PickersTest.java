/*
 * Exercises picture picking and the permission screens through Robolectric. Each test builds the
 * screens itself from the intents the previous screen started and forwards each result by hand,
 * because nothing moves activities on its own. The first test goes from the PK input to the image
 * selector and back, then checks both permission outcomes. The others check that a grant or a
 * taken photo survives the screen being recreated mid-request, and that an interrupted request
 * counts as refused. The server is started once for the class.
 */
package net.ralrivel.project.volcano.function.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.permissions.PermissionActivity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.imagepicker.ImagePicker;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.corelib.widget.imagepicker.ui.ImageGridActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.homework.view.impl.HomeworkTest;
import net.ralrivel.project.volcano.function.pk.view.PKInput;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The image picker hands a chosen picture to the screen that asked (the PK input's red
 * side), whose picture then opens in the big-picture preview and can be removed; the permission
 * screen answers granted at once when the permission is held, and denied when the user refuses and
 * leaves its help or the request is broken off. (The gallery's paging: ImageGalleryTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void imagePickerPreviewAndPermissions() throws Exception {
        SignedIn.as("demo");
        Activity publish = MainThread.start(Activity.class);
        // The callback only finishes the input; this test looks at the picture controls, not the
        // topic handed back.
        MainThread.run(() -> PKInput.start(publish, (input, topic) -> input.finish()));
        Activity input = OnScreen.open(MainThread.nextStarted(publish));

        // With no picture yet, a tap on the red side's image area starts the multi-image selector.
        MainThread.run(() -> input.findViewById(R.id.iv_red_image_container).performClick());
        Intent select = MainThread.nextStarted(input);
        Activity selector = MainThread.call(() -> Robolectric.buildActivity(MultiImageSelectorActivity.class, select).setup().get());
        // On setup the selector starts the system's picture chooser, whose intent is needed to
        // send its answer back.
        Intent system = MainThread.nextStarted(selector);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // The answer must name an existing file, so the sample picture is copied into the app
        // cache first.
        Files.copy(Paths.get("stubs/server/files/sample.png"), picture.toPath());
        MainThread.run(() -> shadowOf(selector).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture))));
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The selector passes the chosen paths on under select_result, and one pick gives a list
        // of one existing file.
        ArrayList<String> chosen = shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(1, chosen.size());
        assertTrue(new File(chosen.get(0)).isFile());
        // Forwarded against the selector's own intent, as the input screen started it.
        MainThread.run(() -> shadowOf(input).receiveResult(select, Activity.RESULT_OK, shadowOf(selector).getResultIntent()));
        // A visible delete mark shows that the input took the picture.
        assertEquals(View.VISIBLE, (int) MainThread.call(() -> input.findViewById(R.id.iv_red_image_delete).getVisibility()));

        // With a picture in place, the same tap opens the preview dialog instead of the selector.
        MainThread.run(() -> input.findViewById(R.id.iv_red_image_container).performClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreviewDialog);
        MainThread.run(() -> {
            ShadowDialog.getLatestDialog().dismiss();
            input.findViewById(R.id.iv_red_image_delete).performClick();
        });
        // Removing the picture hides the delete mark again.
        assertEquals(View.GONE, (int) MainThread.call(() -> input.findViewById(R.id.iv_red_image_delete).getVisibility()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity granted = MainThread.call(() -> Robolectric.buildActivity(PermissionsActivity.class, permissionsFor(Manifest.permission.CAMERA)).setup().get());
        // With the permission already held, the screen finishes during setup without asking and
        // answers PERMISSIONS_GRANTED.
        assertTrue(granted.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(granted).getResultCode());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Activity refused = MainThread.call(() -> Robolectric.buildActivity(PermissionsActivity.class, permissionsFor(Manifest.permission.RECORD_AUDIO)).setup().get());
        // The system's refusal is delivered by hand, and the screen then shows its help dialog
        // about the missing permission.
        MainThread.run(() -> refused.onRequestPermissionsResult(0, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_DENIED}));
        AlertDialog help = (AlertDialog) MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(MainThread.call(() -> OnScreen.find(help.getWindow().getDecorView(), "当前应用缺少必要权限") != null));
        // Leaving the help by its negative button finishes the screen with PERMISSIONS_DENIED.
        MainThread.run(() -> help.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
        assertTrue(refused.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(refused).getResultCode());
    }

    /**
     * The permissions that a picture for the homework needs, asked on the permission screen, open
     * the album once granted, also when the screen was turned (recreated) while they were asked:
     * then the answer to the first request is awaited.
     */
    @Test
    public void permissionsGrantedAfterTheScreenTurnedOpenTheAlbum() {
        SignedIn.as("demo");
        // Opens the homework as demo sees it, then the writing screen, whose picture button offers
        // a choice of source.
        Activity homework = HomeworkTest.openHomework();
        assertTrue(Taps.shows(homework, "写作业"));
        MainThread.run(() -> homework.findViewById(R.id.btn_homework_write).performClick());
        Activity write = OnScreen.open(MainThread.nextStarted(homework));
        MainThread.run(() -> write.findViewById(R.id.btn_homework_input_pic).performClick());
        // The condition itself taps the album entry, so the loop retries until a shown dialog has
        // it and the tap lands.
        assertTrue(MainThread.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown.isShowing() && Taps.tap(shown.getWindow().getDecorView(), "相册"))));
        Intent ask = MainThread.nextStarted(write);
        // The controller is kept, not just the activity, so the screen can be recreated while its
        // request is pending.
        ActivityController<PermissionActivity> asking = MainThread.call(() -> Robolectric.buildActivity(PermissionActivity.class, ask).setup());
        // the system asks
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, MainThread.nextStarted(asking.get()).getAction());
        // Recreating models a turn of the screen between the system's request and the user's
        // answer.
        MainThread.run(asking::recreate);
        // and nothing opens before the user answers
        assertNull(MainThread.call(() -> shadowOf(write).peekNextStartedActivity()));
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The answer reaches the recreated instance with both permissions granted, using the same
        // request code as the interrupted-request test.
        MainThread.run(() -> asking.get().onRequestPermissionsResult(0x8001, permissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertTrue(asking.get().isFinishing());
        // The writing screen, not the permission screen, then opens the image selector, so the
        // grant reached the original caller.
        assertEquals(MultiImageSelectorActivity.class.getName(), MainThread.nextStarted(write).getComponent().getClassName());
    }

    /**
     * A request that the system breaks off answers with empty arrays: nothing was granted, so the
     * caller hears that the permission it asked for was refused.
     */
    @Test
    public void anInterruptedRequestIsRefusedNotGranted() {
        // Denied, so the permission is not held and the request has to go through the permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity caller = MainThread.start(Activity.class);
        List<String> answers = new ArrayList<>();
        // The callback records either the word granted or the list of refused permissions, so the
        // assertion below tells the two outcomes apart.
        MainThread.run(() -> Permission.request(caller, new Permission.SimpleCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public boolean onRejected(List<String> permissionsDenied) {
                answers.addAll(permissionsDenied);
                return true;
            }
        }, Manifest.permission.CAMERA));
        Intent ask = MainThread.nextStarted(caller);
        PermissionActivity asking = MainThread.call(() -> Robolectric.buildActivity(PermissionActivity.class, ask).setup().get());
        // Empty arrays are what a broken-off request returns: no permission named and no result
        // given.
        MainThread.run(() -> asking.onRequestPermissionsResult(0x8001, new String[0], new int[0]));
        // Exactly the requested permission is reported refused, and onGranted was never called.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), answers);
        assertTrue(asking.isFinishing());
    }

    /**
     * The picker that opens the camera directly (拍照 of the profile avatar, a question's picture)
     * hands back the photo taken, also when the system recreated the picker while the camera was in
     * front; the recreated picker does not open the camera again.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aPhotoTakenWhileThePickerWasRecreatedComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, the public folders (DCIM) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // With the camera permission held, the picker can start the camera right away.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registers an activity for the capture action so the capture intent resolves; without one
        // there would be no camera to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // With EXTRAS_TAKE_PICKERS set, the grid starts the capture intent during setup.
        Intent take = new Intent(app, ImageGridActivity.class).putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        ActivityController<ImageGridActivity> picker = MainThread.call(() -> Robolectric.buildActivity(ImageGridActivity.class, take).setup());
        Intent capture = MainThread.nextStarted(picker.get());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Recreated while the camera is in front, as the system may do to a picker in the
        // background.
        MainThread.run(picker::recreate);
        // the camera of before is still in front
        assertNull(MainThread.call(() -> shadowOf(picker.get()).peekNextStartedActivity()));
        // The output URI comes from the first instance's capture intent, and the recreated picker
        // must still expect the photo there.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the photo where the picker's FileProvider uri points ("external" is the external storage)
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
        // Writing the sample there does what the camera would do before it returns.
        Files.copy(Paths.get("stubs/server/files/sample.png"), photo.toPath());
        // The result goes to the recreated instance, which picker.get() returns after recreate.
        // The empty intent is enough since the photo is already at the output location.
        MainThread.run(() -> shadowOf(picker.get()).receiveResult(capture, Activity.RESULT_OK, new Intent()));
        assertTrue(picker.get().isFinishing());
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(picker.get()).getResultCode());
        ArrayList<ImageItem> taken = (ArrayList<ImageItem>) shadowOf(picker.get()).getResultIntent().getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        assertEquals(1, taken.size());
        // Canonical files are compared so that differing spellings of the same path still match.
        assertEquals(photo.getCanonicalFile(), new File(taken.get(0).path).getCanonicalFile());
        // A length equal to the sample shows the returned path names the written photo, not an
        // empty file.
        assertEquals(Files.size(Paths.get("stubs/server/files/sample.png")), new File(taken.get(0).path).length());
    }

    /** The permission screen as PermissionsActivity.startActivityForResult opens it. */
    private static Intent permissionsFor(String permission) {
        // A fresh caller runs the static launcher with request code 1, and the intent it starts is
        // returned for the test to build the screen from.
        Activity caller = MainThread.start(Activity.class);
        MainThread.run(() -> PermissionsActivity.startActivityForResult(caller, 1, permission));
        return MainThread.nextStarted(caller);
    }
}
