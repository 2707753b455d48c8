/*
 * Runs Robolectric tests against the stub server: before each test the demo user logs in, and each
 * test then opens its screen straight from an intent action and checks the texts it shows. The
 * module detail screen needs a title, a module id and an index as extras, while the knowledge
 * ranking needs none. The last check clicks a ranked row and inspects the preview intent it starts
 * without opening it. rowPart is the shared way to reach a part of a list row from a text shown in
 * it.
 */
package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home module's "all" (should know) lists the module's content from the server, and the
 * course and knowledge rankings list the server's ranking; a ranked resource opens its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void login() {
        // The intent that login starts next is taken and dropped; it only ensures the login went
        // through, since each test opens its own screens by action.
        MainThread.nextStarted(StartTest.login("demo", "123456"));
    }

    @Test
    public void moduleAllListsTheModulesContent() {
        // One action serves every module: the id picks whose content is listed (hm1 here, hm4
        // below), and the title is expected back on screen.
        Intent all = new Intent(IntentActionContants.INTENT_ACTION_SHOULD_KNOW_DETAIL);
        all.putExtra("title", "推荐课程");
        all.putExtra("id", "hm1");
        all.putExtra("index", 1);
        Activity screen = OnScreen.open(all);
        assertTrue(OnScreen.shows(screen, "推荐课程"));
        assertTrue(OnScreen.shows(screen, "高效沟通"));
        assertTrue(OnScreen.shows(screen, "新员工入职面授"));

        Intent teachers = new Intent(IntentActionContants.INTENT_ACTION_SHOULD_KNOW_DETAIL);
        teachers.putExtra("title", "讲师风采");
        teachers.putExtra("id", "hm4");
        teachers.putExtra("index", 5);
        assertTrue(OnScreen.shows(OnScreen.open(teachers), "张老师"));
    }

    @Test
    public void courseAndKnowledgeRankingsListTheServersRanking() {
        Intent courses = new Intent(IntentActionContants.INTENT_ACTION_COURSE_RANKING_LIST);
        courses.putExtra("id", "hm9");
        courses.putExtra("index", 9);
        Activity courseRanking = OnScreen.open(courses);
        assertTrue(OnScreen.shows(courseRanking, "高效沟通"));
        // ranked by learners, which other classes add to: it may stand below the screen's end
        assertTrue(OnScreen.scrollTo(courseRanking, "时间管理"));

        final Activity knowledgeRanking = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_RANKING_LIST));
        assertTrue(OnScreen.shows(knowledgeRanking, "员工手册（2024版）"));
        assertTrue(OnScreen.shows(knowledgeRanking, "高效沟通音频课"));
        // The click goes to the row's rl_new_res_parent, reached from the shown title through
        // rowPart, not to the title text itself.
        MainThread.run(() -> rowPart(OnScreen.find(knowledgeRanking.getWindow().getDecorView(), "高效沟通音频课"), R.id.rl_new_res_parent).performClick());
        Intent preview = MainThread.nextStarted(knowledgeRanking);
        assertEquals(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW, preview.getAction());
        // The preview gets the resource by id, so the id extra, not the title, ties it to the
        // tapped row.
        assertEquals("k2", preview.getStringExtra("resourceId"));
    }

    /** The view with the id in the list row that shows a view. */
    static View rowPart(View shown, int id) {
        // Searches only from the shown view's direct parent downward, so the view must sit
        // directly inside the row; if the id is not there the result is null and a caller's click
        // throws.
        return ((View) shown.getParent()).findViewById(id);
    }
}
