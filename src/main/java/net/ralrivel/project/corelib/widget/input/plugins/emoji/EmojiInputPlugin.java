/*
 * An input-bar plugin that switches to an emoji panel. getKeyboardView inflates the panel layout
 * and, when the context is a FragmentActivity, puts an EmojiconsFragment into its
 * emojicons_container. Once the plugin is attached to an InputSupportLayout, it registers a resize
 * listener that keeps the action button's selected state in step with the soft keyboard: the state
 * is cleared when the keyboard pops up and is reset from isKeyboardShow when the keyboard closes.
 */
package net.ralrivel.project.corelib.widget.input.plugins.emoji;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.github.rockerhieu.emojicon.EmojiconsFragment;

import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.input.BaseInputPlugin;
import net.ralrivel.project.corelib.widget.input.InputSupportLayout;
import net.ralrivel.project.corelib.widget.input.SoftKeyboardSizeWatchLayout;

public class EmojiInputPlugin extends BaseInputPlugin {

    private OnEmotionClickListener mOnEmotionClickListener;

    @Override
    public View getActionView(Context context) {
        ImageView plugin = new ImageView(context);
        plugin.setImageResource(R.drawable.res_lib_widget_input_plugin_switch);
        plugin.setScaleType(ImageView.ScaleType.FIT_CENTER);
        plugin.setAdjustViewBounds(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.setting_length_126), context.getResources().getDimensionPixelSize(R.dimen.setting_length_120));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.setting_length_36);
        plugin.setPadding(padding, padding, padding, padding);
        plugin.setLayoutParams(params);
        return plugin;
    }

    @Override
    public View getKeyboardView(Context context, int keyboardHeight) {
        // The layout is inflated with no parent, so it is returned detached and the caller decides
        // where it goes.
        View keyboardView = LayoutInflater.from(context).inflate(R.layout.layout_emoji_keyboard_view, null);
        // Fragment transactions need a FragmentActivity; with any other context the panel is
        // returned without the emoji grid. commit() runs later, so emojicons_container must be in
        // the activity's view tree by then. replace swaps out any fragment already there rather
        // than stacking another one.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.emojicons_container, EmojiconsFragment.newInstance(false))
                    .commit();

        }
        return keyboardView;
    }

    @Override
    protected void onAttachedToInputViewSupportLayout(InputSupportLayout inputSupportLayout) {
        // The base implementation runs before the listener is registered, and onSoftClose later
        // reads getInputSupportLayout().
        super.onAttachedToInputViewSupportLayout(inputSupportLayout);
        inputSupportLayout.addOnResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void onSoftPop(int height) {
                // When the soft keyboard pops up, the emoji button is shown as not selected.
                getActionView().setSelected(false);
            }

            @Override
            public void onSoftClose() {
                // On close, the selected state copies isKeyboardShow(). For example, if that
                // returns true, the button stays selected.
                getActionView().setSelected(getInputSupportLayout().isKeyboardShow());
            }
        });
    }

    @Override
    public boolean onActionButtonClick(Context context, ViewGroup container, BaseInputPlugin plugin) {
        return false;
    }

    /**
     * The listener is only stored here.
     */
    public void setOnEmotionClickListener(OnEmotionClickListener mOnEmotionClickListener) {
        this.mOnEmotionClickListener = mOnEmotionClickListener;
    }

    /**
     * Declares no methods.
     */
    public interface OnEmotionClickListener {

    }
}
