/*
 * Binds three TextView fields of a PermissionSettingActivity to views found under the given source
 * view, using ButterKnife's required lookups, which throw if an id is absent or names a view of
 * another type. unbind nulls those fields and drops the target, so a second call to unbind throws
 * IllegalStateException.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class PermissionSettingActivity_ViewBinding<T extends PermissionSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PermissionSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSuspendedTv = Utils.findRequiredViewAsType(source, R.id.tv_suspended_window, "field 'mSuspendedTv'", TextView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.tv_battery_optimization, "field 'mBatteryTv'", TextView.class);
    target.mBackGrouondTv = Utils.findRequiredViewAsType(source, R.id.tv_back_ground, "field 'mBackGrouondTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuspendedTv = null;
    target.mBatteryTv = null;
    target.mBackGrouondTv = null;

    this.target = null;
  }
}
