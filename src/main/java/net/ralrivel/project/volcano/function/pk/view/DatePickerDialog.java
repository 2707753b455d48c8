/*
 * Builds a dialog entirely in code, with a date wheel above a confirm button aligned to the end
 * edge. Tapping confirm turns the picked year, month and day into a Date and passes it, with the
 * tapped button, to the listener given to setOnTimeSelectListener. The dialog never closes itself,
 * and a tap does nothing while no listener is set.
 */
package net.ralrivel.project.volcano.function.pk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期的对话框：日期滚轮 + 确定，确定时把所选日期交给 OnTimeSelectListener（是否关闭由调用方决定）
 */
public class DatePickerDialog extends Dialog {

    private final DatePicker mDatePicker;
    private OnTimeSelectListener mOnTimeSelectListener;

    public DatePickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(context);
        // The minimum sits one second before the moment of construction, so days before today
        // cannot be picked.
        mDatePicker.setMinDate(System.currentTimeMillis() - 1000);
        root.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored rather than building a date nobody receives.
                if (mOnTimeSelectListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.set with three fields keeps the current hour, minute and second, so
                    // the Date carries the time of the tap on the chosen day; DatePicker months
                    // start at 0, as Calendar's do, so no offset is needed.
                    calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                    Date date = calendar.getTime();
                    mOnTimeSelectListener.onTimeSelect(date, v);
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END aligns the button to the trailing edge, which is the right side in left-to-right
        // layouts and the left side in right-to-left ones.
        buttonParams.gravity = Gravity.END;
        root.addView(confirm, buttonParams);
        setContentView(root);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mOnTimeSelectListener = listener;
    }
}
