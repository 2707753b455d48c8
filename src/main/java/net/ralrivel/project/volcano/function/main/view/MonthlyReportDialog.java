/*
 * A dialog that announces the current user's monthly learning report and lets them open it or
 * close it. The layout is set in the constructor. onCreate then fills the month label and wires
 * both buttons from the current UserEntity, dismissing at once when there is no user. Opening
 * starts MonthReportActivity with the report month index and message ids, under the same extra
 * keys that activity reads.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

/**
 * 文件功能描述：月报提示对话框
 */
public class MonthlyReportDialog extends Dialog {

    public MonthlyReportDialog(Context context) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_home_fragment_monthly_report);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        // Without a user there is nothing to show, so the dialog closes before any view is
        // touched.
        if (userEntity == null) {
            dismiss();
            return;
        }

        TextView monthSequence = (TextView) findViewById(R.id.month_sequence);
        // The month number fills %d. For example, 3 gives "3月-平台学习报告".
        monthSequence.setText(String.format(Locale.getDefault(), "%d月-平台学习报告", userEntity.getReportMonth()));
        findViewById(R.id.open_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MonthReportActivity.class);

                //url参数
                intent.putExtra("monthIndex", userEntity.getReportMonthIndex());
                //将消息id传递给月报界面
                intent.putExtra("systemMessageIds", userEntity.getReportMessageId());
                getContext().startActivity(intent);
                // The dialog is dismissed after the activity is started, so it does not stay
                // behind the report.
                dismiss();
            }
        });

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog. Nothing is marked as read.
                dismiss();
            }
        });

    }
}
