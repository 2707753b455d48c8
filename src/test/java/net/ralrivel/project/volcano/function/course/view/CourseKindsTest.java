package net.ralrivel.project.volcano.function.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.R;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The kinds of course beside the plain one, as the server stand-in serves them: the special topic
 * sp1 (its courses and its discussion's comments, signing up), the face-to-face course c3 (joining
 * it and picking a class), and the lessons of course c1 (a document and a video opened from the
 * catalogue, the document's study record kept by the server).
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

    /** Scrolls the screen's lists down until a row shows the text. */
    private static void scrollTo(Activity activity, String text) {
        assertTrue(text, MainThread.waitUntil(() -> {
            View root = activity.getWindow().getDecorView();
            if (OnScreen.find(root, text) != null) {
                return true;
            }
            scrollLists(root);
            return false;
        }));
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.canScrollVertically(1)) {
            ((RecyclerView) view).scrollBy(0, Math.max(1, view.getHeight() / 2));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void specialTopicShowsCoursesAndDiscussionAndSignsUp() {
        Activity centre = courseCentre();
        OnScreen.tap(centre, "专题");
        assertTrue(Taps.shows(centre, "新员工成长专题"));
        OnScreen.tapRow(centre, "新员工成长专题");
        Intent open = MainThread.nextStarted(centre);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB, open.getAction());
        Activity special = OnScreen.open(open);
        for (String shown : new String[] {"新员工成长专题", "2节课程", "高效沟通", "新员工入职面授", "专题内容很丰富。"}) {
            assertTrue(shown + " in " + Taps.texts(special), Taps.shows(special, shown));
        }

        View enrolBar = special.findViewById(R.id.layout_special_detail_bottom_button_container);
        assertTrue(MainThread.waitUntil(() -> enrolBar.getVisibility() == View.VISIBLE));
        MainThread.run(() -> special.findViewById(R.id.iv_project_detail_enroll).performClick());
        assertTrue(MainThread.waitUntil(() -> enrolBar.getVisibility() == View.GONE));

        // signed up, its courses open
        OnScreen.tapRow(special, "高效沟通");
        Intent course = MainThread.nextStarted(special);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL, course.getAction());
        assertEquals("c1", course.getStringExtra("courseId"));
    }

    @Test
    public void faceToFaceCourseIsJoinedWithAClass() {
        Activity centre = courseCentre();
        assertTrue(Taps.texts(centre).toString(), Taps.shows(centre, "高效沟通"));
        scrollTo(centre, "新员工入职面授");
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
    public void lessonsPlayFromTheCatalogueAndTheStudyRecordIsKept() throws IOException {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("courseId", "c1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        Activity course = OnScreen.open(intent);
        assertTrue(Taps.texts(course).toString(), OnScreen.shows(course, "1.1 什么是有效沟通"));

        // the document lesson opens its viewer, which records the time spent on closing
        OnScreen.tap(course, "1.2 沟通讲义");
        assertTrue(MainThread.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && OnScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭") != null));
        Dialog viewer = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(Taps.tap(viewer.getWindow().getDecorView(), "关闭"));
        View player = course.findViewById(R.id.layout_player_container);
        assertTrue(MainThread.waitUntil(() -> !viewer.isShowing() && player.getVisibility() == View.GONE));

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

        // a later read of the catalogue shows the document lesson in study
        Activity later = OnScreen.open(intent);
        assertTrue(OnScreen.shows(later, "1.2 沟通讲义"));
        assertTrue(MainThread.waitUntil(() -> {
            TextView state = ((View) OnScreen.find(later.getWindow().getDecorView(), "1.2 沟通讲义").getParent()).findViewById(R.id.tv_study_state);
            return state != null && state.getVisibility() == View.VISIBLE && "学习中".contentEquals(state.getText());
        }));
    }
}
