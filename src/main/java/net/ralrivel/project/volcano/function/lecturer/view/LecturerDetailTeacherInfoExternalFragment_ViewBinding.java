/*
 * Links a LecturerDetailTeacherInfoExternalFragment to its inflated layout by resource id. The
 * constructor fills the five view fields and routes clicks on the follow button to onViewClicked;
 * unbind clears the fields and detaches that listener.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.volcano.R;

public class LecturerDetailTeacherInfoExternalFragment_ViewBinding<T extends LecturerDetailTeacherInfoExternalFragment> implements Unbinder {
  protected T target;

  private View view2131299459;

  @UiThread
  public LecturerDetailTeacherInfoExternalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or the view has a
    // different type.
    target.mPersonDescription = Utils.findRequiredViewAsType(source, R.id.person_description, "field 'mPersonDescription'", ScrollWatchingWebView.class);
    target.ivUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'ivUserAvtar'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserOrg = Utils.findRequiredViewAsType(source, R.id.tv_user_org, "field 'tvUserOrg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'tvFollowState' and method 'onViewClicked'");
    target.tvFollowState = Utils.castView(view, R.id.tv_follow_state, "field 'tvFollowState'", TextView.class);
    // The clicked view is kept so unbind can remove its listener after the target field is nulled.
    view2131299459 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, which the fragment's onDestroyView swallows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPersonDescription = null;
    target.ivUserAvtar = null;
    target.tvUserName = null;
    target.tvUserOrg = null;
    target.tvFollowState = null;

    view2131299459.setOnClickListener(null);
    view2131299459 = null;
    this.target = null;
  }
}
