package net.ralrivel.project.volcano.function.find.interaction.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.widget.input.InputView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.project.volcano.function.pk.PKInputPlugin;
import net.ralrivel.project.volcano.function.topics.TopicInputPlugin;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 15: the find tab's interactions list the server's posts; a post published with a topic
 * picked on the topic input shows in the list; a post takes a comment and the comment a reply; a
 * topic can be followed (by the follower alone), lists its followers and shows a post published from it; a post with a PK
 * shows the PK's viewpoint in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
    @Rule
    public final Settle settle = new Settle();

    private static final String POST = "今天完成了新员工入职考试，收获满满！";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void postPublishedWithPickedTopicShowsInList() {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        final Activity publish = publishScreen(find);
        // the topic, picked on the topic input screen
        MainThread.run(() -> ((InputView) publish.findViewById(R.id.input_view)).getPlugin(TopicInputPlugin.class).getActionView().performClick());
        Activity topics = OnScreen.open(MainThread.nextStarted(publish));
        assertTrue(OnScreen.shows(topics, "#读书分享#"));
        OnScreen.tap(topics, "#读书分享#");
        assertTrue(MainThread.waitUntil(topics::isFinishing));
        MainThread.run(() -> {
            EditText content = publish.findViewById(R.id.et_interaction_content);
            content.append("推荐《高效能人士的七个习惯》。");
            publish.findViewById(R.id.publish).performClick();
        });
        assertTrue(MainThread.waitUntil(publish::isFinishing));
        assertTrue(OnScreen.shows(find, "#读书分享#推荐《高效能人士的七个习惯》。"));
    }

    @Test
    public void postTakesCommentAndReply() {
        Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        OnScreen.tap(find, POST);
        final Activity post = OnScreen.open(MainThread.nextStarted(find));
        assertTrue(OnScreen.shows(post, POST));
        MainThread.run(() -> {
            ((EditText) post.findViewById(R.id.et_interaction_comment_input)).setText("恭喜恭喜！");
            post.findViewById(R.id.btn_find_topic_list_send).performClick();
        });
        assertTrue(OnScreen.shows(post, "恭喜恭喜！"));

        OnScreen.tap(post, "恭喜恭喜！");
        final Activity replies = OnScreen.open(MainThread.nextStarted(post));
        assertTrue(OnScreen.shows(replies, "恭喜恭喜！"));
        MainThread.run(() -> {
            ((EditText) replies.findViewById(R.id.et_interaction_comment_input_reply)).setText("谢谢！");
            replies.findViewById(R.id.rl_interaction_detail_reply_send).performClick();
        });
        assertTrue(OnScreen.shows(replies, "谢谢！"));
    }

    @Test
    public void topicCanBeFollowedListsFollowersAndTakesPosts() {
        grantPublishPermissions();
        Activity find = openFindTab(R.id.tv_find_ask_trends, "#职场技能#");
        OnScreen.tapRow(find, "#职场技能#");
        final Activity topic = OnScreen.open(MainThread.nextStarted(find));
        assertTrue(OnScreen.shows(topic, POST));
        assertTrue(OnScreen.shows(topic, "关注"));
        MainThread.run(() -> topic.findViewById(R.id.tv_flow_status).performClick());
        assertTrue(OnScreen.shows(topic, "已关注"));
        // the followers are those who follow it: demo now, no other user
        assertTrue(OnScreen.shows(topic, "Ta们都关注此话题"));
        MainThread.run(() -> topic.findViewById(R.id.active_user_display_area).performClick());
        Activity followers = OnScreen.open(MainThread.nextStarted(topic));
        assertTrue(OnScreen.shows(followers, "演示学员"));
        assertFalse(Seen.texts(followers), Seen.texts(followers).contains("张老师"));

        // a post published from the topic belongs to it
        MainThread.run(() -> topic.findViewById(R.id.find_topic_publish_blog).performClick());
        OnScreen.forResult(topic, permissions -> { });
        final Activity publish = OnScreen.open(MainThread.nextStarted(topic));
        MainThread.run(() -> {
            ((EditText) publish.findViewById(R.id.et_interaction_content)).append("学会了用思维导图做周报。");
            publish.findViewById(R.id.publish).performClick();
        });
        assertTrue(MainThread.waitUntil(publish::isFinishing));
        assertTrue(OnScreen.shows(topic, "学会了用思维导图做周报。"));

        // the follow is demo's own: lisi finds the topic not followed
        SignedIn.as("lisi");
        TopicEntity tp1 = new TopicEntity();
        tp1.setTopicId("tp1");
        Activity other = OnScreen.open(new Intent(IntentActionContants.FIND_TOPIC_DETAIL).putExtra("data", tp1));
        TextView state = other.findViewById(R.id.tv_flow_status);
        assertTrue(MainThread.waitUntil(() -> state.getText().length() > 0));
        assertEquals("关注", MainThread.call(() -> state.getText().toString()));
    }

    @Test
    public void postWithAPKShowsItsViewpointInTheList() {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        final Activity publish = publishScreen(find);
        MainThread.run(() -> ((InputView) publish.findViewById(R.id.input_view)).getPlugin(PKInputPlugin.class).getActionView().performClick());
        final Activity input = OnScreen.open(MainThread.nextStarted(publish));
        MainThread.run(() -> {
            ((EditText) input.findViewById(R.id.et_pk_title_edit)).setText("远程办公利大于弊？");
            ((EditText) input.findViewById(R.id.et_red_view_point)).setText("利大于弊");
            ((EditText) input.findViewById(R.id.et_blue_view_point)).setText("弊大于利");
            input.findViewById(R.id.btn_dead_line_selector).performClick();
        });
        MainThread.run(() -> {
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, 7);
            DatePicker date = datePicker(picker);
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            OnScreen.find(picker, "确定").performClick();
            input.findViewById(R.id.confirm).performClick();
        });
        assertTrue(OnScreen.shows(publish, "PK观点"));
        MainThread.run(() -> {
            ((EditText) publish.findViewById(R.id.et_interaction_content)).append("大家怎么看？");
            publish.findViewById(R.id.publish).performClick();
        });
        assertTrue(MainThread.waitUntil(publish::isFinishing));
        assertTrue(OnScreen.shows(find, "远程办公利大于弊？"));
        assertTrue(OnScreen.shows(find, "弊大于利"));
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void grantPublishPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The publish screen that the find tab's publish button opens, with the permissions it asks for granted. */
    private static Activity publishScreen(Activity find) {
        grantPublishPermissions();
        MainThread.run(() -> find.findViewById(R.id.find_interaction_publish_blog).performClick());
        OnScreen.forResult(find, permissions -> { });
        return OnScreen.open(MainThread.nextStarted(find));
    }

    /** Logs in, opens the find tab and the page behind the tab, and waits for the text. */
    private static Activity openFindTab(final int tab, String text) {
        final Activity main = OnScreen.open(MainThread.nextStarted(StartTest.login("demo", "123456")));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_find).performClick());
        MainThread.run(() -> main.findViewById(tab).performClick());
        assertTrue(OnScreen.shows(main, text));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }
}
