package net.ralrivel.project.volcano.function.discuss.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A study map's discussion (opened as the map opens it) lists the server's discussions;
 * a new discussion and a reply to it show once published, and the list counts the reply; a like
 * is the liker's own. Each course of a project (its train task) has its own discussion.
 */
@RunWith(RobolectricTestRunner.class)
// newest first, the discussions that the tests publish push the seeded one down: a tall screen still lays it out
@Config(qualifiers = "h2000dp")
public class DiscussTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void mapDiscussionListsPublishesAndReplies() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        final Activity main = mapDiscussion();

        MainThread.run(() -> {
            ((EditText) main.findViewById(R.id.rv_discuss_main_input_edit)).setText("地图的第二阶段什么时候开放？");
            main.findViewById(R.id.iv_discuss_publish_button).performClick();
        });
        assertTrue(OnScreen.shows(main, "地图的第二阶段什么时候开放？"));
        assertEquals("", MainThread.call(() -> ((EditText) main.findViewById(R.id.rv_discuss_main_input_edit)).getText().toString()));

        MainThread.run(() -> ((android.view.View) OnScreen.find(main.getWindow().getDecorView(), "地图的第二阶段什么时候开放？").getParent()).performClick());
        Intent reply = MainThread.nextStarted(main);
        assertEquals(IntentActionContants.INTENT_ACTION_DISCUSS_REPLY, reply.getAction());
        final Activity replies = OnScreen.open(reply);
        MainThread.run(() -> {
            ((EditText) replies.findViewById(R.id.rv_project_discuss_input_content)).setText("下个月开放。");
            replies.findViewById(R.id.rv_project_discuss_send_button).performClick();
        });
        assertTrue(OnScreen.shows(replies, "下个月开放。"));
        // the reply count goes back to the discussion's row (the newest, at the top)
        assertTrue(MainThread.waitUntil(() -> "1".contentEquals(((TextView) main.findViewById(R.id.iv_project_detail_discuss_list_comment_count)).getText())));
    }

    @Test
    public void eachCourseOfAProjectHasItsOwnDiscussion() {
        SignedIn.as("demo");
        assertTrue(OnScreen.shows(OnScreen.open(course("c1", "tt1")), "讲得很清楚，收获很大。"));

        final Activity c2 = OnScreen.open(course("c2", "tt2"));
        assertTrue(OnScreen.shows(c2, "暂无讨论"));
        post(c2, "番茄钟一次多长合适？");
        // the list, read again after the post, holds this course's discussion only
        assertTrue(OnScreen.shows(c2, "番茄钟一次多长合适？"));
        assertNull(MainThread.call(() -> OnScreen.find(c2.getWindow().getDecorView(), "讲得很清楚，收获很大。")));
    }

    /** One's own discussion of a course, deleted and confirmed, leaves the list; the others' stay. */
    @Test
    public void ownCourseDiscussionIsDeleted() {
        SignedIn.as("demo");
        final Activity c1 = OnScreen.open(course("c1", "tt1"));
        assertTrue(OnScreen.shows(c1, "讲得很清楚，收获很大。"));
        post(c1, "这条讨论发错了");
        assertTrue(OnScreen.shows(c1, "这条讨论发错了"));
        OnScreen.tapBeside(c1, "这条讨论发错了", R.id.iv_project_detail_discuss_list_delete);
        MainThread.run(() -> ((CommonUseAlertDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(c1.getWindow().getDecorView(), "这条讨论发错了") == null));
        assertTrue(OnScreen.shows(c1, "讲得很清楚，收获很大。"));
    }

    /** Publishes a discussion of the course through its 参与讨论 input. */
    private static void post(Activity course, String text) {
        MainThread.run(() -> course.findViewById(R.id.tv_course_detail_join_discuss).performClick());
        final Dialog input = MainThread.call(ShadowDialog::getLatestDialog);
        MainThread.run(() -> {
            EditText box = input.findViewById(R.id.et_course_detail_discuss_input_area);
            box.setText(text);
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        });
    }

    @Test
    public void aLikeIsTheLikersOwn() {
        SignedIn.as("demo");
        final Activity main = mapDiscussion();
        final int liked = likes(main, "学习地图很实用。");
        OnScreen.tapBeside(main, "学习地图很实用。", R.id.iv_project_detail_discuss_list_count_container);
        assertTrue(MainThread.waitUntil(() -> likes(main, "学习地图很实用。") == liked + 1));

        // lisi finds demo's like counted, not hers: her tap likes it too
        SignedIn.as("lisi");
        final Activity hers = mapDiscussion();
        assertEquals(liked + 1, likes(hers, "学习地图很实用。"));
        OnScreen.tapBeside(hers, "学习地图很实用。", R.id.iv_project_detail_discuss_list_count_container);
        assertTrue(MainThread.waitUntil(() -> likes(hers, "学习地图很实用。") == liked + 2));
    }

    /** The discussion of study map m1, as the map opens it, once it lists the seeded discussion. */
    private static Activity mapDiscussion() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_MAIN);
        intent.putExtra("isSignUp", 1);
        intent.putExtra("projectId", "m1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("title", "新员工成长地图");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
        final Activity main = OnScreen.open(intent);
        assertTrue(OnScreen.shows(main, "学习地图很实用。"));
        return main;
    }

    /** The likes that the discussion showing the text counts. */
    private static int likes(Activity main, String text) {
        return MainThread.call(() -> {
            View row = OnScreen.find(main.getWindow().getDecorView(), text);
            while (row.findViewById(R.id.iv_project_detail_discuss_list_count) == null) {
                row = (View) row.getParent();
            }
            return Integer.parseInt(((TextView) row.findViewById(R.id.iv_project_detail_discuss_list_count)).getText().toString());
        });
    }

    /** A course of project p1 opened on its discussion tab, as a message about it opens it. */
    private static Intent course(String courseId, String trainTaskId) {
        return Seen.course(courseId, trainTaskId).putExtra("fromFlag", "fromSysIntentUtilToCourseFlag");
    }
}
