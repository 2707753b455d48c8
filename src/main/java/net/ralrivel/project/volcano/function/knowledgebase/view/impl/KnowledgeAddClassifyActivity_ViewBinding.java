// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Binds the activity's list field and finish-text field, and sends taps on the finish text to
 * onClick.
 */
public class KnowledgeAddClassifyActivity_ViewBinding implements Unbinder {
  private KnowledgeAddClassifyActivity target;

  private View view2131298692;

  @UiThread
  public KnowledgeAddClassifyActivity_ViewBinding(KnowledgeAddClassifyActivity target) {
    // Views are looked up under the activity's decor view, so its content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeAddClassifyActivity_ViewBinding(final KnowledgeAddClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Must resolve to an XRecyclerView; a missing id or another type throws.
    target.mUnSelectedRv = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_add_classify_other, "field 'mUnSelectedRv'", XRecyclerView.class);
    // One lookup serves both the field and the click handler, and castView then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_knowledge_add_classify_finished, "field 'mFinishedTv' and method 'onClick'");
    target.mFinishedTv = Utils.castView(view, R.id.tv_knowledge_add_classify_finished, "field 'mFinishedTv'", TextView.class);
    view2131298692 = view;
    // Debounced, so rapid repeat taps on the finish text reach onClick once.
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
    KnowledgeAddClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails on the check above instead of touching
    // the fields.
    this.target = null;

    target.mUnSelectedRv = null;
    target.mFinishedTv = null;

    // Removing the listener drops its hold on the activity.
    view2131298692.setOnClickListener(null);
    view2131298692 = null;
  }
}
