package net.ralrivel.project;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.LoginNewActivity;
import net.ralrivel.project.volcano.function.splash.view.StartTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Lets the replies to the screens opened so far come, logs out, logs in on the login screen
 * (StartTest.login) and waits until the app holds that user, then
 * drops the screens started so far: the started-activity queue is shared by every activity, so a
 * later MainThread.nextStarted sees only what the test itself opens.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static void as(final String account) {
        // the screens of the user before have their replies first: some need a user
        Settle.quiet();
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        LoginNewActivity login = StartTest.login(account, "123456");
        boolean in = MainThread.waitUntil(() -> {
            UserEntity user = UserManager.getInstance().getCurrentUser();
            return user != null && account.equals(user.getUserName()) && user.getT() != null;
        });
        assertTrue("login as " + account + ": " + MainThread.call(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return "toast " + ShadowToast.getTextOfLatestToast() + ", dialog " + (dialog == null ? null : Seen.texts(dialog.getWindow().getDecorView()));
        }), in);
        MainThread.nextStarted(login);
        MainThread.run(() -> {
            while (shadowOf(login).getNextStartedActivity() != null) {
                // drop
            }
        });
    }
}
