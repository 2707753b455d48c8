/*
 * Binds the views of a face-to-face course detail layout into fields of the activity and routes
 * their clicks to its handlers. The constructor looks up each view by resource id, stores it in
 * the activity, and gives eleven views a debouncing click listener that forwards to onViewClicked,
 * onPlayClick or onShareClick. The clickable views are also kept in this object, so that unbind
 * can later detach their listeners. Call the constructor once, on the UI thread, before the
 * activity touches its view fields, and call unbind at most once afterwards.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabFaceStrip;
import net.ralrivel.project.volcano.R;

/**
 * T may be FaceToFaceCourseDetailActivity or any subclass of it, since every field and handler
 * used below is reached through T.
 */
public class FaceToFaceCourseDetailActivity_ViewBinding<T extends FaceToFaceCourseDetailActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs and is set back to null there, so a null value here
     * means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Each of these eleven fields holds one view that got a click listener in the constructor.
     * They are kept only so unbind can remove those listeners; the field names carry no other
     * meaning in this class.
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

    /**
     * Every lookup is required: if an id is missing from the layout, or a view has the wrong type,
     * ButterKnife's Utils throws an exception that quotes the description string, such as "field
     * 'mPstsPagerTabs'".
     */
    @UiThread
    public FaceToFaceCourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Views with no click handler are looked up and cast in one call and stored only in the
        // activity, not in this binding.
        target.mLayoutTopContainer = Utils.findRequiredViewAsType(source, R.id.layout_top_container, "field 'mLayoutTopContainer'", ViewGroup.class);
        target.mLayoutPlayerContainer = Utils.findRequiredViewAsType(source, R.id.layout_player_container, "field 'mLayoutPlayerContainer'", LinearLayout.class);
        target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabFaceStrip.class);
        target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", NoScrollViewPager.class);
        // One local variable is reused for every clickable view. It carries the view from its
        // lookup to the cast, the kept field and the listener below it.
        View view;
        // The view is found first and cast after, so the same instance can be stored in the typed
        // activity field, kept in the binding field and given a listener.
        view = Utils.findRequiredView(source, R.id.layout_course_detail_cache, "field 'mLayoutCourseDetailCache' and method 'onViewClicked'");
        target.mLayoutCourseDetailCache = Utils.castView(view, R.id.layout_course_detail_cache, "field 'mLayoutCourseDetailCache'", LinearLayout.class);
        view2131297610 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset has run on the
        // main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Cache, scores, notes, join-discuss, start-study, cover-image and collection all
                // share onViewClicked, so that method must tell them apart by the view it
                // receives.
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
        // The bottom panel, started-study row and score/note/collection row are only stored; they
        // get no listener here.
        target.mBottomButtonPanel = Utils.findRequiredViewAsType(source, R.id.bottom_button_panel, "field 'mBottomButtonPanel'", ViewGroup.class);
        target.mLayoutCourseDetailStartedStudy = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_started_study, "field 'mLayoutCourseDetailStartedStudy'", LinearLayout.class);
        target.mScoreNoteCollectionLl = Utils.findRequiredViewAsType(source, R.id.ll_score_note_collection, "field 'mScoreNoteCollectionLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_course_detail_start_study, "field 'mTvCourseDetailStartStudy' and method 'onViewClicked'");
        target.mTvCourseDetailStartStudy = Utils.castView(view, R.id.tv_course_detail_start_study, "field 'mTvCourseDetailStartStudy'", TextView.class);
        view2131299285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // The big play button is stored as a plain View with no cast, and its clicks go to
        // onPlayClick.
        view = Utils.findRequiredView(source, R.id.layout_play_big_button, "field 'mLayoutPlayButton' and method 'onPlayClick'");
        target.mLayoutPlayButton = view;
        view2131297692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClick(p0);
            }
        });
        // The back button, its container and the fullscreen exit button are bound with no listener
        // in this class.
        target.mBackButtonContainer = Utils.findRequiredView(source, R.id.layout_normal_back_button_container, "field 'mBackButtonContainer'");
        target.mBackButton = Utils.findRequiredView(source, R.id.ib_normal_back_button, "field 'mBackButton'");
        target.mFullscreenDocumentViewerLayout = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen_document_viewer, "field 'mFullscreenDocumentViewerLayout'", RelativeLayout.class);
        target.mExitFullScreenButton = Utils.findRequiredView(source, R.id.layout_fullscreen_document_viewer_exit, "field 'mExitFullScreenButton'");
        // The audio layout, and the document layout below it, also forward to onPlayClick. That
        // makes three views share that handler with the big play button.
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
        target.mShowAllIv = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_show_all, "field 'mShowAllIv'", ImageView.class);
        target.mShowAllRl = Utils.findRequiredViewAsType(source, R.id.rl_project_detail_show_all, "field 'mShowAllRl'", RelativeLayout.class);
        // The share icon has no activity field. Only its listener is set, and the view is kept
        // here just so unbind can detach that listener.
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
        T target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding references to the view hierarchy
        // after unbind.
        target.mLayoutTopContainer = null;
        target.mLayoutPlayerContainer = null;
        target.mPstsPagerTabs = null;
        target.mVpContentPager = null;
        target.mLayoutCourseDetailCache = null;
        target.mLayoutCourseDetailScores = null;
        target.mLayoutCourseDetailNotes = null;
        target.mTvCourseDetailJoinDiscuss = null;
        target.mBottomButtonPanel = null;
        target.mLayoutCourseDetailStartedStudy = null;
        target.mScoreNoteCollectionLl = null;
        target.mTvCourseDetailStartStudy = null;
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
        target.mShowAllIv = null;
        target.mShowAllRl = null;

        // Each kept view has its listener removed before the field is dropped. This cuts the link
        // from the view, through the listener, back to the activity.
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

        // This runs last, so the null check above only fails on a call made after a full unbind.
        this.target = null;
    }
}
