/*
 * Connects LoginActivity's @BindView fields and its login click handler to views in an inflated
 * layout, and can undo that binding. The constructor looks up each view by id and casts it to the
 * field's type. It also attaches the click listener that calls onViewClicked. unbind clears the
 * same fields and the listener; after that the object cannot be used again.
 */
package net.ralrivel.project.volcano.function.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Kept so that unbind can clear the fields, and set to null afterwards so a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The login button as a plain View, kept so unbind can detach its click listener after the typed
   * field is cleared.
   */
  private View btnLoginView;

  /**
   * Each lookup is required. A missing id or wrong view type fails here, and the error message
   * names the field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTenantId = Utils.findRequiredViewAsType(source, R.id.tv_tenant_id, "field 'mTvTenantId'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_forget_register, "field 'mTvRegister'", TextView.class);
    target.mRlTenantFather = Utils.findRequiredViewAsType(source, R.id.rl_tenant_father, "field 'mRlTenantFather'", RelativeLayout.class);
    target.mEtTenantId = Utils.findRequiredViewAsType(source, R.id.et_tenant_id, "field 'mEtTenantId'", EditText.class);
    target.mTvLoginId = Utils.findRequiredViewAsType(source, R.id.tv_login_id, "field 'mTvLoginId'", TextView.class);
    target.mEtLoginId = Utils.findRequiredViewAsType(source, R.id.et_login_id, "field 'mEtLoginId'", EditText.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    View view;
    // A single lookup serves both the mBtnLogin field and the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not send a second
    // login request for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mWxLogin = Utils.findRequiredViewAsType(source, R.id.ll_login_wx, "field 'mWxLogin'", LinearLayout.class);
    target.mPassAndRegisterRl = Utils.findRequiredViewAsType(source, R.id.rl_forget_password_and_register, "field 'mPassAndRegisterRl'", RelativeLayout.class);
    target.mKsyunTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_ksyun_top_icon, "field 'mKsyunTopIcon'", ImageView.class);
    target.mKsyunBottomTip = Utils.findRequiredViewAsType(source, R.id.rl_ksyun_tip, "field 'mKsyunBottomTip'", RelativeLayout.class);
    target.mServiceAgreeTv = Utils.findRequiredViewAsType(source, R.id.tv_login_service_agreement, "field 'mServiceAgreeTv'", TextView.class);
    target.mPrivacyPolicyTv = Utils.findRequiredViewAsType(source, R.id.tv_login_privacy_policy, "field 'mPrivacyPolicyTv'", TextView.class);
    target.mUserPermissionLl = Utils.findRequiredViewAsType(source, R.id.ll_user_permission, "field 'mUserPermissionLl'", LinearLayout.class);
  }

  /**
   * Nulls every bound field and detaches the login listener. Calling it a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvTenantId = null;
    target.mTvRegister = null;
    target.mRlTenantFather = null;
    target.mEtTenantId = null;
    target.mTvLoginId = null;
    target.mEtLoginId = null;
    target.mTvPwd = null;
    target.mEtPwd = null;
    target.mTvForgetPwd = null;
    target.mBtnLogin = null;
    target.mWxLogin = null;
    target.mPassAndRegisterRl = null;
    target.mKsyunTopIcon = null;
    target.mKsyunBottomTip = null;
    target.mServiceAgreeTv = null;
    target.mPrivacyPolicyTv = null;
    target.mUserPermissionLl = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
