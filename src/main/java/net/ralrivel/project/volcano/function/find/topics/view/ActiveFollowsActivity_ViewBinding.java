/*
 * Fills the @BindView fields of ActiveFollowsActivity with views found by id under the activity's
 * view, and clears them again on unbind. These fields feed both the publisher header, which is
 * filled while the response is parsed, and the paginated user list.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.volcano.R;

public class ActiveFollowsActivity_ViewBinding<T extends ActiveFollowsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveFollowsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws if its id is absent, so activity_topic_user must contain all five ids
    // when ButterKnife.bind runs.
    target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", RoundedImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvCreatorSymbol = Utils.findRequiredViewAsType(source, R.id.tv_creator_symbol, "field 'mTvCreatorSymbol'", TextView.class);
    target.mTvUserOrg = Utils.findRequiredViewAsType(source, R.id.tv_user_org, "field 'mTvUserOrg'", TextView.class);
    target.mRcvUserList = Utils.findRequiredViewAsType(source, R.id.rcv_user_list, "field 'mRcvUserList'", PaginateXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserAvtar = null;
    target.mTvUsername = null;
    target.mTvCreatorSymbol = null;
    target.mTvUserOrg = null;
    target.mRcvUserList = null;

    this.target = null;
  }
}
