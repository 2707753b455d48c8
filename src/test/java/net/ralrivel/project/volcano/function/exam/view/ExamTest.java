package net.ralrivel.project.volcano.function.exam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ExamAnswerModeEnum;
import net.ralrivel.project.corelib.dictionary.ExamProgressEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.exam.OtsData;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.texthtml.ClickableImageSpan;
import net.ralrivel.project.exam.WorkDoActivity;
import net.ralrivel.project.volcano.function.exam.presenter.ExamStartPresenter;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * An exam of "my exams" (e1 of the server stand-in: single and multiple choice, judgement, one
 * blank): the start screen, the count-down, answering and submitting, and the ranking; a paper
 * not fully answered asks before it is submitted; the analysis shows each user's own answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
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

    /** The exam start screen as the exam list of the study tab opens it. */
    private static Activity openExamStart() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
        intent.putExtra("trainTaskId", "e1");
        intent.putExtra("taskId", "e1");
        intent.putExtra("examCenterId", "e1");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM);
        intent.putExtra("ename", "新员工入职考试");
        return OnScreen.open(intent);
    }

    /** Starts the exam on its start screen and goes through the count-down to the answering screen. */
    private static Activity startAnswering() {
        Activity start = openExamStart();
        assertTrue(Taps.texts(start).toString(), OnScreen.shows(start, "30分钟"));
        MainThread.run(() -> start.findViewById(R.id.tv_start_exam).performClick());

        Intent countdown = MainThread.nextStarted(start);
        assertEquals(IntentActionContants.EXAM_COUNT_DOWN, countdown.getAction());
        Activity count = OnScreen.open(countdown);
        assertTrue(OnScreen.shows(count, "60分"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent answering = MainThread.nextStarted(count);
        assertEquals(IntentActionContants.INTENT_ACTION_EXAM_HOME, answering.getAction());
        return OnScreen.open(answering);
    }

    @Test
    public void examAnsweredAndSubmittedShowsInRanking() {
        Activity work = startAnswering();
        assertTrue(Taps.texts(work).toString(), OnScreen.shows(work, "70-20-10"));
        assertTrue(Taps.tap(work, "在岗实践"));
        assertTrue(letterContrast(work, "在岗实践") >= 3 && letterContrast(work, "课堂培训") >= 3);
        for (String option : new String[] {"及时", "具体", "可执行"}) {
            assertTrue(option, Taps.tap(work, option));
        }
        ViewPager pager = work.findViewById(R.id.work_do_viewPager);
        MainThread.run(() -> pager.setCurrentItem(2));
        assertTrue(OnScreen.shows(work, "SMART"));
        assertTrue(Taps.tap(work, "正确"));
        assertTrue(letterContrast(work, "正确") >= 3);
        assertTrue(OnScreen.shows(work, "PDCA"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        MainThread.run(() -> {
            TextView blank = OnScreen.find(work.getWindow().getDecorView(), "PDCA");
            ClickableImageSpan span = ((Spanned) blank.getText()).getSpans(0, blank.length(), ClickableImageSpan.class)[0];
            span.onClick(blank, span.getsIndex(), span.geteIndex(), span.getIndex(), span.getContent());
            ((EditText) firstEditText((ViewGroup) blank.getParent())).setText("检查");
            work.findViewById(R.id.work_do_submit_btn).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));

        Activity again = openExamStart();
        assertTrue(Taps.texts(again).toString(), OnScreen.shows(again, "100分"));
        MainThread.run(() -> again.findViewById(R.id.rl_exam_ranking).performClick());
        Activity ranking = OnScreen.open(MainThread.nextStarted(again));
        assertTrue(Taps.texts(ranking).toString(), OnScreen.shows(ranking, "我自己"));
        assertTrue(OnScreen.shows(ranking, "100分"));
    }

    /** Before a first try the start panel shows alone: the scoring rule once (the result panel's copy hidden); a finger starts. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void startPanelShowsAloneBeforeTheFirstTry() {
        // a new learner (demo may have tried it in another test); logged out first, as ExamKindsTest does
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Activity start = openExamStart();
        assertTrue(OnScreen.shows(start, "30分钟"));
        String texts = Seen.texts(start);
        assertEquals(texts, 2, texts.split("多次考试取最高成绩", -1).length);
        Finger.tap(start.findViewById(R.id.tv_start_exam));
        assertEquals(IntentActionContants.EXAM_COUNT_DOWN, MainThread.nextStarted(start).getAction());
    }

    /** On a phone, after a try is handed in, a finger on the result panel in 考试's place starts the exam as 考试 does. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void aFingerOnTheResultPanelStartsTheExam() {
        submitFirstAnswer("lisi", "课堂培训");
        Activity start = openExamStart();
        View result = start.findViewById(R.id.rcll_parse_try_again);
        assertTrue(MainThread.waitUntil(result::isShown) && Finger.settled(result));
        Finger.tap(result);
        assertEquals(IntentActionContants.EXAM_COUNT_DOWN, MainThread.nextStarted(start).getAction());
    }

    /** A choice's options stand one under another, full width, on a phone: a finger's tap on D 在线课程 chooses it. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void optionsStackAndAFingerChoosesOne() {
        Activity work = startAnswering();
        assertTrue(OnScreen.shows(work, "在线课程"));
        Finger.tap(Seen.withText(work.getWindow().getDecorView(), "知道了"));
        TextView d = MainThread.call(() -> OnScreen.find(work.getWindow().getDecorView(), "在线课程"));
        ViewGroup row = MainThread.call(() -> (ViewGroup) d.getParent());
        assertTrue(Finger.whole(row) && Finger.whole(d) && MainThread.call(() -> row.getWidth() == ((View) row.getParent()).getWidth()));
        Finger.tap(d);
        assertTrue(MainThread.call(() -> row.getChildAt(0).isSelected()));
    }

    @Test
    public void unfinishedPaperAsksBeforeItIsSubmitted() {
        Activity work = startAnswering();
        assertTrue(Taps.texts(work).toString(), OnScreen.shows(work, "70-20-10"));
        assertTrue(Taps.tap(work, "在岗实践"));
        ViewPager pager = work.findViewById(R.id.work_do_viewPager);
        MainThread.run(() -> {
            pager.setCurrentItem(3);
            work.findViewById(R.id.work_do_submit_btn).performClick();
        });
        Dialog ask = MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(Taps.shows(ask.getWindow().getDecorView(), "题目还没有做完，确定提交么?"));
        assertTrue(Taps.tap(ask.getWindow().getDecorView(), "取消"));
        assertFalse(MainThread.call(ask::isShowing));
        assertFalse(work.isFinishing());
    }

    @Test
    public void analysisShowsTheCallersOwnLatestAnswers() {
        submitFirstAnswer("lisi", "课堂培训");
        submitFirstAnswer("demo", "在岗实践");
        assertTrue(analysisShows("我的答案：B"));
        SignedIn.as("lisi");
        assertTrue(analysisShows("我的答案：A"));
    }

    /** A paper that the server refuses (the exam has not begun) closes its screen and hands nothing in. */
    @Test
    public void refusedPaperClosesWithoutATry() {
        // a new learner, without a try of his own (logged out first, as ExamKindsTest does)
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        OtsData refused = new OtsData();
        refused.setAnswerPaperFlag(2);
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_HOME);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM.getValue());
        intent.putExtra("taskId", "e1");
        intent.putExtra("otsData", refused);
        ActivityController<WorkDoActivity> screen = MainThread.call(() -> Robolectric.buildActivity(WorkDoActivity.class, intent).setup());
        assertTrue(MainThread.waitUntil(screen.get()::isFinishing));
        MainThread.run(() -> screen.pause().stop().destroy());
        Settle.quiet();

        Activity start = openExamStart();
        assertTrue(OnScreen.shows(start, "30分钟"));
        // no try: the start panel shows without the result panel
        assertFalse(MainThread.call(() -> start.findViewById(R.id.rcll_parse_try_again).isShown()));
    }

    /** A paper whose analysis opens once the exam has ended (answer mode 3) comes from the server for the analysis. */
    @Test
    public void analysisOpenedAfterTheExamsEndLoadsThePaper() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_PARSE);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM.getValue());
        intent.putExtra("taskId", "e1");
        intent.putExtra("answerMode", ExamAnswerModeEnum.FinishedViewParse.getValue());
        intent.putExtra("examProgressFlag", ExamProgressEnum.Finished.getValue());
        Activity parse = OnScreen.open(intent);
        assertTrue(Taps.texts(parse).toString(), OnScreen.shows(parse, "70-20-10"));
    }

    /** The same paper's analysis opened while the exam still runs asks the server for no paper. */
    @Test
    public void analysisOpenedWhileTheExamRunsLoadsNoPaper() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_PARSE);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM.getValue());
        intent.putExtra("taskId", "e1");
        intent.putExtra("answerMode", ExamAnswerModeEnum.FinishedViewParse.getValue());
        intent.putExtra("examProgressFlag", ExamProgressEnum.Processing.getValue());
        Activity parse = OnScreen.open(intent);
        Settle.quiet();
        assertNull(MainThread.call(() -> OnScreen.find(parse.getWindow().getDecorView(), "70-20-10")));
    }

    /** Answer mode 3: an exam whose end time has passed lets its analysis open; one still running refuses it. */
    @Test
    public void analysisWaitsOnlyForTheExamsEndTime() {
        Activity start = openExamStart();
        List<String> refusals = new ArrayList<>();
        IExamStartView view = (IExamStartView) Proxy.newProxyInstance(IExamStartView.class.getClassLoader(),
            new Class<?>[] {IExamStartView.class}, (proxy, method, args) -> {
                if (method.getName().equals("onEnterExamFailed")) {
                    refusals.add((String) args[0]);
                }
                return null;
            });
        for (String endTime : new String[] {"2024-01-01 00:00:00", "2099-12-31 23:59:59"}) {
            MainThread.run(() -> new ExamStartPresenter(start, view).enterExamParse("p1", "tr1", "e1", "e1", "e1",
                ExamAnswerModeEnum.FinishedViewParse.getValue(), 1, 1, 1, 1, ModuleTypeEnum.MODULE_MYEXAM, 0,
                ExamProgressEnum.Processing.getValue(), 2, endTime));
        }
        assertEquals("[考试结束后才能查看解析]", refusals.toString());
    }

    /** Answers the first question only and submits the paper as the user. */
    private static void submitFirstAnswer(String user, String option) {
        SignedIn.as(user);
        Activity work = startAnswering();
        assertTrue(OnScreen.shows(work, option));
        assertTrue(Taps.tap(work, option));
        MainThread.run(() -> work.findViewById(R.id.work_do_submit_btn).performClick());
        MainThread.run(() -> ((CommonUseAlertDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick());
        assertTrue(MainThread.waitUntil(work::isFinishing));
    }

    /** Opens the analysis from the exam start screen. */
    private static boolean analysisShows(String text) {
        Activity start = openExamStart();
        assertTrue(OnScreen.shows(start, "30分钟"));
        MainThread.run(() -> start.findViewById(R.id.tv_parse).performClick());
        Activity parse = OnScreen.open(MainThread.nextStarted(start));
        return OnScreen.shows(parse, text);
    }

    /** WCAG contrast of an option's letter (the first view of its row) against the fill under it. */
    private static double letterContrast(Activity work, String option) {
        return Seen.contrast(MainThread.call(() ->
            (TextView) ((ViewGroup) OnScreen.find(work.getWindow().getDecorView(), option).getParent()).getChildAt(0)));
    }

    private static View firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return group.getChildAt(i);
            }
        }
        return null;
    }
}
