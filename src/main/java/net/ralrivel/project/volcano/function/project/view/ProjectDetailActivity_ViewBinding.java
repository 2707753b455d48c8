// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;

/**
 * Binds the project detail screen: the header, tabs and pager, the discussion input, the enroll
 * panel, the share and notice buttons, each in a normal and a gray form, and the lottery and back
 * controls. Clicks go to three handlers: onViewClicked, onShareClick and onNoticeButtonClick. Each
 * receives the tapped view, and unbind undoes both fields and listeners.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * Each field keeps one clickable view so unbind can remove its listener; there are eight, one
   * per listener set in the constructor.
   */
  private View view2131299095;

  private View view2131299099;

  private View view2131298283;

  private View view2131298355;

  private View view2131299105;

  private View view2131299107;

  private View view2131299108;

  private View view2131299235;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Uses the decor view, so setContentView must have run before binding, or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fetched raw so the same view can be both cast to ImageView for the field and given a
    // listener; a missing id or wrong type throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.iv_lottery, "field 'mIvLottery' and method 'onViewClicked'");
    target.mIvLottery = Utils.castView(view, R.id.iv_lottery, "field 'mIvLottery'", ImageView.class);
    view2131299095 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pager, tip view and tab strip get no listener; they are only typed lookups, and a view of
    // another class under these ids throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_project_detail_content_pager, "field 'viewPager'", ViewPager.class);
    target.mProjectTipView = Utils.findRequiredViewAsType(source, R.id.ptv_project_tips_view, "field 'mProjectTipView'", ProjectTipView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.psts_project_detail_tabs, "field 'mSlidingTab'", PagerSlidingTabStrip.class);
    // The header back button is an ImageButton and shares onViewClicked with the lottery icon, the
    // publish button and the normal back button, so that handler must check which view was passed.
    view = Utils.findRequiredView(source, R.id.iv_project_detail_back, "field 'mIvProjectDetailBack' and method 'onViewClicked'");
    target.mIvProjectDetailBack = Utils.castView(view, R.id.iv_project_detail_back, "field 'mIvProjectDetailBack'", ImageButton.class);
    view2131299099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, so there is no type check, and any view class under this id is
    // accepted.
    target.mViewProjectDetailHeaderBg = Utils.findRequiredView(source, R.id.view_project_detail_header_bg, "field 'mViewProjectDetailHeaderBg'");
    target.mTvProjectDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_title, "field 'mTvProjectDetailTitle'", TextView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", HeaderViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_discuss_publish_button, "field 'mIvDiscussPublishButton' and method 'onViewClicked'");
    // The publish control is cast as a TextView, so the layout must use a TextView or a subclass
    // of it at this id.
    target.mIvDiscussPublishButton = Utils.castView(view, R.id.iv_discuss_publish_button, "field 'mIvDiscussPublishButton'", TextView.class);
    view2131298283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input panel is kept as a plain View, while the edit field inside it must be an EditText.
    target.mInputPanel = Utils.findRequiredView(source, R.id.layout_discuss_main_input_panel, "field 'mInputPanel'");
    target.mRvDiscussMainInputEdit = Utils.findRequiredViewAsType(source, R.id.rv_discuss_main_input_edit, "field 'mRvDiscussMainInputEdit'", EditText.class);
    target.mRvProjectDetailEnrollPanel = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_enroll_panel, "field 'mRvProjectDetailEnrollPanel'", RelativeLayout.class);
    target.mIvProjectDetailEnroll = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_enroll, "field 'mIvProjectDetailEnroll'", TextView.class);
    // ResouceAddMenu is a custom view class; the lookup throws if the layout places another class
    // at this id.
    target.mResouceAddMenuButton = Utils.findRequiredViewAsType(source, R.id.add_resource_menu_button, "field 'mResouceAddMenuButton'", ResouceAddMenu.class);
    target.mUpToStandard = Utils.findRequiredViewAsType(source, R.id.iv_up_to_standard, "field 'mUpToStandard'", ImageView.class);
    // The normal and gray share buttons both call onShareClick, which receives the tapped view and
    // can respond to either one.
    view = Utils.findRequiredView(source, R.id.iv_course_center_right_share, "field 'mRightShareButton' and method 'onShareClick'");
    target.mRightShareButton = Utils.castView(view, R.id.iv_course_center_right_share, "field 'mRightShareButton'", ImageView.class);
    view2131298355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_center_right_share_gray, "field 'mRightShareButtonGray' and method 'onShareClick'");
    target.mRightShareButtonGray = Utils.castView(view, R.id.iv_course_center_right_share_gray, "field 'mRightShareButtonGray'", ImageView.class);
    view2131299105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    target.mIvProjectCoverView = Utils.findRequiredViewAsType(source, R.id.iv_project_cover, "field 'mIvProjectCoverView'", ImageView.class);
    // The normal notice button must be a ProjectNoticeButton, while its gray twin below is only an
    // ImageView; both go to onNoticeButtonClick.
    view = Utils.findRequiredView(source, R.id.iv_project_detail_notices, "field 'mNoticeButton' and method 'onNoticeButtonClick'");
    target.mNoticeButton = Utils.castView(view, R.id.iv_project_detail_notices, "field 'mNoticeButton'", ProjectNoticeButton.class);
    view2131299107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_project_detail_notices_gray, "field 'mNoticeButtonGray' and method 'onNoticeButtonClick'");
    target.mNoticeButtonGray = Utils.castView(view, R.id.iv_project_detail_notices_gray, "field 'mNoticeButtonGray'", ImageView.class);
    view2131299108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeButtonClick(p0);
      }
    });
    // The normal back button has no field; it exists here only to route its tap to onViewClicked,
    // and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.iv_project_detail_normal_back, "method 'onViewClicked'");
    view2131299235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all twenty fields drops the activity's references to views of its torn-down layout.
    target.mIvLottery = null;
    target.viewPager = null;
    target.mProjectTipView = null;
    target.mSlidingTab = null;
    target.mIvProjectDetailBack = null;
    target.mViewProjectDetailHeaderBg = null;
    target.mTvProjectDetailTitle = null;
    target.mScrollableLayout = null;
    target.mIvDiscussPublishButton = null;
    target.mInputPanel = null;
    target.mRvDiscussMainInputEdit = null;
    target.mRvProjectDetailEnrollPanel = null;
    target.mIvProjectDetailEnroll = null;
    target.mResouceAddMenuButton = null;
    target.mUpToStandard = null;
    target.mRightShareButton = null;
    target.mRightShareButtonGray = null;
    target.mIvProjectCoverView = null;
    target.mNoticeButton = null;
    target.mNoticeButtonGray = null;

    // Each listener captured target, so removing them stops the views from keeping the activity
    // reachable; all eight view fields are dereferenced without a null check, so this assumes the
    // constructor finished.
    view2131299095.setOnClickListener(null);
    view2131299095 = null;
    view2131299099.setOnClickListener(null);
    view2131299099 = null;
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
    view2131298355.setOnClickListener(null);
    view2131298355 = null;
    view2131299105.setOnClickListener(null);
    view2131299105 = null;
    view2131299107.setOnClickListener(null);
    view2131299107 = null;
    view2131299108.setOnClickListener(null);
    view2131299108 = null;
    view2131299235.setOnClickListener(null);
    view2131299235 = null;
  }
}
