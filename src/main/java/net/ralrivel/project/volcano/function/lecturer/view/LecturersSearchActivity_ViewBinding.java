// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.lecturer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Binds the search input field and routes the back button's click to onViewClicked.
 */
public class LecturersSearchActivity_ViewBinding implements Unbinder {
  private LecturersSearchActivity target;

  private View view2131296295;

  @UiThread
  public LecturersSearchActivity_ViewBinding(LecturersSearchActivity target) {
    // The search root is the activity's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LecturersSearchActivity_ViewBinding(final LecturersSearchActivity target, View source) {
    this.target = target;

    View view;
    // Must resolve to an EditText; otherwise the lookup throws with the quoted field name.
    target.etSearchBaseSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_base_search_content, "field 'etSearchBaseSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturersSearchActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchBaseSearchContent = null;

    // The listener captured the activity, so it is removed before the view reference is dropped.
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
