/*
 * Drop-down popup that shows a full exam title under an anchor view. The popup closes when its
 * content is tapped, when the user touches outside it, or when showPopupWindow is called again
 * while it is showing.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 试卷名称下拉窗口：显示完整的考试名称，再点一次标题收起
 */
public class ExamTitlePopupWindow extends PopupWindow {

    public ExamTitlePopupWindow(Activity context, String title) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.exam_title_popupwindow, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.exam_title_popupwindow_title);
        titleView.setText(title);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        // Full width, with height wrapping the title.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a non-null background, even a transparent one, lets outside touches dismiss the
        // popup on some Android releases.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在标题下方显示，已显示时收起
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Anchored at the bottom-left of the parent view with no offset.
            showAsDropDown(parent, 0, 0);
        } else {
            dismiss();
        }
    }
}
