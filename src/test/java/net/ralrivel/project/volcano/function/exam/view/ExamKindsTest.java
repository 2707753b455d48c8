package net.ralrivel.project.volcano.function.exam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.exam.ExamGuideActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The exam of a course (the final "2.3 结课考试" of course c1 in the server stand-in: its paper
 * opened from the catalogue, finished for the one who passes it, its start page and analysis),
 * leaving the count-down early, and the exam guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamKindsTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
    }

    @Test
    public void courseExamIsTakenFromTheCatalogueAndFinishedForItsTakerAlone() {
        // not passed yet: the catalogue opens its paper
        Activity course = finalExam(false);
        assertTrue(Taps.tap(course, "2.3 结课考试"));
        Intent answering = MainThread.nextStarted(course);
        assertEquals(IntentActionContants.INTENT_ACTION_EXAM_HOME, answering.getAction());
        Activity work = OnScreen.open(answering);
        assertTrue(Taps.texts(work).toString(), OnScreen.shows(work, "倾听时最重要的是哪一点？"));
        assertTrue(Taps.tap(work, "专注理解对方"));
        MainThread.run(() -> work.findViewById(R.id.work_do_submit_btn).performClick());
        assertTrue(MainThread.waitUntil(work::isFinishing));

        // passed: finished in demo's catalogue, it opens its start page, whose analysis shows his answer
        Activity again = finalExam(true);
        assertTrue(Taps.tap(again, "2.3 结课考试"));
        Intent open = MainThread.nextStarted(again);
        assertEquals(ExamCourseStartActivity.class.getName(), open.getComponent().getClassName());
        Activity start = OnScreen.open(open);
        assertTrue(Taps.texts(start).toString(), OnScreen.shows(start, "考试时长：20分钟"));
        MainThread.run(() -> start.findViewById(R.id.tv_parse).performClick());
        Activity parse = OnScreen.open(MainThread.nextStarted(start));
        assertTrue(Taps.texts(parse).toString(), OnScreen.shows(parse, "倾听时最重要的是哪一点？"));
        assertTrue(OnScreen.shows(parse, "我的答案：B"));

        // lisi has not passed it
        SignedIn.as("lisi");
        finalExam(false);
    }

    /** Course c1 as the course lists open it, its second chapter open, once it shows whether 2.3 结课考试 is finished as expected. */
    private static Activity finalExam(boolean finished) {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("courseId", "c1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        Activity course = OnScreen.open(intent);
        assertTrue(Taps.texts(course).toString(), Taps.shows(course, "第二章 倾听与反馈"));
        shadowOf(course).clearNextStartedActivities();
        assertTrue(Taps.tap(course, "第二章 倾听与反馈"));
        assertTrue(Taps.texts(course).toString(), Taps.shows(course, "2.3 结课考试"));
        assertEquals(finished, MainThread.call(() -> ((View) OnScreen.find(course.getWindow().getDecorView(), "2.3 结课考试").getParent())
                .findViewById(R.id.iv_study_over).getVisibility() == View.VISIBLE));
        return course;
    }

    @Test
    public void leavingTheCountDownEarlyStartsNoExam() {
        // as the exam start screen opens it for an exam without a time limit
        Intent intent = new Intent(IntentActionContants.EXAM_COUNT_DOWN);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM.getValue());
        intent.putExtra("taskId", "e1");
        intent.putExtra("passScore", 60);
        Activity count = OnScreen.open(intent);
        assertTrue(Taps.texts(count).toString(), OnScreen.shows(count, "无限制"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainThread.run(count::onBackPressed);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(count.isFinishing());
        assertNull(MainThread.call(() -> shadowOf(count).getNextStartedActivity()));
    }

    @Test
    public void examGuideOpens() {
        Activity guide = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), ExamGuideActivity.class));
        assertFalse(guide.isFinishing());
    }
}
