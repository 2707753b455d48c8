/*
 * Under Robolectric, starts an activity, registers the ShareManager with a test app id and shows
 * the ShareDialog with two items. The dialog's click listener builds a ShareMessage and shares it;
 * the test then finds the entry labelled "微信好友" in the dialog's view tree, clicks it, and checks
 * that exactly one callback result arrived, the error message "请安装微信".
 */
package net.ralrivel.aedushare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;

/**
 * A tap on the dialog's WeChat-friend entry hands the message to the OpenSDK, which reports that
 * WeChat is not installed here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Rule
    public final Settle settle = new Settle();

	@Test
	public void friendItemHandsMessageToOpenSdk() {
		final Activity activity = MainThread.start(Activity.class);
		final List<String> results = new ArrayList<>();
		final ShareManager.Callback callback = new ShareManager.Callback() {
			@Override
			public void onSuccess(Object... extras) {
				results.add("success");
			}
			
			@Override
			public void onError(String message) {
				results.add(message);
			}
		};
		// Registration comes before the dialog is shown, so the share made from the click uses
		// this app id.
		ShareManager.getInstance().register(activity, "test-app-id");
		
		MainThread.run(() -> ShareDialog.show(activity, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ShareMessage message = new ShareMessage();
				message.title = "title";
				message.webpageUrl = "http://127.0.0.1/";
				message.scene = "pages/index?scene=1";
				message.thumb = new byte[]{1, 2, 3};
				// which is 0 gives msgType 6, any other index gives 2.
				message.msgType = which == 0 ? 6 : 2;
				ShareManager.getInstance().shareToWeChatFriend(message, callback);
			}
		}, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE));
		
		MainThread.run(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Searching by the label, not by position, keeps the test tied to the visible text of
			// the entry.
			findByText(dialog.getWindow().getDecorView(), "微信好友").performClick();
		});
		
		// Checked right after the click, so this passes only if the callback was delivered by the
		// time MainThread.run returned.
		assertEquals(1, results.size());
		assertEquals("请安装微信", results.get(0));
	}
	
	/**
	 * Depth-first search that returns the first TextView whose text equals the given string,
	 * visiting children in index order, or null when none matches; contentEquals compares
	 * characters, so styled text also matches.
	 */
	private static View findByText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findByText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
