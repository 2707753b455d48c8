package net.ralrivel.project.volcano.function.study.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The study home's study targets list the caller's own goals, each with its items and his progress;
 * my study lists the caller's own projects and special topics.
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
    public void targetsListTheCallersOwnGoalsAndFigures() {
        SignedIn.as("demo");
        Activity demos = targets();
        assertTrue(OnScreen.shows(demos, "36.5/40"));
        assertFalse(Seen.texts(demos).contains("新员工入职目标"));
        SignedIn.as("lisi");
        Activity hers = targets();
        assertTrue(OnScreen.shows(hers, "12/40"));
        assertTrue(Seen.texts(hers).contains("新员工入职目标"));
    }

    /** The study targets, their year's goal opened to show its items (done/target). */
    private static Activity targets() {
        Activity targets = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_STUDY_TARGET));
        OnScreen.tap(targets, "年度学习目标");
        assertTrue(OnScreen.shows(targets, "学时目标"));
        return targets;
    }

    @Test
    public void myStudyListsTheCallersOwnProjectsAndSpecialTopics() {
        SignedIn.as("demo");
        assertTrue(OnScreen.scrollTo(myStudy(1), "新员工入职培训"));
        // teacher has joined neither a project nor a special topic
        SignedIn.as("teacher");
        assertTrue(OnScreen.shows(myStudy(1), "暂无选修项目"));
        assertTrue(OnScreen.shows(myStudy(2), "暂无学习中的专题"));

        // a special topic that lisi joins is in her study
        SignedIn.as("lisi");
        Activity centre = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_COURSE_CENTER));
        OnScreen.tap(centre, "专题");
        OnScreen.tapRow(centre, "新员工成长专题");
        Activity special = OnScreen.open(MainThread.nextStarted(centre));
        View enrolBar = special.findViewById(R.id.layout_special_detail_bottom_button_container);
        assertTrue(MainThread.waitUntil(() -> enrolBar.getVisibility() == View.VISIBLE));
        MainThread.run(() -> special.findViewById(R.id.iv_project_detail_enroll).performClick());
        assertTrue(MainThread.waitUntil(() -> enrolBar.getVisibility() == View.GONE));
        assertTrue(OnScreen.shows(myStudy(2), "新员工成长专题"));
    }

    /** The main screen's study tab at the page (1 projects, 2 special topics). */
    private static Activity myStudy(int page) {
        Activity main = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_study_home).performClick());
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.vp_content_pager) != null));
        MainThread.run(() -> ((ViewPager) main.findViewById(R.id.vp_content_pager)).setCurrentItem(page, false));
        return main;
    }
}
