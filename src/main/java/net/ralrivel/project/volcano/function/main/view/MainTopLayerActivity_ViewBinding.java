/*
 * Assigns four views of a MainTopLayerActivity to its fields by looking each one up by id in a
 * source view, and sets those fields back to null on unbind. The constructor binds all four at
 * once. Unbinding twice throws, because the first call clears the target reference.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

/**
 * 文件功能描述：MainTopLayerActivity 的 view树
 */
public class MainTopLayerActivity_ViewBinding<T extends MainTopLayerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainTopLayerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is the label Butter Knife uses in its error when the id cannot be
        // found in source.
        target.mDimMask = Utils.findRequiredView(source, R.id.dim_mask, "field 'mDimMask'");
        target.mContentPanel = Utils.findRequiredView(source, R.id.main_content_panel, "field 'mContentPanel'");
        target.mTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'mTaskCount'", TextView.class);
        target.mContentListView = Utils.findRequiredViewAsType(source, R.id.content_list_view, "field 'mContentListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDimMask = null;
        target.mContentPanel = null;
        target.mTaskCount = null;
        target.mContentListView = null;

        // After this the target is null, so any further unbind call reaches the exception above.
        this.target = null;
    }
}
