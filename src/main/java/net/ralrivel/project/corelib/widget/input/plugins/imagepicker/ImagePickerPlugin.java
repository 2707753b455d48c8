/*
 * An input-bar plugin whose action button shows the select-image drawable. It has no keyboard
 * panel, and its click handler returns false.
 */
package net.ralrivel.project.corelib.widget.input.plugins.imagepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.input.BaseInputPlugin;

public class ImagePickerPlugin extends BaseInputPlugin {

    @Override
    public View getActionView(Context context) {
        ImageView plugin = new ImageView(context);
        plugin.setImageResource(R.drawable.res_lib_widget_input_plugin_select_image);
        plugin.setScaleType(ImageView.ScaleType.FIT_CENTER);
        plugin.setAdjustViewBounds(true);

        // The size is the same as the other plugins' buttons, 126 by 120 dimension units. The
        // padding uses setting_length_36, so the icon comes out smaller than with the 24 used by
        // CommonPlugin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.setting_length_126), context.getResources().getDimensionPixelSize(R.dimen.setting_length_120));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.setting_length_36);
        plugin.setPadding(padding, padding, padding, padding);
        plugin.setLayoutParams(params);
        return plugin;
    }

    @Override
    public View getKeyboardView(Context context, int keyboardHeight) {
        // Returns null because the plugin has no panel.
        return null;
    }

    @Override
    public boolean onActionButtonClick(Context context, ViewGroup container, BaseInputPlugin plugin) {
        return false;
    }

}
