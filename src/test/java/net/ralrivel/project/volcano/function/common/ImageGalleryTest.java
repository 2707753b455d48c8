/*
 * Opens the big-picture preview with two picture URLs on the server and checks that its page
 * counter and pager follow the paging.
 */
package net.ralrivel.project.volcano.function.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The big-picture preview pages through the pictures it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest {
    @Rule
    public final Settle settle = new Settle();

    @Test
    public void previewPagesThroughThePictures() {
        // The server's base URL prefixes both picture paths, so the preview loads them from it.
        String base = StubServer.start().getBaseUrl();
        Intent preview = new Intent(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
        preview.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(base + "/files/sample.png", base + "/files/avatar.png")));
        final Activity gallery = OnScreen.open(preview);
        // The counter reads position over total, starting at the first of the two pictures.
        assertTrue(OnScreen.shows(gallery, "1/2"));
        final ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_image_gallery);
        assertEquals(2, (int) MainThread.call(() -> pager.getAdapter().getCount()));
        // Pager positions count from zero, so item 1 is the second picture and the counter must
        // turn to 2/2.
        MainThread.run(() -> pager.setCurrentItem(1));
        assertTrue(OnScreen.shows(gallery, "2/2"));
    }
}
