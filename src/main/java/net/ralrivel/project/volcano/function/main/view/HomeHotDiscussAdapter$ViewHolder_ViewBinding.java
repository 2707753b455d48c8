/*
 * Fills and clears the twelve view fields of HomeHotDiscussAdapter.ViewHolder. The constructor
 * looks up each id in the row view and assigns the result straight to the matching holder field.
 * unbind sets those same fields to null and drops the holder reference. ButterKnife.bind, called
 * in the holder's constructor, finds this class by its name. The class name, package and field
 * list must therefore stay in step with the @BindView fields declared there.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class HomeHotDiscussAdapter$ViewHolder_ViewBinding<T extends HomeHotDiscussAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are bound. It becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public HomeHotDiscussAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view cannot be cast
    // to the class given. The quoted text names the field in that error.
    target.mIvUserImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_user_image_url, "field 'mIvUserImageUrl'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvExtend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'mTvExtend'", TextView.class);
    target.mIvViewNum = Utils.findRequiredViewAsType(source, R.id.iv_view_num, "field 'mIvViewNum'", ImageView.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'mTvViewNum'", TextView.class);
    target.mIvAnswerNum = Utils.findRequiredViewAsType(source, R.id.iv_answer_num, "field 'mIvAnswerNum'", ImageView.class);
    target.mTvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'mTvAnswerNum'", TextView.class);
    target.mTvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'mTvSupportNum'", TextView.class);
    // The field name starts with mTv, but it is declared as an ImageView in the holder, so the
    // lookup casts to ImageView.
    target.mTvSupportImg = Utils.findRequiredViewAsType(source, R.id.iv_support_img, "field 'mTvSupportImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserImageUrl = null;
    target.mTvUsername = null;
    target.mTvCreateTime = null;
    target.mTvOrgName = null;
    target.mTvContent = null;
    target.mTvExtend = null;
    target.mIvViewNum = null;
    target.mTvViewNum = null;
    target.mIvAnswerNum = null;
    target.mTvAnswerNum = null;
    target.mTvSupportNum = null;
    target.mTvSupportImg = null;

    // Clearing the reference lets the holder be collected and makes any later unbind fail at the
    // null check above.
    this.target = null;
  }
}
