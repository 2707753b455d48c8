/*
 * Drives the person-challenge create screen through picking a rival. A tap on the rival row starts
 * the search screen, whose colleague list comes from the server. A tap on a colleague there
 * finishes that screen with the colleague's id. The test then hands the search result back to the
 * create screen itself and checks that the chosen name appears.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Creating a person challenge, the rival is searched among the server's colleagues and the
 * chosen one comes back to the create screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonChallengeSearchTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        // Started once before any test of the class, since the screens below read the colleague
        // list from it.
        StubServer.start();
    }

    @Test
    public void chosenColleagueBecomesTheRival() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        final Activity create = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_PERSON));
        MainThread.run(() -> create.findViewById(R.id.rl_create_person_challenge_check_person_layout).performClick());
        // The intent the create screen started is kept because the search result at the end is
        // delivered against it.
        final Intent open = MainThread.nextStarted(create);
        assertEquals(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_PERSON_SEARCH, open.getAction());
        final Activity search = OnScreen.open(new Intent(open));
        assertTrue(OnScreen.shows(search, "张老师"));
        assertTrue(OnScreen.shows(search, "李四"));

        // The name's parent is the list row, and the click goes to the row's own clickable layout,
        // found by id inside it.
        MainThread.run(() -> ((View) OnScreen.find(search.getWindow().getDecorView(), "李四").getParent())
                .findViewById(R.id.rl_person_challenge_search_parent).performClick());
        assertTrue(MainThread.waitUntil(search::isFinishing));
        assertEquals(100, shadowOf(search).getResultCode());
        assertEquals("u3", shadowOf(search).getResultIntent().getStringExtra("id"));
        // Robolectric does not pass results between activities by itself, so the search screen's
        // result code and intent are forwarded here to the create screen's result handling.
        MainThread.run(() -> shadowOf(create).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent()));
        assertEquals("李四", MainThread.call(() -> ((android.widget.TextView) create.findViewById(R.id.tv_create_person_challenge_check_person)).getText().toString()));
    }
}
