/*
 * Drives the app's uncaught-exception handler directly with a made-up crash and checks its
 * effects. One new file appears in the crash directory given by FilePathManager, and it holds the
 * thread name and the stack trace with its cause. When a previous handler is given, the same
 * throwable reaches it. The tests list the directory before and after the call and compare, so
 * logs left by earlier runs don't matter.
 */
package net.ralrivel.project.corelib.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolcanoExceptionHandlerTest {

    @Test
    public void crashIsWrittenToTheCrashLogThenPassedOn() throws Exception {
        File dir = new File(FilePathManager.getInstance().getCrashPath());
        // listFiles gives null while the directory doesn't exist yet; that case is counted as zero
        // files below.
        File[] before = dir.listFiles();
        final AtomicReference<Throwable> passedOn = new AtomicReference<>();
        // Plays the handler installed earlier, recording only what it receives so the pass-on can
        // be checked by identity.
        Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.set(e);
            }
        };
        IllegalStateException crash = new IllegalStateException("boom in worker", new NullPointerException("cause"));
        // The thread is never started; only its name is expected in the log, as "thread:
        // upload-worker".
        Thread worker = new Thread("upload-worker");

        new VolcanoExceptionHandler(RuntimeEnvironment.getApplication(), previous).uncaughtException(worker, crash);

        File[] after = dir.listFiles();
        assertNotNull(after);
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        List<File> old = before == null ? new ArrayList<File>() : Arrays.asList(before);
        // The new log is the one file not in the earlier listing; the count check above ensures
        // there is exactly one such file.
        File log = null;
        for (File file : after) {
            if (!old.contains(file)) {
                log = file;
            }
        }
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(log.getName().startsWith("crash_"));
        assertTrue(text.contains("thread: upload-worker"));
        assertTrue(text.contains("java.lang.IllegalStateException: boom in worker"));
        assertTrue(text.contains("Caused by: java.lang.NullPointerException: cause"));
        assertSame(crash, passedOn.get());
    }

    @Test
    public void withoutAPreviousHandlerTheCrashIsOnlyLogged() {
        File dir = new File(FilePathManager.getInstance().getCrashPath());
        int before = dir.listFiles() == null ? 0 : dir.listFiles().length;
        // With null as the previous handler, the call must still complete and write one file.
        new VolcanoExceptionHandler(RuntimeEnvironment.getApplication(), null)
                .uncaughtException(new Thread("t"), new RuntimeException("x"));
        assertEquals(before + 1, dir.listFiles().length);
    }
}
