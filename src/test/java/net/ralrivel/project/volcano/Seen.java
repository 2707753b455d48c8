package net.ralrivel.project.volcano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.function.splash.view.StartTest;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user sees on a screen, for the job tests: the texts of the shown views, the rows of lists
 * included. The generated layouts give lists no height of their own, so a list's rows are made by
 * its adapter as the list would make them, whether or not it has laid them out.
 */
public final class Seen {
    private Seen() {
    }

    /** Opens the screen that the manifest gives the intent's action, as startActivity would. */
    public static Activity open(Intent intent) {
        String name = StartTest.target(intent);
        assertNotNull("no screen for " + intent, name);
        try {
            return MainThread.start(Class.forName(name).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Course courseId (train task trainTaskId) of project p1, as the course lists open it. */
    public static Intent course(String courseId, String trainTaskId) {
        return new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL).putExtra("projectId", "p1").putExtra("trainId", "tr1")
                .putExtra("courseId", courseId).putExtra("trainTaskId", trainTaskId).putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
    }

    /**
     * On a form that offers the ecology types (once it has their options), picks the one at that
     * place on the selector screen that the form opens and hands the choice back to the form.
     */
    public static void pickEcology(Activity form, int option) {
        pick(form, R.id.rl_select_ecology_type, "initEcologyList", option);
    }

    /** The same for the selector that the form's row opens, once the form holds its options in the field. */
    public static void pick(Activity form, int row, String field, int option) {
        assertTrue(MainThread.waitUntil(() -> !((List<?>) ReflectionHelpers.getField(form, field)).isEmpty()));
        MainThread.run(() -> form.findViewById(row).performClick());
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity ecology = open(new Intent(asked.intent));
        ListView options = ecology.findViewById(R.id.ecology_select_lv);
        MainThread.run(() -> options.getAdapter().getView(option, null, options).performClick());
        MainThread.run(() -> ecology.findViewById(R.id.rl_select_ecology_save).performClick());
        MainThread.run(() -> shadowOf(form).receiveResult(asked.intent, shadowOf(ecology).getResultCode(), shadowOf(ecology).getResultIntent()));
    }

    /** Logs in as demo through the login screen and waits for the main screen to be asked for. */
    public static void loggedIn() {
        Intent next = MainThread.nextStarted(StartTest.login("demo", "123456"));
        assertEquals(IntentActionContants.INTENT_ACTION_MAIN, next.getAction());
    }

    /** The texts shown in the activity's window. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view, one a line, list rows included. */
    public static String texts(final View root) {
        return MainThread.call(() -> {
            List<String> out = new ArrayList<>();
            collect(root, out);
            return String.join("\n", out);
        });
    }

    /** Lets the screen load until the text is shown under the view. */
    public static boolean waitFor(final View root, final String text) {
        return MainThread.waitUntil(() -> texts(root).contains(text));
    }

    public static boolean waitFor(Activity activity, String text) {
        return waitFor(activity.getWindow().getDecorView(), text);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            rows((RecyclerView) v, out);
            return;
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) v), out);
            }
            return;
        }
        if (v instanceof ViewPager && ((ViewPager) v).getChildCount() == 0 && ((ViewPager) v).getAdapter() != null
                && !(((ViewPager) v).getAdapter() instanceof FragmentPagerAdapter)
                && !(((ViewPager) v).getAdapter() instanceof FragmentStatePagerAdapter)) {
            ViewPager pager = (ViewPager) v;
            PagerAdapter adapter = pager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                Object page = adapter.instantiateItem(pager, i);
                collect(page instanceof View ? (View) page : pager, out);
                adapter.destroyItem(pager, i, page);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The shown view under root whose text is the given one (a tab, a menu entry); null when none is. */
    public static View withText(final View root, final String text) {
        return MainThread.call(() -> find(root, text));
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of the list, made and bound by its adapter as the list would, that shows the text; null when none does (or the list has no adapter yet). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(final RecyclerView list, final String text) {
        return MainThread.call(() -> {
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                List<String> texts = new ArrayList<>();
                collect(holder.itemView, texts);
                if (texts.contains(text)) {
                    return holder.itemView;
                }
            }
            return null;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void rows(RecyclerView list, List<String> out) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, out);
        }
    }

    /** The WCAG contrast of a text's colour on the fill under it (its own background or its nearest parent's), in the state it shows. */
    public static double contrast(final TextView text) {
        return MainThread.call(() -> {
            View under = text;
            while (under.getBackground() == null) {
                under = (View) under.getParent();
            }
            Drawable fill = under.getBackground().getCurrent();
            int colour = fill instanceof ColorDrawable ? ((ColorDrawable) fill).getColor()
                : ((GradientDrawable) fill).getColor().getColorForState(under.getDrawableState(), 0);
            double a = Color.luminance(text.getCurrentTextColor());
            double b = Color.luminance(colour);
            return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
        });
    }
}
