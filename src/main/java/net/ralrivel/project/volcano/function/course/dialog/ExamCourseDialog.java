/*
 * Shows a full-screen exam course tip on a transparent background. Its single button saves two
 * preference flags and then closes the dialog.
 */
package net.ralrivel.project.volcano.function.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.volcano.R;

/**
 * 区域：课程
 * 说明：考试课程说明弹出框
 *
 */
public class ExamCourseDialog extends Dialog {

    private Context mContext;

    /**
     * The layout is set here, so its views already exist when onCreate runs on the first show. The
     * window is stretched to MATCH_PARENT both ways, so the layout's own background and
     * positioning fill the screen.
     */
    public ExamCourseDialog(Context context) {
        super(context, R.style.common_dialog_style);
        mContext = context;
        setContentView(R.layout.dialog_exam_course_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves two booleans as true, one keyed by the current user's id and one under the
                // fixed key isClicked, then closes the dialog.
                PreferenceUtils preferenceUtils = new PreferenceUtils(mContext);
                preferenceUtils.save(UserManager.getInstance().getCurrentUserId(), true);
                preferenceUtils.save("isClicked",true);
                dismiss();
            }
        });
    }
}
