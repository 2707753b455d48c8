/*
 * Modal year-and-month picker for the learning report, built from two non-looping LoopView wheels
 * bounded by an earliest year and month and a latest year and month. The constructor stores the
 * bounds, turns the preselected yyyy-MM-dd date into wheel positions, inflates the layout, then
 * fills the year wheel and the month wheel for the preselected year. Choosing a year clears and
 * rebuilds the month list. The positions yearPos, monthPos and dayPos are shared by both wheel
 * listeners and onClick, which turns them into numbers and a label for OnDatePickedListener.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.widget.loop.LoopListener;
import net.ralrivel.project.corelib.widget.loop.LoopView;
import net.ralrivel.project.volcano.R;

public class LearningReportDialog extends Dialog implements View.OnClickListener {

    private static final int DEFAULT_MIN_YEAR = 1900;
    public View contentView;
    /**
     * 三个选中的位置
     */
    private int yearPos = 0, monthPos = 0, dayPos = 0;
    /**
     * 用来显示的集合
     */
    List<String> yearList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    /**
     * 年、月、日合法的最小值
     */
    private int minYear = DEFAULT_MIN_YEAR;
    /**
     * First month offered in the earliest year, read from the constructor's minYear string.
     */
    private int startMonth;
    /**
     * Last month offered in the latest selectable year (maxYear - 1).
     */
    private int mMaxCurrentMonth;
    // 可选年份的上限（不含）
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR)+1;
    /**
     * Defaults to today's date, but the constructor always replaces it with its dateChose
     * argument.
     */
    private String dateChose = getStrDate();
    private int colorCancel = Color.parseColor("#999999");
    private int colorConfirm = Color.parseColor("#ed6964");
    private int btnTextSize = 19;
    private int viewTextSize = 25;
    //外部变量和常量设置
    private String textCancel;
    private String textConfirm;
    private OnDatePickedListener mListener;
    private Context mContext;
    public Button cancelBtn, confirmBtn;
    public LoopView yearLoopView, monthLoopView, dayLoopView;
    public View pickerContainerV;

    /**
     * The minYear argument carries the earliest year in its first four characters and the earliest
     * month from the sixth character on, so "2019-03" gives minYear 2019 and startMonth 3.
     */
    public LearningReportDialog(Context context,OnDatePickedListener onDatePickedListener,
                                String dateChose,String textCancel,
                                String textConfirm,int maxYear,int maxMonth,String minYear
                                 ) {
        super(context, R.style.common_dialog_style);
        mContext=context;
        mListener=onDatePickedListener;
        this.dateChose=dateChose;
        // Stored as an exclusive bound, so a maxYear argument of 2021 makes 2021 the last year in
        // the list.
        this.maxYear=maxYear + 1;
        this.minYear = Integer.valueOf(minYear.substring(0,4));
        this.startMonth= Integer.valueOf(minYear.substring(5,minYear.length()));
        this.mMaxCurrentMonth=maxMonth;
        this.textCancel=textCancel;
        this.textConfirm=textConfirm;
        // Must run after minYear is set, because yearPos is computed relative to it; it only sets
        // positions, so it can run before the views exist.
        setSelectedDate(this.dateChose);
        setContentView(R.layout.layout_date_picker_study_report);
        cancelBtn= (Button) findViewById(R.id.btn_cancel_study_report);
        confirmBtn= (Button) findViewById(R.id.btn_confirm_study_report);
        yearLoopView= (LoopView) findViewById(R.id.picker_year_study_report);
        monthLoopView = (LoopView) findViewById(R.id.picker_month_study_report);
        pickerContainerV= findViewById(R.id.container_picker_study_report);
        cancelBtn.setText(this.textCancel);
        confirmBtn.setText(this.textConfirm);

        cancelBtn.setTextColor(colorCancel);
        confirmBtn.setTextColor(colorConfirm);
        cancelBtn.setTextSize(btnTextSize);
        confirmBtn.setTextSize(btnTextSize);

        yearLoopView.setNotLoop();
        monthLoopView.setNotLoop();
        yearLoopView.setTextSize(viewTextSize);
        monthLoopView.setTextSize(viewTextSize);
        // When the year changes, monthPos is reset to 0 and the month list is cleared and rebuilt,
        // because the valid month range depends on whether the year is the first or last one.
        LoopListener loopListener = new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                initDayPickerView();
                monthList.clear();
                monthPos = 0;
                initMonthPickerView(yearList.get(yearPos));
            }
        };
        LoopListener loopListenerMoth=new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos=item;
                initDayPickerView();
            }
        };
        yearLoopView.setListener(loopListener);
        monthLoopView.setListener(loopListenerMoth);
        initPickerViews(); // init year loop view
        // The month list is first built for the preselected year, so the last-year and first-year
        // limits apply to it.
        initMonthPickerView(String.valueOf(minYear + yearPos));
        initDayPickerView();
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

    }
    /**
     * 根据选中的年份，初始化月份列表
     */
    private void initMonthPickerView(String yearStr) {

        // monthList is never cleared here; callers must clear it first (the year listener does,
        // and it starts empty at construction), or labels from the previous year would pile up.
        if(yearStr.isEmpty()){
            return ;
        }

        // The "年" suffix is stripped before parsing. With minYear 2019, startMonth 3, maxYear 2022
        // and mMaxCurrentMonth 5: 2019 gives 03月..12月, 2020 gives 01月..12月, and 2021 gives
        // 01月..05月.
        int currentSelectedYear = Integer.parseInt(yearStr.replace("年", ""));
        if (currentSelectedYear == maxYear-1) {
            // When the first and last years are the same year, both limits apply, giving
            // startMonth..mMaxCurrentMonth, and the position is reset to the first entry.
            if(maxYear-1==minYear){
                monthPos = 0;
                for (int i = startMonth; i <=mMaxCurrentMonth; i++) {
                    monthList.add(format2LenStr(i) + "月");
                }
            }else{
                for (int i = 0; i < mMaxCurrentMonth; i++) {
                    monthList.add(format2LenStr(i+1) + "月");
                }
            }

        } else if (currentSelectedYear == minYear) {
            for (int i = startMonth; i <= 12; i++) {
                monthList.add(format2LenStr(i) + "月");
            }
        } else {
            for (int i = 0; i < 12; i++) {
                monthList.add(format2LenStr(i + 1) + "月");
            }
        }
        monthLoopView.setArrayList((ArrayList<String>) monthList);
        monthLoopView.setInitPosition(monthPos);
    }
    /**
     * 初始化 年 LoopView
     */
    private void initPickerViews() {
        // Lists years from minYear up to maxYear - 1; for example, 2019 and 2022 give 2019年,
        // 2020年, 2021年. When the difference is zero, one entry for minYear is still added so the
        // wheel is never empty.
        if(maxYear-minYear==0){
            for ( int i = 0; i < 1; i++) {
                yearList.add(format2LenStr(minYear + i) + "年");
            }
        }else{
            for ( int i = 0; i < maxYear-minYear; i++) {
                yearList.add(format2LenStr(minYear + i) + "年");
            }
        }
        yearLoopView.setArrayList((ArrayList<String>) yearList);
        yearLoopView.setInitPosition(yearPos);
    }

    /**
     * 初始化 天
     */
    private void initDayPickerView() {
        // Computes the day count of the month at minYear + yearPos and monthPos, used as a 0-based
        // Calendar month, so that dayPos stays within range.
        Calendar calendar = Calendar.getInstance();
        // A fresh list is built each time, but it is never attached to a view here; dayPos is
        // clamped to the new day count.
        dayList = new ArrayList<>();
        calendar.set(Calendar.YEAR,minYear+ yearPos);
        calendar.set(Calendar.MONTH,monthPos);
        int maxDays=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // For example, February 2020 has 29 days, so a dayPos of 30 is clamped to 28.
        if (dayPos > maxDays - 1) dayPos = maxDays - 1;
           for (int i = 0; i < maxDays; i++) {
                dayList.add(format2LenStr(i + 1) + "日");
            }
    }
    /**
     * Turns a yyyy-MM-dd string into wheel positions. With minYear 2019, "2020-05-17" gives
     * yearPos 1, monthPos 4 and dayPos 16. An empty or unparsable string leaves the positions
     * unchanged.
     */
    public void setSelectedDate(String time) {
        if(!TextUtils.isEmpty(time)) {
            long selectedTimeMill = getLongFromyyyyMMdd(time);
            Calendar c = Calendar.getInstance(Locale.CHINA);
            if (selectedTimeMill != -1) {
                c.setTimeInMillis(selectedTimeMill);
                yearPos = c.get(Calendar.YEAR) - minYear;
                monthPos = c.get(Calendar.MONTH);
                dayPos = c.get(Calendar.DAY_OF_MONTH) - 1;
            }
        }
    }

    /**
     * Returns epoch milliseconds for the date at midnight in the default time zone, or -1 when
     * parsing fails. SimpleDateFormat's default lenient mode rolls out-of-range fields over
     * instead of failing.
     */
    public static long getLongFromyyyyMMdd(String time) {//传入格式为yyyy-MM-dd
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date mDate = null;
        try {
            mDate = mFormat.parse(time);
        } catch (ParseException e) {
            mDate = null;
        }
        if (mDate != null) {
            return mDate.getTime();
        }
        return -1;
    }

    /**
     * Today's date in the same yyyy-MM-dd form that setSelectedDate parses.
     */
    public static String getStrDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }
    /**
     * 格式化，不足两位补0
     * @param value
     * @return
     */
    public static String format2LenStr(int value) {
        // For example, 7 gives "07" and 12 gives "12".
        return (value < 10) ? "0" + value : String.valueOf(value);
    }
    /**
     * Scales by the font density and rounds half up; for example, 19 sp at a scaledDensity of 1.5
     * gives 28.5 + 0.5, which is 29 px.
     */
    public static int spToPx(Context context, int spVal) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog without notifying the listener.
        if(v==cancelBtn){
            dismiss();
        }else if(v==confirmBtn){
            if (mListener != null ) {
                String month = "";
                int year_num = 0;
                int month_num = 0;
                int day_num = 0;
                year_num = minYear + yearPos;
                // If the month list is empty, nothing is reported, but the dialog still closes
                // below.
                if(monthList!=null&&!monthList.isEmpty()){
                   String monthStr=monthList.get(0);
                    StringBuffer datestrbu = new StringBuffer();
                    // A list that does not start at January begins at startMonth, so the month
                    // number is read from the label at monthPos. For example, with labels starting
                    // at "03月", monthPos 2 gives "05月", which is month 5 with the description
                    // "2019年05月".
                    if(!monthStr.equals("01月")){
                        month = monthList.get(monthPos);
                        month_num = Integer.valueOf(month.replace("月", ""));
                        day_num = dayPos + 1;
                        datestrbu.append(String.valueOf(year_num))
                                .append("年").append(month);
                        mListener.onDatePickCompleted(year_num, month_num, day_num, datestrbu.toString());
                    }else{
                        // A list that starts at January maps its index straight to the month, so
                        // monthPos 4 means month 5.
                        month_num = monthPos + 1;
                        day_num = dayPos + 1;
                        StringBuffer dateStrBuffer = new StringBuffer();
                        dateStrBuffer.append(String.valueOf(year_num))
                                .append("年").append(format2LenStr(month_num)).append("月");
                        mListener.onDatePickCompleted(year_num, month_num, day_num, dateStrBuffer.toString());
                    }

                }
            }
            // Confirm always closes the dialog, whether or not a date was reported.
            dismiss();
        }

    }

    /**
     * The month and day are 1-based, and dateDesc has the form year + "年" + two-digit month + "月".
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

}
