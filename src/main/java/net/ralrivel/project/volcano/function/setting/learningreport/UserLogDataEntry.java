/*
 * A chart entry for one day's user log: a record date string and a login length, read back
 * directly or as an "HH:mm" time of day. The no-argument Entry constructor runs implicitly, so
 * only these two fields are set here.
 */
package net.ralrivel.project.volcano.function.setting.learningreport;

import com.github.mikephil.charting.data.Entry;

import java.util.Date;

import net.ralrivel.aedu.utils.AeduDateUtils;

/**
 * 用户日志数据
 */
public class UserLogDataEntry extends Entry {
    private String recordDate;
    private float loginLength;


    public UserLogDataEntry(String recordDate, float loginLength) {
        this.recordDate = recordDate;
        this.loginLength = loginLength;
    }


    public float getLoginLength() {
        return loginLength;
    }

    public void setLoginLength(float loginLength) {
        this.loginLength = loginLength;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    /**
     * Builds an "HH:mm" string from loginLength, taken as whole hours and the remaining minutes,
     * and reparses it.
     */
    public String getTimeLength() {
        // For a loginLength of 125 the string passed in is "2:5" (hours 2, minutes 5); fractions
        // are dropped by the int casts before parsing with the "HH:mm" pattern.
        Date d = AeduDateUtils.String2Date((int) (loginLength / 60.0f) + ":" + (int) (loginLength % 60.0f), "HH:mm");
        return AeduDateUtils.formatDate(d, "HH:mm");
    }


}
