package net.ralrivel.project.corelib.widget.wheelmain;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelMainTest {

    private WheelMain picker(LinearLayout container, int year, int month, int day) {
        WheelMain wheelMain = new WheelMain(container);
        wheelMain.screenheight = 1920;
        wheelMain.initDateTimePicker(year, month, day);
        return wheelMain;
    }

    @Test
    public void thePickedDateComesBackAndTheDayFollowsMonthAndLeapYear() {
        LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
        // months are 0-based as in Calendar
        assertEquals("2000-02-29", picker(container, 2000, 1, 29).getTime());
        assertEquals("2001-02-28", picker(new LinearLayout(RuntimeEnvironment.getApplication()), 2001, 1, 29).getTime());

        LinearLayout january = new LinearLayout(RuntimeEnvironment.getApplication());
        WheelMain wheelMain = picker(january, 1999, 0, 31);
        assertEquals("1999-01-31", wheelMain.getTime());
        // turning the month wheel to February moves the 31st to the last day of February
        ((WheelView) january.getChildAt(1)).setCurrentItem(1);
        assertEquals("1999-02-28", wheelMain.getTime());
    }
}
