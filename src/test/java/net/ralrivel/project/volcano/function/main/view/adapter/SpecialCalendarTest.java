package net.ralrivel.project.volcano.function.main.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The month grid of the sign-in calendar is laid out from these three answers.
 */
public class SpecialCalendarTest {

    private final SpecialCalendar calendar = new SpecialCalendar();

    @Test
    public void leapYearsAndMonthLengths() {
        assertTrue(calendar.isLeapYear(2024));
        assertTrue(calendar.isLeapYear(2000));
        assertFalse(calendar.isLeapYear(1900));
        assertFalse(calendar.isLeapYear(2023));
        assertEquals(29, calendar.getDaysOfMonth(true, 2));
        assertEquals(28, calendar.getDaysOfMonth(false, 2));
        assertEquals(30, calendar.getDaysOfMonth(false, 4));
        assertEquals(31, calendar.getDaysOfMonth(false, 12));
        // the month before January is the December of the year before
        assertEquals(31, calendar.getDaysOfMonth(false, 0));
    }

    @Test
    public void firstDayOfTheMonthCountsFromSunday() {
        assertEquals(0, calendar.getWeekdayOfMonth(2024, 9));
        assertEquals(1, calendar.getWeekdayOfMonth(2024, 1));
        assertEquals(6, calendar.getWeekdayOfMonth(2025, 2));
    }
}
