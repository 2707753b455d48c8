/*
 * Builds and shows a top-anchored popup with sign-in streak text and a 42-cell month grid. A
 * caller constructs it with an inflated content view and then calls initSignData, which fills the
 * text, dims the host Activity window, shows the popup just under the status bar and finally
 * attaches a SignInAdapter to the grid. The grid cells come from getCalendar and getWeek, which
 * fill dayNumber with the tail of the previous month, the current month's days and the start of
 * the next month. The calendar fields are shared state that is rewritten on each call, and the
 * context must be an Activity because init casts it.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ralrivel.project.corelib.entity.MineSignDetailEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.view.adapter.SignInAdapter;
import net.ralrivel.project.volcano.function.main.view.adapter.SpecialCalendar;

/**
 * Popup that shows the sign-in calendar for the current month in a 42-cell grid, plus streak and
 * score text taken from a MineSignDetailEntity.
 */
public class SignInPopupWindow extends PopupWindow {
    private Context mContext;
    private GridView mGridView;
    private TextView mSignInNum;
    private ImageView mClose;
    private TextView mSignNum;
    private TextView mMonth;

    private boolean isLeapyear = false; // 是否为闰年
    private int daysOfMonth = 0; // 某月的天数
    /**
     * getWeek uses this as the number of leading grid cells to fill with the previous month's days
     * before day 1.
     */
    private int dayOfWeek = 0; // 某月第一天为星期几
    /**
     * getWeek counts back from this to number the leading cells, so cell 0 gets lastDaysOfMonth -
     * dayOfWeek + 1.
     */
    private int lastDaysOfMonth = 0; // 上一个月的总天数
    /**
     * Fixed at 42 cells (6 rows of 7), enough for any month's leading days plus its length.
     */
    private String[] dayNumber = new String[42]; // 一个gridview中的日期存入此数组中
    private SpecialCalendar sc = null;

    private int mTargetLayout;

    private List<String> mData;

    /**
     * Only binds the child views. Nothing is shown until initSignData runs.
     */
    public SignInPopupWindow(Context context, int targetLayout, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setContentView(contentView);
        mContext = context;
        mTargetLayout = targetLayout;

        mGridView = (GridView) contentView.findViewById(R.id.gv_pop_sign_in);
        mSignInNum = (TextView) contentView.findViewById(R.id.tv_pop_sign_in_continuous);
        mClose = (ImageView) contentView.findViewById(R.id.iv_sign_in_pop_close);
        mMonth = (TextView) contentView.findViewById(R.id.tv_pop_sign_in_month);
        mSignNum = (TextView) contentView.findViewById(R.id.tv_pop_sign_in_integral);

    }

    /**
     * Call this after construction. It fills the streak and score lines and then calls init, which
     * shows the popup. It needs a current user from UserManager to supply the score unit name.
     */
    public void initSignData(MineSignDetailEntity mineSignDetailEntity) {
        mSignNum.setText("连续签到+" + String.valueOf(mineSignDetailEntity.getContinuousSign()) + "天      累计签到" + String.valueOf(mineSignDetailEntity.getTotalSign()) + "天");
        mMonth.setText(String.valueOf(mineSignDetailEntity.getMonth()));
        String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
        mSignInNum.setText("签到获得" + mineSignDetailEntity.getSignRuleScore() + scoreName + "      明日签到获得" + mineSignDetailEntity.getNextScore() + scoreName);
        init(mineSignDetailEntity);
    }

    private void init(final MineSignDetailEntity mineSignDetailEntity) {
        // 设置动画
        this.setAnimationStyle(R.style.TopSelectAnimationShow);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());

        // Dims the whole Activity window to 30% opacity while the popup is up. The dismiss
        // listener below sets it back to 1.0, so the two must stay paired or the screen stays
        // dimmed.
        final WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.3f;
        ((Activity) mContext).getWindow().setAttributes(lp);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });

        LayoutInflater inflater = LayoutInflater.from((Activity) mContext);
        // The inflated view is never attached to a parent; the host Activity's decor view supplies
        // the window token showAtLocation needs.
        final View layoutView = inflater.inflate(mTargetLayout, null);

        // Anchored to the top of the decor view and pushed down by the status bar height, so the
        // popup sits just below the status bar instead of under it.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.TOP, 0, getStatusBarHeight());
        this.setOutsideTouchable(true);
        initAdapter(mineSignDetailEntity);
    }

    private void initAdapter(MineSignDetailEntity mineSignDetailEntity) {
        // The grid is computed from the device's current year and month, while the title text
        // comes from the entity's month.
        Calendar calendar = Calendar.getInstance();
        String day = String.valueOf(mineSignDetailEntity.getDay());
        int month = mineSignDetailEntity.getMonth();
        SignInAdapter mAdapter;
        mMonth.setText(String.valueOf(month));
        List<String> strings = new ArrayList<>();
        // Signed days are handed to the adapter as strings. A null day list gives an empty list,
        // and then no day is passed as signed.
        if (mineSignDetailEntity.getDayList() != null) {
            for (int i = 0; i < mineSignDetailEntity.getDayList().size(); i++) {
                strings.add(String.valueOf(mineSignDetailEntity.getDayList().get(i)));
            }
        }
        // SpecialCalendar takes a 1-based month, so Calendar's 0-based month is shifted by one.
        getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        mData = new ArrayList<>();
        // Copies all 42 cells into a new list on each call, so the adapter never shares the
        // dayNumber array.
        for (int i = 0; i < dayNumber.length; i++) {
            mData.add(dayNumber[i]);
        }
        mAdapter = new SignInAdapter(mContext, mData, strings, daysOfMonth, dayOfWeek, day);
        mGridView.setAdapter(mAdapter);
    }

    public ImageView getClose() {
        return mClose;
    }

    /**
     * Refreshes the month facts used by getWeek: length, leading-cell count and previous month
     * length. It must run before getWeek, which reads them.
     */
    private void getCalendar(int year, int month) {
        sc = new SpecialCalendar();
        isLeapyear = sc.isLeapYear(year); // 是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
        getWeek(year, month);
    }

    /**
     * Example: with dayOfWeek 3, daysOfMonth 30 and lastDaysOfMonth 31, cells 0 to 2 get 29, 30,
     * 31, cells 3 to 32 get 1 to 30, and cells 33 to 41 get 1 to 9 as j counts up.
     */
    private void getWeek(int year, int month) {
        int j = 1;
        for (int i = 0; i < dayNumber.length; i++) {
            if (i < dayOfWeek) { //前一个月
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                dayNumber[i] = (temp + i) + "";
            } else if (i < daysOfMonth + dayOfWeek) { //本月
                int day = i - dayOfWeek + 1; //得到的日期
                dayNumber[i] = (i - dayOfWeek + 1) + "";

                String y = String.valueOf(year);
                String m = String.valueOf(month);
                m = getStr(m, 2);
                String d = String.valueOf(day);
                d = getStr(d, 2);
                String date = y + m + d;
            } else { //下一个月
                dayNumber[i] = (j) + "";
                j++;
            }
        }
    }

    /**
     * Left-pads with zeros up to bit characters, so getStr("7", 2) gives "07". Strings already at
     * or over that length are returned unchanged.
     */
    public static String getStr(String file, int bit) {
        while (file.length() < bit) {
            file = "0" + file;

        }
        return file;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        Resources resources = mContext.getResources();
        // If the platform has no such dimen, getIdentifier returns 0 and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
