/*
 * Binds the views of a KnowledgeMp3PreviewActivity layout to that activity's fields and sends
 * their clicks back to it. It follows the same layout pattern as the file preview, plus a play
 * button, front and back play icons and a resource name text. The constructor resolves each view
 * under source by resource id. Butterknife's required lookups throw if one is missing or has the
 * wrong type. It assigns each view to the target's field, and for clickable views attaches a
 * DebouncingOnClickListener that calls target.onClick or target.onMoreClick. Each view that got a
 * listener is also kept in one of the eleven private view fields, and unbind removes those
 * listeners, nulls the target's fields and then clears target.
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

public class KnowledgeMp3PreviewActivity_ViewBinding<T extends KnowledgeMp3PreviewActivity> implements Unbinder {
  /**
   * The activity being bound; null only after unbind, which uses that as its "already cleared"
   * check.
   */
  protected T target;

  /**
   * These private view fields exist only so unbind can reach the views that were given click
   * listeners; there is one per listener set in the constructor.
   */
  private View view2131297292;

  private View view2131298656;

  private View view2131297886;

  private View view2131297881;

  private View view2131297882;

  private View view2131297883;

  private View view2131297650;

  private View view2131298279;

  private View view2131297179;

  private View view2131297014;

  private View view2131296495;

  @UiThread
  public KnowledgeMp3PreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception raised when the view is absent or of
    // another type.
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_file_preview_bottom, "field 'mBottomLl'", LinearLayout.class);
    target.mTopRl = Utils.findRequiredViewAsType(source, R.id.rl_knowledge_file_preview_title, "field 'mTopRl'", RelativeLayout.class);
    // The view is fetched once and then cast, so the same instance becomes both the target's field
    // and the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_knowledge_file_preview_back, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.iv_knowledge_file_preview_back, "field 'mBackIv'", ImageView.class);
    view2131297292 = view;
    // Butterknife's debouncing listener drops a click that follows right after one it just
    // handled, with state shared by all of them, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All these views share target.onClick(View); the activity must branch on the view it
        // receives.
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
    // Here mKnowledgeShareButton is bound to the ll_knowledge_share container, so its listener is
    // stored in a field distinct from the file preview's.
    view = Utils.findRequiredView(source, R.id.ll_knowledge_share, "field 'mKnowledgeShareButton' and method 'onClick'");
    target.mKnowledgeShareButton = Utils.castView(view, R.id.ll_knowledge_share, "field 'mKnowledgeShareButton'", LinearLayout.class);
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views such as the document view, score and thumb-up icons, title and player container are
    // only stored, with no listener.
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
    // mLayoutPlayButton is a plain View field, so it is assigned without castView.
    target.mLayoutPlayButton = view;
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The play icon, like the front and back play icons below, is both stored as an ImageView and
    // routed to onClick.
    view = Utils.findRequiredView(source, R.id.play_button_iv, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.play_button_iv, "field 'mPlayBtn'", ImageView.class);
    view2131298279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBackButtonContainer = Utils.findRequiredView(source, R.id.layout_knowledge_preview_normal_back_button_container, "field 'mBackButtonContainer'");
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.ib_knowledge_preview_normal_back_button, "field 'mBackButton'", ImageButton.class);
    // Normal and empty layouts are plain Views kept for the activity to switch between; no
    // listener is attached.
    target.mNormalLayout = Utils.findRequiredView(source, R.id.normal_layout, "field 'mNormalLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    view = Utils.findRequiredView(source, R.id.iv_front_play, "field 'mFrontPlayIv' and method 'onClick'");
    target.mFrontPlayIv = Utils.castView(view, R.id.iv_front_play, "field 'mFrontPlayIv'", ImageView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_play, "field 'mBackPlayIv' and method 'onClick'");
    target.mBackPlayIv = Utils.castView(view, R.id.iv_back_play, "field 'mBackPlayIv'", ImageView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mResourceName is a TextView field with no click handling.
    target.mResourceName = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_mp3_resource_name, "field 'mResourceName'", TextView.class);
    // btn_more gets only a listener, with no field on the target, and onMoreClick is called
    // without the tapped view.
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
    // A second unbind fails here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, including the play, front-play, back-play and
    // resource-name views.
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
    target.mPlayBtn = null;
    target.mBackButtonContainer = null;
    target.mBackButton = null;
    target.mNormalLayout = null;
    target.mEmptyLayout = null;
    target.mFrontPlayIv = null;
    target.mBackPlayIv = null;
    target.mResourceName = null;

    // These fields are non-null at this point since the constructor assigned each one or threw;
    // listeners are removed in the order they were set.
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131298279.setOnClickListener(null);
    view2131298279 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;

    // Cleared after everything else so that the guard above rejects repeat calls.
    this.target = null;
  }
}
