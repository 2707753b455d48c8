/*
 * Builds an Android dialog entirely in code. builder() creates a vertical layout with a white
 * rounded background, an empty content frame, a thin divider and a hidden button row, then wraps
 * it in a titleless dialog whose window background is transparent. setView and setPositiveButton
 * fill those pieces, and show() displays the dialog and then sizes its window. builder() must run
 * before any setter or show(), because they use fields that only builder() creates.
 */
package net.ralrivel.project.corelib.widget.wheelmain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rounded white dialog holding a given view and a button row below it; a button runs its listener
 * and closes the dialog.
 */
public class MyAlertDialog {

    /**
     * Used for every view built here and for the display metrics read in builder() and show().
     */
    private final Context context;
    private Dialog dialog;
    /**
     * contentLayout and positiveButton are null until builder() runs, so calling setView or
     * setPositiveButton earlier throws NullPointerException.
     */
    private FrameLayout contentLayout;
    private TextView positiveButton;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog; call it before the setters.
     */
    public MyAlertDialog builder() {
        // Converts dp to pixels, so the 8 dp corner radius becomes 8 × density px, for example 24
        // px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        contentLayout = new FrameLayout(context);
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is half a dp high, truncated to whole pixels but kept at 1 px or more. At
        // density 1.5, (int) 0.75 is 0, so max raises it to 1; at density 3 it is 1.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        positiveButton = new TextView(context);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setTextSize(17);
        positiveButton.setTextColor(Color.parseColor("#007AFF"));
        positiveButton.setText("确定");
        // GONE takes no space, so a dialog with no button shows no empty row under the divider.
        positiveButton.setVisibility(View.GONE);
        root.addView(positiveButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // With the default window background cleared, only the root's rounded white shape is
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return this;
    }

    public MyAlertDialog setView(View view) {
        // Clears any earlier content so repeated calls replace the view instead of stacking views.
        // A null view leaves the frame empty.
        contentLayout.removeAllViews();
        if (view != null) {
            // A view may have only one parent, and addView throws IllegalStateException otherwise,
            // so the view is detached first. The cast assumes that parent is a ViewGroup.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        // Null text keeps the current label.
        if (text != null) {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog closes after the listener runs, and also when no listener was given.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
        // The window is resized after show(): its width is 85% of the screen width in pixels, for
        // example 1080 × 0.85 = 918 px, and its height wraps the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
