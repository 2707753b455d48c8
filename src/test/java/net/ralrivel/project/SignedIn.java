package net.ralrivel.project;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.function.login.view.LoginNewActivity;
import net.ralrivel.project.volcano.function.splash.view.StartTest;

/**
 * Logs out, logs in on the login screen (StartTest.login) and waits until the app holds that user, then
 * drops the screens started so far: the started-activity queue is shared by every activity, so a
 * later MainThread.nextStarted sees only what the test itself opens.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static void as(final String account) {
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        LoginNewActivity login = StartTest.login(account, "123456");
        assertTrue("login as " + account + ": " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), MainThread.waitUntil(() -> {
            UserEntity user = UserManager.getInstance().getCurrentUser();
            return user != null && account.equals(user.getUserName()) && user.getT() != null;
        }));
        MainThread.nextStarted(login);
        MainThread.run(() -> {
            while (shadowOf(login).getNextStartedActivity() != null) {
                // drop
            }
        });
    }
}
