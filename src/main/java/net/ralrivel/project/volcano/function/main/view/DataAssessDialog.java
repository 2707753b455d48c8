/*
 * Dialog that offers to open MineAbilityActivity. The layout is set in the constructor. onCreate
 * either wires the open and close buttons or dismisses at once when there is no current user.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.view.impl.MineAbilityActivity;

public class DataAssessDialog extends Dialog {
    /**
     * Setting the content view here means the buttons already exist when onCreate looks them up.
     */
    public DataAssessDialog(Context context) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_data_assess);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        // With no current user, the dialog closes before any button listener is set.
        if (userEntity == null) {
            dismiss();
            return;
        }
        findViewById(R.id.open_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MineAbilityActivity.class);
                // MineAbilityActivity receives inferType 1, and the dialog closes right after
                // starting it.
                intent.putExtra("inferType", 1);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
