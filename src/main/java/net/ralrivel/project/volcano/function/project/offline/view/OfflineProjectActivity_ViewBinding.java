/*
 * Fills the activity's bound fields with views found in the source view and routes publish-button
 * taps to onCommitDiscuss through a debouncing listener; unbind reverses all of it.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class OfflineProjectActivity_ViewBinding<T extends OfflineProjectActivity> implements Unbinder {
    protected T target;

    private View publishButtonView;

    @UiThread
    public OfflineProjectActivity_ViewBinding(final T target, View source) {
        // The target is kept so unbind can clear it; a null target marks the binding as released.
        this.target = target;

        target.mPstsOfflineProjectDetailTabs = Utils.findRequiredViewAsType(source, R.id.psts_offline_project_detail_tabs, "field 'mPstsOfflineProjectDetailTabs'", PagerSlidingTabStrip.class);
        target.mPstsOfflineProjectContentPager = Utils.findRequiredViewAsType(source, R.id.psts_offline_project_content_pager, "field 'mPstsOfflineProjectContentPager'", ViewPager.class);
        target.mRvDiscussMainInputEdit = Utils.findRequiredViewAsType(source, R.id.rv_discuss_main_input_edit, "field 'mRvDiscussMainInputEdit'", EditText.class);
        // Each required lookup fails with the given description if the layout lacks the id, so
        // every bound field is non-null after construction.
        View view = Utils.findRequiredView(source, R.id.iv_discuss_publish_button, "field 'mIvDiscussPublishButton' and method 'onCommitDiscuss'");
        target.mIvDiscussPublishButton = Utils.castView(view, R.id.iv_discuss_publish_button, "field 'mIvDiscussPublishButton'", TextView.class);
        // The button is kept separately so unbind can remove its listener after the target's field
        // is cleared.
        publishButtonView = view;
        // Debouncing drops rapid repeat taps, so a double tap does not send the same comment
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitDiscuss(p0);
            }
        });
        target.mInputPanel = Utils.findRequiredView(source, R.id.layout_discuss_main_input_panel, "field 'mInputPanel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mPstsOfflineProjectDetailTabs = null;
        target.mPstsOfflineProjectContentPager = null;
        target.mRvDiscussMainInputEdit = null;
        target.mIvDiscussPublishButton = null;
        target.mInputPanel = null;

        // Removing the listener stops taps from reaching a released activity.
        publishButtonView.setOnClickListener(null);
        publishButtonView = null;

        this.target = null;
    }
}
