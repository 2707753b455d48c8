package net.ralrivel.project.volcano.function.rankinglist.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.knowledgebase.view.impl.KnowledgeAddResourceActivity;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.project.view.ProjectTest;
import net.ralrivel.project.volcano.function.setting.view.impl.MinePointsTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home ranking (opened from the home's ranking entry) shows the podium and the
 * user's own row of the credit ranking (its avatar opens his own personal page), then the points ranking, and the team ranking;
 * its tabs 学分榜, 积分榜 and 时长榜 read on their fill and a finger switches them; a
 * project's ranking shows the user's row on its diligence and contribution rankings, counted from
 * the store per project and trainee, and opens its rules.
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
        int points = MinePointsTest.points();
        Activity ranking = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        cycle(ranking, "累计");
        assertTrue(OnScreen.shows(ranking, "张老师"));
        assertTrue(OnScreen.shows(ranking, "我自己"));
        assertTrue(OnScreen.shows(ranking, "12.5分"));

        MainThread.run(() -> ranking.findViewById(R.id.rl_main_ranking_integral).performClick());
        assertTrue(MainThread.waitUntil(() -> (points + "分").contentEquals(mine(ranking, R.id.tv_ranking_main_score).getText())));
        assertTrue(OnScreen.shows(ranking, "讲师团"));
    }

    /** The person ranking's tabs read 学分榜, 积分榜 and 时长榜 on their fill, chosen or not, and a finger's tap on each switches the own row to its ranking. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void rankingTabsReadAndSwitchTheList() {
        SignedIn.as("demo");
        Activity ranking = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
        for (String[] tab : new String[][] {{"时长榜", "\\d+(\\.\\d)?小时"}, {"积分榜", "\\d+分"}, {"学分榜", "\\d+\\.\\d+分"}}) {
            Finger.tap(MainThread.call(() -> OnScreen.find(ranking.getWindow().getDecorView(), tab[0])));
            assertTrue(tab[0], MainThread.waitUntil(() -> mine(ranking, R.id.tv_ranking_main_score).getText().toString().matches(tab[1])));
            for (int word : new int[] {R.id.tv_main_ranking_credits, R.id.tv_main_ranking_integral, R.id.tv_main_ranking_long}) {
                assertTrue(tab[0], Seen.contrast(mine(ranking, word)) >= 3);
            }
        }
    }

    /** Picks the period of the ranking (累计, 本周 or 本月) from its menu. */
    private static void cycle(Activity ranking, String period) {
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
        MainThread.run(() -> ranking.findViewById(R.id.ll_ranking_time_cycle_title).performClick());
        PopupWindow menu = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(Taps.tap(menu.getContentView(), period));
    }

    /** The home ranking of the user, all time, once it shows the user's own place; the avatar of that row opens his own personal page. */
    private static Activity rankingWithOwnPlace(String account, String place) {
        SignedIn.as(account);
        Activity ranking = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        cycle(ranking, "累计");
        assertTrue(MainThread.waitUntil(() -> place.contentEquals(mine(ranking, R.id.tv_ranking_main_rank).getText())));
        MainThread.run(() -> ranking.findViewById(R.id.iv_ranking_main_header).performClick());
        Intent own = MainThread.nextStarted(ranking);
        assertNotNull("no page opened", own);
        assertEquals(IntentActionContants.PERSONAL_INFORMATION, own.getAction());
        assertEquals(MainThread.call(() -> UserManager.getInstance().getCurrentUser().getId()), own.getStringExtra("userId"));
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

    /**
     * This week's ranking, which it opens on (本周), counts this week's records: the 5 points of lisi's
     * sign-in today and the 2 of her first login today (each once a day), not her 150 before; all
     * time, her total. demo sees her week's points on the podium.
     */
    @Test
    public void weekRankingCountsThisWeeksPoints() {
        SignedIn.as("lisi");
        Activity main = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_setting).performClick());
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.tv_setting_home_sing_in) != null
                && ((TextView) main.findViewById(R.id.tv_setting_home_sing_in)).getText().toString().contains("签到")));
        MainThread.run(() -> main.findViewById(R.id.rl_setting_home_sing_in).performClick());
        assertTrue(MainThread.waitUntil(() -> "已签到".contentEquals(((TextView) main.findViewById(R.id.tv_setting_home_sing_in)).getText())));

        Activity ranking = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
        assertTrue(OnScreen.shows(ranking, "本周"));
        MainThread.run(() -> ranking.findViewById(R.id.rl_main_ranking_integral).performClick());
        assertTrue(MainThread.waitUntil(() -> "7分".contentEquals(mine(ranking, R.id.tv_ranking_main_score).getText())));
        cycle(ranking, "累计");
        assertTrue(MainThread.waitUntil(() -> "157分".contentEquals(mine(ranking, R.id.tv_ranking_main_score).getText())));

        SignedIn.as("demo");
        Activity other = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
        MainThread.run(() -> other.findViewById(R.id.rl_main_ranking_integral).performClick());
        int[][] podium = {{R.id.tv_ranking_header_name_1, R.id.tv_ranking_header_score_1}, {R.id.tv_ranking_header_name_2, R.id.tv_ranking_header_score_2},
                {R.id.tv_ranking_header_name_3, R.id.tv_ranking_header_score_3}};
        View persons = MainThread.call(() -> {
            for (Fragment f : ((FragmentActivity) other).getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonRankingListFragment) {
                    return f.getView();
                }
            }
            return null;
        });
        assertTrue(MainThread.waitUntil(() -> {
            for (int[] place : podium) {
                if ("李四".contentEquals(((TextView) persons.findViewById(place[0])).getText())) {
                    return "7".contentEquals(((TextView) persons.findViewById(place[1])).getText());
                }
            }
            return false;
        }));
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
        assertTrue(MainThread.waitUntil(() -> mine(ranking, R.id.tv_ranking_project_complete_number).getText().toString().endsWith("/3")));

        MainThread.run(() -> ranking.findViewById(R.id.rl_main_ranking_middle).performClick());
        assertTrue(MainThread.waitUntil(() -> "1知识".contentEquals(mine(ranking, R.id.tv_ranking_project_knowledge_number).getText())));
        // first: teacher's three are not ranked, he has not signed up to p1
        assertEquals("1", MainThread.call(() -> mine(ranking, R.id.tv_ranking_project_rank).getText().toString()));
        assertNull(MainThread.call(() -> OnScreen.find(ranking.getWindow().getDecorView(), "3知识")));

        MainThread.run(() -> ranking.findViewById(R.id.ll_project_instructions).performClick());
        Intent rules = MainThread.nextStarted(ranking);
        Activity instructions = OnScreen.open(rules);
        assertEquals(ProjectRankingInstructionsActivity.class, instructions.getClass());
        assertTrue(OnScreen.shows(instructions, "按上传到项目的知识数排名"));
    }

    /**
     * Knowledge that a new account uploads to project p1 counts on p1's contribution ranking for it
     * alone, once it is a trainee of p1: not before it signs up, not on p2's, not for demo.
     */
    @Test
    public void projectKnowledgeCountsForItsUploaderInItsProject() throws Exception {
        String uploader = RegisterTest.register(RegisterTest.newMobile(), "123456");
        SignedIn.as("demo");
        String demo = contribution("p1");
        SignedIn.as(uploader);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "项目资料.pdf");
        Files.write(file.toPath(), "%PDF-1.4 sample".getBytes("UTF-8"));
        // as the project's knowledge tab opens it once a file is picked, with a category
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeAddResourceActivity.class);
        intent.putExtra("file_path", file.getAbsolutePath());
        intent.putExtra("fromModule", ModuleTypeEnum.MODULE_PROJECT);
        intent.putExtra("projectId", "p1");
        intent.putExtra("pageSource", "fromProjectDetailAc");
        intent.putExtra("category", new CategoryEntity("kc1", "制度文件"));
        Activity add = OnScreen.open(intent);
        MainThread.run(() -> {
            ((EditText) add.findViewById(R.id.et_resource_name)).setText("项目资料");
            add.findViewById(R.id.tv_publish_resource).performClick();
        });
        assertTrue(MainThread.waitUntil(add::isFinishing));
        assertEquals("0知识", contribution("p1"));
        ProjectTest.signedUp(uploader, "新员工入职培训");
        assertEquals("1知识", contribution("p1"));
        assertEquals("0知识", contribution("p2"));
        SignedIn.as("demo");
        assertEquals(demo, contribution("p1"));
    }

    /** The caller's own count on a project's contribution ranking, as its screen shows it. */
    private static String contribution(String project) {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_RANKING_LIST_HOME);
        intent.putExtra("id", project);
        intent.putExtra("showContributionRanking", 1);
        Activity ranking = OnScreen.open(intent);
        assertTrue(MainThread.waitUntil(() -> mine(ranking, R.id.tv_ranking_project_knowledge_number).getText().toString().endsWith("知识")));
        return MainThread.call(() -> mine(ranking, R.id.tv_ranking_project_knowledge_number).getText().toString());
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
