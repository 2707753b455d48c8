/*
 * Binds CourseClassifySearchResultActivity's input box, cancel area, panels and history tag layout
 * to views in a given root view, and undoes this in unbind. The cancel area is assigned to
 * mCancelBtn and also given a debouncing listener that calls onCancelInputContent. The back button
 * has no field and only gets a listener that calls onViewClicked. Both clickable views are kept
 * here so unbind can detach their listeners after nulling the activity's view fields.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.volcano.R;

public class CourseClassifySearchResultActivity_ViewBinding <T extends CourseClassifySearchResultActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove its listener; the activity's mCancelBtn field refers to the
     * same view.
     */
    private View mCancelInputView;
    private View mBackClickView;

    @UiThread
    public CourseClassifySearchResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText. The
        // quoted text names the field for that message.
        target.mEtSearchInputEdit = Utils.findRequiredViewAsType(source, R.id.et_search_input_edit_classify_search_result, "field 'mEtSearchInputEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_cancel_input_content, "field 'mCancelBtn' and method 'onCancelInputContent'");
        target.mCancelBtn = Utils.castView(view, R.id.rl_cancel_input_content, "field 'mCancelBtn'", RelativeLayout.class);
        mCancelInputView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap clears the box once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelInputContent();
            }
        });
        target.mNoDataRl = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNoDataRl'", RelativeLayout.class);
        target.mSearchResultFramLayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container_classify_search_result, "field 'mSearchResultFramLayout'", FrameLayout.class);
        target.mLlSearchBaseHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_course_history_layout, "field 'mLlSearchBaseHistoryLayout'", ScrollView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_search_course_classify_history_list, "field 'mFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_back_classify_search_result, "method 'onViewClicked'");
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
        // The target is nulled at the end of the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtSearchInputEdit = null;
        target.mCancelBtn = null;
        target.mNoDataRl = null;
        target.mSearchResultFramLayout = null;
        target.mLlSearchBaseHistoryLayout = null;
        target.mFlowLayout = null;

        mCancelInputView.setOnClickListener(null);
        mCancelInputView = null;
        mBackClickView.setOnClickListener(null);
        mBackClickView = null;

        this.target = null;
    }
}
