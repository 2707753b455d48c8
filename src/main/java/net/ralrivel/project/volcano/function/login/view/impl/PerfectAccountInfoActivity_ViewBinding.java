/*
 * Binds the views of a PerfectAccountInfoActivity to its fields and connects each clickable one to
 * target.onViewClick. The constructor looks up each view by id in the source view and casts it to
 * the field's type. Nine of them (six layout rows, the province and city edit texts, and the
 * finish button) also get a debounced click listener, and their views are kept in fields. unbind
 * nulls all seventeen target fields, removes the nine listeners and clears target, so it can
 * succeed only once.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class PerfectAccountInfoActivity_ViewBinding<T extends PerfectAccountInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these nine fields holds one clickable view so that unbind can clear its listener.
   */
  private View view2131298459;

  private View view2131298849;

  private View view2131298496;

  private View view2131298743;

  private View view2131296787;

  private View view2131298495;

  private View view2131296733;

  private View view2131296490;

  private View view2131298773;

  /**
   * Must run on the UI thread. If any id is missing from source, or a view is not of the expected
   * type, the Utils lookup throws an exception that names the field (and method) from the
   * description string, and the fields after it stay unbound.
   */
  @UiThread
  public PerfectAccountInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView replaces findRequiredViewAsType wherever the raw view is also
    // needed for the listener and the stored field.
    view = Utils.findRequiredView(source, R.id.rl_account_info_select_ecology_type, "field 'mSelectEcologyTypeRl' and method 'onViewClick'");
    target.mSelectEcologyTypeRl = Utils.castView(view, R.id.rl_account_info_select_ecology_type, "field 'mSelectEcologyTypeRl'", RelativeLayout.class);
    view2131298459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These five edit texts are only bound; clicks on them are not routed to onViewClick.
    target.mCompanyNameEt = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mCompanyNameEt'", EditText.class);
    target.mCompanyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'mCompanyCodeEt'", EditText.class);
    target.mRealNameEt = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mRealNameEt'", EditText.class);
    target.mMailEt = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'mMailEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdCardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_user_position, "field 'mUserPosition' and method 'onViewClick'");
    target.mUserPosition = Utils.castView(view, R.id.rl_user_position, "field 'mUserPosition'", RelativeLayout.class);
    view2131298849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The view under et_position_not_input is cast to EditText, even though the field name ends in
    // Tv.
    target.mUserPositionTv = Utils.findRequiredViewAsType(source, R.id.et_position_not_input, "field 'mUserPositionTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_city_select, "field 'mCitySelectRl' and method 'onViewClick'");
    target.mCitySelectRl = Utils.castView(view, R.id.rl_city_select, "field 'mCitySelectRl'", RelativeLayout.class);
    view2131298496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_province, "field 'mProvinceRl' and method 'onViewClick'");
    target.mProvinceRl = Utils.castView(view, R.id.rl_province, "field 'mProvinceRl'", RelativeLayout.class);
    view2131298743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Unlike the other edit texts, the province and city fields take clicks, each through its own
    // listener calling onViewClick.
    view = Utils.findRequiredView(source, R.id.et_province, "field 'mProvinceEt' and method 'onViewClick'");
    target.mProvinceEt = Utils.castView(view, R.id.et_province, "field 'mProvinceEt'", EditText.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'mCityRl' and method 'onViewClick'");
    target.mCityRl = Utils.castView(view, R.id.rl_city, "field 'mCityRl'", RelativeLayout.class);
    view2131298495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'mCityEt' and method 'onViewClick'");
    target.mCityEt = Utils.castView(view, R.id.et_city, "field 'mCityEt'", EditText.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The finish button goes to the same onViewClick as the rows, so the target must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_login_perfect_account_info, "field 'mFinishBtn' and method 'onViewClick'");
    target.mFinishBtn = Utils.castView(view, R.id.btn_login_perfect_account_info, "field 'mFinishBtn'", Button.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEcologyEt = Utils.findRequiredViewAsType(source, R.id.et_select_ecology_type, "field 'mEcologyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_select_ecology_type, "field 'mEcologyRl' and method 'onViewClick'");
    target.mEcologyRl = Utils.castView(view, R.id.rl_select_ecology_type, "field 'mEcologyRl'", RelativeLayout.class);
    view2131298773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The RecyclerView is bound last and gets no listener here.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_account_company_info, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops its references to the views of this layout.
    target.mSelectEcologyTypeRl = null;
    target.mCompanyNameEt = null;
    target.mCompanyCodeEt = null;
    target.mRealNameEt = null;
    target.mMailEt = null;
    target.mIdCardEt = null;
    target.mUserPosition = null;
    target.mUserPositionTv = null;
    target.mCitySelectRl = null;
    target.mProvinceRl = null;
    target.mProvinceEt = null;
    target.mCityRl = null;
    target.mCityEt = null;
    target.mFinishBtn = null;
    target.mEcologyEt = null;
    target.mEcologyRl = null;
    target.mRv = null;

    // Each listener is removed before its field is nulled, because the field is this class's only
    // reference to that clickable view.
    view2131298459.setOnClickListener(null);
    view2131298459 = null;
    view2131298849.setOnClickListener(null);
    view2131298849 = null;
    view2131298496.setOnClickListener(null);
    view2131298496 = null;
    view2131298743.setOnClickListener(null);
    view2131298743 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131298495.setOnClickListener(null);
    view2131298495 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131298773.setOnClickListener(null);
    view2131298773 = null;

    // Clearing target last makes the guard above trip on any later call.
    this.target = null;
  }
}
