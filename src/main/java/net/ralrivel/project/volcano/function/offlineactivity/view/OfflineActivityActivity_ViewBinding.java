// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.offlineactivity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Connects four views of the activity's layout to its fields, and unbind clears them again.
 * Nothing here sets click listeners, so unbind has only fields to reset.
 */
public class OfflineActivityActivity_ViewBinding implements Unbinder {
  private OfflineActivityActivity target;

  @UiThread
  public OfflineActivityActivity_ViewBinding(OfflineActivityActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineActivityActivity_ViewBinding(OfflineActivityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error message.
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mShowAllIv = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_show_all, "field 'mShowAllIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineActivityActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of silently
    // doing nothing; a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActivityName = null;
    target.mWvContent = null;
    target.mTvScore = null;
    target.mShowAllIv = null;
  }
}
