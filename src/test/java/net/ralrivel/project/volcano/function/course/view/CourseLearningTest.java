package net.ralrivel.project.volcano.function.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.model.impl.CourseModelImpl;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Learning in a course (c2 of the server stand-in, "时间管理"): joining it, then a discussion
 * post and a note, each shown by a later read; finishing it by its file alone; finishing one (c1,
 * "高效沟通") and rating it; a lesson reopened with what remains of its learner's own time.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLearningTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** The shown dialog of the given type, waiting for it. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        MainThread.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        return MainThread.call(() -> ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .map(type::cast).reduce((a, b) -> b).orElse(null));
    }

    /**
     * Whether the catalogue of course c1 shows the lesson (of the chapter, opened) finished, once
     * its study record, which the player posts as it goes, has been kept: reopened until then.
     */
    static boolean finished(String chapter, String lesson) {
        for (int read = 0; read < 10; read++) {
            Activity later = OnScreen.open(Seen.course("c1", "tt1"));
            assertTrue(OnScreen.shows(later, chapter));
            if (!chapter.startsWith("第一章")) {
                OnScreen.tap(later, chapter);
            }
            assertTrue(OnScreen.shows(later, lesson));
            if (MainThread.call(() -> {
                View over = ((View) OnScreen.find(later.getWindow().getDecorView(), lesson).getParent()).findViewById(R.id.iv_study_over);
                return over != null && over.getVisibility() == View.VISIBLE;
            })) {
                return true;
            }
        }
        return false;
    }

    /**
     * A course is finished once each of its lessons is studied and its exams passed: the record that
     * finishes it tells of its credit; then (only) its learner may rate it, the rating is his own, its
     * finish is on his footprints and his course list marks it passed; his learning data counts its
     * lessons as one course.
     */
    @Test
    public void finishedCourseIsRatedByItsLearnerAndGoesOnTheFootprints() {
        SignedIn.as("teacher");
        ActivityController<? extends Activity> screen = joined();
        Activity course = screen.get();

        // the lessons, each for its assessmentLength (60 s): the video and the audio played, the document read and closed;
        // the final exam passed before the last lesson
        play(course, "1.1 什么是有效沟通", "ls1");
        CourseKindsTest.readDocument(course, 60);
        Intent exam = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START).putExtra("trainTaskId", "ls5").putExtra("taskId", "ls5")
                .putExtra("examCenterId", "ls5").putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM).putExtra("ename", "沟通技巧结课考试");
        Activity start = OnScreen.open(exam);
        assertTrue(OnScreen.shows(start, "20分钟"));
        MainThread.run(() -> start.findViewById(R.id.tv_start_exam).performClick());
        Activity count = OnScreen.open(MainThread.nextStarted(start));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity work = OnScreen.open(MainThread.nextStarted(count));
        assertTrue(OnScreen.shows(work, "专注理解对方"));
        assertTrue(Taps.tap(work, "专注理解对方"));
        MainThread.run(() -> work.findViewById(R.id.work_do_submit_btn).performClick());
        assertTrue(MainThread.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));

        // not finished while a lesson is not studied (that screen closed, lest it play along)
        ActivityController<? extends Activity> unfinished = MainThread.call(() -> Robolectric.buildActivity(course.getClass(), Seen.course("c1", "tt1")).setup());
        assertEquals("完成课程学习才能打分", rate(unfinished.get()));
        MainThread.run(() -> unfinished.pause().stop().destroy());
        OnScreen.tap(course, "第二章 倾听与反馈");
        play(course, "2.1 倾听的技巧（音频）", "ls3");
        // leaving the course's screen, as the back key does, posts the time of the lesson playing
        leave(screen);
        ShadowMediaPlayer.resetStaticState();
        assertTrue(finished("第一章 沟通基础", "1.1 什么是有效沟通"));
        assertTrue(finished("第一章 沟通基础", "1.2 沟通讲义"));
        assertTrue(finished("第二章 倾听与反馈", "2.1 倾听的技巧（音频）"));
        // the record that finished the course told of the course's credit
        assertTrue(MainThread.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> t.getView() instanceof TextView && "学分 +2".contentEquals(((TextView) t.getView()).getText()))));

        // finished: rated with 4 stars, which the course then shows as the teacher's
        Activity finished = OnScreen.open(Seen.course("c1", "tt1"));
        assertEquals("", rate(finished));
        CourseDetailScoresDialog scores = dialog(CourseDetailScoresDialog.class);
        MainThread.run(() -> {
            ((CustomRatingBar) scores.findViewById(R.id.rb_course_detail_scores_pop_rating_bar)).setStar(4);
            scores.findViewById(R.id.tv_course_detail_scores_pop_commit).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null && !scores.isShowing()));
        assertEquals("", rate(OnScreen.open(Seen.course("c1", "tt1"))));
        CourseDetailScoresDialog rated = dialog(CourseDetailScoresDialog.class);
        assertTrue(Taps.shows(rated.getWindow().getDecorView(), "已评价"));
        assertEquals(4f, MainThread.call(() -> ((CustomRatingBar) rated.findViewById(R.id.rb_course_detail_scores_pop_rating_bar)).getStar()), 0f);

        // its finish is on the teacher's footprints, and his month's learning data counts one course
        Activity footprints = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_FOOTPRINT));
        assertTrue(Seen.waitFor(footprints, "完成课程学习\n高效沟通"));
        Activity data = OnScreen.open(new Intent(IntentActionContants.LEARNING_DATA_CONTENT));
        assertTrue(MainThread.waitUntil(() -> "1".contentEquals(((TextView) data.findViewById(R.id.tv_study_report_total_course)).getText())));

        // his study tab's course list marks it passed
        assertTrue(passedMark("高效沟通"));

        // demo has not finished it (nor rated it); its star is the mean of the ratings, the teacher's 4
        SignedIn.as("demo");
        assertFalse(passedMark("高效沟通"));
        Activity seen = OnScreen.open(Seen.course("c1", "tt1"));
        assertEquals("完成课程学习才能打分", rate(seen));
        assertTrue(MainThread.waitUntil(() -> "4.0".contentEquals(((TextView) seen.findViewById(R.id.tv_course_detail_rating_scores_point)).getText())));
        // and so is its row's in the course centre
        Activity centre = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_COURSE_CENTER));
        assertTrue(MainThread.waitUntil(() -> OnScreen.row(centre, "高效沟通").contains("4.0")));
    }

    /**
     * A single-file course (时间管理, c2), which has no catalogue, is finished once its file is read
     * for its assessmentLength (60 s): the record that finishes it tells of its credit.
     */
    @Test
    public void singleFileCourseIsFinishedByItsFileAlone() {
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Activity course = OnScreen.open(Seen.course("c2", "tt2"));
        View join = course.findViewById(R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(join::isShown));
        MainThread.run(join::performClick);
        assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        MainThread.run(() -> course.findViewById(R.id.layout_play_big_button).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "关闭") != null));
        Dialog viewer = MainThread.call(OnScreen::latestDialog);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(Taps.tap(viewer.getWindow().getDecorView(), "关闭"));
        assertTrue(MainThread.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> t.getView() instanceof TextView && "学分 +2".contentEquals(((TextView) t.getView()).getText()))));
        assertTrue(passedMark("时间管理"));
    }

    /**
     * A compound lesson's study record that the server refuses (of a lesson it does not have)
     * reaches its sender as refused, as a video lesson's does.
     */
    @Test
    public void aRefusedCompoundStudyRecordReachesItsSender() {
        SignedIn.as("demo");
        Message[] reply = new Message[1];
        Handler sender = MainThread.call(() -> new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        });
        MainThread.run(() -> new CourseModelImpl().commitCompoundLength(Vars.COURSE_COMPOUND_RECORD_REQUEST, "record", null, "p1", "tr1", "tt1",
                "no-such-lesson", "no-such-lesson", 1, 30, 30, 30, sender));
        assertTrue(MainThread.waitUntil(() -> reply[0] != null));
        assertNotEquals(0, reply[0].arg2);
    }

    /** The screen of course c1, joined there by the caller. */
    private static ActivityController<? extends Activity> joined() {
        Intent c1 = Seen.course("c1", "tt1");
        ActivityController<? extends Activity> screen = MainThread.call(() -> Robolectric.buildActivity(Class.forName(StartTest.target(c1)).asSubclass(Activity.class), c1).setup());
        assertTrue(OnScreen.shows(screen.get(), "1.1 什么是有效沟通"));
        MainThread.run(() -> screen.get().findViewById(R.id.tv_course_detail_start_study).performClick());
        assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        return screen;
    }

    /**
     * A lesson reopened shows its learner what remains of his own time on it: once he has played
     * 1.1 for its 60 s, leaving c1 with it asks him of the exam alone; another, who has not, is
     * asked to stay for the whole minute.
     */
    @Test
    public void reopenedLessonShowsWhatRemainsOfItsLearnersOwnTime() {
        String learner = RegisterTest.register(RegisterTest.newMobile(), "123456");
        String other = RegisterTest.register(RegisterTest.newMobile(), "123456");
        SignedIn.as(learner);
        ActivityController<? extends Activity> screen = joined();
        play(screen.get(), "1.1 什么是有效沟通", "ls1");
        leave(screen);
        ShadowMediaPlayer.resetStaticState();
        assertTrue(finished("第一章 沟通基础", "1.1 什么是有效沟通"));
        assertEquals("完成当前课程您还需完成课后考试,您是否现在开始考试？", askedOnLeaving());

        SignedIn.as(other);
        joined();
        assertEquals("完成当前课程您还需要观看1分钟,您确认现在离开吗？", askedOnLeaving());
    }

    /**
     * Leaves the course's screen: its pause posts the time of the lesson playing, which is answered
     * before the screen is destroyed (the screen's requests still out are cancelled then).
     */
    private static void leave(ActivityController<? extends Activity> screen) {
        MainThread.run(screen::pause);
        Settle.quiet();
        MainThread.run(() -> screen.stop().destroy());
    }

    /** What c1's screen, opened on its entry lesson 1.1, asks when its learner leaves it. */
    private static String askedOnLeaving() {
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        assertTrue(MainThread.waitUntil(() -> "ls1".equals(ReflectionHelpers.getField(course, "mActionId"))));
        MainThread.run(course::onBackPressed);
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null && OnScreen.latestDialog().findViewById(R.id.content_TextView) != null));
        return MainThread.call(() -> ((TextView) OnScreen.latestDialog().findViewById(R.id.content_TextView)).getText().toString());
    }

    /** Whether the study tab's course list shows the course's row marked passed (已通过). */
    private static boolean passedMark(String course) {
        Activity main = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_study_home).performClick());
        // his own courses may be more than the list lays out
        assertTrue(OnScreen.scrollTo(main, course));
        View[] mark = new View[1];
        assertTrue(MainThread.waitUntil(() -> {
            View row = OnScreen.find(main.getWindow().getDecorView(), course);
            while (row != null && !(row.getParent() instanceof RecyclerView)) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            mark[0] = row == null ? null : row.findViewById(R.id.iv_study_course_list_item_state);
            return mark[0] != null;
        }));
        return MainThread.call(() -> mark[0].getVisibility() == View.VISIBLE);
    }

    /** Plays the lesson (id) of the course's catalogue, a media file of 62 s, for 61 s once it has come. */
    public static void play(Activity course, String lesson, String id) {
        for (String file : new String[] {"sample.mp4", "lesson-video.m3u8", "sample.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.start().getBaseUrl() + "/files/" + file), new ShadowMediaPlayer.MediaInfo(62000, 0));
        }
        OnScreen.tap(course, lesson);
        assertTrue(MainThread.waitUntil(() -> id.equals(ReflectionHelpers.getField(course, "mActionId"))));
        for (int second = 0; second < 61; second++) {
            // the lesson's requests (its address, its record) are answered before the player's clock goes on
            Settle.quiet();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /**
     * Taps the course's rating once its study data, its detail (with which its tabs come) and its
     * entry lesson (its toast, if any) have come: the toast that refuses it, or "" when the rating
     * dialog opens.
     */
    private static String rate(Activity course) {
        assertTrue(MainThread.waitUntil(() -> (boolean) ReflectionHelpers.getField(course, "isComplete") && ReflectionHelpers.getField(course, "mActionId") != null
                && ReflectionHelpers.getField(course, "mCourseDetailSummaryEntity") != null && LoadingProgressDialog.mLoadingProgressDialog == null));
        MainThread.run(() -> {
            ShadowToast.reset();
            ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        });
        MainThread.run(() -> course.findViewById(R.id.layout_course_detail_scores).performClick());
        assertTrue(MainThread.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                || ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CourseDetailScoresDialog && d.isShowing())));
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void joinedCourseTakesADiscussionPostAndANote() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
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

    /**
     * On a phone, a finger on lisi's discussion's delete in 高效沟通's 讨论 opens 提示 / 确定删除这条评论吗？
     * on a panel of the dialog's own, not over the list under it.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void discussionDeleteDialogShowsItsWordsOnAPanel() {
        SignedIn.as("lisi");
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        assertTrue(OnScreen.shows(course, "讨论"));
        Finger.tap(Seen.withText(course.findViewById(R.id.psts_pager_tabs), "讨论"));
        Finger.frames(course.getWindow().getDecorView());
        assertTrue(OnScreen.shows(course, "讲得很清楚，收获很大。"));
        // slow short swipes over the list bring the row's delete, under its words, in sight
        View delete = OnScreen.near(course, "讲得很清楚，收获很大。", R.id.iv_project_detail_discuss_list_delete);
        for (int i = 0; i < 10 && Finger.settled(delete) && !Finger.whole(delete); i++) {
            Finger.swipe(delete, 180, 560, -80);
            delete = OnScreen.near(course, "讲得很清楚，收获很大。", R.id.iv_project_detail_discuss_list_delete);
        }
        assertTrue(Finger.whole(delete));
        Finger.tap(delete);
        View window = dialog(CommonUseAlertDialog.class).getWindow().getDecorView();
        assertTrue(Taps.shows(window, "确定删除这条评论吗？"));
        assertTrue(MainThread.call(() -> onPanel(OnScreen.find(window, "提示"), OnScreen.find(window, "确定删除这条评论吗？"))));
        MainThread.run(() -> ShadowDialog.getShownDialogs().forEach(Dialog::dismiss));
    }

    /**
     * Whether, walking up from the message to the dialog window's content, a view of the dialog's
     * own layout has an opaque background whose part in sight covers the title and the message.
     */
    private static boolean onPanel(View title, View message) {
        Rect words = Finger.inSight(title);
        words.union(Finger.inSight(message));
        View content = message.getRootView().findViewById(android.R.id.content);
        for (View v = (View) message.getParent(); v != content; v = (View) v.getParent()) {
            Drawable d = v.getBackground();
            int color = d instanceof ColorDrawable ? ((ColorDrawable) d).getColor()
                    : d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null ? ((GradientDrawable) d).getColor().getDefaultColor() : 0;
            Rect panel = Finger.inSight(v);
            if (Color.alpha(color) == 255 && panel != null && panel.contains(words)) {
                return true;
            }
        }
        return false;
    }
}
