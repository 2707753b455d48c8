package net.ralrivel.project.volcano.function.setting.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Messages: system messages, to-dos, announcements and their detail, marking messages read.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMessageTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void tap(Activity activity, int id) {
        MainThread.run(() -> activity.findViewById(id).performClick());
    }

    private static Activity home() {
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void messagesAnnouncementsAndToDosAreShownAndMarkedRead() {
        Seen.loggedIn();
        Activity main = home();
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.rl_message_num_layout).getVisibility() == View.VISIBLE));
        assertTrue(Seen.waitFor(main.findViewById(R.id.tv_message_num), "2"));

        // the bell on the home page opens the system messages
        tap(main, R.id.layout_filter);
        Activity messages = Seen.open(MainThread.nextStarted(main));
        assertTrue(Seen.waitFor(messages, "欢迎加入演示企业学习平台！"));
        assertTrue(Seen.texts(messages).contains("你已报名培训项目《新员工入职培训》。"));

        tap(messages, R.id.rl_mine_message_todo);
        assertTrue(Seen.waitFor(messages, "[考试中心学习]新员工入职考试"));
        assertTrue(Seen.texts(messages).contains("[项目报名]新员工入职培训"));

        tap(messages, R.id.rl_mine_message_announcement);
        assertTrue(Seen.waitFor(messages, "五月学习月活动通知"));
        View notice = Seen.row((RecyclerView) messages.findViewById(R.id.rc_activity_mine_message_list), "五月学习月活动通知");
        MainThread.run(() -> notice.findViewById(R.id.rl_item_system_message_layout).performClick());
        Intent detail = MainThread.nextStarted(messages);
        assertEquals(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE_DETAIL, detail.getAction());
        Activity announcement = Seen.open(detail);
        assertTrue(Seen.waitFor(announcement, "五月为公司学习月，完成指定课程可获得额外积分。"));

        // 编辑 > 标记消息已读 on the system messages: the home page has no unread ones next time
        tap(messages, R.id.rl_mine_message_system);
        assertTrue(Seen.waitFor(messages, "欢迎加入演示企业学习平台！"));
        tap(messages, R.id.tv_message_editor_state);
        PopupWindow menu = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        MainThread.run(() -> menu.getContentView().findViewById(R.id.rl_view_second).performClick());
        Activity again = home();
        assertTrue(MainThread.waitUntil(() -> again.findViewById(R.id.rl_message_num_layout).getVisibility() == View.GONE));
    }

    @Test
    public void aTappedToDoIsReadAndTheOthersStayUnread() {
        SignedIn.as("lisi");
        Activity main = home();
        tap(main, R.id.layout_filter);
        Activity messages = Seen.open(MainThread.nextStarted(main));
        // the opened tab's list first: a reply of it coming after the tap would fill the to-do tab
        assertTrue(Seen.waitFor(messages, "你的5月学习报告已生成，点击查看。"));
        tap(messages, R.id.rl_mine_message_todo);
        RecyclerView list = messages.findViewById(R.id.rc_activity_mine_message_list);
        // the row is tapped once the list holds it (a reload may empty the list between two looks)
        assertTrue(MainThread.waitUntil(() -> {
            View row = Seen.row(list, "[项目报名]管理者训练营");
            return row != null && row.findViewById(R.id.rl_item_system_message_layout).performClick();
        }));
        // it opens its own project
        assertEquals("p2", MainThread.nextStarted(messages).getStringExtra("projectId"));
        // the list comes again: the tapped to-do is read, the other one is not
        assertTrue(MainThread.waitUntil(() -> unreadMark(list, "[项目报名]管理者训练营") == View.INVISIBLE));
        assertEquals(View.VISIBLE, unreadMark(list, "[考试中心学习]新员工入职考试"));
        // nor are demo's: the home page still lists them as to do
        SignedIn.as("demo");
        assertTrue(Seen.waitFor(home(), "[项目报名]新员工入职培训"));
    }

    /** The tab the user picked stays picked when the messages come back to the front (from a detail screen, say). */
    @Test
    public void pickedTabStaysAfterLeavingAndComingBack() {
        SignedIn.as("demo");
        Activity main = home();
        tap(main, R.id.layout_filter);
        Intent bell = MainThread.nextStarted(main);
        ActivityController<MineMessageActivity> screen = MainThread.call(() -> Robolectric.buildActivity(MineMessageActivity.class, bell).setup());
        Activity messages = screen.get();
        assertTrue(Seen.waitFor(messages, "欢迎加入演示企业学习平台！"));
        tap(messages, R.id.rl_mine_message_todo);
        assertTrue(Seen.waitFor(messages, "[项目报名]新员工入职培训"));

        MainThread.run(() -> screen.pause().stop().restart().resume());
        TextView todo = messages.findViewById(R.id.tv_mine_message_todo);
        assertEquals(Color.parseColor("#E8554D"), (int) MainThread.call(() -> todo.getCurrentTextColor()));
        assertTrue(MainThread.waitUntil(() -> Seen.texts(messages).contains("[项目报名]新员工入职培训")
                && !Seen.texts(messages).contains("欢迎加入演示企业学习平台！")));
    }

    private static int unreadMark(RecyclerView list, String toDo) {
        View row = Seen.row(list, toDo);
        return row == null ? -1 : row.findViewById(R.id.iv_item_system_message_state).getVisibility();
    }

    /** 我的's 消息 entry shows its word on a phone, with a swipe, and a finger on it opens the messages as the home's bell does. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void mineTabsMessageEntryOpensTheMessages() {
        SignedIn.as("demo");
        Activity main = home();
        Finger.tap(main.findViewById(R.id.layout_main_tab_setting));
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.ll_setting_home_mine_message) != null));
        View entry = main.findViewById(R.id.ll_setting_home_mine_message);
        assertTrue(Finger.reveal(entry));
        assertEquals("消息", Seen.texts(entry));
        Finger.tap(entry);
        Intent open = MainThread.nextStarted(main);
        assertEquals(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE, open.getAction());
        Activity messages = Seen.open(open);
        assertTrue(Seen.waitFor(messages, "欢迎加入演示企业学习平台！"));
        // its tabs read their words and take a finger: 待办, then back to 系统
        Finger.tap(Seen.withText(messages.getWindow().getDecorView(), "待办"));
        assertTrue(Seen.waitFor(messages, "[项目报名]新员工入职培训"));
        Finger.tap(Seen.withText(messages.getWindow().getDecorView(), "系统"));
        assertTrue(MainThread.waitUntil(() -> Seen.texts(messages).contains("欢迎加入演示企业学习平台！") && !Seen.texts(messages).contains("[项目报名]新员工入职培训")));
    }
}
