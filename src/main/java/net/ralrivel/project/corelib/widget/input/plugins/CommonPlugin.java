/*
 * An input-bar plugin whose action button shows a drawable chosen by the caller, sized and padded
 * from dimension resources. It has no keyboard panel, and its click handler returns false; the
 * click listener is passed to the base class.
 */
package net.ralrivel.project.corelib.widget.input.plugins;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.input.BaseInputPlugin;

public class CommonPlugin extends BaseInputPlugin {

    private final int actionViewResId;

    /**
     * redId is a drawable resource ID. It is kept and applied each time getActionView builds a new
     * button.
     */
    public CommonPlugin(@DrawableRes int redId, OnActionButtonClickListener listener) {
        super(listener);
        actionViewResId = redId;
    }

    @Override
    public View getActionView(Context context) {
        ImageView plugin = new ImageView(context);
        plugin.setImageResource(actionViewResId);
        plugin.setScaleType(ImageView.ScaleType.FIT_CENTER);
        plugin.setAdjustViewBounds(true);

        // Width comes from setting_length_126 and height from setting_length_120, both in pixels
        // for the current density. FIT_CENTER scales the icon into the space left inside the equal
        // padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.setting_length_126), context.getResources().getDimensionPixelSize(R.dimen.setting_length_120));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.setting_length_24);
        plugin.setPadding(padding, padding, padding, padding);
        plugin.setLayoutParams(params);
        return plugin;
    }

    @Override
    public View getKeyboardView(Context context, int keyboardHeight) {
        // Returns null because this plugin has no panel.
        return null;
    }

    @Override
    public boolean onActionButtonClick(Context context, ViewGroup container, BaseInputPlugin plugin) {
        return false;
    }

}
