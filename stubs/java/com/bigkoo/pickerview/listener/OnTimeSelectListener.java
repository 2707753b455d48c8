// Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView): the
// library is not served by Maven Central. Gets the chosen date of a time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
