package net.ralrivel.project.volcano.function.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.view.CategoryActivity;
import net.ralrivel.project.volcano.function.course.view.CourseCenterCategoryActivity;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The course centre (categories, classify), intelligent recommendation and the global search.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCentreAndSearchTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void tap(Activity activity, int id) {
        MainThread.run(() -> activity.findViewById(id).performClick());
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(Activity activity, int listId, String text) {
        View row = Seen.row((RecyclerView) activity.findViewById(listId), text);
        MainThread.run(row::performClick);
    }

    private static Activity home() {
        Seen.loggedIn();
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void courseCentreFiltersByCategoryAndClassifies() {
        Activity main = home();
        tap(main, R.id.layout_course_btn);
        Activity centre = Seen.open(MainThread.nextStarted(main));
        for (String shown : new String[] {"新员工入职面授", "高效沟通", "时间管理", "全部", "通用能力", "管理技能"}) {
            assertTrue(shown, Seen.waitFor(centre, shown));
        }

        // a category of the strip on top narrows the list to its courses
        tapRow(centre, R.id.rc_course_center_category_top, "管理技能");
        assertTrue(MainThread.waitUntil(() -> !Seen.texts(centre).contains("高效沟通") && Seen.texts(centre).contains("时间管理")));

        // the category picker, then the classified list of the chosen category
        tap(centre, R.id.ib_category);
        Activity picker = Seen.open(MainThread.nextStarted(centre));
        assertTrue(Seen.waitFor(picker, "课程分类"));
        tapRow(picker, R.id.rv_course_category_main_list, "通用能力");
        tap(picker, R.id.main_menu_click_button);
        Intent classify = MainThread.nextStarted(picker);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_LIST, classify.getAction());
        Activity list = Seen.open(classify);
        assertTrue(Seen.waitFor(list, "新员工入职面授"));
        String shown = Seen.texts(list);
        assertTrue(shown.contains("通用能力") && shown.contains("高效沟通"));
        assertFalse(shown, shown.contains("时间管理"));
    }

    /** Made anew (turned, say) with its page restored, the course centre still narrows its list to a category of the strip. */
    @Test
    public void courseCentreMadeAnewStillFiltersByCategory() {
        Activity main = home();
        tap(main, R.id.layout_course_btn);
        Intent intent = MainThread.nextStarted(main);
        ActivityController<CourseCenterCategoryActivity> controller =
                MainThread.call(() -> Robolectric.buildActivity(CourseCenterCategoryActivity.class, intent).setup());
        assertTrue(Seen.waitFor(controller.get(), "高效沟通"));
        MainThread.run(controller::recreate);
        Activity centre = controller.get();
        assertTrue(Seen.waitFor(centre, "管理技能") && Seen.waitFor(centre, "高效沟通"));

        tapRow(centre, R.id.rc_course_center_category_top, "管理技能");
        assertTrue(Seen.texts(centre), MainThread.waitUntil(() -> !Seen.texts(centre).contains("高效沟通") && Seen.texts(centre).contains("时间管理")));
    }

    /** Made anew (turned, say), the course centre's category picker still opens the chosen category. */
    @Test
    public void categoryPickerMadeAnewStillOpensTheChosenCategory() {
        Activity main = home();
        tap(main, R.id.layout_course_btn);
        Activity centre = Seen.open(MainThread.nextStarted(main));
        assertTrue(Seen.waitFor(centre, "高效沟通"));
        tap(centre, R.id.ib_category);
        Intent intent = MainThread.nextStarted(centre);
        ActivityController<CategoryActivity> controller =
                MainThread.call(() -> Robolectric.buildActivity(CategoryActivity.class, intent).setup());
        assertTrue(Seen.waitFor(controller.get(), "通用能力"));
        MainThread.run(controller::recreate);
        Activity picker = controller.get();
        assertTrue(Seen.waitFor(picker, "通用能力"));
        tapRow(picker, R.id.rv_course_category_main_list, "通用能力");
        tap(picker, R.id.main_menu_click_button);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_LIST, MainThread.nextStarted(picker).getAction());
    }

    /** The course centre, as the caller's main screen opens it, once it lists the course. */
    private static Activity centre(String course) {
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.layout_course_btn);
        Activity centre = Seen.open(MainThread.nextStarted(main));
        assertTrue(Seen.waitFor(centre, course));
        return centre;
    }

    /** The row that shows the text in the first list under the view that has one. */
    private static View row(View v, String text) {
        if (v instanceof RecyclerView && Seen.row((RecyclerView) v, text) != null) {
            return Seen.row((RecyclerView) v, text);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = row(((ViewGroup) v).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The visibility of the mark (已选, 已通过...) on the course's row of the centre. */
    private static int mark(Activity centre, String course) {
        return MainThread.call(() -> row(centre.getWindow().getDecorView(), course).findViewById(R.id.iv_course_center_all_list_item_state).getVisibility());
    }

    /** Filters the centre to a study state (未加入, 已加入...) from its sort and classify menu. */
    private static void filter(Activity centre, String state) {
        tap(centre, R.id.layout_sort_and_classify_button);
        PopupWindow menu = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(Taps.tap(menu.getContentView(), state));
        MainThread.run(() -> menu.getContentView().findViewById(R.id.tv_course_center_classify_confirm).performClick());
    }

    /** The learners ("N人在学") that the intelligent recommendation shows on the course's row. */
    private static int learners(String course) {
        Activity recommend = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_INTELLIGENT_RECOMMENDATION));
        assertTrue(Seen.waitFor(recommend, course));
        String row = Seen.texts(Seen.row((RecyclerView) recommend.findViewById(R.id.xrv_intelligent_recommend), course));
        return Integer.parseInt(row.replaceAll("(?s).*?(\\d+)人在学.*", "$1"));
    }

    @Test
    public void courseRowsShowTheCallersOwnSignUpAndItsLearners() {
        // a new account has joined no course: 时间管理 is not marked 已选 on his centre
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        assertEquals(View.GONE, mark(centre("时间管理"), "时间管理"));
        int learners = learners("时间管理");

        // once he joins it, it is, and it has one learner more
        Activity course = Seen.open(Seen.course("c2", "tt2"));
        View join = course.findViewById(R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(join::isShown));
        tap(course, R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(() -> join.getVisibility() != View.VISIBLE));
        Activity centre = centre("时间管理");
        assertEquals(View.VISIBLE, mark(centre, "时间管理"));
        assertEquals(learners + 1, learners("时间管理"));
        // filtered to the courses he joined, his centre lists 时间管理 alone
        filter(centre, "已加入");
        assertTrue(MainThread.waitUntil(() -> Seen.texts(centre).contains("时间管理")
                && !Seen.texts(centre).contains("高效沟通") && !Seen.texts(centre).contains("新员工入职面授")));
    }

    @Test
    public void courseCentreSortButtonOpensItsMenu() {
        SignedIn.as("demo");
        Activity centre = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_COURSE_CENTER));
        tap(centre, R.id.layout_sort_button);
        PopupWindow menu = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(Taps.tap(menu.getContentView(), "最热"));
        assertTrue(Seen.texts(centre.findViewById(R.id.layout_sort_button)).contains("最热"));
    }

    @Test
    public void intelligentRecommendationListsCourses() {
        Activity recommend = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_INTELLIGENT_RECOMMENDATION));
        assertTrue(Seen.waitFor(recommend, "新员工入职面授"));
        assertTrue(Seen.texts(recommend).contains("高效沟通"));
    }

    @Test
    public void globalSearchFindsCoursesAndKnowledgeAndKeepsHistory() {
        Activity main = home();
        tap(main, R.id.iv_search_img);
        Intent open = MainThread.nextStarted(main);
        Activity search = MainThread.start(SearchActivity.class, open);
        // the results' tabs show once a search is made (before it, the history or no-data area
        // holds their place); each tab loads its first page when first shown
        View results = search.findViewById(R.id.vp_search_base_content_pager);
        MainThread.run(() -> {
            EditText input = search.findViewById(R.id.et_search_base_search_content);
            input.setText("沟通");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        assertTrue(Seen.waitFor(results, "高效沟通"));
        assertFalse(Seen.texts(results).contains("时间管理"));
        OnScreen.tap(search, "知识");
        assertTrue(Seen.waitFor(results, "高效沟通音频课"));

        // the search is kept in the history shown next time
        Activity again = MainThread.start(SearchActivity.class, open);
        assertTrue(Seen.texts(again.findViewById(R.id.tab_search_base_history_list)).contains("沟通"));
    }

    @Test
    public void courseSearchShowsItsHistoryNewestFirst() {
        Seen.loggedIn();
        Intent open = new Intent(IntentActionContants.INTENT_ACTION_COMMON_SEARCH);
        Activity search = Seen.open(open);
        String[][] searches = {{"沟通", "高效沟通"}, {"时间", "时间管理"}, {"面授", "新员工入职面授"}};
        for (String[] term : searches) {
            MainThread.run(() -> {
                EditText input = search.findViewById(R.id.et_search_main_content);
                input.setText(term[0]);
                input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            });
            assertTrue(Seen.waitFor(search.findViewById(R.id.xrv_search_content_list), term[1]));
        }
        // three searches in a row are kept, the last one first, when the screen opens again
        Activity again = Seen.open(open);
        assertEquals("面授\n时间\n沟通", Seen.texts(again.findViewById(R.id.rv_search_history)));
    }
}
