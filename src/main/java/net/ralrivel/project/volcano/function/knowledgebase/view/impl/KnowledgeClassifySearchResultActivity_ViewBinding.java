/*
 * Connects a search-results screen to its layout. The constructor looks up seven views in the
 * source view by resource id and stores each one, cast to its expected type, into a field of the
 * target activity. unbind later clears those fields. The binding holds the target until unbind
 * runs, and unbind may run only once per binding.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.volcano.R;

public class KnowledgeClassifySearchResultActivity_ViewBinding<T extends KnowledgeClassifySearchResultActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
     * that it already ran.
     */
    protected T target;

    @UiThread
    public KnowledgeClassifySearchResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field, so a failed lookup reports which binding broke.
        target.mFinishImgBtn = Utils.findRequiredViewAsType(source, R.id.btn_knowledge_classify_search_result_finish, "field 'mFinishImgBtn'", ImageButton.class);
        target.searchEt= Utils.findRequiredViewAsType(source, R.id.et_knowledge_classify_search_result_search, "field 'searchEt'", EditText.class);
        target.mCancelInputTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_classify_search_result_cancel_input, "field 'mCancelInputTv'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_search_knowledge_classify_history_list, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mLlSearchBaseHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_base_history_layout, "field 'mLlSearchBaseHistoryLayout'", ScrollView.class);
        target.mNoDataRl = Utils.findRequiredViewAsType(source, R.id.rl_search_knowledge_classify_no_data_layout, "field 'mNoDataRl'", RelativeLayout.class);
        target.mSearchResultListRv = Utils.findRequiredViewAsType(source, R.id.rc_knowledge_classify_search_result_content_list, "field 'mSearchResultListRv'", BaseXRecyclerWrapperView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFinishImgBtn = null;
        target.searchEt = null;
        target.mCancelInputTv = null;
        target.mFlowLayout = null;
        target.mLlSearchBaseHistoryLayout = null;
        target.mNoDataRl = null;
        target.mSearchResultListRv = null;

        // Dropping the reference marks this binding as spent and stops it from holding on to the
        // activity.
        this.target = null;
    }
}
