/*
 * Fills the inner fragment's pager and indicator fields from the inflated layout by resource id,
 * and nulls them again on unbind.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class LecturerDetailTeacherInfoInnerFragment_ViewBinding<T extends LecturerDetailTeacherInfoInnerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LecturerDetailTeacherInfoInnerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw while the fragment view is
    // being created.
    target.mSubFragmentContainer = Utils.findRequiredViewAsType(source, R.id.sub_fragment_container, "field 'mSubFragmentContainer'", ViewPager.class);
    target.mIndicator1 = Utils.findRequiredViewAsType(source, R.id.indicator_1, "field 'mIndicator1'", RadioButton.class);
    target.mIndicator2 = Utils.findRequiredViewAsType(source, R.id.indicator_2, "field 'mIndicator2'", RadioButton.class);
    target.mFragmentIndicators = Utils.findRequiredViewAsType(source, R.id.fragment_indicators, "field 'mFragmentIndicators'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSubFragmentContainer = null;
    target.mIndicator1 = null;
    target.mIndicator2 = null;
    target.mFragmentIndicators = null;

    // Dropping the target reference marks these bindings as cleared.
    this.target = null;
  }
}
