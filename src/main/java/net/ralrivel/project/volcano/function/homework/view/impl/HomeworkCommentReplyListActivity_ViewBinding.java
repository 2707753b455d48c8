/*
 * Connects the reply list activity's four view fields to its layout and sends taps on the publish
 * button to onViewClicked. The constructor finds each view by id and casts it. The button view is
 * also kept in a private field, so unbind can remove its listener after nulling the fields. unbind
 * may run only once; a second call throws.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.volcano.R;

public class HomeworkCommentReplyListActivity_ViewBinding<T extends HomeworkCommentReplyListActivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's own field, so unbind can still reach the button after
     * target.ivDiscussPublishButton is nulled.
     */
    private View viewPublishButton;

    @UiThread
    public HomeworkCommentReplyListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another class, so the activity layout must
        // hold all four ids.
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", SinglePageXRecyclerView.class);
        target.rvDiscussMainInputEdit = Utils.findRequiredViewAsType(source, R.id.rv_discuss_main_input_edit, "field 'rvDiscussMainInputEdit'", EditText.class);
        // Looked up as a plain View first, so the same reference both fills the field and receives
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_discuss_publish_button, "field 'ivDiscussPublishButton' and method 'onViewClicked'");
        target.ivDiscussPublishButton = Utils.castView(view, R.id.iv_discuss_publish_button, "field 'ivDiscussPublishButton'", TextView.class);
        viewPublishButton = view;
        // DebouncingOnClickListener drops a tap that comes too soon after another one, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.layoutDiscussMainInputPanel = Utils.findRequiredViewAsType(source, R.id.layout_discuss_main_input_panel, "field 'layoutDiscussMainInputPanel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvCommentList = null;
        target.rvDiscussMainInputEdit = null;
        target.ivDiscussPublishButton = null;
        target.layoutDiscussMainInputPanel = null;

        // Removing the listener drops the listener's reference to target, so the button no longer
        // calls into the activity after unbind.
        viewPublishButton.setOnClickListener(null);
        viewPublishButton = null;

        this.target = null;
    }
}
