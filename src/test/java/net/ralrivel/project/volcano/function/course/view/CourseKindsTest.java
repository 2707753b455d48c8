package net.ralrivel.project.volcano.function.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.model.impl.OfflineProjectModelIml;
import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.main.view.QrScanTest;
import net.ralrivel.project.volcano.function.main.view.dialog.SignSuccessDialog;
import net.ralrivel.project.volcano.function.project.view.ProjectTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The kinds of course beside the plain one, as the server stand-in serves them: the special topic
 * sp1 (its courses and its discussion's comments, signing up), the face-to-face course c3 (joining
 * it and picking a class), and the lessons of course c1 (a document and a video opened from the
 * catalogue, the document's study record kept by the server); a class of c3 keeps each one's
 * sign-in and the pictures posted on its 现场 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseKindsTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        SignedIn.as("demo");
    }

    /** The course centre, as the home page opens it. */
    private static Activity courseCentre() {
        return OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_COURSE_CENTER));
    }

    @Test
    @Config(qualifiers = Finger.PHONE)
    public void specialTopicShowsCoursesAndDiscussionAndSignsUp() {
        Activity centre = courseCentre();
        OnScreen.tap(centre, "专题");
        assertTrue(Taps.shows(centre, "新员工成长专题"));
        OnScreen.tapRow(centre, "新员工成长专题");
        Intent open = MainThread.nextStarted(centre);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB, open.getAction());
        Activity special = OnScreen.open(open);
        // the courses, checked once the discussion is in (the course section is sized after it)
        for (String shown : new String[] {"新员工成长专题", "2节课程", "专题内容很丰富。", "高效沟通", "新员工入职面授"}) {
            assertTrue(shown + " in " + Taps.texts(special), Taps.shows(special, shown));
        }

        View enrolBar = special.findViewById(R.id.layout_special_detail_bottom_button_container);
        assertTrue(MainThread.waitUntil(() -> enrolBar.getVisibility() == View.VISIBLE));
        OnScreen.tapRow(special, "新员工入职面授");
        assertTrue(MainThread.waitUntil(() -> "请报名该专题".equals(ShadowToast.getTextOfLatestToast())));
        // on a phone the 报名 bar sits at the window's bottom, the header collapsed by a swipe or not, and takes a finger
        // (the header has its cover before the finger swipes it away)
        assertTrue(Finger.settled(enrolBar));
        assertTrue(Finger.atBottom(enrolBar));
        Finger.swipeUp(enrolBar);
        assertTrue(MainThread.call(((HeaderViewPager) special.findViewById(R.id.scrollableLayout))::isStickied) && Finger.atBottom(enrolBar));
        Finger.tap(special.findViewById(R.id.iv_project_detail_enroll));
        assertTrue(MainThread.waitUntil(() -> enrolBar.getVisibility() == View.GONE));

        // signed up, its courses open
        OnScreen.tapRow(special, "高效沟通");
        Intent course = MainThread.nextStarted(special);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL, course.getAction());
        assertEquals("c1", course.getStringExtra("courseId"));
        OnScreen.tapRow(special, "新员工入职面授");
        Intent face = MainThread.nextStarted(special);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE, face.getAction());
        assertEquals("c3", face.getStringExtra("courseId"));
        // a finger on the tab that reads 讨论 marks it
        Finger.tap(Seen.withText(special.findViewById(R.id.ll_course_introduce), "讨论"));
        assertTrue(MainThread.call(special.findViewById(R.id.iv_discuss)::isShown));
    }

    /** On a phone, the special topic's detail keeps 分享 and 返回 in sight: a finger's tap offers the share, another closes the screen. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void specialDetailSharesAndClosesByFingerOnAPhone() {
        SignedIn.as("lisi");
        Activity special = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL).putExtra("projectId", "sp1"));
        assertTrue(OnScreen.shows(special, "新员工入职面授"));
        Finger.tap(special.findViewById(R.id.iv_course_center_right_share));
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "微信好友") != null));
        MainThread.run(() -> OnScreen.latestDialog().dismiss());
        Finger.tap(special.findViewById(R.id.iv_project_detail_normal_back));
        assertTrue(special.isFinishing());
    }

    @Test
    public void faceToFaceCourseIsJoinedWithAClass() {
        Activity centre = courseCentre();
        assertTrue(Taps.texts(centre).toString(), Taps.shows(centre, "高效沟通"));
        assertTrue(OnScreen.scrollTo(centre, "新员工入职面授"));
        OnScreen.tapRow(centre, "新员工入职面授");
        Intent open = MainThread.nextStarted(centre);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE, open.getAction());
        Activity face = OnScreen.open(open);
        assertTrue(Taps.texts(face).toString(), Taps.shows(face, "新员工入职面授"));

        TextView join = face.findViewById(R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(() -> join.getVisibility() == View.VISIBLE));
        MainThread.run(join::performClick);
        OnScreen.forResult(face, select -> {
            View confirm = select.findViewById(R.id.btn_classes_select_confirm);
            assertFalse(confirm.isEnabled());
            // a confirm without a pick (a tap that the disabled button would not take) is refused
            MainThread.run(confirm::performClick);
            assertTrue(MainThread.waitUntil(() -> "请选择班次".equals(ShadowToast.getTextOfLatestToast())));
            OnScreen.tap(select, "第一期（6月）");
            assertTrue(confirm.isEnabled());
            MainThread.run(confirm::performClick);
        });
        View started = face.findViewById(R.id.layout_course_detail_started_study);
        assertTrue(MainThread.waitUntil(() -> started.getVisibility() == View.VISIBLE && join.getVisibility() == View.GONE));

        // the class is kept: opened again, the course is studied, no class to pick
        Activity again = OnScreen.open(open);
        View startedAgain = again.findViewById(R.id.layout_course_detail_started_study);
        assertTrue(MainThread.waitUntil(() -> startedAgain.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aClassKeepsEachOnesSignInAndItsPictures() throws Exception {
        // lisi joins the second class, signs in with its code and posts a picture on 现场
        SignedIn.as("lisi");
        Intent open = faceCourse();
        joinClass(open, "第二期（7月）");
        Activity face = OnScreen.open(open);
        page(face, 1);
        assertTrue(MainThread.waitUntil(() -> signIn(face).contains("未签到")));
        MainThread.run(() -> signInRow(face).performClick());
        Intent permission = MainThread.nextStarted(face);
        MainThread.run(() -> shadowOf(face).receiveResult(permission, 0, null));
        Activity scanner = OnScreen.open(MainThread.nextStarted(face));
        // a timed code past its time is refused (detailCode 163), and the scanner scans again
        QrScanTest.scan(scanner, "c3_bt2_0_1_" + (System.currentTimeMillis() - 60000) + "_tt3");
        assertTrue(MainThread.waitUntil(() -> QrScanTest.dialogShows("二维码已超时")));
        // a fixed code with another class's flag is refused
        QrScanTest.scan(scanner, "c3_bt2_1_1_f3_tt3");
        assertTrue(MainThread.waitUntil(() -> QrScanTest.dialogShows("二维码已失效")));
        QrScanTest.scan(scanner, "c3_bt2_1_1_f1_tt3");
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof SignSuccessDialog));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity signed = OnScreen.open(open);
        page(signed, 1);
        assertTrue(MainThread.waitUntil(() -> signIn(signed).contains("已签到")));
        page(signed, 2);
        MainThread.run(() -> signed.findViewById(R.id.tv_create_show).performClick());
        assertTrue(Taps.tap(MainThread.call(ShadowDialog::getLatestDialog).getWindow().getDecorView(), "相册"));
        Intent pick = MainThread.nextStarted(signed);
        Intent picked = ProjectTest.picked("class.png");
        MainThread.run(() -> shadowOf(signed).receiveResult(pick, Activity.RESULT_OK, picked));
        Intent create = MainThread.nextStarted(signed);
        Activity show = OnScreen.open(create);
        MainThread.run(() -> show.findViewById(R.id.tv_save).performClick());
        assertTrue(MainThread.waitUntil(show::isFinishing));

        // teacher, in the same class, has not signed in and sees lisi's picture
        SignedIn.as("teacher");
        joinClass(open, "第二期（7月）");
        Activity teachers = OnScreen.open(open);
        page(teachers, 1);
        assertTrue(MainThread.waitUntil(() -> signIn(teachers).contains("未签到")));
        page(teachers, 2);
        assertTrue(Seen.waitFor(teachers.findViewById(R.id.tv_offline_project_show_list), "李四"));

        // demo, not in that class, sees none of its pictures
        SignedIn.as("demo");
        Activity demos = OnScreen.open(open);
        page(demos, 2);
        assertTrue(Seen.waitFor(demos.findViewById(R.id.tv_offline_project_show_list), "暂无展示"));
        assertFalse(Seen.texts(demos.findViewById(R.id.tv_offline_project_show_list)).contains("李四"));
    }

    /**
     * On a phone, a class's 现场 tab holding more posts than its first page (11 posts: the oldest
     * of 2 pictures, which alone shows its count, the others of 1) shows the oldest once a finger
     * swipes its list to the end.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void aClassesPostsPastTheFirstPageComeAtTheListsEnd() {
        // a new learner, alone in his class (the seeded users' classes are other tests'); logged out first, as ExamTest does
        Settle.quiet();
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Intent open = Seen.course("c3", "tt3").setAction(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        joinClass(open, "第一期（6月）");
        String picture = StubServer.start().getBaseUrl() + "/files/sample.png";
        post(picture + "," + picture);
        for (int i = 0; i < 10; i++) {
            post(picture);
        }
        Activity face = OnScreen.open(open);
        page(face, 2);
        View list = face.findViewById(R.id.tv_offline_project_show_list);
        assertTrue(Seen.waitFor(list, "新学员"));
        for (int i = 0; i < 20 && Finger.settled(list) && !Seen.texts(list).contains("2张"); i++) {
            Finger.swipeUp(list);
        }
        assertTrue(Seen.waitFor(list, "2张"));
        // added to the first page's 10, not in their place
        assertEquals(11, Arrays.stream(Seen.texts(list).split("\n")).filter("新学员"::equals).count());
    }

    /** Posts the pictures (their addresses, comma-separated) on 现场 of the caller's class 第一期 (bt1) of c3, as his other phone would. */
    private static void post(String pictures) {
        boolean[] posted = new boolean[1];
        Handler reply = MainThread.call(() -> new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted[0] = msg.arg2 == 0;
            }
        });
        MainThread.run(() -> new OfflineProjectModelIml().faceCoursePictureCreate("post", UserManager.getInstance().getCurrentUserId(), "c3", "bt1", pictures, reply));
        assertTrue(MainThread.waitUntil(() -> posted[0]));
    }

    /** Taps the course's document lesson 1.2, reads it in its viewer for the seconds and closes the viewer. */
    static void readDocument(Activity course, int seconds) {
        OnScreen.tap(course, "1.2 沟通讲义");
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "关闭") != null));
        Dialog viewer = MainThread.call(OnScreen::latestDialog);
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        assertTrue(Taps.tap(viewer.getWindow().getDecorView(), "关闭"));
        assertTrue(MainThread.waitUntil(() -> !viewer.isShowing()));
    }

    /** The face-to-face course c3 as the course centre opens it. */
    private static Intent faceCourse() {
        Activity centre = courseCentre();
        assertTrue(OnScreen.scrollTo(centre, "新员工入职面授"));
        OnScreen.tapRow(centre, "新员工入职面授");
        return MainThread.nextStarted(centre);
    }

    /** Joins the course with the class picked on the class screen that 加入学习 opens. */
    public static void joinClass(Intent course, String name) {
        Activity face = OnScreen.open(course);
        TextView join = face.findViewById(R.id.tv_course_detail_start_study);
        // the caller's own state of the course first (the list's row tells another's)
        assertTrue(MainThread.waitUntil(() -> (boolean) ReflectionHelpers.getField(face, "isComplete") && join.getVisibility() == View.VISIBLE));
        MainThread.run(join::performClick);
        OnScreen.forResult(face, select -> {
            OnScreen.tap(select, name);
            MainThread.run(() -> select.findViewById(R.id.btn_classes_select_confirm).performClick());
        });
        assertTrue(MainThread.waitUntil(() -> join.getVisibility() == View.GONE));
    }

    /**
     * The sign-in row of the 面授互动 tab's list, made by the list's adapter (the tab's pager gets
     * no height here); null before the list has come.
     */
    private static View signInRow(Activity face) {
        return Seen.row(((SinglePageXRecyclerView) face.findViewById(R.id.tv_offline_project_flow_list)).getRecyclerView(), "签到");
    }

    /** The texts of the sign-in row ("" before the list has come). */
    private static String signIn(Activity face) {
        View row = signInRow(face);
        return row == null ? "" : Seen.texts(row);
    }

    /** Shows the course's tab at the place, once the course's tabs have come. */
    private static void page(Activity face, int page) {
        ViewPager pager = face.findViewById(R.id.vp_content_pager);
        assertTrue(MainThread.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > page));
        MainThread.run(() -> pager.setCurrentItem(page, false));
    }

    @Test
    public void lessonsPlayFromTheCatalogueAndTheStudyRecordIsKept() throws IOException {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("courseId", "c1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        Activity course = OnScreen.open(intent);
        assertTrue(Taps.texts(course).toString(), OnScreen.shows(course, "1.1 什么是有效沟通"));

        // the document lesson opens its viewer, which records the time spent on closing: its 60 s
        readDocument(course, 60);
        View player = course.findViewById(R.id.layout_player_container);
        assertTrue(MainThread.waitUntil(() -> player.getVisibility() == View.GONE));

        // the video lesson plays in the course's player, a video file that the server serves
        OnScreen.tap(course, "1.1 什么是有效沟通");
        assertTrue(MainThread.waitUntil(() -> player.getVisibility() == View.VISIBLE));
        assertTrue(MainThread.waitUntil(() -> String.valueOf((Object) ReflectionHelpers.getField(course, "mVideoSourseUrl")).endsWith("/sample.mp4")));
        try (InputStream video = new URL(ReflectionHelpers.getField(course, "mVideoSourseUrl")).openStream()) {
            byte[] head = new byte[8];
            assertEquals(8, video.read(head));
            assertEquals("ftyp", new String(head, 4, 4, StandardCharsets.US_ASCII));
        }

        // the audio lesson plays its own file
        OnScreen.tap(course, "第二章 倾听与反馈");
        OnScreen.tap(course, "2.1 倾听的技巧（音频）");
        assertTrue(MainThread.waitUntil(() -> String.valueOf((Object) ReflectionHelpers.getField(course, "mVideoSourseUrl")).endsWith("/sample.mp3")));

        // a later read of the catalogue shows the document lesson finished
        Activity later = OnScreen.open(intent);
        assertTrue(OnScreen.shows(later, "1.2 沟通讲义"));
        assertTrue(MainThread.waitUntil(() -> {
            View over = ((View) OnScreen.find(later.getWindow().getDecorView(), "1.2 沟通讲义").getParent()).findViewById(R.id.iv_study_over);
            return over != null && over.getVisibility() == View.VISIBLE;
        }));
    }

    /**
     * A lesson is finished once its learner's own recorded time on it reaches its assessmentLength
     * (60 s): lisi's 40 s on the document lesson leave it in study, demo's 30 s there add nothing to
     * hers, and her 20 s more finish it.
     */
    @Test
    public void lessonIsFinishedOnceItsLearnersOwnTimeReachesItsLength() {
        SignedIn.as("lisi");
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        View join = course.findViewById(R.id.tv_course_detail_start_study);
        // shown once the screen has the caller's sign-up state (a join before it, the state's late reply would undo)
        assertTrue(MainThread.waitUntil(join::isShown));
        MainThread.run(join::performClick);
        assertTrue(MainThread.waitUntil(() -> join.getVisibility() != View.VISIBLE));
        readDocument(course, 40);
        assertEquals("学习中", documentState());

        SignedIn.as("demo");
        readDocument(OnScreen.open(Seen.course("c1", "tt1")), 30);
        Settle.quiet();
        SignedIn.as("lisi");
        assertEquals("学习中", documentState());
        readDocument(OnScreen.open(Seen.course("c1", "tt1")), 20);
        assertTrue(CourseLearningTest.finished("第一章 沟通基础", "1.2 沟通讲义"));
    }

    /** The state that c1's catalogue, read again until it shows one, shows beside lesson 1.2: its text, or 完成 for the finished icon. */
    private static String documentState() {
        for (int read = 0; read < 10; read++) {
            Activity later = OnScreen.open(Seen.course("c1", "tt1"));
            assertTrue(OnScreen.shows(later, "1.2 沟通讲义"));
            String state = MainThread.call(() -> {
                View row = (View) OnScreen.find(later.getWindow().getDecorView(), "1.2 沟通讲义").getParent();
                return row.findViewById(R.id.iv_study_over).getVisibility() == View.VISIBLE ? "完成"
                        : ((TextView) row.findViewById(R.id.tv_study_state)).getText().toString();
            });
            if (!state.isEmpty()) {
                return state;
            }
        }
        return "";
    }
}
