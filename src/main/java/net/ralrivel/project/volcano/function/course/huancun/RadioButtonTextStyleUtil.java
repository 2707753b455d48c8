/*
 * Bolds whichever radio buttons in the list are checked and resets the rest to normal weight, so
 * callers run it after every change of checked state.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.graphics.Typeface;
import android.widget.RadioButton;

import java.util.List;

/**
 * 缓存管理滑动指示器文字变化
 */

public class RadioButtonTextStyleUtil {

    public static void setRBstyle(List<RadioButton> rbs) {
        for (RadioButton rb : rbs) {
            if (rb.isChecked()) {
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
