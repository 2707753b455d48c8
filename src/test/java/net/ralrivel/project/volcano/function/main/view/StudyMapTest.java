package net.ralrivel.project.volcano.function.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.VideoTestActivity;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import tv.danmaku.ijk.media.player.media.IjkPlayer;

/**
 * The study tab's map list opens the map (its stages over the background), a stage opens
 * its tasks, the summary shows the map's introduction; the stage list opens a finished stage; a
 * course task opens its course.
 * Map m1 of the server stand-in, as demo (who has watched 入职准备's video) has it: stages 入职准备
 * (finished), 岗位实践 (studying), 转正答辩 (locked).
 */
@RunWith(RobolectricTestRunner.class)
public class StudyMapTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void mapListOpensMapStagesTasksAndSummary() {
        final Activity main = OnScreen.open(MainThread.nextStarted(StartTest.login("demo", "123456")));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_study_home).performClick());
        MainThread.waitUntil(() -> main.findViewById(R.id.vp_content_pager) != null);
        MainThread.run(() -> ((ViewPager) main.findViewById(R.id.vp_content_pager)).setCurrentItem(3, false));
        assertTrue(OnScreen.shows(main, "新员工成长地图"));
        shadowOf(main).clearNextStartedActivities();
        OnScreen.tapRow(main, "新员工成长地图");
        final Activity map = OnScreen.open(MainThread.nextStarted(main));

        assertTrue(OnScreen.shows(map, "阶段2: 岗位实践"));
        tapStage(map, "阶段3: 转正答辩");
        assertTrue(MainThread.waitUntil(() -> "请先完成前置任务".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(map).getNextStartedActivity());
        tapStage(map, "阶段2: 岗位实践");
        Activity tasks = OnScreen.open(MainThread.nextStarted(map));
        assertTrue(OnScreen.shows(tasks, "岗位技能训练"));
        assertTrue(OnScreen.shows(tasks, "岗位知识测验"));

        MainThread.run(() -> map.findViewById(R.id.iv_study_map_stage_summary).performClick());
        final Activity summary = OnScreen.open(MainThread.nextStarted(map));
        assertTrue(MainThread.waitUntil(() -> {
            // the page is shown by the system web view inside the X5 one
            WebView web = (WebView) ((ViewGroup) summary.findViewById(R.id.wv_study_map_summary)).getChildAt(0);
            return shadowOf(web).getLastLoadData() != null
                    && shadowOf(web).getLastLoadData().data.contains("帮助新员工在三个月内熟悉公司与岗位");
        }));
    }

    /** On a phone, the map's 返回, its discussion and summary icons and (the map tapped twice) its title are in sight and take a finger. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void mapsBarTakesAFingerOnAPhone() {
        SignedIn.as("demo");
        Activity map = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW).putExtra("projectId", "m1"));
        assertTrue(OnScreen.shows(map, "阶段3: 转正答辩"));
        Finger.tap(map.findViewById(R.id.rl_study_map_detail_discuss));
        assertEquals(IntentActionContants.INTENT_ACTION_DISCUSS_MAIN, MainThread.nextStarted(map).getAction());
        Finger.tap(map.findViewById(R.id.iv_study_map_stage_summary));
        assertEquals(IntentActionContants.INTENT_ACTION_STUDY_MAP_SUMMAARY, MainThread.nextStarted(map).getAction());
        View picture = map.findViewById(R.id.iv_study_map_detail_bg);
        Finger.tap(picture);
        Finger.tap(picture);
        TextView title = map.findViewById(R.id.tv_study_map_detail_title);
        assertTrue(Finger.whole(title) && "新员工成长地图".contentEquals(title.getText()));
        Finger.tap(map.findViewById(R.id.rl_study_map_detail_back));
        assertTrue(map.isFinishing());
    }

    @Test
    public void stageListOpensFinishedStage() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_STAGE);
        intent.putExtra("projectId", "m1");
        Activity stages = OnScreen.open(intent);
        assertTrue(OnScreen.shows(stages, "转正答辩"));
        OnScreen.tapRow(stages, "入职准备");
        Intent next = MainThread.nextStarted(stages);
        assertEquals(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAIL, next.getAction());
        Activity stage = OnScreen.open(next);
        assertTrue(OnScreen.shows(stage, "公司认知"));
    }

    @Test
    public void courseTaskOpensItsCourse() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        Activity tasks = stageTasks("ms2", "岗位实践");
        OnScreen.tap(tasks, "岗位技能训练");
        Intent course = MainThread.nextStarted(tasks);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL, course.getAction());
        assertEquals("c1", course.getStringExtra("courseId"));
        assertTrue(OnScreen.shows(OnScreen.open(course), "高效沟通"));
    }

    /** The stages are each one's own: a new account, which has not watched 入职准备's video, is on that stage, 岗位实践 locked; demo, who has, is on 岗位实践. */
    @Test
    public void stagesAreEachOnesOwn() {
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Activity map = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW).putExtra("projectId", "m1"));
        assertTrue(OnScreen.shows(map, "阶段2: 岗位实践"));
        tapStage(map, "阶段2: 岗位实践");
        assertTrue(MainThread.waitUntil(() -> "请先完成前置任务".equals(ShadowToast.getTextOfLatestToast())));
        tapStage(map, "阶段1: 入职准备");
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(map)), "新员工入职必修课"));

        SignedIn.as("demo");
        Activity demos = OnScreen.open(map.getIntent());
        assertTrue(OnScreen.shows(demos, "阶段2: 岗位实践"));
        tapStage(demos, "阶段2: 岗位实践");
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(demos)), "岗位技能训练"));
    }

    /**
     * The map's video node plays its own video, and the time that one user watches it is his own:
     * a new account, back on it after watching, has less left to watch (leftLength, in seconds); demo not.
     */
    @Test
    public void videoNodePlaysItsOwnVideoAndKeepsEachOnesTime() {
        String learner = RegisterTest.register(RegisterTest.newMobile(), "123456");
        SignedIn.as("demo");
        long demos = video().getLongExtra("leftLength", -1);
        SignedIn.as(learner);
        Intent video = video();
        ActivityController<IjkPlayerCommonActivity> screen = MainThread.call(() -> Robolectric.buildActivity(IjkPlayerCommonActivity.class, video).setup());
        assertTrue(MainThread.waitUntil(() -> (int) ReflectionHelpers.getField(screen.get(), "ChangeByUserActureWatchLength") >= 2));
        // leaving the player posts the time watched (answered before the screen is gone)
        MainThread.run(() -> screen.pause());
        Settle.quiet();
        MainThread.run(() -> screen.stop().destroy());
        assertTrue(video().getLongExtra("leftLength", -1) <= video.getLongExtra("leftLength", -1) - 2);

        SignedIn.as("demo");
        assertEquals(demos, video().getLongExtra("leftLength", -1));
    }

    /** The node's video, its screen left while the video still loads, plays only once the screen is back. */
    @Test
    public void videoNodeLeftWhileLoadingPlaysOnlyOnceBack() {
        SignedIn.as("demo");
        Intent video = video();
        // loading takes a second
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(600000, 1000));
        ActivityController<IjkPlayerCommonActivity> screen = MainThread.call(() -> Robolectric.buildActivity(IjkPlayerCommonActivity.class, video).setup());
        MainThread.run(() -> screen.pause());
        MainThread.run(() -> ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS));
        IjkPlayer player = ReflectionHelpers.getField(screen.get(), "mPlayer");
        assertFalse(MainThread.call(player::isPlaying));
        MainThread.run(() -> screen.resume());
        assertTrue(MainThread.waitUntil(player::isPlaying));
        MainThread.run(() -> screen.pause());
        Settle.quiet();
        MainThread.run(() -> screen.stop().destroy());
    }

    /** The video's quiz is the store's, and an answer that passes is kept for the one who gave it. */
    @Test
    public void videoQuizIsPassedForEachOneAlone() {
        SignedIn.as("lisi");
        Activity quiz = quiz();
        OnScreen.tap(quiz, "熟悉公司制度与同事");
        MainThread.run(() -> quiz.findViewById(R.id.commit).performClick());
        assertTrue(OnScreen.shows(quiz, "回答正确"));
        assertTrue(OnScreen.shows(quiz(), "回答正确"));

        SignedIn.as("demo");
        Activity demos = quiz();
        assertTrue(OnScreen.shows(demos, "马上独立负责项目"));
        assertNull(MainThread.call(() -> OnScreen.find(demos.getWindow().getDecorView(), "回答正确")));
    }

    /** The video's quiz, turned (recreated) while it shows, gives the video back when it is skipped. */
    @Test
    public void videoQuizTurnedGivesTheVideoBackWhenSkipped() {
        SignedIn.as("demo");
        Activity player = OnScreen.open(video());
        for (int second = 0; second < 40 && shadowOf(player).peekNextStartedActivity() == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Intent test = MainThread.nextStarted(player);
        ActivityController<VideoTestActivity> quiz = MainThread.call(() -> Robolectric.buildActivity(VideoTestActivity.class, test).setup());
        MainThread.run(quiz::recreate);
        assertTrue(OnScreen.shows(quiz.get(), "入职第一周最先要做的是？"));
        OnScreen.tap(quiz.get(), "跳过");
        assertTrue(quiz.get().isFinishing());
        assertFalse((boolean) ReflectionHelpers.getField(player, "isShowTest"));
    }

    /** The quiz that the video of the node opens once it has played to the quiz's time. */
    private static Activity quiz() {
        Activity player = OnScreen.open(video());
        for (int second = 0; second < 40 && shadowOf(player).peekNextStartedActivity() == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Activity quiz = OnScreen.open(MainThread.nextStarted(player));
        assertTrue(OnScreen.shows(quiz, "入职第一周最先要做的是？"));
        return quiz;
    }

    /** What the video node of stage 入职准备 opens: the player of its own video (here a media file of 10 minutes). */
    private static Intent video() {
        String url = StubServer.start().getBaseUrl() + "/files/sample.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity tasks = stageTasks("ms1", "入职准备");
        OnScreen.tap(tasks, "新员工入职必修课");
        Intent play = MainThread.nextStarted(tasks);
        assertEquals(url, play.getStringExtra("url"));
        return play;
    }

    /** The task list of map m1's stage (its id and name), as the map opens it. */
    private static Activity stageTasks(String trainId, String ename) {
        return OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_LIST)
                .putExtra("projectId", "m1").putExtra("trainId", trainId).putExtra("ename", ename));
    }

    /** Taps a stage's marker on the map (the box that holds its name). */
    private static void tapStage(final Activity map, final String name) {
        MainThread.run(() -> ((View) OnScreen.find(map.getWindow().getDecorView(), name).getParent().getParent()).performClick());
    }
}
