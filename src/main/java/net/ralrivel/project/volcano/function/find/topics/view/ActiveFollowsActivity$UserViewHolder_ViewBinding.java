/*
 * Binds and releases the six views of one active-users row into an
 * ActiveFollowsActivity.UserViewHolder. The constructor looks up each view under source by id and
 * casts it to its field's type. unbind later clears the same fields, and it can run only once per
 * binding object.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.volcano.R;

public class ActiveFollowsActivity$UserViewHolder_ViewBinding<T extends ActiveFollowsActivity.UserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveFollowsActivity$UserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or holds a
    // view of another type, so layout_find_topic_user_list_item must keep all six ids.
    target.mEmptyLayoutContainer = Utils.findRequiredViewAsType(source, R.id.empty_layout_container, "field 'mEmptyLayoutContainer'", ViewGroup.class);
    target.mNormalLayoutContainer = Utils.findRequiredViewAsType(source, R.id.noraml_layout_container, "field 'mNormalLayoutContainer'", ViewGroup.class);
    target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", RoundedImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvCreatorSymbol = Utils.findRequiredViewAsType(source, R.id.tv_creator_symbol, "field 'mTvCreatorSymbol'", TextView.class);
    target.mTvUserOrg = Utils.findRequiredViewAsType(source, R.id.tv_user_org, "field 'mTvUserOrg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the holder's references to the row's views.
    target.mEmptyLayoutContainer = null;
    target.mNormalLayoutContainer = null;
    target.mIvUserAvtar = null;
    target.mTvUsername = null;
    target.mTvCreatorSymbol = null;
    target.mTvUserOrg = null;

    this.target = null;
  }
}
