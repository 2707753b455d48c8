// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Links the activity's title text, content pager and back and search buttons to views found under
 * a root view, and undoes the links in unbind.
 */
public class CourseCenterSpecialAndProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-cleared flag.
   */
  private CourseCenterSpecialAndProjectActivity target;

  /**
   * Keeps the back button view so unbind can detach its listener.
   */
  private View view2131296309;

  /**
   * Keeps the search button view for the same reason.
   */
  private View view2131296311;

  @UiThread
  public CourseCenterSpecialAndProjectActivity_ViewBinding(CourseCenterSpecialAndProjectActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCenterSpecialAndProjectActivity_ViewBinding(final CourseCenterSpecialAndProjectActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // type does not match.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_header_left, "method 'onBackClicked'");
    view2131296309 = view;
    // A debouncing listener wraps the handler, so rapid repeat taps are not all passed on to
    // onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_header_search_btn, "method 'onSearchClicked'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCenterSpecialAndProjectActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mVpContentPager = null;

    // Removing the listeners means the views stop holding the activity through the anonymous
    // listener classes.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
