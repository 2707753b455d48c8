package net.ralrivel.project.volcano.function.login.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.LoginNewActivity;
import net.ralrivel.project.volcano.function.login.view.popupwindow.Code;
import net.ralrivel.project.volcano.function.main.view.QrScanTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Registering (phone, then account) and retrieving a password with a text code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        MainThread.run(() -> ((EditText) activity.findViewById(id)).setText(text));
    }

    private static void tap(Activity activity, int id) {
        MainThread.run(() -> activity.findViewById(id).performClick());
    }

    /** The text of the latest toast, also of one with its own view. */
    private static String latestToast() {
        return MainThread.call(() -> {
            if (ShadowToast.getLatestToast() == null) {
                return null;
            }
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && ShadowToast.getLatestToast().getView() != null) {
                text = ((TextView) ShadowToast.getLatestToast().getView().findViewById(
                        net.ralrivel.project.corelib.widget.R.id.tv_toast_view_content)).getText().toString();
            }
            return text;
        });
    }

    /** A mobile that no account has yet. */
    public static String newMobile() {
        return "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
    }

    /** Registers account "u" + mobile with the password through 登录 > 注册, as a new user does; answers the account. */
    public static String register(String mobile, String password) {
        return register(mobile, password, null);
    }

    /** The same, choosing the org (组织机构) of that name where one is given. */
    public static String register(String mobile, String password, String org) {
        return register(mobile, password, org, "u" + mobile);
    }

    /** The same, typing the account name as given (the account is that name as the server keeps it, trimmed). */
    private static String register(String mobile, String password, String org, String typed) {
        String account = typed.trim();
        // 登录 > 注册: name, mobile, picture code, text code
        LoginNewActivity login = MainThread.start(LoginNewActivity.class);
        tap(login, R.id.tv_forget_register);
        Activity phone = Seen.open(shadowOf(login).getNextStartedActivity());
        type(phone, R.id.et_register_phone_name, "新学员");
        type(phone, R.id.et_phone_number, mobile);
        // the picture code typed as drawn, redrawn until it shows a capital letter if it ever does
        MainThread.run(() -> {
            for (int i = 0; i < 50 && Code.getInstance().getCode().equals(Code.getInstance().getCode().toLowerCase()); i++) {
                phone.findViewById(R.id.iv_register_safe_code).performClick();
            }
        });
        type(phone, R.id.et_register_safe_code, Code.getInstance().getCode());
        tap(phone, R.id.btn_register_code);
        assertTrue(MainThread.waitUntil(() -> "验证码已发送至手机".equals(latestToast())));
        type(phone, R.id.et_register_code, "6666");
        tap(phone, R.id.btn_register_phone_nest);
        Intent perfect = MainThread.nextStarted(phone);
        assertEquals(IntentActionContants.LOGIN_REGISTER_PERFECT, perfect.getAction());
        assertEquals(mobile, perfect.getStringExtra("mobile"));

        // account and password
        Activity account1 = Seen.open(perfect);
        type(account1, R.id.et_register_perfect_name, typed);
        type(account1, R.id.et_register_perfect_password, password);
        type(account1, R.id.et_register_perfect_confirm, password);
        assertEquals("请选择组织", MainThread.call(() -> String.valueOf(((TextView) account1.findViewById(R.id.tv_register_perfect_org)).getHint())));
        if (org != null) {
            assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(account1, "mEntities") != null));
            tap(account1, R.id.ll_register_perfect_id);
            View orgs = MainThread.call(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(Taps.shows(orgs, org));
            assertTrue(Taps.tap(orgs, org));
            assertTrue(Taps.shows(account1.findViewById(R.id.tv_register_perfect_org), org));
        }
        tap(account1, R.id.btn_register_perfect_nest);
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.latestDialog().findViewById(net.ralrivel.project.corelib.widget.R.id.tv_remind_dialog_content) != null));
        Dialog done = MainThread.call(OnScreen::latestDialog);
        assertEquals("账号注册成功!", MainThread.call(() ->
                ((TextView) done.findViewById(net.ralrivel.project.corelib.widget.R.id.tv_remind_dialog_content)).getText().toString()));
        MainThread.run(() -> done.findViewById(net.ralrivel.project.corelib.widget.R.id.btn_remind_dialog).performClick());
        assertEquals(IntentActionContants.INTENT_ACTION_LOGIN_COMMON, MainThread.nextStarted(account1).getAction());
        return account;
    }

    @Test
    public void registerThenRetrieveThePasswordAndLogIn() {
        String mobile = newMobile();
        String account = register(mobile, "abc123");

        // 登录 > 忘记密码: mobile, text code, then the new password (the toasts of the registration forgotten)
        MainThread.run(ShadowToast::reset);
        LoginNewActivity login = MainThread.start(LoginNewActivity.class);
        tap(login, R.id.tv_forget_pwd);
        Activity forget = Seen.open(shadowOf(login).getNextStartedActivity());
        type(forget, R.id.et_forget_password_phone, mobile);
        tap(forget, R.id.btn_forget_get_code);
        assertTrue(MainThread.waitUntil(() -> "验证码已发送至手机".equals(latestToast())));
        type(forget, R.id.et_forget_password_verification_code, "6666");
        tap(forget, R.id.btn_forget_next);
        Intent set = MainThread.nextStarted(forget);
        assertEquals(IntentActionContants.LOGIN_SET_PASSWORD, set.getAction());
        Activity setPassword = Seen.open(set);
        type(setPassword, R.id.et_set_new_password, "xyz789");
        type(setPassword, R.id.et_set_sure_password, "xyz789");
        tap(setPassword, R.id.btn_set_password_commit);
        assertTrue(MainThread.waitUntil(() -> ShadowToast.showedToast("新密码设置成功")));

        // the new account logs in with the new password; it has no study interests yet
        Intent next = MainThread.nextStarted(StartTest.login(account, "xyz789"));
        assertEquals(IntentActionContants.INTENT_ACTION_SETTING_STUDY_INTEREST, next.getAction());
    }

    /** A new password that can't be sent (no network) is told so, and its screen stays to try again. */
    @Test
    public void newPasswordNotSentIsNotToldAsSet() {
        Activity setPassword = Seen.open(new Intent(IntentActionContants.LOGIN_SET_PASSWORD)
                .putExtra("id", "yuanda").putExtra("mobile", "13800000000"));
        type(setPassword, R.id.et_set_new_password, "xyz789");
        type(setPassword, R.id.et_set_sure_password, "xyz789");
        ConnectivityManager network = (ConnectivityManager) setPassword.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = MainThread.call(network::getActiveNetworkInfo);
        MainThread.run(() -> shadowOf(network).setActiveNetworkInfo(null));
        try {
            tap(setPassword, R.id.btn_set_password_commit);
            assertTrue(MainThread.waitUntil(() -> "网络异常，请稍后重试".equals(latestToast())));
        } finally {
            MainThread.run(() -> shadowOf(network).setActiveNetworkInfo(connected));
        }
        assertFalse(ShadowToast.showedToast("新密码设置成功"));
        assertFalse(setPassword.isFinishing());
    }

    /** An account name typed with a space after it (as a keyboard's word suggestion leaves it) logs in without the space. */
    @Test
    public void accountNameTypedWithATrailingSpaceLogsInWithoutIt() {
        String mobile = newMobile();
        String account = register(mobile, "abc123", null, "u" + mobile + " ");
        Intent next = MainThread.nextStarted(StartTest.login(account, "abc123"));
        assertEquals(IntentActionContants.INTENT_ACTION_SETTING_STUDY_INTEREST, next.getAction());
    }

    /** The account form, opened from the mine tab as the app does. */
    private static Activity accountInfo() {
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tap(main, R.id.layout_main_tab_setting);
        MainThread.waitUntil(() -> main.findViewById(R.id.rl_setting_home_identification) != null);
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.rl_setting_home_identification);
        Activity form = Seen.open(MainThread.nextStarted(main));
        assertTrue(Seen.waitFor(form, "demo@example.com"));
        return form;
    }

    @Test
    public void accountInfoIsCompletedWithAValidIdCardAndEcology() {
        Seen.loggedIn();
        Activity form = accountInfo();
        String shown = Seen.texts(form);
        for (String s : new String[] {"演示企业", "演示学员", "专员", "员工", "北京市"}) {
            assertTrue(s, shown.contains(s));
        }

        // the ecology list of the server (the form hands the options on once they are loaded), one more chosen
        Seen.pickEcology(form, 1); // 客户
        assertTrue(Seen.texts(form).contains("员工,客户"));
        // and another place: the province 上海市 with its one city
        pickPlace(form, 1);

        // the stored id card number is not a valid one: refused until corrected
        tap(form, R.id.btn_login_perfect_account_info);
        assertTrue(MainThread.waitUntil(() -> "请输入正确身份证".equals(latestToast())));
        assertFalse(form.isFinishing());
        type(form, R.id.et_id_card, "110101199001011237");
        tap(form, R.id.btn_login_perfect_account_info);
        assertTrue(MainThread.waitUntil(form::isFinishing));
        // opened again, the form shows what was saved, the place by its names
        String saved = Seen.texts(accountInfo());
        assertTrue(saved, saved.contains("110101199001011237") && saved.contains("员工,客户"));
        assertTrue(saved, saved.contains("上海市") && !saved.contains("北京市"));
    }

    /** Chooses the province at that place of the form's place picker (and its first city), as the wheels let the user. */
    private static void pickPlace(Activity form, int province) {
        assertTrue(MainThread.waitUntil(() -> !((List<?>) ReflectionHelpers.getField(form, "mProvinceCityList")).isEmpty()));
        tap(form, R.id.et_province);
        Dialog picker = MainThread.call(ShadowDialog::getLatestDialog);
        MainThread.run(() -> {
            List<NumberPicker> wheels = new ArrayList<>();
            wheels(picker.getWindow().getDecorView(), wheels);
            wheels.get(0).setValue(province);
            wheels.get(1).setValue(0);
            OnScreen.find(picker.getWindow().getDecorView(), "确定").performClick();
        });
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * A new account is a tourist: a course tapped on home opens 完善账号信息 instead (whose company
     * name suggests the matching companies), and saving the info puts the account under review, so
     * the next tap is told so; lisi's tap opens the course.
     */
    // the suggestions take the room that the form leaves: a tall screen leaves some
    @Test
    @Config(qualifiers = "h2000dp")
    public void newAccountCompletesItsInfoFromHomeAndIsThenUnderReview() {
        String account = register(newMobile(), "123456");
        SignedIn.as(account);
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tapHomeCourse(main, "高效沟通");
        Intent perfect = QrScanTest.started(main, PerfectAccountInfoActivity.class.getName());
        Activity form = MainThread.start(PerfectAccountInfoActivity.class, perfect);
        // the name typed suggests the companies that hold it; a suggestion fills it in
        type(form, R.id.et_company_name, "演示");
        assertTrue(Taps.shows(form.findViewById(R.id.rv_account_company_info), "演示企业"));
        assertTrue(Taps.tap(form.findViewById(R.id.rv_account_company_info), "演示企业"));
        assertEquals("演示企业", MainThread.call(() -> ((EditText) form.findViewById(R.id.et_company_name)).getText().toString()));
        type(form, R.id.et_company_code, "yuanda");
        type(form, R.id.et_real_name, "新学员");
        type(form, R.id.et_mail, "new@example.com");
        type(form, R.id.et_id_card, "110101199001011237");
        Seen.pick(form, R.id.rl_user_position, "initUserPositionList", 0); // 专员
        Seen.pickEcology(form, 0); // 员工
        pickPlace(form, 1);
        assertTrue(Seen.texts(form).contains("上海市"));
        tap(form, R.id.btn_login_perfect_account_info);
        assertTrue(MainThread.waitUntil(form::isFinishing));

        tapHomeCourse(main, "高效沟通");
        assertTrue(MainThread.waitUntil(() -> "账号升级审核中，请稍后".equals(latestToast())));

        SignedIn.as("lisi");
        Activity lisi = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tapHomeCourse(lisi, "高效沟通");
        assertEquals("c1", QrScanTest.started(lisi, IntentActionContants.INTENT_ACTION_COURSE_DETAIL).getStringExtra("courseId"));
    }

    /** Taps the course in the home's recommended courses, once they have come. */
    private static void tapHomeCourse(Activity main, String course) {
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.rv_should_know) != null
                && Seen.row((RecyclerView) main.findViewById(R.id.rv_should_know), course) != null));
        View row = Seen.row((RecyclerView) main.findViewById(R.id.rv_should_know), course);
        assertTrue(Taps.tap(row, course));
    }

    @Test
    public void wrongTextCodeIsRefusedWhenRetrievingPassword() {
        LoginNewActivity login = MainThread.start(LoginNewActivity.class);
        tap(login, R.id.tv_forget_pwd);
        Activity forget = Seen.open(shadowOf(login).getNextStartedActivity());
        type(forget, R.id.et_forget_password_phone, "13800000002");
        type(forget, R.id.et_forget_password_verification_code, "1234");
        tap(forget, R.id.btn_forget_next);
        assertTrue(MainThread.waitUntil(() -> "验证码错误".equals(latestToast())));
        assertEquals(null, shadowOf(forget).getNextStartedActivity());
    }
}
