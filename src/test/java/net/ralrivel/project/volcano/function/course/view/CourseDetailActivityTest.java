package net.ralrivel.project.volcano.function.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import net.ralrivel.aedu.network.http.IAeduHttpCall;
import net.ralrivel.aedu.network.http.IAeduHttpService;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.ShareManager;
import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.main.view.CollectionListActivity;
import net.ralrivel.project.volcano.function.project.view.ProjectTest;
import net.ralrivel.stubserver.StubServer;

/**
 * A course opened from its id, as the course lists open it (action coursedetail with the course,
 * train and train-task ids), shows the course's title and its catalogue, both as the server
 * stand-in serves them for course c1 (train task tt1, catalogue course type 3); its collection state
 * is each user's own, and its attachment opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    @Rule
    public final Settle settle = new Settle();

    private static final String TITLE = "高效沟通";
    private static final String[] CHAPTERS = {"第一章 沟通基础", "第二章 倾听与反馈"};
    private static final String[] FIRST_CHAPTER_LESSONS = {"1.1 什么是有效沟通", "1.2 沟通讲义"};

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        AeduToastUtil.init(RuntimeEnvironment.getApplication());
        UserEntity user = new UserEntity();
        user.setId("u1");
        user.setT("u1_tk-demo-0001");
        user.setTenantCode("demo");
        UserManager.getInstance().setCurrentUser(user);
    }

    @Test
    public void courseOpenedFromItsIdShowsTitleAndCatalogue() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("courseId", "c1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity for " + intent.getAction(), target);
        assertEquals(CourseDetailActivity.class.getName(), target.activityInfo.name);

        CourseDetailActivity activity = MainThread.start(CourseDetailActivity.class, intent);

        assertTrue("title not shown", waitFor(() -> activity.getWindow().getDecorView(), TITLE));
        Supplier<View> catalogue = () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseDetailCatalogFragment) {
                    return f.getView();
                }
            }
            return null;
        };
        for (String chapter : CHAPTERS) {
            assertTrue("chapter not shown: " + chapter, waitFor(catalogue, chapter));
        }
        for (String lesson : FIRST_CHAPTER_LESSONS) {
            assertTrue("lesson not shown: " + lesson, waitFor(catalogue, lesson));
        }
    }

    @Test
    public void collectionStateIsEachUsersOwnAndTheAttachmentOpens() {
        SignedIn.as("demo");
        Intent intent = Seen.course("c1", "tt1");
        CourseDetailActivity demo = MainThread.start(CourseDetailActivity.class, intent);
        TextView state = demo.findViewById(R.id.tv_course_detail_collection);
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(demo, "mCourseEnterData") != null));
        assertEquals("收藏", state.getText().toString());
        MainThread.run(() -> demo.findViewById(R.id.layout_course_detail_collection).performClick());
        assertTrue(MainThread.waitUntil(() -> "已收藏".contentEquals(state.getText())));
        // the collection has the course's own credit
        Activity collections = MainThread.start(CollectionListActivity.class);
        assertTrue(MainThread.waitUntil(() -> {
            View row = Seen.row((RecyclerView) collections.findViewById(R.id.xrv_collection_list), "高效沟通");
            return row != null && Seen.texts(row).contains("2.0学分");
        }));

        // the attachment shows its size and opens in the document viewer
        assertTrue(Seen.waitFor(demo, "1.00KB"));
        MainThread.run(() -> Seen.row((RecyclerView) demo.findViewById(R.id.rv_file_list), "课程讲义.pdf").findViewById(R.id.rl_container_view).performClick());
        assertEquals(CourseDocumentViewTranslucentActivity.class.getName(), MainThread.nextStarted(demo).getComponent().getClassName());

        SignedIn.as("lisi");
        CourseDetailActivity lisi = MainThread.start(CourseDetailActivity.class, intent);
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(lisi, "mCourseEnterData") != null));
        assertEquals("收藏", ((TextView) lisi.findViewById(R.id.tv_course_detail_collection)).getText().toString());
    }

    /**
     * On a phone, 高效沟通's 分享 and its 返回 (shown over the cover once
     * a finger picks the text lesson 1.2 沟通讲义) each read whole, on one line within the view.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void backAndShareReadWholeOnAPhone() {
        SignedIn.as("demo");
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        View tabs = course.findViewById(R.id.psts_pager_tabs);
        assertTrue(MainThread.waitUntil(() -> Seen.withText(tabs, "目录") != null));
        Finger.tap(Seen.withText(tabs, "目录"));
        Finger.frames(tabs);
        assertTrue(OnScreen.shows(course, "1.2 沟通讲义") && Finger.settled(tabs));
        Finger.tap(Seen.withText(course.getWindow().getDecorView(), "1.2 沟通讲义"));
        for (int id : new int[] {R.id.ib_normal_back_button, R.id.iv_course_center_right_share}) {
            TextView word = course.findViewById(id);
            assertTrue(MainThread.waitUntil(() -> Finger.whole(word)));
            // a Chinese character is drawn about one text size wide
            assertTrue(word.getText() + " not whole", MainThread.call(() -> word.getTextSize() * word.length()
                    <= word.getWidth() - word.getTotalPaddingLeft() - word.getTotalPaddingRight()));
        }
    }

    /**
     * On a phone, 高效沟通's 简介 stays at its top, its name whole under the tabs, when the window hands
     * the focus to its teacher list (as to a list laid out while nothing else holds it); a finger's
     * swipes then bring its file's size (1.00KB) and 张老师's row wholly into sight.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void summaryShowsTheFilesSizeAndTheTeachersRowWholeOnAPhone() {
        SignedIn.as("demo");
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(course.findViewById(R.id.rv_course_detail_summary_teacher_list), "张老师") != null));
        View teachers = course.findViewById(R.id.rv_course_detail_summary_teacher_list);
        View title = course.findViewById(R.id.tv_course_detail_summary_title);
        MainThread.run(teachers::requestFocus);
        assertTrue(Finger.settled(title) && Finger.whole(title));
        assertTrue(Finger.reveal(Seen.withText(course.findViewById(R.id.rv_file_list), "1.00KB")));
        View row = MainThread.call(() -> {
            View view = OnScreen.find(teachers, "张老师");
            while (view.getParent() != teachers) {
                view = (View) view.getParent();
            }
            return view;
        });
        assertTrue(Finger.reveal(row));
    }

    /**
     * A course joined from a list, then asked for by its id alone (as a page's pushCourseDetail
     * asks), shows its learner signed up; another new account is not.
     */
    @Test
    public void aCourseOpenedByItsIdAloneShowsItsLearnerSignedUp() {
        String learner = RegisterTest.register(RegisterTest.newMobile(), "123456");
        String other = RegisterTest.register(RegisterTest.newMobile(), "123456");
        SignedIn.as(learner);
        Activity course = OnScreen.open(Seen.course("c2", "tt2"));
        View join = course.findViewById(R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(join::isShown));
        MainThread.run(join::performClick);
        assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        Intent byId = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL).putExtra("courseId", "c2");
        Activity again = OnScreen.open(byId);
        assertTrue(MainThread.waitUntil(() -> again.findViewById(R.id.layout_course_detail_started_study).isShown()));

        SignedIn.as(other);
        Activity others = OnScreen.open(byId);
        assertTrue(MainThread.waitUntil(() -> others.findViewById(R.id.tv_course_detail_start_study).isShown()));
    }

    /**
     * A new account signed up to 新员工入职培训, whose catalogue holds 高效沟通, has that course
     * when it opens as the course centre's row opens it (naming no project), as the row marks it.
     */
    @Test
    public void aCourseOfAProjectJoinedShowsItsTraineeSignedUp() {
        ProjectTest.signedUp(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        assertTrue(MainThread.waitUntil(() -> course.findViewById(R.id.layout_course_detail_started_study).isShown()));
    }

    /**
     * Course c1 opened over c2 and closed at once: its catalogue came, but the catalogue's tree
     * (built off the main thread, held here) is done only once the screen is gone. c2 runs on.
     */
    @Test
    public void aCourseClosedBeforeItsCatalogueIsBuiltLeavesTheAppRunning() {
        SignedIn.as("demo");
        Activity below = MainThread.start(CourseDetailActivity.class, Seen.course("c2", "tt2"));
        List<Runnable> held = new CopyOnWriteArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<CourseDetailActivity> over = MainThread.call(() -> Robolectric.buildActivity(CourseDetailActivity.class, Seen.course("c1", "tt1")).setup());
        assertTrue(MainThread.waitUntil(() -> !held.isEmpty()));
        MainThread.run(() -> over.pause().stop().destroy());
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(Runnable::run);
        Settle.quiet();
        assertTrue(OnScreen.shows(below, "时间管理"));
    }

    /**
     * A video lesson played, its course left and come back to, where the lesson is tapped to play
     * on while the catalogue, read again, is rebuilt (held here, then built on the main thread
     * just as the lesson's next second is due, which comes first): the course runs on.
     */
    @Test
    public void aPlayerTickWhileTheCatalogueIsRebuiltLeavesTheAppRunning() {
        SignedIn.as("demo");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.start().getBaseUrl() + "/files/sample.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<CourseDetailActivity> screen = MainThread.call(() -> Robolectric.buildActivity(CourseDetailActivity.class, Seen.course("c1", "tt1")).setup());
        CourseDetailActivity course = screen.get();
        OnScreen.tap(course, "1.1 什么是有效沟通");
        assertTrue(MainThread.waitUntil(() -> String.valueOf((Object) ReflectionHelpers.getField(course, "mVideoSourseUrl")).endsWith("/sample.mp4")));
        Settle.quiet();
        List<Runnable> held = new CopyOnWriteArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        MainThread.run(() -> screen.pause().stop().restart().resume());
        assertTrue(MainThread.waitUntil(() -> !held.isEmpty()));
        ShadowPausedAsyncTask.overrideExecutor(null);
        OnScreen.tap(course, "1.1 什么是有效沟通");
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(course, "mPlayer"), "isPlaying")));
        MainThread.run(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            held.forEach(Runnable::run);
        });
        assertTrue(OnScreen.shows(course, "1.1 什么是有效沟通"));
    }

    /**
     * A video lesson playing, its course left (which pauses the video) and come back to: the small
     * control shows play, and one tap on the big play button plays the video on.
     */
    @Test
    public void aVideoPausedByLeavingItsCoursePlaysOnAtOneTapOfTheBigPlayButton() {
        SignedIn.as("demo");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.start().getBaseUrl() + "/files/sample.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<CourseDetailActivity> screen = MainThread.call(() -> Robolectric.buildActivity(CourseDetailActivity.class, Seen.course("c1", "tt1")).setup());
        CourseDetailActivity course = screen.get();
        OnScreen.tap(course, "1.1 什么是有效沟通");
        // The course opens playing 1.1 by itself; the tap loads it again: both plays come first.
        Settle.quiet();
        Supplier<Boolean> playing = () -> ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(course, "mPlayer"), "isPlaying");
        assertTrue(MainThread.waitUntil(playing::get));
        MainThread.run(() -> screen.pause().stop().restart().resume());
        Settle.quiet();
        ImageView small = course.findViewById(R.id.app_video_play);
        assertEquals(android.R.drawable.ic_media_play, (int) MainThread.call(() -> shadowOf(small.getDrawable()).getCreatedFromResId()));
        View play = course.findViewById(R.id.layout_play_big_button);
        assertTrue(MainThread.call(play::isShown));
        MainThread.run(play::performClick);
        assertTrue(MainThread.waitUntil(playing::get));
    }

    /** A course's detail reported as come but without its summary shows that the course failed to load. */
    @Test
    public void aCourseDetailWithoutItsSummaryShowsTheFailure() {
        SignedIn.as("demo");
        CourseDetailActivity course = MainThread.start(CourseDetailActivity.class, Seen.course("c1", "tt1"));
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(course, "mCourseEnterData") != null
                && ReflectionHelpers.getField(course, "mCourseDetailSummaryEntity") != null));
        MainThread.run(() -> course.onGetCourseDetailSucc(ReflectionHelpers.getField(course, "mCourseEnterData"), null, false));
        assertTrue(MainThread.waitUntil(() -> "课程数据获取失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * 分享 tapped while the course's detail is still on its way (its request held here until then),
     * with WeChat friend picked if a share dialog comes up, leaves the screen running; once the
     * detail has come, 分享 offers WeChat friend, whose share goes to WeChat (not installed here).
     */
    @Test
    public void shareTappedBeforeTheCourseDetailCameLeavesTheScreenRunning() throws Exception {
        SignedIn.as("demo");
        IAeduHttpService provider = ReflectionHelpers.getStaticField(VolcanoHttpUtil.class, "providerHttpService");
        List<Callable<Object>> held = new CopyOnWriteArrayList<>();
        ReflectionHelpers.setStaticField(VolcanoHttpUtil.class, "providerHttpService", Proxy.newProxyInstance(IAeduHttpService.class.getClassLoader(),
                new Class<?>[] {IAeduHttpService.class}, (proxy, method, args) -> {
                    if ("volcano.volbeacon.course.get".equals(((Map<?, ?>) args[2]).get("service"))) {
                        held.add(() -> method.invoke(provider, args));
                        return (IAeduHttpCall) () -> { };
                    }
                    return method.invoke(provider, args);
                }));
        CourseDetailActivity course;
        try {
            course = MainThread.start(CourseDetailActivity.class, Seen.course("c1", "tt1"));
            assertTrue(MainThread.waitUntil(() -> !held.isEmpty()));
            MainThread.run(() -> course.findViewById(R.id.iv_course_center_right_share).performClick());
            Settle.quiet();
            MainThread.run(() -> {
                Dialog share = OnScreen.latestDialog();
                TextView friend = share == null ? null : OnScreen.find(share.getWindow().getDecorView(), "微信好友");
                if (friend != null) {
                    friend.performClick();
                }
            });
            assertFalse(course.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(VolcanoHttpUtil.class, "providerHttpService", provider);
        }
        MainThread.call(() -> {
            for (Callable<Object> request : held) {
                request.call();
            }
            return null;
        });
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(course, "mCourseDetailSummaryEntity") != null));
        ShareManager.getInstance().register(course, "test-app-id");
        MainThread.run(() -> course.findViewById(R.id.iv_course_center_right_share).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "微信好友") != null));
        MainThread.run(() -> OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "微信好友").performClick());
        assertTrue(MainThread.waitUntil(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Lets the main looper run (server replies, pager layout, the catalogue's tree) until the text shows. */
    private static boolean waitFor(Supplier<View> root, String text) {
        return MainThread.waitUntil(() -> {
            View view = root.get();
            return view != null && findByText(view, text) != null;
        });
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
