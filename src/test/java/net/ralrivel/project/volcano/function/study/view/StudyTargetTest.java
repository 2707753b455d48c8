package net.ralrivel.project.volcano.function.study.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4 (study home): the study targets list the server's goals, each with its items and progress.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTargetTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void targetsListGoalsWithTheirItems() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        Activity targets = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_STUDY_TARGET));
        assertTrue(OnScreen.shows(targets, "示例名称"));
        assertTrue(OnScreen.shows(targets, "学分目标"));
        assertTrue(OnScreen.shows(targets, "上传知识"));
        assertTrue(OnScreen.shows(targets, "3/3"));
    }
}
