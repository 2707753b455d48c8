package net.ralrivel.project.volcano.function.rankinglist.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 18: the home ranking (opened from the home's ranking entry) shows the podium and the
 * user's own row of the credit ranking, then the points ranking, and the team ranking; a
 * project's ranking shows its diligence podium and the user's row, switches to the contribution
 * ranking and opens its rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RankingTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void homeRankingShowsPersonAndTeamRankings() {
        SignedIn.as("demo");
        Activity ranking = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        assertTrue(OnScreen.shows(ranking, "张老师"));
        assertTrue(OnScreen.shows(ranking, "我自己"));
        assertTrue(OnScreen.shows(ranking, "12.5分"));

        MainThread.run(() -> ranking.findViewById(R.id.rl_main_ranking_integral).performClick());
        assertTrue(OnScreen.shows(ranking, "320分"));
        assertTrue(OnScreen.shows(ranking, "讲师团"));
    }

    /** The home ranking of the user, once it shows the user's own place. */
    private static Activity rankingWithOwnPlace(String account, String place) {
        SignedIn.as(account);
        Activity ranking = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        assertTrue(MainThread.waitUntil(() -> place.contentEquals(mine(ranking, R.id.tv_ranking_main_rank).getText())));
        return ranking;
    }

    @Test
    public void ownPlaceAndTheTeamsOrderAreWorkedOutFromTheUsers() {
        rankingWithOwnPlace("demo", "2");
        Activity ranking = rankingWithOwnPlace("lisi", "3");

        // the teams by their members' login length: 讲师团 (3000) before 培训部 (1260 + 600)
        MainThread.run(() -> ((ViewPager) ranking.findViewById(R.id.vp_person_ranking_list)).setCurrentItem(1));
        View teams = MainThread.call(() -> {
            for (Fragment f : ((FragmentActivity) ranking).getSupportFragmentManager().getFragments()) {
                if (f instanceof TeamRankingListFragment) {
                    return f.getView();
                }
            }
            return null;
        });
        assertTrue(MainThread.waitUntil(() -> {
            TextView first = teams.findViewById(R.id.tv_ranking_header_name_1);
            return first != null && "讲师团".contentEquals(first.getText());
        }));
        assertEquals("培训部", MainThread.call(() -> ((TextView) teams.findViewById(R.id.tv_ranking_header_name_2)).getText().toString()));
    }

    @Test
    public void projectRankingShowsTabsAndRules() {
        SignedIn.as("demo");
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_RANKING_LIST_HOME);
        intent.putExtra("id", "p1");
        intent.putExtra("showHardworkingRanking", 1);
        intent.putExtra("showContributionRanking", 1);
        intent.putExtra("showSuperRanking", 1);
        Activity ranking = OnScreen.open(intent);
        assertTrue(OnScreen.shows(ranking, "5/5"));
        assertTrue(MainThread.waitUntil(() -> "3/5".contentEquals(mine(ranking, R.id.tv_ranking_project_complete_number).getText())));
        assertEquals("2", MainThread.call(() -> mine(ranking, R.id.tv_ranking_project_rank).getText().toString()));

        MainThread.run(() -> ranking.findViewById(R.id.rl_main_ranking_middle).performClick());
        assertTrue(MainThread.waitUntil(() -> "3知识".contentEquals(mine(ranking, R.id.tv_ranking_project_knowledge_number).getText())));
        assertEquals("1", MainThread.call(() -> mine(ranking, R.id.tv_ranking_project_rank).getText().toString()));

        MainThread.run(() -> ranking.findViewById(R.id.ll_project_instructions).performClick());
        Intent rules = MainThread.nextStarted(ranking);
        Activity instructions = OnScreen.open(rules);
        assertEquals(ProjectRankingInstructionsActivity.class, instructions.getClass());
        assertTrue(OnScreen.shows(instructions, "按上传到项目的知识数排名"));
    }

    /** The user's own row's view with the id (the list's rows use the same ids). */
    private static TextView mine(Activity ranking, int id) {
        return find(ranking.getWindow().getDecorView(), id);
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
