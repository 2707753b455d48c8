package net.ralrivel.project.volcano.function.pk.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.volcano.R;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The PK form that PKInput.start opens keeps the caller's callback while it waits for its topic,
 * also when it is made anew (turned), and lets go of it once it is left.
 */
@RunWith(RobolectricTestRunner.class)
public class PKInputTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aFormLeftLetsGoOfTheCallback() {
        SignedIn.as("demo");
        Activity publish = MainThread.start(Activity.class);
        MainThread.run(() -> PKInput.start(publish, (input, topic) -> input.finish()));
        Intent form = MainThread.nextStarted(publish);
        String requestId = form.getStringExtra(PKInput.EXTRA_REQUEST_ID);
        ActivityController<PKInputActivity> input = MainThread.call(() -> Robolectric.buildActivity(PKInputActivity.class, form).setup());
        MainThread.run(input::recreate);
        assertTrue(MainThread.call(() -> PKInput.callbackMap.containsKey(requestId)));

        MainThread.run(() -> input.get().findViewById(R.id.cancel).performClick());
        assertTrue(input.get().isFinishing());
        // as the system does with a finished screen
        MainThread.run(() -> input.pause().stop().destroy());
        assertFalse(MainThread.call(() -> PKInput.callbackMap.containsKey(requestId)));
    }
}
