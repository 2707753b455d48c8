package net.ralrivel.project.volcano.function.course.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Learning in a course (c2 of the server stand-in, "时间管理"): joining it, then a discussion
 * post and a note, each shown by a later read.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLearningTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
    }

    /** The shown dialog of the given type, waiting for it. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        MainThread.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        return MainThread.call(() -> ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .map(type::cast).reduce((a, b) -> b).orElse(null));
    }

    @Test
    public void joinedCourseTakesADiscussionPostAndANote() {
        // as the course lists open a course
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("courseId", "c2");
        intent.putExtra("trainTaskId", "tt2");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        Activity course = OnScreen.open(intent);
        assertTrue(Taps.texts(course).toString(), Taps.shows(course, "时间管理"));
        MainThread.run(() -> course.findViewById(R.id.tv_course_detail_start_study).performClick());

        MainThread.run(() -> course.findViewById(R.id.tv_course_detail_join_discuss).performClick());
        CourseDetailDiscussInputDialog input = dialog(CourseDetailDiscussInputDialog.class);
        assertNotNull(input);
        MainThread.run(() -> {
            EditText area = input.findViewById(R.id.et_course_detail_discuss_input_area);
            area.setText("四象限法则很实用");
            area.onEditorAction(EditorInfo.IME_ACTION_SEND);
        });
        assertTrue(Taps.texts(course).toString(), Taps.shows(course, "四象限法则很实用"));

        MainThread.run(() -> course.findViewById(R.id.layout_course_detail_notes).performClick());
        CourseDetailNotesDialog notes = dialog(CourseDetailNotesDialog.class);
        assertNotNull(notes);
        MainThread.run(() -> notes.findViewById(R.id.tv_pop_course_detail_notes_keep_note_button).performClick());
        CourseDetailKeepNoteDialog keep = dialog(CourseDetailKeepNoteDialog.class);
        assertNotNull(keep);
        MainThread.run(() -> {
            ((EditText) keep.findViewById(R.id.layout_course_detail_keep_note_content_edit)).setText("先做重要不紧急的事");
            keep.findViewById(R.id.layout_course_detail_keep_note_publish_button).performClick();
        });
        assertTrue(Taps.shows(notes.getWindow().getDecorView(), "先做重要不紧急的事"));
    }
}
