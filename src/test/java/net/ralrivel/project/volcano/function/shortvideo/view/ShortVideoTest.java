package net.ralrivel.project.volcano.function.shortvideo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.shortvideo.view.video.VideoRecorderActivity;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The square tab lists the server's short videos with their authors' names; a video opens,
 * a topic shows its videos (each opening on its own page), the menu's last entry lists all topics;
 * the square lists the newest or the most liked first; a like is the liker's own; a recorded video
 * is released (passed at once, as no audit is needed), found by the search and deleted from my
 * releases.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    @Rule
    public final Settle settle = new Settle();

    private static final String VIDEO = "一分钟学会开场白";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void videoAndTopicOpenFromSquare() {
        Activity square = openSquareTab();
        assertEquals("张老师", beside(square, VIDEO, R.id.tv_author));
        OnScreen.tapBeside(square, VIDEO, R.id.iv_video_thumbnail);
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(square)), VIDEO));

        OnScreen.tapBeside(square, "#职场技能#", R.id.rl_speak_home_topic_menu);
        Activity topic = OnScreen.open(MainThread.nextStarted(square));
        assertTrue(OnScreen.shows(topic, "我的第一次演讲"));
        OnScreen.tapBeside(topic, "我的第一次演讲", R.id.iv_video_thumbnail);
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(topic)), "我的第一次演讲"));

        // with six topics or more, the menu ends in the entry of all topics
        MainThread.run(() -> ((RecyclerView) square.findViewById(R.id.ll_speak_menu)).scrollToPosition(6));
        OnScreen.tapBeside(square, "全部话题", R.id.rl_speak_home_topic_menu);
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(square)), "职场技能"));
    }

    @Test
    public void squareListsTheNewestOrTheMostLiked() {
        final Activity square = openSquareTab();
        final RecyclerView videos = square.findViewById(R.id.rc_speak_list);
        // 我的晨会练习 is newer than 一分钟学会开场白, which has more likes
        assertTrue(MainThread.waitUntil(() -> before(Seen.texts(videos), "我的晨会练习", VIDEO)));
        MainThread.run(() -> square.findViewById(R.id.rl_best_hot).performClick());
        assertTrue(MainThread.waitUntil(() -> before(Seen.texts(videos), VIDEO, "我的晨会练习")));
    }

    /** On a phone, the square's video cells (all passed) show no audit mark: no 确定 under a cell's time. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void squareCellsShowNoAuditMark() {
        final Activity main = openSquareTab();
        assertNull(Finger.inSight(MainThread.call(() -> row(main, VIDEO).findViewById(R.id.tv_speak_audit_state))));
        assertFalse(Seen.texts(main.findViewById(R.id.rc_speak_list)).contains("确定"));
    }

    /** On a device whose language writes decimals with a comma, the square still lists its videos. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void squareListsItsVideosWhereDecimalsTakeAComma() {
        final Activity square = openSquareTab();
        assertEquals("张老师", beside(square, VIDEO, R.id.tv_author));
    }

    @Test
    public void aLikeIsEachUsersOwn() {
        SignedIn.as("demo");
        final Activity video = OnScreen.open(linkTo("s2"));
        assertTrue(MainThread.waitUntil(() -> likes(video) > 0));
        final int liked = likes(video);
        MainThread.run(() -> video.findViewById(R.id.rl_short_video_support).performClick());
        assertTrue(MainThread.waitUntil(() -> likes(video) == liked + 1));

        // lisi finds demo's like counted, not hers: her tap likes it too
        SignedIn.as("lisi");
        final Activity hers = OnScreen.open(linkTo("s2"));
        assertTrue(MainThread.waitUntil(() -> likes(hers) == liked + 1));
        MainThread.run(() -> hers.findViewById(R.id.rl_short_video_support).performClick());
        assertTrue(MainThread.waitUntil(() -> likes(hers) == liked + 2));
    }

    /** On a phone, a finger on the heart itself likes the video (or takes the like back): its count moves. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void aFingerOnTheHeartLikes() {
        SignedIn.as("demo");
        final Activity video = OnScreen.open(linkTo("s1"));
        assertTrue(MainThread.waitUntil(() -> likes(video) > 0));
        final int before = likes(video);
        Finger.tap(video.findViewById(R.id.ibtn_zan));
        assertTrue(MainThread.waitUntil(() -> Math.abs(likes(video) - before) == 1));
    }

    /** A first like on a video that nobody liked shows its count (1) on its page at once; taken back, the count hides again. */
    @Test
    public void aFirstLikeShowsItsCount() {
        final Activity main = openSquareTab();
        OnScreen.tapBeside(main, "我的晨会练习", R.id.iv_video_thumbnail);
        final Activity pages = OnScreen.open(MainThread.nextStarted(main));
        final View count = OnScreen.near(pages, "我的晨会练习", R.id.rl_support_video_num);
        final View support = OnScreen.near(pages, "我的晨会练习", R.id.rl_short_video_support);
        assertEquals(View.GONE, (int) MainThread.call(count::getVisibility));
        MainThread.run(support::performClick);
        assertTrue(MainThread.waitUntil(() -> count.getVisibility() == View.VISIBLE
                && "1".equals(((TextView) count.findViewById(R.id.tv_zan_num)).getText().toString())));
        MainThread.run(support::performClick);
        assertTrue(MainThread.waitUntil(() -> count.getVisibility() == View.GONE));
    }

    /**
     * On a phone, a topic's second video opens on a page that fills the list, its heart, comment and
     * text in sight; a swipe down brings the first video's page, as whole.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void aTopicsVideoFillsItsPage() {
        final Activity main = openSquareTab();
        Finger.tap(OnScreen.near(main, "#职场技能#", R.id.rl_speak_home_topic_menu));
        final Activity topic = OnScreen.open(MainThread.nextStarted(main));
        Finger.tap(OnScreen.near(topic, "我的第一次演讲", R.id.iv_video_thumbnail));
        final Activity pages = OnScreen.open(MainThread.nextStarted(topic));
        assertTrue(OnScreen.shows(pages, "我的第一次演讲") && Finger.settled(pages.getWindow().getDecorView()));
        assertTrue(fillsTheList(pages, "我的第一次演讲"));
        Finger.swipe(pages.getWindow().getDecorView(), 180, 120, 400);
        assertTrue(Finger.settled(pages.getWindow().getDecorView()) && fillsTheList(pages, VIDEO));
    }

    /** On a phone, an opened video shows its heart, comment and text over it, and a finger on 评论 opens the comments whole on screen. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void aVideosControlsAndCommentsAreInSight() {
        SignedIn.as("demo");
        final Activity video = OnScreen.open(linkTo("s1"));
        assertTrue(MainThread.waitUntil(() -> likes(video) > 0) && Finger.settled(video.getWindow().getDecorView()));
        assertTrue(Finger.whole(video.findViewById(R.id.ibtn_zan)) && Finger.whole(video.findViewById(R.id.ibtn_comment))
                && Finger.whole(video.findViewById(R.id.tv_speak_content)));
        Finger.tap(video.findViewById(R.id.btn_comment));
        assertTrue(MainThread.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        final View comments = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView());
        assertTrue(Finger.settled(comments));
        final int[] at = new int[2];
        MainThread.run(() -> comments.getLocationOnScreen(at));
        assertTrue(at[1] >= 0 && at[1] + comments.getHeight() <= video.getWindow().getDecorView().getHeight());
    }

    /**
     * On a phone, a comment sent by finger from a video's comment pop-up shows in it at once and the
     * page counts one more: demo's on the square's video, lisi's on the video's own page; the pop-up's
     * words stand on an opaque panel of its own, not over the video.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void aCommentSentFromThePopUpShowsAtOnce() {
        final Activity main = openSquareTab();
        Finger.tap(OnScreen.near(main, VIDEO, R.id.iv_video_thumbnail));
        sendsAComment(OnScreen.open(MainThread.nextStarted(main)), "开场白很实用");
        SignedIn.as("lisi");
        sendsAComment(OnScreen.open(linkTo("s1")), "学到了，谢谢");
    }

    @Test
    public void recordedVideoIsReleasedFoundAndDeleted() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity square = openSquareTab();
        MainThread.run(() -> square.findViewById(R.id.iv_video).performClick());
        OnScreen.forResult(square, permissions -> { });
        final Dialog choose = MainThread.call(ShadowDialog::getLatestDialog);
        MainThread.run(() -> choose.findViewById(R.id.btn_record).performClick());
        final Intent record = MainThread.nextStarted(square);
        assertEquals(VideoRecorderActivity.class.getName(), record.getComponent().getClassName());
        assertTrue(OnScreen.shows(OnScreen.open(record), "录制"));

        // what the recorder hands back: a 15 s clip
        final File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "VID_test.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), -1, frame);
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 2000000, frame);
        MainThread.run(() -> shadowOf(square).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("recorderPath", clip.getAbsolutePath())));

        final Activity release = OnScreen.open(MainThread.nextStarted(square));
        MainThread.run(() -> {
            ((EditText) release.findViewById(R.id.et_title)).append("三分钟自我介绍练习");
            release.findViewById(R.id.tv_video_complete).performClick();
        });
        assertTrue(MainThread.waitUntil(release::isFinishing));

        MainThread.run(() -> square.findViewById(R.id.ll_speak_search).performClick());
        final Activity search = OnScreen.open(MainThread.nextStarted(square));
        MainThread.run(() -> {
            EditText box = search.findViewById(R.id.et_common_search_main_content);
            box.setText("自我介绍");
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        });
        assertTrue(OnScreen.shows(search, "三分钟自我介绍练习"));

        // my releases show it under my name, and it is deleted from there
        final Activity releases = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST));
        MainThread.run(() -> ((ViewPager) releases.findViewById(R.id.vp_focus_mine_release)).setCurrentItem(3, false));
        assertEquals("演示学员", beside(releases, "三分钟自我介绍练习", R.id.tv_author));
        // with the cover that was uploaded after the video (its 50 size)
        assertTrue(cover(releases, "三分钟自我介绍练习").matches("http://\\S+/files/upload/\\d+-img_\\d+_50\\.jpg"));
        // released without an audit (as its reply said), it is not shown as waiting for one
        assertEquals(View.GONE, (int) MainThread.call(() -> row(releases, "三分钟自我介绍练习").findViewById(R.id.tv_speak_audit_state).getVisibility()));
        OnScreen.tapBeside(releases, "三分钟自我介绍练习", R.id.iv_video_thumbnail);
        final Activity detail = OnScreen.open(MainThread.nextStarted(releases));
        OnScreen.tapBeside(detail, "三分钟自我介绍练习", R.id.iv_video_delete);
        final PopupWindow confirm = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(Taps.tap(confirm.getContentView(), "删除"));
        assertTrue(MainThread.waitUntil(detail::isFinishing));
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(releases.getWindow().getDecorView(), "三分钟自我介绍练习") == null));
    }

    /** Opens the video's comments by finger, checks their panel and sends the comment by finger: it shows in them and the page counts one more. */
    private static void sendsAComment(final Activity video, final String comment) {
        final TextView count = (TextView) OnScreen.near(video, VIDEO, R.id.tv_new_res_comment_num);
        assertTrue(Finger.settled(video.getWindow().getDecorView()));
        final int before = Integer.parseInt(MainThread.call(() -> count.getText().toString()));
        Finger.tap(OnScreen.near(video, VIDEO, R.id.btn_comment));
        assertTrue(MainThread.waitUntil(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest.isShowing() && latest.getContentView().getContext() == video;
        }));
        final View pop = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(Finger.settled(pop));
        assertTrue(MainThread.call(() -> pop.getBackground() != null && pop.getBackground().getOpacity() == PixelFormat.OPAQUE
                && pop.getWidth() == pop.getRootView().getWidth() && pop.getHeight() == pop.getRootView().getHeight()));
        MainThread.run(() -> ((EditText) pop.findViewById(R.id.popup_comment_edit)).setText(comment));
        Finger.tap(pop.findViewById(R.id.popup_comment_send));
        assertTrue(Taps.shows(pop, comment));
        assertTrue(MainThread.waitUntil(() -> String.valueOf(before + 1).equals(count.getText().toString())));
    }

    /** Whether the page that shows the text fills the video list, its heart, comment and text whole in sight. */
    private static boolean fillsTheList(final Activity pages, final String text) {
        final View page = MainThread.call(() -> {
            View view = OnScreen.find(pages.getWindow().getDecorView(), text);
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        });
        return Finger.inSight(page).equals(Finger.inSight(pages.findViewById(R.id.rvVideo)))
                && Finger.whole(page.findViewById(R.id.ibtn_zan)) && Finger.whole(page.findViewById(R.id.ibtn_comment))
                && Finger.whole(page.findViewById(R.id.tv_speak_content));
    }

    /** The text of the view with the id in the row that shows the text. */
    private static String beside(final Activity activity, final String text, final int id) {
        assertTrue(OnScreen.shows(activity, text));
        return MainThread.call(() -> ((TextView) row(activity, text).findViewById(id)).getText().toString());
    }

    /** The address that the thumbnail in the row that shows the text is loaded from. */
    private static String cover(final Activity activity, final String text) {
        return MainThread.call(() -> String.valueOf((Object) ReflectionHelpers.getField(row(activity, text).findViewById(R.id.iv_video_thumbnail).getTag(), "model")));
    }

    /** The row of a video list that shows the text. */
    private static View row(final Activity activity, final String text) {
        View row = OnScreen.find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.iv_video_thumbnail) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A video's page as a link to it opens it (a video post of the interactions, say). */
    private static Intent linkTo(String speakId) {
        return new Intent(IntentActionContants.INTENT_ACTION_SHORT_VIDEO).putExtra("speakId", speakId).putExtra("topicId", "tp1");
    }

    /** The likes that a video's page counts, once it has them (-1 before). */
    private static int likes(final Activity video) {
        return MainThread.call(() -> {
            TextView count = video.findViewById(R.id.tv_zan_num);
            return count.getText().length() == 0 ? -1 : Integer.parseInt(count.getText().toString());
        });
    }

    private static boolean before(String texts, String first, String then) {
        return texts.contains(first) && texts.contains(then) && texts.indexOf(first) < texts.indexOf(then);
    }

    /** Logs in and opens the square tab, waiting for its video list. */
    private static Activity openSquareTab() {
        final Activity main = OnScreen.open(MainThread.nextStarted(StartTest.login("demo", "123456")));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_square).performClick());
        assertTrue(OnScreen.shows(main, VIDEO));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }
}
