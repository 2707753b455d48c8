/*
 * Turns three wheel views into a date picker. initDateTimePicker finds or creates the wheels,
 * loads the year, month and day ranges and selects the given date. A shared change listener on the
 * year and month wheels rebuilds the day range whenever either of them moves. Each wheel's current
 * index is an offset from its first value, so getTime adds 1900 to the year index and 1 to the
 * month and day indexes.
 */
package net.ralrivel.project.corelib.widget.wheelmain;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year / month / day picker on three WheelViews found in the given view, in that order (they are
 * added to it when it holds none). The day wheel follows the month and leap years; getTime hands
 * back the picked date as yyyy-MM-dd.
 */
public class WheelMain {

    private static final int START_YEAR = 1900;

    private final View view;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    /**
     * Upper bound of the year wheel, read once from the device clock when the picker is
     * constructed.
     */
    private final int endYear = Calendar.getInstance().get(Calendar.YEAR);
    /** screen height in pixels; sets the text size of the wheels */
    public int screenheight;

    public WheelMain(View view) {
        this.view = view;
    }

    /**
     * Opens the wheels on the given date; month is 0-based as in Calendar.
     */
    public void initDateTimePicker(int year, int month, int day) {
        findWheels();
        // Integer division runs first: 1920 gives 19 * 3 = 57 px, while a height of 0 or less
        // keeps the wheels' own text size.
        int textSize = screenheight > 0 ? (screenheight / 100) * 3 : 0;

        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, endYear));
        wvYear.setCyclic(false);
        wvYear.setLabel("年");
        // Years outside 1900..endYear are clamped before they become an index, e.g. 2000 becomes
        // index 100.
        wvYear.setCurrentItem(Math.max(START_YEAR, Math.min(endYear, year)) - START_YEAR);

        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wvMonth.setCyclic(true);
        wvMonth.setLabel("月");
        // The 0-based month is already the index on the 1..12 wheel; an out-of-range value wraps
        // because the wheel is cyclic.
        wvMonth.setCurrentItem(month);

        wvDay.setCyclic(true);
        wvDay.setLabel("日");
        // Length of the given month in the given year. A day beyond it is clamped, so day 31 in
        // April selects index 29, the 30th.
        int days = daysOf(year, month + 1);
        wvDay.setAdapter(new NumericWheelAdapter(1, days));
        wvDay.setCurrentItem(Math.max(1, Math.min(days, day)) - 1);

        // Registered only after the initial items are set, so those calls do not trigger it.
        // Replacing the day adapter makes the wheel clamp its current day into the new range, e.g.
        // 31 March moved to February 2001 ends on the 28th.
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int days = daysOf(wvYear.getCurrentItem() + START_YEAR, wvMonth.getCurrentItem() + 1);
                int currentDay = wvDay.getCurrentItem();
                wvDay.setAdapter(new NumericWheelAdapter(1, days));
                if (currentDay > days - 1) {
                    wvDay.setCurrentItem(days - 1);
                }
            }
        };
        wvYear.addChangingListener(dayUpdater);
        wvMonth.addChangingListener(dayUpdater);

        if (textSize > 0) {
            wvYear.setTextSize(textSize);
            wvMonth.setTextSize(textSize);
            wvDay.setTextSize(textSize);
        }
    }

    /**
     * The picked date, e.g. "2000-03-05".
     */
    public String getTime() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%04d-%02d-%02d",
                wvYear.getCurrentItem() + START_YEAR, wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
    }

    /**
     * Takes a 1-based month; any value other than 2, 4, 6, 9 or 11 returns 31. Under the Gregorian
     * leap rule, 2000 and 2024 give 29 days in February and 1900 gives 28.
     */
    static int daysOf(int year, int month) {
        switch (month) {
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Wheels are taken in depth-first view order as year, month and day, and any beyond the third
     * are ignored. When fewer than three are found in a group, three new wheels are appended; a
     * view that is not a group and holds fewer than three makes the get calls throw.
     */
    private void findWheels() {
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(view, wheels);
        if (wheels.size() < 3 && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group instanceof LinearLayout) {
                ((LinearLayout) group).setOrientation(LinearLayout.HORIZONTAL);
            }
            wheels.clear();
            for (int i = 0; i < 3; i++) {
                WheelView wheel = new WheelView(view.getContext());
                // Width 0 with weight 1 splits the row into three equal columns; the parent is set
                // horizontal only when it is a LinearLayout.
                group.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels.add(wheel);
            }
        }
        wvYear = wheels.get(0);
        wvMonth = wheels.get(1);
        wvDay = wheels.get(2);
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Numbers from min to max.
     */
    private static class NumericWheelAdapter implements WheelAdapter {
        private final int minValue;
        private final int maxValue;

        NumericWheelAdapter(int minValue, int maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        public int getItemsCount() {
            // Both ends are inclusive: 1900..2024 gives 125 items.
            return maxValue - minValue + 1;
        }

        @Override
        public String getItem(int index) {
            if (index >= 0 && index < getItemsCount()) {
                return String.valueOf(minValue + index);
            }
            // Out-of-range indexes give null, which WheelView's drawing skips.
            return null;
        }

        @Override
        public int getMaximumLength() {
            // The widest value in characters, which WheelView uses to size its width; 1900..2024
            // gives 4.
            return Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length());
        }
    }
}
