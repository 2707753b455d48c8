/*
 * Connects CourseClassifyNextActivity's annotated fields and click handlers to views found in a
 * given root view, and undoes this in unbind. The constructor looks up each required view and
 * casts it into the activity's fields. It wraps the search and back buttons in debouncing
 * listeners that call onSearchClicked and onViewClicked. Both clickable views are kept here so
 * unbind can detach their listeners.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CourseClassifyNextActivity_ViewBinding <T extends CourseClassifyNextActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View mSearchClickView;
    private View mBackClickView;

    @UiThread
    public CourseClassifyNextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The quoted text names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.course_classify_search_image_btn, "field 'mSearchImageBtn' and method 'onSearchClicked'");
        target.mSearchImageBtn = Utils.castView(view, R.id.course_classify_search_image_btn, "field 'mSearchImageBtn'", ImageButton.class);
        mSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClicked();
            }
        });
        target.mClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_course_classify_name, "field 'mClassifyName'", TextView.class);
        target.mTopListRv = Utils.findRequiredViewAsType(source, R.id.rc_course_category_next_top, "field 'mTopListRv'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.ib_back_course_classify, "method 'onViewClicked'");
        mBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the views once the bindings end.
        target.mSearchImageBtn = null;
        target.mClassifyName = null;
        target.mTopListRv = null;

        mSearchClickView.setOnClickListener(null);
        mSearchClickView = null;
        mBackClickView.setOnClickListener(null);
        mBackClickView = null;

        this.target = null;
    }
}
