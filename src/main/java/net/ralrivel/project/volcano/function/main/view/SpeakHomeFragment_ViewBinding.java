// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Routes clicks on iv_video inside the given source view to target.onClick. unbind removes that
 * listener and clears the target.
 */
public class SpeakHomeFragment_ViewBinding implements Unbinder {
  private SpeakHomeFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View view2131297553;

  @UiThread
  public SpeakHomeFragment_ViewBinding(final SpeakHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    view2131297553 = view;
    // The debouncing listener ignores clicks that follow the first one too quickly, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131297553.setOnClickListener(null);
    view2131297553 = null;
  }
}
