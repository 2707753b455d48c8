package net.ralrivel.project.volcano.function.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.scan.CaptureScanActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.course.view.CourseKindsTest;
import net.ralrivel.project.volcano.function.h5.WebActivity;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.project.view.ProjectTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's scan button asks for the camera, then opens the scanner; a share code opens
 * what it names once the server holds it (one it lacks, or without an id, is refused), and a code
 * that is neither a share nor a sign-in code is refused with a toast and the scanner scans again.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void projectShareCodeOpensTheProjectAndAStrangeCodeIsRefused() throws Exception {
        Activity main = mainOf("demo");
        Activity scanner = openScanner(main);

        scan(scanner, "not-a-code");
        assertTrue(MainThread.waitUntil(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast())));

        // a project that the server does not hold is refused, so is one without an id; a held one opens
        scan(scanner, "{\"type\":1,\"projectId\":\"p9\"}");
        assertTrue(MainThread.waitUntil(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast())));
        refused(scanner, "{\"type\":1,\"projectId\":\"\"}");
        scan(scanner, "{\"type\":1,\"projectId\":\"p1\"}");
        Intent project = started(main, IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
        assertEquals("p1", project.getStringExtra("projectId"));
    }

    /** A micro-lesson contest's and a questionnaire's codes are checked against the server's too. */
    @Test
    public void contestAndQuestionnaireCodesNameHeldOnes() throws Exception {
        Activity main = mainOf("demo");
        Activity scanner = openScanner(main);
        refused(scanner, "{\"type\":10,\"competitionId\":\"cp9\"}");
        refused(scanner, "{\"type\":7,\"questionnaireId\":\"q9\"}");
        scan(scanner, "{\"type\":10,\"competitionId\":\"cp1\"}");
        assertEquals("cp1", started(main, WebActivity.class.getName()).getStringExtra("competitionId"));
    }

    /** A course's code opens its own kind of course: an online one's is not a face-to-face one's, nor the other way. */
    @Test
    public void courseCodesNameTheirOwnKindOfCourse() throws Exception {
        Activity main = mainOf("demo");
        Activity scanner = openScanner(main);
        refused(scanner, "{\"type\":9,\"taskId\":\"c1\"}");
        refused(scanner, "{\"type\":3,\"taskId\":\"c3\"}");
        scan(scanner, "{\"type\":9,\"taskId\":\"c3\"}");
        assertEquals("c3", started(main, IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE).getStringExtra("courseId"));
    }

    /** Scans the code and waits for the server's refusal. */
    private static void refused(Activity scanner, String code) throws Exception {
        MainThread.run(ShadowToast::reset);
        scan(scanner, code);
        assertTrue(code, MainThread.waitUntil(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * An offline activity's sign-in code (trainActivityId_extraActivityId_fixed_flagOrExpireTime,
     * the activity as its project's catalogue names it): each user is signed in once, in turn; a
     * repeat is told so. An activity that the server lacks, a course of the catalogue, a code that
     * names another activity, a fixed code without the activity's flag and a timed code past its time
     * are refused; a user not signed up for
     * the activity's project is sent to sign up first, and is signed in once signed up.
     */
    @Test
    public void signInCodeSignsEachUserInOnce() throws Exception {
        String account = RegisterTest.register(RegisterTest.newMobile(), "123456");
        Activity main = mainOf("demo");
        scan(openScanner(main), "ex9_ex9_1_f1");
        assertTrue(MainThread.waitUntil(() -> dialogShows("内容不存在或已删除")));
        scan(openScanner(main), "act1_ex1_1_f1");
        assertTrue(MainThread.waitUntil(() -> dialogShows("二维码与当前活动不符")));
        scan(openScanner(main), "c1_c1_1_f1");
        assertTrue(MainThread.waitUntil(() -> dialogShows("内容不存在或已删除")));
        scan(openScanner(main), "ex1_ex1_1_zzz");
        assertTrue(MainThread.waitUntil(() -> dialogShows("二维码已失效")));
        scan(openScanner(main), "ex1_ex1_0_" + (System.currentTimeMillis() - 60000));
        assertTrue(MainThread.waitUntil(() -> dialogShows("二维码已过期")));
        scan(openScanner(main), "ex1_ex1_0_" + (System.currentTimeMillis() + 3600000));
        assertTrue(MainThread.waitUntil(() -> dialogShows("“破冰拓展活动”签到中第1个成功签到")));
        scan(openScanner(main), "ex1_ex1_1_f1");
        assertTrue(MainThread.waitUntil(() -> "已经签到".equals(ShadowToast.getTextOfLatestToast())));

        // a new account, not signed up for the project (other tests keep the seeded users' sign-ups), is
        // sent to sign up; signed up, it is signed in second
        Activity fresh = mainOf(account);
        scan(openScanner(fresh), "ex1_ex1_1_f1");
        assertTrue(MainThread.waitUntil(() -> dialogShows("活动所在项目需报名，请前往课程中心报名")));

        ProjectTest.signedUp(account, "新员工入职培训");
        // the project's screens have their replies (and their loading dialogs) before the scan
        Settle.quiet();
        Activity signedUp = mainOf(null);
        scan(openScanner(signedUp), "ex1_ex1_1_f1");
        assertTrue(MainThread.waitUntil(() -> dialogShows("“破冰拓展活动”签到中第2个成功签到")));
    }

    /**
     * A class's sign-in code scanned on the home page is answered with the class's own course:
     * 查看课程详情 opens it by the course's own task, not by the one that the code names.
     */
    @Test
    public void classCodeOpensTheClasssOwnCourse() throws Exception {
        // a new account (the seeded users' classes are other tests'), in the course's first class
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        CourseKindsTest.joinClass(Seen.course("c3", "tt3").setAction(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE), "第一期（6月）");
        Activity main = mainOf(null);
        scan(openScanner(main), "c3_bt1_1_1_f3_tt1");
        assertTrue(MainThread.waitUntil(() -> dialogShows("“新员工入职面授”签到中第")));
        assertTrue(Taps.tap(MainThread.call(OnScreen::latestDialog).getWindow().getDecorView(), "查看课程详情"));
        Intent course = started(main, IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        assertEquals("c3", course.getStringExtra("courseId"));
        assertEquals("tt3", course.getStringExtra("trainTaskId"));
    }

    public static boolean dialogShows(String text) {
        Dialog dialog = OnScreen.latestDialog();
        return dialog != null && OnScreen.find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Logs in as the account (null: the one logged in) and opens the main screen, once it shows its scan button. */
    private static Activity mainOf(String account) {
        if (account != null) {
            SignedIn.as(account);
        }
        Activity main = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.iv_scan) != null));
        return main;
    }

    /** Taps scan, grants the camera (the permission screen answers 0) and opens the scanner. */
    private static Activity openScanner(Activity main) {
        MainThread.run(() -> main.findViewById(R.id.iv_scan).performClick());
        Intent permission = started(main, PermissionsActivity.class.getName());
        MainThread.run(() -> shadowOf(main).receiveResult(permission, 0, null));
        Intent scan = started(main, CaptureScanActivity.class.getName());
        return MainThread.call(() -> Robolectric.buildActivity(CaptureScanActivity.class, scan).setup().get());
    }

    /**
     * The next screen started with the action or of the class (the main screen also opens other
     * screens of its own as its data comes in).
     */
    public static Intent started(Activity activity, String actionOrClass) {
        for (Intent next = MainThread.nextStarted(activity); next != null; next = MainThread.nextStarted(activity)) {
            if (actionOrClass.equals(next.getAction())
                    || next.getComponent() != null && actionOrClass.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not opened: " + actionOrClass);
    }

    /** Chooses a picture of a QR code with the text, as the scanner lets the user do. */
    public static void scan(Activity scanner, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", png);
        MainThread.run(() -> OnScreen.find(scanner.getWindow().getDecorView(), "从相册选择").performClick());
        Intent pick = MainThread.nextStarted(scanner);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        MainThread.run(() -> shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png))));
    }
}
