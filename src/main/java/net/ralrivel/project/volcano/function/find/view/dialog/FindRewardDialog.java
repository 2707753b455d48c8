/*
 * Shows the reward dialog from view_dialog_find_reward, with a label, an amount input and cancel
 * and confirm buttons. It attaches no click handling of its own: callers take the views from the
 * getters to read the amount and to wire the buttons.
 */
package net.ralrivel.project.volcano.function.find.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

/**
 * 填写打赏多少积分的布局
 */

public class FindRewardDialog extends Dialog{

	private TextView  mIntegral;
	private EditText  mEtIntegral;
	private Button   mCancel;
	private Button   mSure;

	public FindRewardDialog(@NonNull Context context) {
		super(context,R.style.common_dialog_style);
		// The content must be set before initView, since findViewById on a Dialog searches only
		// the content already set.
		setContentView(R.layout.view_dialog_find_reward);
		initView();
	}

	private void initView() {
		mIntegral=(TextView)findViewById(R.id.tv_find_reward_dialog_integral);
		mEtIntegral=(EditText)findViewById(R.id.et_find_reward_dialog_integral);//打赏的积分
		// Like the hint in ChoosePhotoDialog, this needs a current user at construction time.
		mEtIntegral.setHint("输入打赏"+UserManager.getInstance().getCurrentUser().getScoreName()+"...");
		mCancel=(Button)findViewById(R.id.btn_find_reward_dialog_cancel);
		mSure=(Button)findViewById(R.id.btn_find_reward_dialog_sure);

	}

	public TextView getIntegral() {
		return mIntegral;
	}

	/**
	 * The setters only swap the stored reference; the view shown on screen stays the same.
	 */
	public void setIntegral(TextView integral) {
		mIntegral = integral;
	}

	public EditText getEtIntegral() {
		return mEtIntegral;
	}

	public void setEtIntegral(EditText etIntegral) {
		mEtIntegral = etIntegral;
	}

	public Button getCancel() {
		return mCancel;
	}

	public void setCancel(Button cancel) {
		mCancel = cancel;
	}

	public Button getSure() {
		return mSure;
	}

	public void setSure(Button sure) {
		mSure = sure;
	}
}
