package net.ralrivel.project.corelib.widget.wheelmain;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;

@RunWith(RobolectricTestRunner.class)
public class WheelMainTest {
    @Rule
    public final Settle settle = new Settle();

    /** Builds the wheels (views: on the main thread) in a new container, opened on the date. */
    private WheelMain picker(LinearLayout[] container, int year, int month, int day) {
        return MainThread.call(() -> {
            container[0] = new LinearLayout(RuntimeEnvironment.getApplication());
            WheelMain wheelMain = new WheelMain(container[0]);
            wheelMain.screenheight = 1920;
            wheelMain.initDateTimePicker(year, month, day);
            return wheelMain;
        });
    }

    private String time(WheelMain wheelMain) {
        return MainThread.call(wheelMain::getTime);
    }

    @Test
    public void thePickedDateComesBackAndTheDayFollowsMonthAndLeapYear() {
        // months are 0-based as in Calendar
        assertEquals("2000-02-29", time(picker(new LinearLayout[1], 2000, 1, 29)));
        assertEquals("2001-02-28", time(picker(new LinearLayout[1], 2001, 1, 29)));

        LinearLayout[] january = new LinearLayout[1];
        WheelMain wheelMain = picker(january, 1999, 0, 31);
        assertEquals("1999-01-31", time(wheelMain));
        // turning the month wheel to February moves the 31st to the last day of February
        MainThread.run(() -> ((WheelView) january[0].getChildAt(1)).setCurrentItem(1));
        assertEquals("1999-02-28", time(wheelMain));
    }
}
