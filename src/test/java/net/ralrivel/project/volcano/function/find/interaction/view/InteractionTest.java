package net.ralrivel.project.volcano.function.find.interaction.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.widget.input.InputView;
import net.ralrivel.project.corelib.widget.input.plugins.imagepicker.ImagePickerPlugin;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.find.search.view.FindSearchActivity1;
import net.ralrivel.project.volcano.function.project.view.ProjectTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.project.volcano.function.pk.PKInputPlugin;
import net.ralrivel.project.volcano.function.topics.TopicInputActivity;
import net.ralrivel.project.volcano.function.topics.TopicInputPlugin;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The find tab's interactions list the server's posts; a post published with a topic
 * picked on the topic input shows in the list; one published with a picture shows it, listed and
 * on its page; a post takes a comment and the comment a reply; a
 * topic can be followed (by the follower alone; its 关注 and 已关注 read on their shapes), lists its followers under its creator (each avatar opening its page) and shows a post published from it; a post with a PK
 * shows the PK's viewpoint in the list, its days left (or its end), and counts one vote of each user; a like is
 * the liker's own; the lists take the type filter, the newest or hot order and the search word, and
 * my releases tell 动态 from 观点; a post whose PK was deleted before publishing has none.
 */
@RunWith(RobolectricTestRunner.class)
// newest first, the posts that the tests publish push the seeded ones down: a tall screen still lays them out
@Config(qualifiers = "h4000dp")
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
    public void topicPickedOnTheTurnedTopicInputReachesThePost() {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        final Activity publish = publishScreen(find);
        MainThread.run(() -> ((InputView) publish.findViewById(R.id.input_view)).getPlugin(TopicInputPlugin.class).getActionView().performClick());
        Intent input = MainThread.nextStarted(publish);
        ActivityController<TopicInputActivity> topics = MainThread.call(() -> Robolectric.buildActivity(TopicInputActivity.class, input).setup());
        // the screen turns (is recreated) before the topic is picked
        MainThread.run(topics::recreate);
        assertTrue(OnScreen.shows(topics.get(), "#读书分享#"));
        OnScreen.tap(topics.get(), "#读书分享#");
        assertTrue(MainThread.waitUntil(topics.get()::isFinishing));
        assertTrue(MainThread.call(() -> ((EditText) publish.findViewById(R.id.et_interaction_content)).getText().toString().contains("#读书分享#")));
    }

    @Test
    public void topicInputWhoseCallerIsGoneClosesOnAPick() {
        // as when restored after the process was killed: no listener is kept under its callback id
        SignedIn.as("demo");
        Intent intent = new Intent(IntentActionContants.FIND_INTERACTION_TOPIC_INPUT);
        intent.putExtra("callbackId", "gone");
        Activity topics = OnScreen.open(intent);
        assertTrue(OnScreen.shows(topics, "#读书分享#"));
        OnScreen.tap(topics, "#读书分享#");
        assertTrue(MainThread.waitUntil(topics::isFinishing));
    }

    @Test
    public void postPublishedWithAPictureShowsIt() throws IOException {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        final Activity publish = publishScreen(find);
        MainThread.run(() -> ((InputView) publish.findViewById(R.id.input_view)).getPlugin(ImagePickerPlugin.class).getActionView().performClick());
        Intent picker = MainThread.nextStarted(publish);
        Intent picked = ProjectTest.picked("sunset.png");
        MainThread.run(() -> {
            shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, picked);
            ((EditText) publish.findViewById(R.id.et_interaction_content)).append("傍晚拍到的晚霞。");
            publish.findViewById(R.id.publish).performClick();
        });
        assertTrue(MainThread.waitUntil(publish::isFinishing));
        // the uploaded picture, in the list's row and on the post's page
        assertTrue(MainThread.waitUntil(() -> pictures(find, "傍晚拍到的晚霞。").matches("\\[http://\\S+/files/upload/\\d+-sunset\\.png]")));
        OnScreen.tap(find, "傍晚拍到的晚霞。");
        Activity post = OnScreen.open(detail(((FindInteractionListEntity) MainThread.nextStarted(find).getSerializableExtra("data")).getBlogId()));
        assertTrue(MainThread.waitUntil(() -> pictures(post, "傍晚拍到的晚霞。").equals(pictures(find, "傍晚拍到的晚霞。"))));
    }

    /** The pictures that the image grid beside the text shows, as a list's text; "" while the text is not shown. */
    private static String pictures(Activity activity, String text) {
        return MainThread.call(() -> {
            View box = OnScreen.find(activity.getWindow().getDecorView(), text);
            while (box != null && box.findViewById(R.id.gv_image_list) == null) {
                box = box.getParent() instanceof View ? (View) box.getParent() : null;
            }
            return box == null || !box.findViewById(R.id.gv_image_list).isShown() ? ""
                    : String.valueOf((Object) ReflectionHelpers.getField(box.findViewById(R.id.gv_image_list), "mImageList"));
        });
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

        // a post's page shows its author's own org: 张老师's 讲师团
        assertTrue(OnScreen.shows(OnScreen.open(detail("b2")), "讲师团"));
    }

    /** On a phone, a post that has a comment takes another by a finger on 发送, in the bar under the list; an empty one is answered. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void postWithACommentTakesAnotherByFinger() {
        SignedIn.as("demo");
        Activity post = OnScreen.open(detail("b2"));
        comment(post, "试过了，很管用！");
        View send = post.findViewById(R.id.btn_find_topic_list_send);
        assertTrue(Finger.settled(send));
        Finger.tap(send);
        assertTrue(MainThread.waitUntil(() -> "请输入讨论内容".equals(ShadowToast.getTextOfLatestToast())));
        MainThread.run(() -> ((EditText) post.findViewById(R.id.et_interaction_comment_input)).setText("每次25分钟正好。"));
        Finger.tap(send);
        assertTrue(OnScreen.scrollTo(post, "每次25分钟正好。"));
    }

    /** A reply's box names the author of the comment it answers: lisi's comment, answered by demo. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void replyBoxNamesTheCommentsAuthor() {
        SignedIn.as("lisi");
        comment(OnScreen.open(detail("b2")), "番茄钟我也在用。");
        SignedIn.as("demo");
        Activity post = OnScreen.open(detail("b2"));
        assertTrue(OnScreen.scrollTo(post, "番茄钟我也在用。"));
        OnScreen.tap(post, "番茄钟我也在用。");
        Activity replies = OnScreen.open(MainThread.nextStarted(post));
        assertEquals("回复@李四...", MainThread.call(() -> String.valueOf(((EditText) replies.findViewById(R.id.et_interaction_comment_input_reply)).getHint())));
    }

    /** Two replies liked one right after the other, before the server answers the first like, count one like each. */
    @Test
    public void twoRepliesLikedAtOnceCountOneLikeEach() {
        SignedIn.as("demo");
        Activity post = OnScreen.open(detail("b2"));
        comment(post, "番茄钟每天用几轮？");
        OnScreen.tap(post, "番茄钟每天用几轮？");
        final Activity replies = OnScreen.open(MainThread.nextStarted(post));
        for (String text : new String[] {"每天四轮。", "看任务多少。"}) {
            MainThread.run(() -> {
                ((EditText) replies.findViewById(R.id.et_interaction_comment_input_reply)).setText(text);
                replies.findViewById(R.id.rl_interaction_detail_reply_send).performClick();
            });
            assertTrue(OnScreen.shows(replies, text));
        }
        final View first = OnScreen.near(replies, "每天四轮。", R.id.iv_interaction_comment_discuss_list_count_container_reply);
        final View second = OnScreen.near(replies, "看任务多少。", R.id.iv_interaction_comment_discuss_list_count_container_reply);
        MainThread.run(() -> {
            first.performClick();
            second.performClick();
        });
        Settle.quiet();
        final TextView firstLikes = (TextView) OnScreen.near(replies, "每天四轮。", R.id.iv_interaction_comment_discuss_list_count_reply);
        final TextView secondLikes = (TextView) OnScreen.near(replies, "看任务多少。", R.id.iv_interaction_comment_discuss_list_count_reply);
        assertEquals("1 1", MainThread.call(() -> firstLikes.getText() + " " + secondLikes.getText()));
    }

    /** Sends the comment on the page of the post (番茄工作法) once it shows, and waits for it in the list. */
    private static void comment(Activity post, String text) {
        assertTrue(OnScreen.shows(post, "番茄工作法"));
        MainThread.run(() -> {
            ((EditText) post.findViewById(R.id.et_interaction_comment_input)).setText(text);
            post.findViewById(R.id.btn_find_topic_list_send).performClick();
        });
        assertTrue(OnScreen.scrollTo(post, text));
    }

    @Test
    public void topicCanBeFollowedListsFollowersAndTakesPosts() {
        grantPublishPermissions();
        Activity find = openFindTab(R.id.tv_find_ask_trends, "#职场技能#");
        OnScreen.tapRow(find, "#职场技能#");
        final Activity topic = OnScreen.open(MainThread.nextStarted(find));
        assertTrue(OnScreen.shows(topic, POST));
        assertTrue(OnScreen.shows(topic, "关注"));
        readsOnItsShape(topic.findViewById(R.id.tv_flow_status), "关注");
        MainThread.run(() -> topic.findViewById(R.id.tv_flow_status).performClick());
        assertTrue(OnScreen.shows(topic, "已关注"));
        readsOnItsShape(topic.findViewById(R.id.tv_flow_status), "已关注");
        // the followers are those who follow it: demo now, no other user
        assertTrue(OnScreen.shows(topic, "Ta们都关注此话题"));
        MainThread.run(() -> topic.findViewById(R.id.active_user_display_area).performClick());
        Activity followers = OnScreen.open(MainThread.nextStarted(topic));
        assertTrue(OnScreen.shows(followers, "演示学员"));
        View listed = followers.findViewById(R.id.rcv_user_list);
        assertFalse(Seen.texts(listed), Seen.texts(listed).contains("张老师"));
        // a follower's avatar opens her personal page; above them, the topic's creator 张老师, whose avatar opens his lecturer page
        OnScreen.tapBeside(followers, "演示学员", R.id.iv_user_avtar);
        assertEquals("u1", MainThread.nextStarted(followers).getStringExtra("userId"));
        OnScreen.tapBeside(followers, "张老师", R.id.iv_user_avtar);
        assertEquals("u2", MainThread.nextStarted(followers).getStringExtra("teacherId"));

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

        // the topics list counts the topic's followers: demo alone
        final Activity topics = openFindTab("lisi", R.id.tv_find_ask_trends, "#职场技能#");
        assertTrue(MainThread.waitUntil(() -> followers(topics.getWindow().getDecorView(), "#职场技能#") != null));
        assertEquals("1", MainThread.call(() -> followers(topics.getWindow().getDecorView(), "#职场技能#")));

        // the follow is demo's own: lisi finds the topic not followed
        TopicEntity tp1 = new TopicEntity();
        tp1.setTopicId("tp1");
        Activity other = OnScreen.open(new Intent(IntentActionContants.FIND_TOPIC_DETAIL).putExtra("data", tp1));
        TextView state = other.findViewById(R.id.tv_flow_status);
        assertTrue(MainThread.waitUntil(() -> state.getText().length() > 0));
        assertEquals("关注", MainThread.call(() -> state.getText().toString()));
    }

    @Test
    public void pkCountsEachUsersOneVoteAndItsDaysLeft() {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        publishPK(find, "远程办公利大于弊？", "大家怎么看？", 20);
        assertTrue(OnScreen.shows(find, "远程办公利大于弊？"));
        assertTrue(OnScreen.shows(find, "弊大于利"));

        // its page counts the days left to its end; a vote counts once and is kept
        OnScreen.tap(find, "大家怎么看？");
        final String blogId = ((FindInteractionListEntity) MainThread.nextStarted(find).getSerializableExtra("data")).getBlogId();
        final Activity pk = OnScreen.open(detail(blogId));
        assertTrue(OnScreen.shows(pk, "投票剩余20天"));
        MainThread.run(() -> pk.findViewById(R.id.pk_red_handle_image).performClick());
        assertTrue(MainThread.waitUntil(() -> "1 0".equals(votes(pk))));
        final Activity again = OnScreen.open(detail(blogId));
        assertTrue(MainThread.waitUntil(() -> "1 0".equals(votes(again))));
        MainThread.run(() -> again.findViewById(R.id.pk_red_handle_image).performClick());
        assertTrue(MainThread.waitUntil(() -> "您已投票给红方".equals(ShadowToast.getTextOfLatestToast())));

        // lisi has not voted: her vote goes to the blue side
        SignedIn.as("lisi");
        final Activity hers = OnScreen.open(detail(blogId));
        assertTrue(MainThread.waitUntil(() -> "1 0".equals(votes(hers))));
        MainThread.run(() -> hers.findViewById(R.id.pk_blue_handle_image).performClick());
        assertTrue(MainThread.waitUntil(() -> "1 1".equals(votes(hers))));

        // a PK whose end has passed shows so
        assertTrue(OnScreen.shows(OnScreen.open(detail("b3")), "投票已结束"));
    }

    @Test
    public void aLikeIsEachUsersOwn() {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        final int liked = count(find, POST);
        OnScreen.tapBeside(find, POST, R.id.find_interaction_support_count_container);
        assertTrue(MainThread.waitUntil(() -> count(find, POST) == liked + 1));

        // lisi finds demo's like counted, not hers: her tap likes it too
        final Activity hers = openFindTab("lisi", R.id.tv_find_ask_topic, POST);
        assertEquals(liked + 1, count(hers, POST));
        OnScreen.tapBeside(hers, POST, R.id.find_interaction_support_count_container);
        assertTrue(MainThread.waitUntil(() -> count(hers, POST) == liked + 2));
    }

    @Test
    public void listsTakeTheTypeTheOrderAndTheSearchWord() {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        publishPK(find, "晨会要不要取消？", "说说你的理由。", 7);
        final Activity publish = publishScreen(find);
        MainThread.run(() -> {
            ((EditText) publish.findViewById(R.id.et_interaction_content)).append("下周起晨会改到九点半。");
            publish.findViewById(R.id.publish).performClick();
        });
        assertTrue(MainThread.waitUntil(publish::isFinishing));
        // newest first; the hot page puts the most liked first
        assertTrue(MainThread.waitUntil(() -> before(page(find, "sort", 3), "下周起晨会改到九点半。", POST)));
        MainThread.run(() -> ((ViewPager) find.findViewById(R.id.vp_content_pager)).setCurrentItem(1, false));
        assertTrue(MainThread.waitUntil(() -> before(page(find, "sort", 1), POST, "下周起晨会改到九点半。")));

        // the PK filter keeps the PKs only
        MainThread.run(() -> find.findViewById(R.id.iv_find_home_filter).performClick());
        PopupWindow menu = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(Taps.tap(menu.getContentView(), "PK"));
        assertTrue(MainThread.waitUntil(() -> {
            String pks = page(find, "sort", 1);
            return pks.contains("晨会要不要取消？") && !pks.contains(POST) && !pks.contains("下周起晨会改到九点半。");
        }));

        // the search finds the posts that hold the word
        Activity search = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), FindSearchActivity1.class).putExtra("index", 2));
        MainThread.run(() -> {
            EditText box = search.findViewById(R.id.topic_input_edit);
            box.setText("九点半");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        assertTrue(OnScreen.shows(search, "下周起晨会改到九点半。"));
        assertNull(MainThread.call(() -> OnScreen.find(search.getWindow().getDecorView(), POST)));
        // the search history gives way to the results
        assertFalse(MainThread.call(() -> search.findViewById(R.id.recent_search_record_list).isShown()));

        // my releases: 动态 holds the post and the PK, 观点 the PK alone
        final Activity releases = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST));
        MainThread.run(() -> ((ViewPager) releases.findViewById(R.id.vp_focus_mine_release)).setCurrentItem(2, false));
        assertTrue(MainThread.waitUntil(() -> page(releases, "etype", 11).contains("下周起晨会改到九点半。")));
        assertTrue(page(releases, "etype", 11).contains("晨会要不要取消？"));
        MainThread.run(() -> ((ViewPager) releases.findViewById(R.id.vp_focus_mine_release)).setCurrentItem(4, false));
        assertTrue(MainThread.waitUntil(() -> page(releases, "etype", 8).contains("晨会要不要取消？")));
        assertFalse(page(releases, "etype", 8).contains("下周起晨会改到九点半。"));
    }

    /** Publishes a PK (red side 利大于弊, blue side 弊大于利) ending in that many days, with the text. */
    private static void publishPK(Activity find, String title, String text, int days) {
        final Activity publish = publishScreen(find);
        setPK(publish, title, days);
        MainThread.run(() -> {
            ((EditText) publish.findViewById(R.id.et_interaction_content)).append(text);
            publish.findViewById(R.id.publish).performClick();
        });
        assertTrue(MainThread.waitUntil(publish::isFinishing));
    }

    @Test
    public void deletedPKIsNotPublished() {
        final Activity find = openFindTab(R.id.tv_find_ask_topic, POST);
        final Activity publish = publishScreen(find);
        setPK(publish, "加班文化该不该有？", 7);
        MainThread.run(() -> {
            publish.findViewById(R.id.delete_btn).performClick();
            ((EditText) publish.findViewById(R.id.et_interaction_content)).append("周末读完了一本书。");
            publish.findViewById(R.id.publish).performClick();
        });
        assertTrue(MainThread.waitUntil(publish::isFinishing));
        assertTrue(OnScreen.shows(find, "周末读完了一本书。"));
        assertFalse(Seen.texts(find).contains("加班文化该不该有？"));
    }

    /** Sets a PK with the title (red side 利大于弊, blue side 弊大于利) ending in that many days on the publish screen's PK input, and waits for its badge. */
    private static void setPK(final Activity publish, String title, int days) {
        MainThread.run(() -> ((InputView) publish.findViewById(R.id.input_view)).getPlugin(PKInputPlugin.class).getActionView().performClick());
        final Activity input = OnScreen.open(MainThread.nextStarted(publish));
        MainThread.run(() -> {
            ((EditText) input.findViewById(R.id.et_pk_title_edit)).setText(title);
            ((EditText) input.findViewById(R.id.et_red_view_point)).setText("利大于弊");
            ((EditText) input.findViewById(R.id.et_blue_view_point)).setText("弊大于利");
            input.findViewById(R.id.btn_dead_line_selector).performClick();
        });
        MainThread.run(() -> {
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, days);
            DatePicker date = datePicker(picker);
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            OnScreen.find(picker, "确定").performClick();
            input.findViewById(R.id.confirm).performClick();
        });
        assertTrue(OnScreen.shows(publish, "PK观点"));
    }

    /** A post's page as a link to it opens it: the post's id alone, the rest from the server. */
    private static Intent detail(String blogId) {
        FindInteractionListEntity post = new FindInteractionListEntity();
        post.setBlogId(blogId);
        return new Intent(IntentActionContants.FIND_INTERACTION_DETAIL).putExtra("data", post);
    }

    /** Once the view shows the word, it reads on its shape: at least 3:1 (WCAG contrast). */
    private static void readsOnItsShape(TextView view, String word) {
        assertTrue(MainThread.waitUntil(() -> word.contentEquals(view.getText())));
        double contrast = Seen.contrast(view);
        assertTrue(word + " reads at " + contrast + ":1", contrast >= 3);
    }

    /** The followers that the topics list's row of the topic counts, else null. */
    private static String followers(View view, String topic) {
        if (view.getId() == R.id.tv_topic_name && view.isShown() && topic.contentEquals(((TextView) view).getText())
                && view.getParent() instanceof View && ((View) view.getParent()).findViewById(R.id.tv_flow_count) != null) {
            return ((TextView) ((View) view.getParent()).findViewById(R.id.tv_flow_count)).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = followers(((ViewGroup) view).getChildAt(i), topic);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The red and the blue votes that a PK's page shows, as "red blue". */
    private static String votes(Activity pk) {
        TextView red = pk.findViewById(R.id.pk_red_count);
        TextView blue = pk.findViewById(R.id.pk_blue_count);
        return red == null || blue == null ? "" : red.getText() + " " + blue.getText();
    }

    /** The likes that the row showing the text counts. */
    private static int count(Activity list, String text) {
        assertTrue(OnScreen.shows(list, text));
        return MainThread.call(() -> {
            View row = OnScreen.find(list.getWindow().getDecorView(), text);
            while (row.findViewById(R.id.find_interaction_support_count) == null) {
                row = (View) row.getParent();
            }
            return Integer.parseInt(((TextView) row.findViewById(R.id.find_interaction_support_count)).getText().toString());
        });
    }

    /** The texts, rows in order, of the shown interaction list whose argument key has the value (sort 3 newest, 1 hot; etype). */
    private static String page(Activity activity, String key, int value) {
        return MainThread.call(() -> {
            List<Fragment> fragments = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                if (f instanceof FindInteractionListFragment && f.getArguments() != null && f.getArguments().getInt(key) == value && f.getView() != null) {
                    return Seen.texts(f.getView());
                }
                fragments.addAll(f.getChildFragmentManager().getFragments());
            }
            return "";
        });
    }

    private static boolean before(String texts, String first, String then) {
        return texts.contains(first) && texts.contains(then) && texts.indexOf(first) < texts.indexOf(then);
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

    /** Logs in, opens the find tab and the page behind the tab, and waits for the text (in any row of its list). */
    private static Activity openFindTab(final int tab, String text) {
        return openFindTab(null, tab, text);
    }

    /** The same as another account (logged in on the login screen). */
    private static Activity openFindTab(String account, final int tab, String text) {
        if (account != null) {
            SignedIn.as(account);
        }
        final Activity main = account == null ? OnScreen.open(MainThread.nextStarted(StartTest.login("demo", "123456")))
                : OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_find).performClick());
        MainThread.run(() -> main.findViewById(tab).performClick());
        assertTrue(Seen.waitFor(main, text));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }
}
