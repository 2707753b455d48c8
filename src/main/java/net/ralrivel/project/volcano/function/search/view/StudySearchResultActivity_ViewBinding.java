/*
 * Binds StudySearchResultActivity's views with ButterKnife: the constructor looks up each required
 * view in the source view and stores it in the activity's fields. It also wires the back button to
 * onViewClicked through a debouncing listener. unbind reverses all of this and must be called at
 * most once.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class StudySearchResultActivity_ViewBinding<T extends StudySearchResultActivity> implements Unbinder {
    protected T target;

    private View ibBackView;

    @UiThread
    public StudySearchResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, naming
        // the field in the message.
        target.mEtSearchInputEdit = Utils.findRequiredViewAsType(source, R.id.et_search_input_edit, "field 'mEtSearchInputEdit'", EditText.class);
        target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
        target.mTipPanel = Utils.findRequiredView(source, R.id.layout_tip_panel, "field 'mTipPanel'");
        target.mTvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'mTvResultCount'", TextView.class);
        ibBackView = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        // The debouncing listener drops a repeat click arriving right after the first one, so
        // finish is not triggered twice.
        ibBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtSearchInputEdit = null;
        target.mTvCategoryName = null;
        target.mTipPanel = null;
        target.mTvResultCount = null;

        // The listener is cleared before the reference is dropped, so the view no longer points
        // back to the activity.
        ibBackView.setOnClickListener(null);
        ibBackView = null;

        this.target = null;
    }
}
