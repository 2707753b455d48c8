/*
 * Supplies the topic button for the input toolbar: an ImageView showing the topic icon, with its
 * size and padding taken from dimension resources. It provides no keyboard panel, and its click
 * handler returns false without acting.
 */
package net.ralrivel.project.volcano.function.topics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.ralrivel.project.corelib.widget.input.BaseInputPlugin;
import net.ralrivel.project.volcano.R;

public class TopicInputPlugin extends BaseInputPlugin {
    @Override
    public View getActionView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.res_lib_widget_input_plugin_topic);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);

        // Width and height come from setting_length_126 and setting_length_120, and the padding on
        // all sides from setting_length_36, all as whole pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.setting_length_126), context.getResources().getDimensionPixelSize(R.dimen.setting_length_120));
        int               padding    = context.getResources().getDimensionPixelSize(R.dimen.setting_length_36);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(lp);

        return imageView;
    }

    @Override
    public View getKeyboardView(Context context, int height) {
        // No panel view is built, and the height argument is unused.
        return null;
    }

    @Override
    public boolean onActionButtonClick(Context context, ViewGroup keyboardActionContainer, BaseInputPlugin inputPlugin) {
        return false;
    }
}
