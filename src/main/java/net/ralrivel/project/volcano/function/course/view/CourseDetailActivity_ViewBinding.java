/*
 * Binds the views of a course-detail layout to the fields of a CourseDetailActivity (or a
 * subclass) and routes their taps to its handler methods. The constructor looks up each required
 * view by id inside `source`, casts it to the field's type where needed, and assigns it on
 * `target`. Every view that gets a click listener is also kept in one of the private View fields,
 * so that `unbind` can detach the listener later. Create the binding once, after the layout
 * exists; `unbind` then clears every field and listener, and any further `unbind` call throws.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.roundcorner.RoundedCornerTextView;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

/**
 * The type parameter lets the same binding serve CourseDetailActivity and any subclass, since
 * every field and handler it touches is reached through `target`.
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  /**
   * Holds the activity until `unbind` runs; null here is the marker that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one view that received a click listener. Some of those
   * views are also stored on `target`, but `unbind` nulls the target fields first, so these fields
   * are the only way it can still reach the views to detach their listeners.
   */
  private View view2131297610;

  private View view2131297621;

  private View view2131297620;

  private View view2131299278;

  private View view2131299285;

  private View view2131297070;

  private View view2131297692;

  private View view2131298852;

  private View view2131298548;

  private View view2131297612;

  private View view2131297052;

  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Views that only need to be stored, with no listener, use the single `findRequiredViewAsType`
    // call, which finds and casts in one step.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayotu, "field 'mContentLayout'", RelativeLayout.class);
    target.mLayoutTopContainer = Utils.findRequiredViewAsType(source, R.id.layout_top_container, "field 'mLayoutTopContainer'", ViewGroup.class);
    target.mLayoutPlayerContainer = Utils.findRequiredViewAsType(source, R.id.layout_player_container, "field 'mLayoutPlayerContainer'", LinearLayout.class);
    target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabStrip.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    // `view` is reused for each clickable view. The steps are: find it, cast it into the target
    // field, keep it in a private field for `unbind`, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_course_detail_cache, "field 'mLayoutCourseDetailCache' and method 'onViewClicked'");
    target.mLayoutCourseDetailCache = Utils.castView(view, R.id.layout_course_detail_cache, "field 'mLayoutCourseDetailCache'", LinearLayout.class);
    view2131297610 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps. It forwards the tap to
    // `doClick` instead of `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cache, scores, notes, join-discuss, start-study, cover-image and collection views
        // all call this same `onViewClicked`, so the activity must tell them apart by the id of
        // `p0`.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_course_detail_scores, "field 'mLayoutCourseDetailScores' and method 'onViewClicked'");
    target.mLayoutCourseDetailScores = Utils.castView(view, R.id.layout_course_detail_scores, "field 'mLayoutCourseDetailScores'", LinearLayout.class);
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_course_detail_notes, "field 'mLayoutCourseDetailNotes' and method 'onViewClicked'");
    target.mLayoutCourseDetailNotes = Utils.castView(view, R.id.layout_course_detail_notes, "field 'mLayoutCourseDetailNotes'", LinearLayout.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_detail_join_discuss, "field 'mTvCourseDetailJoinDiscuss' and method 'onViewClicked'");
    target.mTvCourseDetailJoinDiscuss = Utils.castView(view, R.id.tv_course_detail_join_discuss, "field 'mTvCourseDetailJoinDiscuss'", RoundedCornerTextView.class);
    view2131299278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The started-study layout is only stored. Unlike the start-study text next to it, it has no
    // listener.
    target.mLayoutCourseDetailStartedStudy = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_started_study, "field 'mLayoutCourseDetailStartedStudy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_detail_start_study, "field 'mTvCourseDetailStartStudy' and method 'onViewClicked'");
    target.mTvCourseDetailStartStudy = Utils.castView(view, R.id.tv_course_detail_start_study, "field 'mTvCourseDetailStartStudy'", TextView.class);
    view2131299285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomButtonPanel = Utils.findRequiredViewAsType(source, R.id.bottom_button_panel, "field 'mBottomButtonPanel'", ViewGroup.class);
    target.mLayoutCourseDetailContainer = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_container, "field 'mLayoutCourseDetailContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_course_cover_image, "field 'mIvCourseCoverImage' and method 'onViewClicked'");
    target.mIvCourseCoverImage = Utils.castView(view, R.id.iv_course_cover_image, "field 'mIvCourseCoverImage'", ImageView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The big play button is stored as a plain View without a cast, so the activity field only
    // needs to be of type View.
    view = Utils.findRequiredView(source, R.id.layout_play_big_button, "field 'mLayoutPlayButton' and method 'onPlayClick'");
    target.mLayoutPlayButton = view;
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `onPlayClick` is shared by the play button, the video layout and the document layout;
        // the handler receives the tapped view to tell them apart.
        target.onPlayClick(p0);
      }
    });
    // The back-button and exit-full-screen views are stored as plain Views with no listener here,
    // so any tap handling for them has to be attached elsewhere.
    target.mBackButtonContainer = Utils.findRequiredView(source, R.id.layout_normal_back_button_container, "field 'mBackButtonContainer'");
    target.mBackButton = Utils.findRequiredView(source, R.id.ib_normal_back_button, "field 'mBackButton'");
    target.mFullscreenDocumentViewerLayout = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen_document_viewer, "field 'mFullscreenDocumentViewerLayout'", RelativeLayout.class);
    target.mExitFullScreenButton = Utils.findRequiredView(source, R.id.layout_fullscreen_document_viewer_exit, "field 'mExitFullScreenButton'");
    view = Utils.findRequiredView(source, R.id.rl_video_layout, "field 'mMp3Rl' and method 'onPlayClick'");
    target.mMp3Rl = Utils.castView(view, R.id.rl_video_layout, "field 'mMp3Rl'", RelativeLayout.class);
    view2131298852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_document_layout, "field 'mDocumentRl' and method 'onPlayClick'");
    target.mDocumentRl = Utils.castView(view, R.id.rl_document_layout, "field 'mDocumentRl'", RelativeLayout.class);
    view2131298548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(p0);
      }
    });
    // The share layout itself gets no listener; share taps come from the inner share icon bound
    // further down.
    target.mRlCourseCenterRightShare = Utils.findRequiredViewAsType(source, R.id.rl_course_center_right_share, "field 'mRlCourseCenterRightShare'", RelativeLayout.class);
    target.mScoreIv = Utils.findRequiredViewAsType(source, R.id.iv_course_detail_score, "field 'mScoreIv'", ImageView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_score, "field 'mScoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_course_detail_collection, "field 'mColectionLl' and method 'onViewClicked'");
    target.mColectionLl = Utils.castView(view, R.id.layout_course_detail_collection, "field 'mColectionLl'", LinearLayout.class);
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mColectionIv = Utils.findRequiredViewAsType(source, R.id.iv_course_detail_collection, "field 'mColectionIv'", ImageView.class);
    target.mCollectionTv = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_collection, "field 'mCollectionTv'", TextView.class);
    target.mDanmuDocTv = Utils.findRequiredViewAsType(source, R.id.tv_dan_mu_content_course_document, "field 'mDanmuDocTv'", TextView.class);
    target.mDocumentDanmuRl = Utils.findRequiredViewAsType(source, R.id.rl_document_danmu, "field 'mDocumentDanmuRl'", RelativeLayout.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.app_video_speed, "field 'mSpeedTv'", TextView.class);
    target.mSpeedRv = Utils.findRequiredViewAsType(source, R.id.speed_rv111, "field 'mSpeedRv'", RecyclerView.class);
    target.iv_top_pop_drop_down_view = Utils.findRequiredViewAsType(source, R.id.iv_top_pop_drop_dwon_view, "field 'iv_top_pop_drop_down_view'", ImageView.class);
    target.mShowAllIv = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_show_all, "field 'mShowAllIv'", ImageView.class);
    // This icon only feeds `onShareClick` and has no field on `target`, so the private field is
    // the sole reference that `unbind` can use to detach it.
    view = Utils.findRequiredView(source, R.id.iv_course_center_right_share, "method 'onShareClick'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and all the clearing below work on the
    // same instance.
    T target = this.target;
    // Calling `unbind` a second time, or after a failed bind, fails fast instead of hitting null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the view tree, so those views
    // can be collected even while the activity object lives on.
    target.mContentLayout = null;
    target.mLayoutTopContainer = null;
    target.mLayoutPlayerContainer = null;
    target.mPstsPagerTabs = null;
    target.mVpContentPager = null;
    target.mLayoutCourseDetailCache = null;
    target.mLayoutCourseDetailScores = null;
    target.mLayoutCourseDetailNotes = null;
    target.mTvCourseDetailJoinDiscuss = null;
    target.mLayoutCourseDetailStartedStudy = null;
    target.mTvCourseDetailStartStudy = null;
    target.mBottomButtonPanel = null;
    target.mLayoutCourseDetailContainer = null;
    target.mIvCourseCoverImage = null;
    target.mLayoutPlayButton = null;
    target.mBackButtonContainer = null;
    target.mBackButton = null;
    target.mFullscreenDocumentViewerLayout = null;
    target.mExitFullScreenButton = null;
    target.mMp3Rl = null;
    target.mDocumentRl = null;
    target.mRlCourseCenterRightShare = null;
    target.mScoreIv = null;
    target.mScoreTv = null;
    target.mColectionLl = null;
    target.mColectionIv = null;
    target.mCollectionTv = null;
    target.mDanmuDocTv = null;
    target.mDocumentDanmuRl = null;
    target.mSpeedTv = null;
    target.mSpeedRv = null;
    target.iv_top_pop_drop_down_view = null;
    target.mShowAllIv = null;

    // The anonymous listeners capture `target`. Removing them stops the views from keeping the
    // activity reachable, and each private field is then nulled so the binding holds no views
    // either.
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131299278.setOnClickListener(null);
    view2131299278 = null;
    view2131299285.setOnClickListener(null);
    view2131299285 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131298852.setOnClickListener(null);
    view2131298852 = null;
    view2131298548.setOnClickListener(null);
    view2131298548 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;

    // Clearing `target` last is what makes any later `unbind` call throw.
    this.target = null;
  }
}
