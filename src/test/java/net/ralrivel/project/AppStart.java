/*
 * Walks the app from its launcher screen the way a person would. `start` opens each screen with
 * `open`, which builds the resolved activity on the main thread, and prints what it shows through
 * `print` and `collect`. It then waits for the next screen that one starts and opens that. With a
 * login given, it taps through the guide and fills in the login form on the way.
 */
package net.ralrivel.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.volcano.R;
import net.ralrivel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, run in its host (Robolectric), not a test of the suite: starts the server
 * stand-in, opens the launcher activity and follows the screens it opens, printing each one. With
 * -Dapp.login=account/password it goes through the guide and logs in on the login screen, as a new
 * user would. Run: mvn -q test -Dtest=AppStart [-Dapp.login=demo/123456]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        StubServer.start();
        // With the empty default, both tapping branches are skipped and each screen is only
        // printed.
        String login = System.getProperty("app.login", "");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launcher);
        // At most ten screens are visited, so two screens that start each other cannot loop
        // forever. The walk also ends once no next screen is started.
        for (int step = 0; screen != null && step < 10; step++) {
            print(screen);
            final Activity current = screen;
            // The guide's button is looked for first, so the login form is only filled on a screen
            // without it.
            if (!login.isEmpty() && current.findViewById(R.id.tv_goto_main) != null) {
                MainThread.run(() -> current.findViewById(R.id.tv_goto_main).performClick());
            } else if (!login.isEmpty() && current.findViewById(R.id.btn_login) != null) {
                // The limit of 2 keeps later slashes in the password: "demo/12/3" gives "demo" and
                // "12/3". A value without a slash yields one element.
                final String[] accountAndPassword = login.split("/", 2);
                System.out.println("  -> logging in as " + accountAndPassword[0]);
                MainThread.run(() -> {
                    ((EditText) current.findViewById(R.id.et_login_id)).setText(accountAndPassword[0]);
                    ((EditText) current.findViewById(R.id.et_pwd)).setText(accountAndPassword[1]);
                    current.findViewById(R.id.btn_login).performClick();
                });
            }
            // This waits up to 30 s for the screen to start another.
            Intent next = MainThread.nextStarted(current);
            screen = next == null ? null : open(next);
        }
    }

    private static Activity open(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("no screen for " + intent);
            return null;
        }
        try {
            final Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return MainThread.call(() -> Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(final Activity activity) {
        List<String> texts = MainThread.call(() -> {
            List<String> found = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), found);
            return found;
        });
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("  shows: " + texts);
        shadowOf(activity);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped with its whole subtree. Collection stops adding once 30 texts
        // are found.
        if (view.getVisibility() != View.VISIBLE || texts.size() >= 30) {
            return;
        }
        // Empty texts are skipped, so blank labels add nothing to the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
