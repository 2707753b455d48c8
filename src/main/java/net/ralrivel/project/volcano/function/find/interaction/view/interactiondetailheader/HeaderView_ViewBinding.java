/*
 * Binds HeaderView's shared fields from the inflated header. Clicks on the delete and support
 * containers are routed to onViewClicked, which passes them on to any listener set through
 * setOnViewClickListener. The two clickable views are kept in fields so that unbind can detach
 * their listeners. unbind then clears target, so any later unbind throws.
 */
package net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class HeaderView_ViewBinding<T extends HeaderView> implements Unbinder {
    /**
     * Kept protected for subclass bindings, whose unbind must read it before calling super.unbind.
     */
    protected T target;

    private View deleteContainerView;
    private View supportCountContainerView;

    @UiThread
    public HeaderView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, so the same instance serves the field, the click
        // listener and unbind.
        view = Utils.findRequiredView(source, R.id.find_interaction_delete_container, "field 'mFindInteractionDeleteContainer' and method 'onViewClicked'");
        target.mFindInteractionDeleteContainer = Utils.castView(view, R.id.find_interaction_delete_container, "field 'mFindInteractionDeleteContainer'", LinearLayout.class);
        deleteContainerView = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap on delete reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mFindInteractionSupportState = Utils.findRequiredViewAsType(source, R.id.find_interaction_support_state, "field 'mFindInteractionSupportState'", ImageView.class);
        target.mFindInteractionSupportCount = Utils.findRequiredViewAsType(source, R.id.find_interaction_support_count, "field 'mFindInteractionSupportCount'", TextView.class);
        // Follows the same pattern as the delete container. Both containers feed the one
        // onViewClicked, so a listener can tell them apart only by the view it receives.
        view = Utils.findRequiredView(source, R.id.find_interaction_support_count_container, "field 'mFindInteractionSupportCountContainer' and method 'onViewClicked'");
        target.mFindInteractionSupportCountContainer = Utils.castView(view, R.id.find_interaction_support_count_container, "field 'mFindInteractionSupportCountContainer'", LinearLayout.class);
        supportCountContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFindInteractionDeleteContainer = null;
        target.mFindInteractionSupportState = null;
        target.mFindInteractionSupportCount = null;
        target.mFindInteractionSupportCountContainer = null;
        target.mTvCommentCount = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // click handlers.
        deleteContainerView.setOnClickListener(null);
        deleteContainerView = null;
        supportCountContainerView.setOnClickListener(null);
        supportCountContainerView = null;

        this.target = null;
    }
}
