package net.ralrivel.project.volcano.function.lecturer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The lecturer list (opened as the home's function buttons open it) shows the server's
 * lecturers and fields; a field lists its lecturers, the search finds a lecturer by name (an
 * empty name is refused), and a lecturer's detail shows the lecturer with the count of his courses
 * and takes a follow, the caller's own, which a later opening of the detail still shows; its 知识,
 * 问答 and 互动 tabs list the lecturer's own rows, and its header marks mark the page that shows; on a
 * phone, 筛选 opens the panel of fields, whose backdrop closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LecturerTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void listFieldSearchDetailAndFollow() {
        SignedIn.as("demo");
        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), LecturerListActivity.class));
        assertTrue(OnScreen.shows(list, "张老师"));
        assertTrue(OnScreen.shows(list, "专注企业培训十年"));

        MainThread.run(() -> list.findViewById(R.id.iv_lecturer_filter).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(list.findViewById(R.id.rv_list), "沟通技巧") != null));
        MainThread.run(() -> item(OnScreen.find(list.findViewById(R.id.rv_list), "沟通技巧")).performClick());
        Activity field = OnScreen.open(MainThread.nextStarted(list));
        assertTrue(OnScreen.shows(field, "沟通技巧"));
        assertTrue(OnScreen.shows(field, "张老师"));

        MainThread.run(() -> list.findViewById(R.id.iv_lecturer_search).performClick());
        Activity search = OnScreen.open(MainThread.nextStarted(list));
        EditText name = search.findViewById(R.id.et_search_base_search_content);
        MainThread.run(() -> name.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("请输入讲师姓名", ShadowToast.getTextOfLatestToast());
        MainThread.run(() -> {
            name.setText("张");
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        assertTrue(OnScreen.shows(search, "张老师"));

        MainThread.run(() -> item(OnScreen.find(list.findViewById(R.id.content_pager), "张老师")).performClick());
        Intent open = MainThread.nextStarted(list);
        assertEquals("u2", open.getStringExtra("teacherId"));
        Activity detail = OnScreen.open(open);
        assertTrue(OnScreen.shows(detail, "张老师: 共有3门主讲课程"));
        assertTrue(OnScreen.shows(detail, "高效沟通"));
        // the marks of the two header pages carry no word
        assertNull(MainThread.call(() -> OnScreen.find(detail.findViewById(R.id.top_infer_fragment_container), "确定")));
        MainThread.run(() -> OnScreen.find(detail.getWindow().getDecorView(), "关注").performClick());
        assertTrue(OnScreen.shows(detail, "已关注"));

        // demo's follow is demo's own: lisi sees the lecturer not followed, then follows and unfollows
        SignedIn.as("lisi");
        Activity other = OnScreen.open(open);
        assertTrue(OnScreen.shows(other, "共有3门主讲课程"));
        assertEquals("关注", MainThread.call(() -> ((TextView) other.findViewById(R.id.tv_follow_state)).getText().toString()));
        MainThread.run(() -> other.findViewById(R.id.tv_follow_state).performClick());
        assertTrue(OnScreen.shows(other, "已关注"));
        Activity again = OnScreen.open(open);
        assertTrue(OnScreen.shows(again, "已关注"));
        MainThread.run(() -> OnScreen.find(again.getWindow().getDecorView(), "已关注").performClick());
        assertTrue(MainThread.waitUntil(() -> "关注".contentEquals(((TextView) again.findViewById(R.id.tv_follow_state)).getText())));
    }

    /** On a phone's screen the field grid shows only once a finger taps 筛选, in the panel, and a tap on the panel's backdrop closes it. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void filterOpensTheFieldPanelAndItsBackdropClosesIt() {
        SignedIn.as("demo");
        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), LecturerListActivity.class));
        assertTrue(OnScreen.shows(list, "张老师"));
        View fields = list.findViewById(R.id.rv_list);
        View panel = list.findViewById(R.id.layout_filter_root_view);
        View content = list.findViewById(R.id.layout_filter_content_view);
        assertNull(Finger.inSight(fields));

        Finger.tap(list.findViewById(R.id.iv_lecturer_filter));
        // in sight once the backdrop has faded in and the fields have slid down
        assertTrue(MainThread.waitUntil(() -> {
            TextView field = OnScreen.find(fields, "沟通技巧");
            return field != null && Finger.whole(field) && panel.getAnimation() != null && panel.getAnimation().hasEnded() && content.getAnimation() == null;
        }));
        // the middle of the window lies on the backdrop, below the fields
        Finger.tap(panel);
        assertTrue(MainThread.waitUntil(() -> panel.getVisibility() == View.GONE));
        // the back button shows its picture, and a finger on it closes the list
        assertNotNull(MainThread.call(((ImageButton) list.findViewById(R.id.ib_back))::getDrawable));
        Finger.tap(list.findViewById(R.id.ib_back));
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailTabsListTheLecturersOwnRows() {
        Activity detail = zhang();
        View page = detail.getWindow().getDecorView();

        assertTrue(MainThread.waitUntil(() -> Seen.withText(page, "知识") != null));
        MainThread.run(Seen.withText(page, "知识")::performClick);
        assertTrue(Seen.waitFor(page, "员工手册（2024版）"));
        assertFalse(Seen.texts(page).contains("产品介绍图"));

        // his one question shows, no one else's, and the tab's empty word does not
        MainThread.run(Seen.withText(page, "问答")::performClick);
        assertTrue(Seen.waitFor(page, "怎样做好一次培训分享？"));
        assertFalse(Seen.texts(page).contains("新员工如何快速融入团队？"));
        assertFalse(Seen.texts(page).contains("季度复盘会应该怎么准备？"));
        assertFalse(Seen.texts(page).contains("讲师暂无问答"));

        MainThread.run(Seen.withText(page, "互动")::performClick);
        assertTrue(Seen.waitFor(page, "分享一个时间管理小技巧：番茄工作法。"));
        assertFalse(Seen.texts(page).contains("今天完成了新员工入职考试"));
        assertFalse(Seen.texts(page).contains("上月的讨论结果出来了。"));
    }

    /**
     * 问答 then 主讲课程 takes 互动's view down before 互动 was ever shown; a tap on 互动 then has it
     * load with its view kept (it once found its list unbound and stopped the main thread).
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void interactionsTappedAfterTheirViewWentDownListHisPosts() {
        Activity detail = zhang();
        View tabs = detail.findViewById(R.id.psts_pager_tabs);
        assertTrue(MainThread.waitUntil(() -> Seen.withText(tabs, "互动") != null));
        for (String tab : new String[] {"问答", "主讲课程", "互动"}) {
            Finger.tap(Seen.withText(tabs, tab));
            Finger.frames(tabs);
        }
        View pager = detail.findViewById(R.id.vp_content_pager);
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(pager, "分享一个时间管理小技巧：番茄工作法。") != null));
        assertTrue(Finger.reveal(MainThread.call(() -> OnScreen.find(pager, "分享一个时间管理小技巧：番茄工作法。"))));
    }

    @Test
    public void headerMarksMarkThePageThatShows() {
        Activity detail = zhang();
        assertTrue(OnScreen.shows(detail, "共有3门主讲课程"));
        assertEquals("page 0: true false", marks(detail));
        touch(detail.findViewById(R.id.indicator_2));
        assertEquals("page 0: true false", marks(detail));
        MainThread.run(() -> ((ViewPager) detail.findViewById(R.id.sub_fragment_container)).setCurrentItem(1, false));
        touch(detail.findViewById(R.id.indicator_1));
        assertEquals("page 1: false true", marks(detail));
    }

    /** On a phone, a swipe over the header's first page brings its 累计积分 and the count of courses into sight. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void headerPageShowsItsPointsAndCourseCountWithASwipe() {
        Activity detail = zhang();
        assertTrue(OnScreen.shows(detail, "共有3门主讲课程"));
        View count = detail.findViewById(R.id.mTotleSubjectNum);
        // the page has its avatar before the finger swipes it (see Finger.reveal)
        assertTrue(Finger.settled(count));
        Rect header = Finger.inSight(detail.findViewById(R.id.sub_fragment_container));
        for (int i = 0; i < 10 && Finger.settled(count) && !Finger.whole(count); i++) {
            Finger.swipe(count, header.centerX(), header.bottom - 5, 10 - header.height());
        }
        assertTrue(Finger.settled(count) && Finger.whole(count));
        assertTrue(Finger.whole(detail.findViewById(R.id.tv_score_name_inner_page_1)));
    }

    /** The header's page and whether each of its two marks is checked. */
    private static String marks(Activity detail) {
        return MainThread.call(() -> "page " + ((ViewPager) detail.findViewById(R.id.sub_fragment_container)).getCurrentItem()
                + ": " + ((RadioButton) detail.findViewById(R.id.indicator_1)).isChecked()
                + " " + ((RadioButton) detail.findViewById(R.id.indicator_2)).isChecked());
    }

    /** A finger's tap on the view. */
    private static void touch(View view) {
        MainThread.run(() -> {
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        });
    }

    /** 张老师's detail, opened by demo from the lecturer list. */
    private static Activity zhang() {
        SignedIn.as("demo");
        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), LecturerListActivity.class));
        OnScreen.tapRow(list, "张老师");
        return OnScreen.open(MainThread.nextStarted(list));
    }

    /** The list item (the child of its RecyclerView) that holds a view. */
    private static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
