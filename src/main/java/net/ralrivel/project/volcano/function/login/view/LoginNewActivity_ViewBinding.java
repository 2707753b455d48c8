/*
 * Binds the views of a LoginNewActivity layout to the activity's fields and wires their clicks,
 * then releases them again. The constructor looks up each view in source by id, requires it to be
 * present and of the stated type, and assigns it to a field of target. Five clickable views get
 * debouncing listeners. The login button forwards to onViewClicked, and the other four forward to
 * onLogInStyleClick with the tapped view. Those five views are also kept here so that unbind can
 * detach their listeners. unbind clears every field, listener and the target, and any later call
 * to it throws IllegalStateException.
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

public class LoginNewActivity_ViewBinding<T extends LoginNewActivity> implements Unbinder {
    /**
     * The activity whose fields were filled. It stays set from construction until unbind, and a
     * null value means the bindings were already cleared.
     */
    protected T target;

    /**
     * The login button, kept only so unbind can remove the listener set on it.
     */
    private View view2131296489;

    /**
     * The not_china_phone_login view, kept for the same listener cleanup as the ones below.
     */
    private View view2131298206;

    private View view2131298247;

    private View view2131298770;

    private View view2131299474;

    /**
     * Must run on the UI thread. Each quoted string names the field or method, and the library
     * puts it in its error when a required view is missing or has the wrong type.
     */
    @UiThread
    public LoginNewActivity_ViewBinding(final T target, View source) {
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
        // The view is found once and then cast, so the object stored in mBtnLogin is the same one
        // that gets the listener and is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        view2131296489 = view;
        // The library's debouncing listener filters rapid repeated taps before it calls doClick.
        // This keeps a double tap from starting two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The login button takes the no-argument handler and ignores the clicked view.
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
        // The local view is reused for each clickable view, so its value must be copied into its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.not_china_phone_login, "field 'mNotChinaPhoneLogInTv' and method 'onLogInStyleClick'");
        target.mNotChinaPhoneLogInTv = Utils.castView(view, R.id.not_china_phone_login, "field 'mNotChinaPhoneLogInTv'", TextView.class);
        view2131298206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The four login-style views share onLogInStyleClick and pass the clicked view p0,
                // which is how the handler can tell them apart.
                target.onLogInStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_message_login, "field 'mPhoneSmsLogInTv' and method 'onLogInStyleClick'");
        target.mPhoneSmsLogInTv = Utils.castView(view, R.id.phone_message_login, "field 'mPhoneSmsLogInTv'", TextView.class);
        view2131298247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogInStyleClick(p0);
            }
        });
        target.mAccountPassFatherRl = Utils.findRequiredViewAsType(source, R.id.rl_user_name_and_pass_word, "field 'mAccountPassFatherRl'", RelativeLayout.class);
        target.mPhoneCodeLoginFatherRl = Utils.findRequiredViewAsType(source, R.id.rl_phone_code_login_layout, "field 'mPhoneCodeLoginFatherRl'", RelativeLayout.class);
        // mSelectAreaCodeRl is a RelativeLayout, not a TextView, yet it is routed to the same
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_select_area_code, "field 'mSelectAreaCodeRl' and method 'onLogInStyleClick'");
        target.mSelectAreaCodeRl = Utils.castView(view, R.id.rl_select_area_code, "field 'mSelectAreaCodeRl'", RelativeLayout.class);
        view2131298770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogInStyleClick(p0);
            }
        });
        target.mSelectedAreaCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_area_code, "field 'mSelectedAreaCodeTv'", TextView.class);
        target.mLoginPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mLoginPhoneNumberEt'", EditText.class);
        target.mPhoneCodeRl = Utils.findRequiredViewAsType(source, R.id.rl_user_password_parent_phone_code, "field 'mPhoneCodeRl'", RelativeLayout.class);
        target.mPhoneCodeEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_phone_code, "field 'mPhoneCodeEt'", EditText.class);
        // mGetPhoneCodeTv is the fourth and last view sent to onLogInStyleClick.
        view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'mGetPhoneCodeTv' and method 'onLogInStyleClick'");
        target.mGetPhoneCodeTv = Utils.castView(view, R.id.tv_get_phone_code, "field 'mGetPhoneCodeTv'", TextView.class);
        view2131299474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogInStyleClick(p0);
            }
        });
        // The remaining views are bound only as fields and get no listener.
        target.mNotContinentRl = Utils.findRequiredViewAsType(source, R.id.rl_user_password_parent_not_continent, "field 'mNotContinentRl'", RelativeLayout.class);
        target.mNotContinentPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_not_continent, "field 'mNotContinentPasswordEt'", EditText.class);
        target.mForgetPwdTv = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_not_continent, "field 'mForgetPwdTv'", TextView.class);
        target.mRobotIv = Utils.findRequiredViewAsType(source, R.id.iv_login_right_robot, "field 'mRobotIv'", ImageView.class);
        target.mLogInProblemTv = Utils.findRequiredViewAsType(source, R.id.tv_login_problem, "field 'mLogInProblemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes unbind one-shot. After the first call sets target to null, a second
        // call fails here instead of reaching null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to its views.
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
        target.mNotChinaPhoneLogInTv = null;
        target.mPhoneSmsLogInTv = null;
        target.mAccountPassFatherRl = null;
        target.mPhoneCodeLoginFatherRl = null;
        target.mSelectAreaCodeRl = null;
        target.mSelectedAreaCodeTv = null;
        target.mLoginPhoneNumberEt = null;
        target.mPhoneCodeRl = null;
        target.mPhoneCodeEt = null;
        target.mGetPhoneCodeTv = null;
        target.mNotContinentRl = null;
        target.mNotContinentPasswordEt = null;
        target.mForgetPwdTv = null;
        target.mRobotIv = null;
        target.mLogInProblemTv = null;

        // Each anonymous listener captures target, so removing it from its view stops the view
        // from keeping the activity reachable.
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
        view2131298206.setOnClickListener(null);
        view2131298206 = null;
        view2131298247.setOnClickListener(null);
        view2131298247 = null;
        view2131298770.setOnClickListener(null);
        view2131298770 = null;
        view2131299474.setOnClickListener(null);
        view2131299474 = null;

        // Cleared last, so the guard above fires on any later call.
        this.target = null;
    }
}
