package net.ralrivel.project.volcano.function.vote.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.R;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A project's vote opened from its catalogue goes through the middle page (the vote's
 * time) to the vote; a submit without a choice is refused, a chosen option is counted and the
 * result page then shows the new count and share. A vote is each user's own: another user still votes.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void projectVoteGoesThroughMiddleToVoteAndResult() {
        SignedIn.as("demo");
        Activity middle = OnScreen.open(vote(IntentActionContants.INTENT_ACTION_VOTE_MIDDLE));
        assertTrue(OnScreen.shows(middle, "2024-05-01 00:00:00 ~ 2030-12-31 23:59:59"));
        MainThread.run(() -> middle.findViewById(R.id.rl_vote_middle_vote_join).performClick());
        Intent next = MainThread.nextStarted(middle);
        assertEquals(IntentActionContants.INTENT_ACTION_VOTE, next.getAction());

        Activity vote = OnScreen.open(next);
        assertTrue(OnScreen.shows(vote, "年度最受欢迎课程"));
        MainThread.run(() -> vote.findViewById(R.id.btn_fragment_radio_letter_submit).performClick());
        assertEquals("填写选项", ShadowToast.getTextOfLatestToast());
        voteFirst(vote);

        Activity result = OnScreen.open(vote(IntentActionContants.INTENT_ACTION_VOTE_RESULT));
        assertTrue(OnScreen.shows(result, "4票"));
        assertTrue(OnScreen.shows(result, "80%"));
        assertTrue(OnScreen.shows(OnScreen.open(vote(IntentActionContants.INTENT_ACTION_VOTE)), "已提交"));

        // demo's vote is demo's own: lisi still votes, and the count takes both
        SignedIn.as("lisi");
        Activity other = OnScreen.open(vote(IntentActionContants.INTENT_ACTION_VOTE));
        assertTrue(OnScreen.shows(other, "年度最受欢迎课程"));
        voteFirst(other);
        assertTrue(OnScreen.shows(OnScreen.open(vote(IntentActionContants.INTENT_ACTION_VOTE_RESULT)), "5票"));
    }

    /** Picks the first option and submits, which closes the vote. */
    public static void voteFirst(Activity vote) {
        MainThread.run(() -> {
            ListView options = (ListView) vote.findViewById(R.id.lv_fragment_radio_letter_list);
            View first = options.getChildAt(0);
            first.performClick();
            vote.findViewById(R.id.btn_fragment_radio_letter_submit).performClick();
        });
        assertTrue(MainThread.waitUntil(vote::isFinishing));
    }

    /** The vote of project p1 as its catalogue opens it. */
    private static Intent vote(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("type", ModuleTypeEnum.MODULE_PROJECT.getValue());
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("taskId", "v1");
        intent.putExtra("isEnded", 2);
        return intent;
    }
}
