/*
 * Robolectric tests that drive the mine screens against a stub server started once per class, with
 * a signed-in session set up before each test. Screens are opened by intent action, and views are
 * pressed or filled through small helpers that pass each UI action to MainThread. Results are read
 * back as shown text, toasts, started intents or activity results. The edit helper links a caller
 * screen to its editor by opening the intent the caller started for a result, then handing the
 * editor's result code and intent back to the caller. Some tests that change saved values, such as
 * the address, real name, email or password, set them back at their end.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mine: the profile (information, avatar, address, email, real name, ecology), the password, labels,
 * footprints, releases, focus, study interests and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {
    /**
     * JUnit applies this rule instance around every test method in the class.
     */
    @Rule
    public final Settle settle = new Settle();

    /**
     * Runs once before any test, so every test in the class talks to the same started server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Runs before every test, so each starts from the state Seen.loggedIn sets up; tests that need
     * another account switch with SignedIn.as afterwards.
     */
    @Before
    public void logIn() {
        Seen.loggedIn();
    }

    /**
     * The view is looked up by id inside the lambda; an id missing from the screen makes
     * findViewById return null and the click throw a NullPointerException.
     */
    private static void tap(Activity activity, int id) {
        MainThread.run(() -> activity.findViewById(id).performClick());
    }

    private static void type(Activity activity, int id, String text) {
        // The cast means the id must name an EditText, or the lambda throws ClassCastException;
        // setText replaces whatever the field held.
        MainThread.run(() -> ((EditText) activity.findViewById(id)).setText(text));
    }

    private static boolean toastShown(String text) {
        // Only the most recent toast counts, so a matching toast followed by another one fails the
        // wait; calling equals on the expected text keeps a null latest toast from throwing.
        return MainThread.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps the row that opens an editing screen for a result, types the value there, saves it and
     * hands the result back, as the system would.
     */
    private static void edit(Activity screen, int row, int input, int save, String value) {
        // The row's click must start an activity for a result; otherwise asked is null and the
        // next line fails.
        tap(screen, row);
        // getNextStartedActivityForResult takes the intent the row's click started, removing it
        // from the shadow's queue.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // A copy of the asked intent opens the editor, so the editor gets the same action and
        // extras the caller set.
        Activity editor = Seen.open(new Intent(asked.intent));
        type(editor, input, value);
        tap(editor, save);
        // Saving must finish the editor; if the editor refuses the value, the test stops here and
        // nothing is handed back.
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        int code = shadowOf(editor).getResultCode();
        // receiveResult finds the caller's request code by matching asked.intent and delivers the
        // editor's code and intent to the caller's onActivityResult, so the caller updates its row
        // as it would after a real return.
        MainThread.run(() -> shadowOf(screen).receiveResult(asked.intent, code, result));
    }

    private static ListView findList(View view) {
        // Depth-first search: the view itself is checked before its children, and the first
        // ListView met in child order is returned.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // No ListView anywhere under the view; the caller here would then fail with a
        // NullPointerException.
        return null;
    }

    /** The information screen, opened from the mine tab as the app does. */
    private static Activity information() {
        // The information screen is reached from the main screen's mine tab, not opened by its own
        // action.
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tap(main, R.id.layout_main_tab_setting);
        // Clears the intents recorded so far, including any from the tab tap, so
        // getNextStartedActivity returns the one the information row starts.
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.rl_setting_home_information);
        Activity info = Seen.open(shadowOf(main).getNextStartedActivity());
        // Waiting for 培训部 from the profile data means callers get a screen that has finished
        // loading.
        assertTrue(Seen.waitFor(info, "培训部"));
        return info;
    }

    private static void changeAddress(String address) {
        Activity info = information();
        // edit hands the typed address back to the information screen; the save row's tap then
        // leads to the success toast checked next.
        edit(info, R.id.rl_information_address_layout, R.id.et_binding_address, R.id.rl_binding_address_save, address);
        tap(info, R.id.rl_information_save_layout);
        assertTrue(toastShown("信息更新成功"));
    }

    @Test
    public void informationEditsAndAvatarUploadAreSaved() throws Exception {
        Activity info = information();
        String shown = Seen.texts(info);
        // All three values must match what the server holds for the default account before the
        // test; the address is put back to the last one at the end.
        assertTrue(shown.contains("demo@example.com") && shown.contains("13800000000") && shown.contains("北京市海淀区示例路 1 号"));

        // a new avatar from the picker is uploaded and set
        File picture = File.createTempFile("avatar", ".png");
        // Copies a picture from the stub server's files into the temp file, so the picked item
        // points to a real file; the source path is relative to the test run's working directory.
        Files.copy(Paths.get("stubs/server/files/avatar.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The picker's result is built by hand: one ImageItem with only its path set, in an
        // ArrayList so it can go into the intent as an extra.
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        tap(info, R.id.iv_information_header_pic);
        Dialog choose = ShadowDialog.getLatestDialog();
        MainThread.run(() -> {
            ListView names = findList(choose.getWindow().getDecorView());
            // Position 1 is the second row; the view argument is null, so the dialog's item
            // listener must not need the row view.
            names.performItemClick(null, 1, 1); // 相册
        });
        // The gallery choice starts an activity for a result, and its intent is used to route the
        // picked list back.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The result code 1004 and the list under extra_result_items are what the information
        // screen must accept to start the upload that ends in the 上传成功 toast.
        MainThread.run(() -> shadowOf(info).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked)));
        assertTrue(toastShown("上传成功"));

        // the address, edited on its own screen, is saved and shown next time
        changeAddress("上海市浦东新区示例路 8 号");
        // information() opens a fresh screen, so the new address must come from the server rather
        // than from the edited screen.
        assertTrue(Seen.texts(information()).contains("上海市浦东新区示例路 8 号"));
        // Puts the original address back so later checks of the default profile still match.
        changeAddress("北京市海淀区示例路 1 号");
    }

    /** The information screen's 邮箱 row opens the email editor, whose address comes back to the row. */
    @Test
    public void informationEmailRowEditsTheEmail() {
        Activity info = information();
        // No save tap follows, so only the row on this screen is checked, not the server.
        edit(info, R.id.rl_information_email_layout, R.id.et_binding_email, R.id.rl_binding_email_save, "jia@example.com");
        assertTrue(Seen.texts(info).contains("jia@example.com"));
    }

    private static Activity fullProfile() {
        // Opened straight by its action, without going through the main screen as information()
        // does.
        Activity profile = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION_H3));
        assertTrue(Seen.waitFor(profile, "培训部"));
        return profile;
    }

    @Test
    public void ecologyChosenOnTheFullProfileIsSaved() {
        // Replaces the default login from logIn, so the ecology choice is saved on lisi's account.
        SignedIn.as("lisi");
        Activity profile = fullProfile();
        Seen.pickEcology(profile, 1); // 客户
        tap(profile, R.id.rl_information_save_layout);
        assertTrue(toastShown("信息更新成功"));
        // A second fullProfile() loads the profile again, so 客户 shows only if the save kept it.
        assertTrue(Seen.texts(fullProfile()).contains("客户"));
    }

    /** On a phone, the full profile's 性别 row shows the user's sex, and a finger on it, swiped in, offers 男/女/保密. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void fullProfilesSexRowTakesAFinger() {
        Activity profile = fullProfile();
        View row = profile.findViewById(R.id.mInformationSexLayout);
        // The expected text is the row's label, a newline, then the value.
        assertEquals("性别\n男", Seen.texts(row));
        // Finger.reveal must report the row as reached before Finger.tap is used on it.
        assertTrue(Finger.reveal(row));
        Finger.tap(row);
        // The popup is looked up on the application's shadow, not the activity's, and read through
        // MainThread.call.
        PopupWindow sexes = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // startsWith allows more text after the three choices.
        assertTrue(Seen.texts(sexes.getContentView()).startsWith("男\n女\n保密"));
    }

    private static void changeNameAndEmail(String name, String email) {
        Activity profile = fullProfile();
        // The name row is edited through the same input and save ids as the email editor, so both
        // edits fill the same kind of editor.
        edit(profile, R.id.mNameRelativeLayout, R.id.et_binding_email, R.id.rl_binding_email_save, name);
        edit(profile, R.id.rl_information_email_layout, R.id.et_binding_email, R.id.rl_binding_email_save, email);
        tap(profile, R.id.rl_information_save_layout);
        assertTrue(toastShown("信息更新成功"));
    }

    @Test
    public void realNameAndEmailAreSaved() {
        // Saves the name and email together with a single tap on the save row.
        changeNameAndEmail("演示学员甲", "jia@example.com");
        String shown = Seen.texts(fullProfile());
        assertTrue(shown.contains("演示学员甲") && shown.contains("jia@example.com"));
        // Restores the starting name and email so later tests that read them still see the
        // defaults.
        changeNameAndEmail("演示学员", "demo@example.com");
    }

    /** 邮箱 takes an address whose name holds an underscore. */
    @Test
    public void emailWithAnUnderscoreIsTaken() {
        // The editor is opened alone, with no caller, so only its finishing and its result intent
        // are checked.
        Activity editor = Seen.open(new Intent(IntentActionContants.PERFECT_EMAIL));
        type(editor, R.id.et_binding_email, "jia_li@example.com");
        tap(editor, R.id.rl_binding_email_save);
        assertTrue(editor.isFinishing());
        // The address comes back under the extra key email, underscore included.
        assertEquals("jia_li@example.com", shadowOf(editor).getResultIntent().getStringExtra("email"));
    }

    private static Activity changePassword(String old, String first, String second) {
        // Types the old password and the new one twice, then presses complete; the screen is
        // returned so callers can check whether it closed, and the outcome is left to toasts.
        Activity screen = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING_CHANGE_PASSWORD));
        type(screen, R.id.et_change_password_old, old);
        type(screen, R.id.et_change_password_new_first, first);
        type(screen, R.id.et_change_password_new_second, second);
        tap(screen, R.id.btn_change_password_complete);
        return screen;
    }

    @Test
    public void changedPasswordLogsOutAndIsNeededToLogIn() {
        // Changes the demo account's password from 123456 to abc789.
        changePassword("123456", "abc789", "abc789");
        assertTrue(toastShown("修改成功"));
        // The login screen's start is recorded on the application's shadow, not on the password
        // screen's.
        Intent login = MainThread.call(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(IntentActionContants.INTENT_ACTION_LOGIN_COMMON, login.getAction());

        // The old password must now be refused.
        StartTest.login("demo", "123456");
        assertTrue(toastShown("用户名或密码错误"));
        // Logging in with the new password must lead to the main screen.
        assertEquals(IntentActionContants.INTENT_ACTION_MAIN, MainThread.nextStarted(StartTest.login("demo", "abc789")).getAction());
        // Sets the password back to 123456; if an assertion above fails, this step is skipped and
        // the server keeps abc789 for the tests that follow.
        changePassword("abc789", "123456", "123456");
        assertTrue(toastShown("修改成功"));
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        // 654321 must be refused as the current password, so the screen must stay open.
        Activity screen = changePassword("654321", "abc789", "abc789");
        assertTrue(toastShown("当前密码不正确"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void labelsFootprintsReleasesFocusInterestsAndFeedback() {
        // labels: search, then the chosen one goes back to the caller
        Activity labels = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION_ADD_LABEL).putExtra("type", "1"));
        MainThread.run(() -> {
            EditText search = labels.findViewById(R.id.et_search_content);
            search.setText("管理");
            // The search runs on the Enter key sent to the field; only an ACTION_DOWN event is
            // sent, with no ACTION_UP after it.
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        });
        assertTrue(Seen.waitFor(labels, "团队管理"));
        // Both 团队管理 and 时间管理 contain 管理, so the search must return more than one label.
        assertTrue(Seen.texts(labels).contains("时间管理"));
        View label = Seen.row((RecyclerView) labels.findViewById(R.id.rc_mine_information_add_label_list), "团队管理");
        // Pressing the state view of the 团队管理 row, not the row itself, sets the activity result.
        MainThread.run(() -> label.findViewById(R.id.tv_item_setting_add_label_state).performClick());
        assertEquals("团队管理", shadowOf(labels).getResultIntent().getStringExtra("label"));

        Activity footprints = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_FOOTPRINT));
        // A dated login footprint expected for the default account; a later test checks that lisi
        // does not see it.
        assertTrue(Seen.waitFor(footprints, "2024年05月20日登录"));
        assertTrue(Seen.texts(footprints).contains("开始课程学习\n高效沟通"));

        Activity releases = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST));
        assertTrue(Seen.waitFor(releases, "季度复盘会应该怎么准备？"));

        Activity focus = Seen.open(new Intent(IntentActionContants.SETTING_FOCUS_ON));
        assertTrue(Seen.waitFor(focus, "新员工如何快速融入团队？"));

        Activity feedback = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING_FEEDBACK));
        // Only the screen's text is checked; no feedback is submitted.
        assertTrue(Seen.texts(feedback).contains("问题反馈"));

        // study interests: a chosen tag is saved and the main screen follows
        Activity interests = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_STUDY_INTEREST));
        assertTrue(Seen.waitFor(interests, "领导力"));
        View group = Seen.row((RecyclerView) interests.findViewById(R.id.rv_interest), "通用能力");
        // Tags sit in a nested RecyclerView inside each group row, so the group is found first and
        // then the tag inside it.
        View tag = Seen.row((RecyclerView) group.findViewById(R.id.rv_tag_content), "沟通");
        MainThread.run(() -> tag.findViewById(R.id.tv_item_interest_content).performClick());
        tap(interests, R.id.btn_study_start);
        assertTrue(toastShown("信息保存成功"));
        // After the save, the interests screen must start the main screen.
        assertEquals(IntentActionContants.INTENT_ACTION_MAIN, MainThread.nextStarted(interests).getAction());
    }

    /** The mine tab of the user: the level that his points reach and his places, worked out from all users. */
    @Test
    public void mineTabShowsTheUsersLevelAndPlaces() {
        // Each entry holds an account, its expected level and its expected place; two accounts
        // with different values guard against a fixed display.
        for (String[] user : new String[][] {{"demo", "3级", "排名：2"}, {"lisi", "2级", "排名：3"}}) {
            SignedIn.as(user[0]);
            Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
            tap(main, R.id.layout_main_tab_setting);
            // The rank list can appear after the tab is shown, so the test waits for the view to
            // exist before waiting for its text.
            assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.rv_setting_home_rank) != null));
            assertTrue(Seen.waitFor(main.findViewById(R.id.rv_setting_home_rank), user[1]));
            // Both the credits place and the integral place must show the same place text.
            for (int place : new int[] {R.id.tv_setting_home_credits_rank, R.id.tv_setting_home_integral_ranking}) {
                assertTrue(Seen.waitFor(main.findViewById(place), user[2]));
            }
        }
    }

    @Test
    public void footprintsAreTheUsersOwnLoginsAndCoursesBegun() {
        SignedIn.as("lisi");
        // lisi begins course c2 in task tt2, which should add a course footprint for today on that
        // account.
        Activity course = Seen.open(Seen.course("c2", "tt2"));
        assertTrue(Seen.waitFor(course, "时间管理"));
        tap(course, R.id.tv_course_detail_start_study);
        assertTrue(toastShown("报名成功"));

        Activity footprints = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_FOOTPRINT));
        // Today's date from LocalDate.now in the default time zone, formatted as yyyy年MM月dd日,
        // followed by 登录.
        assertTrue(Seen.waitFor(footprints, LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + "登录"));
        assertTrue(Seen.texts(footprints).contains("开始课程学习\n时间管理"));
        // The dated footprint of the default account must not appear for lisi.
        assertFalse(Seen.texts(footprints).contains("2024年05月20日登录"));
        // the footprint opens its own course, 时间管理 (c2)
        shadowOf(footprints).clearNextStartedActivities();
        // The tap on the course name must open that footprint's course.
        OnScreen.tap(footprints, "时间管理");
        Intent opened = MainThread.nextStarted(footprints);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL, opened.getAction());
        assertEquals("c2", opened.getStringExtra("courseId"));
        // The detail intent must carry the same course and task ids that the course was begun
        // with.
        assertEquals("tt2", opened.getStringExtra("trainTaskId"));
    }

    /** On a phone, a day's course footprint shows the course's name under its cover, and a finger on it opens the course. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void footprintShowsItsCoursesNameOnAPhone() {
        Activity footprints = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_FOOTPRINT));
        View list = footprints.findViewById(R.id.rc_mine_footprint_list);
        // Waits until the name is in the list, then fetches its view on the main thread.
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(list, "高效沟通") != null));
        View name = MainThread.call(() -> OnScreen.find(list, "高效沟通"));
        // The cover is looked up in the name view's parent, so the name and the cover must sit in
        // the same row layout.
        ImageView cover = ((View) name.getParent()).findViewById(R.id.iv_view_mine_one_pic);
        // Waits until the cover image has been set on the ImageView.
        assertTrue(MainThread.waitUntil(() -> cover.getDrawable() != null));
        assertTrue(Finger.reveal(name));
        shadowOf(footprints).clearNextStartedActivities();
        Finger.tap(name);
        // c1 is the course expected behind the default account's 高效沟通 footprint.
        assertEquals("c1", MainThread.nextStarted(footprints).getStringExtra("courseId"));
    }
}
