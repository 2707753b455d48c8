/*
 * Binds the homework answer screen's views into a HomeworkWriteActivity and wires its click
 * handlers, then undoes all of it on unbind. The constructor looks up five views into target
 * fields and attaches debounced click listeners to five more. It keeps those five in private
 * fields so unbind can detach them. unbind must run at most once, after the constructor; it clears
 * the target's view fields, removes each listener and drops the target.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.volcano.R;

public class HomeworkWriteActivity_ViewBinding<T extends HomeworkWriteActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the back button's listener; the four fields after it do the
   * same for the picture, voice, file and video input buttons.
   */
  private View view2131296930;

  private View view2131296473;

  private View view2131296475;

  private View view2131296472;

  private View view2131296474;

  @UiThread
  public HomeworkWriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // quoted text names the field in the exception message.
    target.mEtHomeworkAnswer = Utils.findRequiredViewAsType(source, R.id.et_homework_answer, "field 'mEtHomeworkAnswer'", EditText.class);
    target.mGvAttachmentList = Utils.findRequiredViewAsType(source, R.id.gv_attachment_list, "field 'mGvAttachmentList'", GridViewForScrollView.class);
    target.mSvHomeworkWrite = Utils.findRequiredViewAsType(source, R.id.sv_homework_write, "field 'mSvHomeworkWrite'", ScrollView.class);
    target.mBtnHomeworkSubmit = Utils.findRequiredView(source, R.id.btn_homework_submit, "field 'mBtnHomeworkSubmit'");
    target.mBtnHomeworkAttachActionsView = Utils.findRequiredView(source, R.id.btn_homework_attach_actions, "field 'mBtnHomeworkAttachActionsView'");
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBack'");
    view2131296930 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so rapid taps
    // call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // All four input buttons share onInputAction, which receives the clicked view and must tell
    // the buttons apart itself.
    view = Utils.findRequiredView(source, R.id.btn_homework_input_pic, "method 'onInputAction'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homework_input_voice, "method 'onInputAction'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homework_input_file, "method 'onInputAction'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homework_input_video, "method 'onInputAction'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtHomeworkAnswer = null;
    target.mGvAttachmentList = null;
    target.mSvHomeworkWrite = null;
    target.mBtnHomeworkSubmit = null;
    target.mBtnHomeworkAttachActionsView = null;

    // Listeners are removed before the references are cleared, since each anonymous listener holds
    // the target and would keep it reachable from its view.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;

    this.target = null;
  }
}
