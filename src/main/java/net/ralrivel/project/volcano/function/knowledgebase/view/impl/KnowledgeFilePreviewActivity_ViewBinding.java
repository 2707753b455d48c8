/*
 * Binds the views of a KnowledgeFilePreviewActivity layout to that activity's fields and sends
 * their clicks back to it, then undoes all of it in unbind. The constructor looks up each view
 * under source by resource id and stores it in the target's field. Butterknife's required lookups
 * throw if a view is missing or has the wrong type. Clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick or target.onMoreClick, and each such
 * view is also kept in a private field. unbind uses those private fields to detach the listeners,
 * nulls every bound field, and clears target last, so a second unbind throws.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.documentview.DocumentView;
import net.ralrivel.project.volcano.R;

public class KnowledgeFilePreviewActivity_ViewBinding<T extends KnowledgeFilePreviewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null and treats null as "already
   * cleared".
   */
  protected T target;

  /**
   * Each of these view fields holds one view that received a click listener, only so unbind can
   * remove that listener; views bound without a listener are not kept here.
   */
  private View view2131297292;

  private View view2131298656;

  private View view2131297887;

  private View view2131297881;

  private View view2131297882;

  private View view2131297883;

  private View view2131297650;

  private View view2131296495;

  @UiThread
  public KnowledgeFilePreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or is
    // not a LinearLayout.
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_file_preview_bottom, "field 'mBottomLl'", LinearLayout.class);
    target.mTopRl = Utils.findRequiredViewAsType(source, R.id.rl_knowledge_file_preview_title, "field 'mTopRl'", RelativeLayout.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // same view is both stored on the target and given a listener below.
    view = Utils.findRequiredView(source, R.id.iv_knowledge_file_preview_back, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.iv_knowledge_file_preview_back, "field 'mBackIv'", ImageView.class);
    view2131297292 = view;
    // Butterknife's debouncing listener ignores a click that comes right after one it has just
    // handled, and that state is shared by all such listeners, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same target.onClick(View), so the activity has to
        // tell the views apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_knowledge_file_preview_back, "field 'mBackRl' and method 'onClick'");
    target.mBackRl = Utils.castView(view, R.id.rl_knowledge_file_preview_back, "field 'mBackRl'", RelativeLayout.class);
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In this activity mKnowledgeShareButton is bound to the change_to_introduce container, not to
    // a separate share view.
    view = Utils.findRequiredView(source, R.id.ll_knowledge_share_change_to_introduce, "field 'mKnowledgeShareButton' and method 'onClick'");
    target.mKnowledgeShareButton = Utils.castView(view, R.id.ll_knowledge_share_change_to_introduce, "field 'mKnowledgeShareButton'", LinearLayout.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views such as the document view, score icon and title are only stored on the target and get
    // no listener.
    target.mDocumentView = Utils.findRequiredViewAsType(source, R.id.dv_knowledge_file_preview, "field 'mDocumentView'", DocumentView.class);
    view = Utils.findRequiredView(source, R.id.ll_knowledge_file_preview_comment, "field 'mCommentLl' and method 'onClick'");
    target.mCommentLl = Utils.castView(view, R.id.ll_knowledge_file_preview_comment, "field 'mCommentLl'", LinearLayout.class);
    view2131297881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knowledge_file_preview_score, "field 'mScoreLl' and method 'onClick'");
    target.mScoreLl = Utils.castView(view, R.id.ll_knowledge_file_preview_score, "field 'mScoreLl'", LinearLayout.class);
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScoreIv = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_file_preview_score, "field 'mScoreIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_knowledge_file_preview_thumb_up, "field 'mThumbUpl' and method 'onClick'");
    target.mThumbUpl = Utils.castView(view, R.id.ll_knowledge_file_preview_thumb_up, "field 'mThumbUpl'", LinearLayout.class);
    view2131297883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mThumbUpIv = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_file_preview_thumb_up, "field 'mThumbUpIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_file_preview_title, "field 'mTitleTv'", TextView.class);
    target.mLayoutPlayerContainer = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_preview_layout_player_container, "field 'mLayoutPlayerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_knowledge_preview_play_big_button, "field 'mLayoutPlayButton' and method 'onClick'");
    // mLayoutPlayButton is a plain View field, so no castView type check is needed.
    target.mLayoutPlayButton = view;
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBackButtonContainer = Utils.findRequiredView(source, R.id.layout_knowledge_preview_normal_back_button_container, "field 'mBackButtonContainer'");
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.ib_knowledge_preview_normal_back_button, "field 'mBackButton'", ImageButton.class);
    target.mNormalLayout = Utils.findRequiredView(source, R.id.normal_layout, "field 'mNormalLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mEmptyTv'", TextView.class);
    // btn_more has no field on the target, and its handler takes no argument, so onMoreClick is
    // not told which view was tapped.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onMoreClick'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is only null after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the layout's views.
    target.mBottomLl = null;
    target.mTopRl = null;
    target.mBackIv = null;
    target.mBackRl = null;
    target.mKnowledgeShareButton = null;
    target.mDocumentView = null;
    target.mCommentLl = null;
    target.mScoreLl = null;
    target.mScoreIv = null;
    target.mThumbUpl = null;
    target.mThumbUpIv = null;
    target.mTitleTv = null;
    target.mLayoutPlayerContainer = null;
    target.mLayoutPlayButton = null;
    target.mBackButtonContainer = null;
    target.mBackButton = null;
    target.mNormalLayout = null;
    target.mEmptyLayout = null;
    target.mEmptyTv = null;

    // Each of these fields is non-null here because the constructor either assigned all of them or
    // threw before returning.
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;

    // Cleared last, so the guard above throws on any further call.
    this.target = null;
  }
}
