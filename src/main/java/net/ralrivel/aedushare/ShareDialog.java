/*
 * Builds the share sheet in code, with no layout resource. show constructs and displays it in one
 * step. Item taps go to the caller's listener, while the cancel line cancels the dialog itself.
 */
package net.ralrivel.aedushare;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog listing the share items in a row, with a cancel line under them. A tap on item i
 * calls the listener with this dialog and i (the order the items were given); the listener
 * dismisses the dialog when it wants to.
 */
public class ShareDialog extends Dialog {
	private ShareDialog(Activity activity, final DialogInterface.OnClickListener listener, ShareItem... items) {
		super(activity);
		// The window feature must be requested before setContentView, which comes later in this
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// With no items the row stays empty and only the cancel line appears.
		for (int i = 0; i < items.length; i++) {
			// A per-iteration copy is needed for the anonymous listener to capture the item's
			// index.
			final int which = i;
			TextView itemView = newTextView(activity, items[i].title);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(ShareDialog.this, which);
					}
				}
			});
			// Zero width with weight 1 gives every item an equal share of the row, e.g. a third
			// each for three items.
			row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		TextView cancel = newTextView(activity, "取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dialog.cancel dismisses the dialog and notifies any cancel listener, and the
				// share listener is not called.
				cancel();
			}
		});
		root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		
		Window window = getWindow();
		if (window != null) {
			// A transparent window background leaves only the white root visible, without the
			// default dialog frame.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			// setLayout runs after setContentView so the sheet spans the full width at the bottom.
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	private static TextView newTextView(Activity activity, String text) {
		TextView view = new TextView(activity);
		// 16dp converted for this display, e.g. 32 px at density 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.DKGRAY);
		// Sized in sp, so the text follows the user's font scale.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		view.setText(text);
		return view;
	}
	
	public static ShareDialog show(Activity activity, DialogInterface.OnClickListener listener, ShareItem... items) {
		ShareDialog dialog = new ShareDialog(activity, listener, items);
		dialog.show();
		return dialog;
	}
}
