/*
 * Connects the nine views of one ranking-list row to the fields of an
 * ExamRankingListActivity.RankingListViewHolder, and clears them again. The constructor finds each
 * view by id in the row view and stores it on the holder, throwing if a required view is absent or
 * has the wrong type. unbind nulls the same nine fields and may run only once.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ExamRankingListActivity$RankingListViewHolder_ViewBinding<T extends ExamRankingListActivity.RankingListViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ExamRankingListActivity$RankingListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvRankImage = Utils.findRequiredViewAsType(source, R.id.iv_rank_image, "field 'mIvRankImage'", ImageView.class);
    target.mTvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNum'", TextView.class);
    // The name, time, department, make-up and score fields are TextViews despite their Iv prefix,
    // so the layout must use TextViews for these ids.
    target.mIvRankUserName = Utils.findRequiredViewAsType(source, R.id.iv_rank_user_name, "field 'mIvRankUserName'", TextView.class);
    target.mIvRankUserTime = Utils.findRequiredViewAsType(source, R.id.iv_rank_user_time, "field 'mIvRankUserTime'", TextView.class);
    target.mIvRankUserApartment = Utils.findRequiredViewAsType(source, R.id.iv_rank_user_apartment, "field 'mIvRankUserApartment'", TextView.class);
    target.mIvRankUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_rank_user_avatar, "field 'mIvRankUserAvatar'", ImageView.class);
    target.mIvRankUserMakeUpTimes = Utils.findRequiredViewAsType(source, R.id.iv_rank_user_make_up_times, "field 'mIvRankUserMakeUpTimes'", TextView.class);
    target.mIvRankUserScores = Utils.findRequiredViewAsType(source, R.id.iv_rank_user_scores, "field 'mIvRankUserScores'", TextView.class);
    // The divider is looked up as a plain View with no cast, so any view type is accepted for it.
    target.mSectionDivider = Utils.findRequiredView(source, R.id.section_divider, "field 'mSectionDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // No click listeners are set for a row, so unbind only has to clear fields; a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRankImage = null;
    target.mTvRankNum = null;
    target.mIvRankUserName = null;
    target.mIvRankUserTime = null;
    target.mIvRankUserApartment = null;
    target.mIvRankUserAvatar = null;
    target.mIvRankUserMakeUpTimes = null;
    target.mIvRankUserScores = null;
    target.mSectionDivider = null;

    this.target = null;
  }
}
