package net.ralrivel.project.volcano.function.login.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.LoginNewActivity;
import net.ralrivel.project.volcano.function.login.view.popupwindow.Code;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void registerThenRetrieveThePasswordAndLogIn() {
        String mobile = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        String account = "u" + mobile;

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
        type(account1, R.id.et_register_perfect_name, account);
        type(account1, R.id.et_register_perfect_password, "abc123");
        type(account1, R.id.et_register_perfect_confirm, "abc123");
        tap(account1, R.id.btn_register_perfect_nest);
        assertTrue(MainThread.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(net.ralrivel.project.corelib.widget.R.id.tv_remind_dialog_content) != null));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("账号注册成功!", MainThread.call(() ->
                ((TextView) done.findViewById(net.ralrivel.project.corelib.widget.R.id.tv_remind_dialog_content)).getText().toString()));
        MainThread.run(() -> done.findViewById(net.ralrivel.project.corelib.widget.R.id.btn_remind_dialog).performClick());
        assertEquals(IntentActionContants.INTENT_ACTION_LOGIN_COMMON, MainThread.nextStarted(account1).getAction());

        // 登录 > 忘记密码: mobile, text code, then the new password (the toasts of the registration forgotten)
        MainThread.run(ShadowToast::reset);
        login = MainThread.start(LoginNewActivity.class);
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

        // the stored id card number is not a valid one: refused until corrected
        tap(form, R.id.btn_login_perfect_account_info);
        assertTrue(MainThread.waitUntil(() -> "请输入正确身份证".equals(latestToast())));
        assertFalse(form.isFinishing());
        type(form, R.id.et_id_card, "110101199001011237");
        tap(form, R.id.btn_login_perfect_account_info);
        assertTrue(MainThread.waitUntil(form::isFinishing));
        // opened again, the form shows what was saved
        String saved = Seen.texts(accountInfo());
        assertTrue(saved, saved.contains("110101199001011237") && saved.contains("员工,客户"));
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
