/*
 * Binds the download list dialog's views by id into its fields and routes clicks on the close,
 * select-all and download buttons to onViewClicked. The constructor runs on the UI thread against
 * the inflated content and fills every bound field. unbind undoes this exactly once, clearing the
 * fields, detaching the click listeners and dropping the target.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CourseDetailDownloadListDialog_ViewBinding<T extends CourseDetailDownloadListDialog> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    protected T target;

    /**
     * Close button, kept so unbind can remove its click listener.
     */
    private View view2131299270;

    /**
     * Select-all button, kept for the same reason.
     */
    private View view2131299273;

    /**
     * Download button, kept for the same reason.
     */
    private View view2131299272;

    @UiThread
    public CourseDetailDownloadListDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method when the id is absent
        // from the layout; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.tv_course_detail_download_list_close_button, "field 'mTvCourseDetailDownloadListCloseButton' and method 'onViewClicked'");
        target.mTvCourseDetailDownloadListCloseButton = Utils.castView(view, R.id.tv_course_detail_download_list_close_button, "field 'mTvCourseDetailDownloadListCloseButton'", ImageView.class);
        view2131299270 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.mTvCourseDetailDownloadListTitleContainer = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_download_list_title_container, "field 'mTvCourseDetailDownloadListTitleContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_course_detail_download_list_select_all_button, "field 'mTvCourseDetailDownloadListSelectAllButton' and method 'onViewClicked'");
        target.mTvCourseDetailDownloadListSelectAllButton = Utils.castView(view, R.id.tv_course_detail_download_list_select_all_button, "field 'mTvCourseDetailDownloadListSelectAllButton'", TextView.class);
        view2131299273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_detail_download_list_download_button, "field 'mTvCourseDetailDownloadListDownloadButton' and method 'onViewClicked'");
        target.mTvCourseDetailDownloadListDownloadButton = Utils.castView(view, R.id.tv_course_detail_download_list_download_button, "field 'mTvCourseDetailDownloadListDownloadButton'", TextView.class);
        view2131299272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCourseDetailDownloadListBottomActionContainer = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_download_list_bottom_action_container, "field 'mTvCourseDetailDownloadListBottomActionContainer'", LinearLayout.class);
        target.mTvCourseDetailDownloadListContentPanel = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_download_list_content_panel, "field 'mTvCourseDetailDownloadListContentPanel'", RelativeLayout.class);
        target.mLayoutTreeViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_treeview_container, "field 'mLayoutTreeViewContainer'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCourseDetailDownloadListCloseButton = null;
        target.mTvCourseDetailDownloadListTitleContainer = null;
        target.mTvCourseDetailDownloadListSelectAllButton = null;
        target.mTvCourseDetailDownloadListDownloadButton = null;
        target.mTvCourseDetailDownloadListBottomActionContainer = null;
        target.mTvCourseDetailDownloadListContentPanel = null;
        target.mLayoutTreeViewContainer = null;

        // Detaches the listeners so the views no longer reach back to the dialog through them.
        view2131299270.setOnClickListener(null);
        view2131299270 = null;
        view2131299273.setOnClickListener(null);
        view2131299273 = null;
        view2131299272.setOnClickListener(null);
        view2131299272 = null;

        this.target = null;
    }
}
