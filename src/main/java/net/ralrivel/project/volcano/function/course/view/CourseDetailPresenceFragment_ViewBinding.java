/*
 * Connects a CourseDetailPresenceFragment to its layout. The constructor finds the list view and
 * the create-show view under source, stores the list on the fragment and sends clicks on the other
 * view to onCreateShow. unbind undoes both and can run only once per instance.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

public class CourseDetailPresenceFragment_ViewBinding<T extends CourseDetailPresenceFragment> implements Unbinder {
    protected T target;

    private View view2131299328;

    @UiThread
    public CourseDetailPresenceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws when source has no view with this id or the view is not a
        // BaseXRecyclerWrapperView, so the layout must contain it.
        target.mTvOfflineProjectShowList = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_show_list, "field 'mTvOfflineProjectShowList'", BaseXRecyclerWrapperView.class);
        view = Utils.findRequiredView(source, R.id.tv_create_show, "method 'onCreateShow'");
        // Kept only so unbind can detach the listener, because the fragment has no field for this
        // view.
        view2131299328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateShow(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvOfflineProjectShowList = null;

        // Clearing the listener drops the anonymous class's reference to target, so the view no
        // longer calls into the fragment.
        view2131299328.setOnClickListener(null);
        view2131299328 = null;

        this.target = null;
    }
}
