/*
 * Input-panel plugin that adds a PK image button to the action row. getActionView builds that
 * button. The plugin returns no keyboard view, and its click handler does nothing and returns
 * false.
 */
package net.ralrivel.project.volcano.function.pk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.ralrivel.project.corelib.widget.input.BaseInputPlugin;
import net.ralrivel.project.volcano.R;

public class PKInputPlugin extends BaseInputPlugin {

    public PKInputPlugin() {
        super();
    }

    public PKInputPlugin(OnActionButtonClickListener onActionButtonClickListener) {
        super(onActionButtonClickListener);
    }

    @Override
    public View getKeyboardView(Context context, int height) {
        return null;
    }

    @Override
    public View getActionView(Context context) {
        ImageView iv_pk = new ImageView(context);
        iv_pk.setImageResource(R.drawable.res_lib_widget_input_plugin_pk);
        iv_pk.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_pk.setAdjustViewBounds(true);
        // The setting_length_126 and setting_length_120 dimensions give the width and height, and
        // setting_length_36 gives the padding on all four sides around the fit-centered image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (context.getResources().getDimensionPixelSize(R.dimen.setting_length_126), context.getResources().getDimensionPixelSize(R.dimen.setting_length_120));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.setting_length_36);
        iv_pk.setPadding(padding, padding, padding, padding);
        iv_pk.setLayoutParams(params);
        return iv_pk;
    }

    @Override
    public boolean onActionButtonClick(final Context context, ViewGroup keyboardPanel, BaseInputPlugin bottomInputPlugin) {
        return false;
    }
}
