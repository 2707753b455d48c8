/*
 * Chart marker that shows an entry's login length as two zero-padded fields split at 60, drawn
 * centered above the highlighted point.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import net.ralrivel.project.corelib.entity.UserLogEntity;
import net.ralrivel.project.volcano.R;

public class TimeLengthMarkerView extends MarkerView {
    private TextView tvContent;

    public TimeLengthMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If the entry's data is not a UserLogEntity, the text is not changed and still shows the
        // previous value.
        Object obj = e.getData();
        if (obj instanceof UserLogEntity) {
            UserLogEntity userLogEntity = (UserLogEntity)obj;
            int loginLength = userLogEntity.getLoginLength();
            // Example: 135 gives "02:15'". A value of 6000 or more gives a first field wider than
            // two digits, so 6000 gives "100:00'".
            String time = String.format("%02d", loginLength / 60) + ":" + String.format("%02d", loginLength % 60) + "'";
            tvContent.setText(time);
        }
        // Called after setText because the base class measures and lays out the marker here, so
        // its size follows the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // center on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
