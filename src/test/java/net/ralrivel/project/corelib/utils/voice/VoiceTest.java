/*
 * Runs the app's voice players against Robolectric's shadow MediaPlayer, where every voice lasts
 * one second and each player created is recorded in order. One test drives two VoicePlayListener
 * items through tap sequences on local copies of a sample file. The other tests hand a stub
 * server's sample file to the shared VoicePlayUtils player. Checks count the players made, see
 * which one plays and expect the replaced ones in the END state, the state of a released player.
 */
package net.ralrivel.project.corelib.utils.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.utils.voice.oldVoice.VoicePlayListener;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Voices of questions and answers tapped again and again: a tap plays, stops or plays anew, and a
 * player that no longer plays is released.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    @Rule
    public final Settle settle = new Settle();

    /** Every player made while the test runs, in the order they were made. */
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    /**
     * A plain screen that serves as the context for the views and listeners.
     */
    private Activity activity;
    /**
     * The image whose background animation runs while its voice plays.
     */
    private ImageView voiceState;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; tapVoice calls start() again to get the server whose base
        // URL it needs.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // each voice lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Every player the code under test creates lands in players, so tests can index them by
        // creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = MainThread.start(Activity.class);
        voiceState = MainThread.call(() -> new ImageView(activity));
        // a voice left playing stops, as when its screen pauses
        MainThread.run(() -> VoicePlayUtils.getInstance().stopVoice());
    }

    @Test
    public void aVoiceItemPausedPlayedAgainAndSwitchedKeepsOnlyThePlayingPlayer() throws Exception {
        // Two copies of the sample file go into the cache's voice directory, which each listener
        // is given as its directory.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice");
        dir.mkdirs();
        Files.copy(Paths.get("stubs/server/files/sample.mp3"), new File(dir, "a.mp3").toPath());
        Files.copy(Paths.get("stubs/server/files/sample.mp3"), new File(dir, "b.mp3").toPath());
        ImageView otherState = MainThread.call(() -> new ImageView(activity));
        VoicePlayListener a = MainThread.call(() -> new VoicePlayListener(activity, dir + "/", "http://voices/a.mp3", 1, voiceState));
        VoicePlayListener b = MainThread.call(() -> new VoicePlayListener(activity, dir + "/", "http://voices/b.mp3", 1, otherState));

        // plays, pauses, plays from the start again, then the other voice
        MainThread.run(() -> a.onClick(voiceState));
        MainThread.run(() -> a.onClick(voiceState));
        MainThread.run(() -> a.onClick(voiceState));
        // Three taps gave three players, and only the third is expected to play.
        assertEquals(3, players.size());
        assertTrue(MainThread.call(() -> players.get(2).isPlaying()));
        // The running animation marks the item as playing.
        assertTrue(MainThread.call(() -> ((AnimationDrawable) voiceState.getBackground()).isRunning()));
        MainThread.run(() -> b.onClick(otherState));

        // Tapping the other item adds a fourth player; the loop expects all three of the first
        // item's players released.
        assertEquals(4, players.size());
        assertTrue(MainThread.call(() -> players.get(3).isPlaying()));
        for (MediaPlayer player : players.subList(0, 3)) {
            assertEquals(ShadowMediaPlayer.State.END, MainThread.call(() -> shadowOf(player).getState()));
        }
    }

    @Test
    public void aVoiceThatPlayedToItsEndPlaysAgainOnTheNextTap() {
        tapVoice();
        assertTrue(MainThread.waitUntil(() -> players.size() == 1 && players.get(0).isPlaying()));
        // Idling the main looper two seconds runs past the one-second voice, so its player
        // finishes and stops.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(MainThread.call(() -> players.get(0).isPlaying()));

        tapVoice();
        // After a voice ends, the next tap makes a second player rather than replaying the first.
        assertTrue(MainThread.call(() -> players.size() == 2 && players.get(1).isPlaying()));
    }

    @Test
    public void aVoiceStoppedAndTappedAgainReleasesTheStoppedPlayer() {
        tapVoice();
        assertTrue(MainThread.waitUntil(() -> players.size() == 1 && players.get(0).isPlaying()));
        // A tap while the voice plays stops it.
        tapVoice();
        assertFalse(MainThread.call(() -> players.get(0).isPlaying()));

        tapVoice();
        assertTrue(MainThread.call(() -> players.size() == 2 && players.get(1).isPlaying()));
        // The stopped player is released once the next tap starts a new one.
        assertEquals(ShadowMediaPlayer.State.END, MainThread.call(() -> shadowOf(players.get(0)).getState()));
    }

    /** A tap on the voice of an answer, as the question screens hand it to the shared player. */
    private void tapVoice() {
        MainThread.run(() -> {
            // The player is shared, so each tap sets its data again before playing.
            VoicePlayUtils voice = VoicePlayUtils.getInstance();
            voice.setData(RuntimeEnvironment.getApplication(), StubServer.start().getBaseUrl() + "/files/sample.mp3", 1, voiceState);
            voice.playVoice();
        });
    }
}
