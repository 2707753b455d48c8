/*
 * A Dialog whose back key runs an optional cancel action and then an optional dismiss callback.
 * The default back handling is not called, so the dialog stays open unless a callback closes it.
 * Search requests are ignored. After clear, a back press does nothing.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class CMDialog extends Dialog {
	protected CancelAction mCancel;
	protected DismissDialog mDismissDialog;

	public void clear() {
		mCancel = null;
		mDismissDialog = null;
	}

	protected CMDialog(Context context) {
		super(context);
	}

	public CMDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onBackPressed() {
	    if(mCancel != null)
	    {
	        mCancel.cacel();
	    }
		if (mDismissDialog != null) {
			mDismissDialog.dismissDialog();
		}
	}

	@Override
	public boolean onSearchRequested() {
		// 屏蔽搜索请求
		return false;
	}

	public void setCancelAction(CancelAction cancelAction) {
		mCancel = cancelAction;
	}

	public CancelAction getCancelAction() {
		return mCancel;
	}

	public void setDismiss(DismissDialog dismiss) {
		mDismissDialog = dismiss;
	}

	public interface DismissDialog {
		void dismissDialog();
	}

	public interface CancelAction {
		void cacel();
	}
}
