/*
 * Connects the row holder's view fields to views found under a row layout, and later releases
 * them. The constructor looks up each view by id under the given source view and stores it on the
 * target. unbind clears those same fields and then its own target reference, so it can run only
 * once.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

/**
 * T is bounded to the holder type, so each assignment below is checked against that holder's
 * declared field types.
 */
public class OfflineProjectFlowFragment$ListViewHolder_ViewBinding<T extends OfflineProjectFlowFragment.ListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OfflineProjectFlowFragment$ListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the requested
        // class. The quoted string names the field in that error message.
        target.mTvOfflineProjectFlowItemTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_time, "field 'mTvOfflineProjectFlowItemTime'", TextView.class);
        target.mTvOfflineProjectFlowItemEndTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_time, "field 'mTvOfflineProjectFlowItemEndTime'", TextView.class);
        target.mTvOfflineProjectFlowItemSymbolSign = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_symbol_sign, "field 'mTvOfflineProjectFlowItemSymbolSign'", ImageView.class);
        target.mTvOfflineProjectFlowItemSymbolSurvey = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_symbol_survey, "field 'mTvOfflineProjectFlowItemSymbolSurvey'", ImageView.class);
        target.mTvOfflineProjectFlowItemSignSecquenceOrName = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_secquence_or_name, "field 'mTvOfflineProjectFlowItemSignSecquenceOrName'", TextView.class);
        target.mTvOfflineProjectFlowItemSignDescription = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_description, "field 'mTvOfflineProjectFlowItemSignDescription'", TextView.class);
        target.mTvOfflineProjectFlowItemSignState = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_state, "field 'mTvOfflineProjectFlowItemSignState'", TextView.class);
        target.mLayoutOfflineProjectFlowItemMainContentContainer = Utils.findRequiredViewAsType(source, R.id.layout_offline_project_flow_item_main_content_container, "field 'mLayoutOfflineProjectFlowItemMainContentContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvOfflineProjectFlowItemTime = null;
        target.mTvOfflineProjectFlowItemEndTime = null;
        target.mTvOfflineProjectFlowItemSymbolSign = null;
        target.mTvOfflineProjectFlowItemSymbolSurvey = null;
        target.mTvOfflineProjectFlowItemSignSecquenceOrName = null;
        target.mTvOfflineProjectFlowItemSignDescription = null;
        target.mTvOfflineProjectFlowItemSignState = null;
        target.mLayoutOfflineProjectFlowItemMainContentContainer = null;

        // Clearing the reference last is what makes the null check above fire on any later call.
        this.target = null;
    }
}
