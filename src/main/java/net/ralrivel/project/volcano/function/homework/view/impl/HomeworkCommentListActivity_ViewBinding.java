/*
 * Wires the activity's input panel and comment list views into its fields and routes taps on the
 * publish button to onViewClicked. unbind reverses both steps: it clears the fields and removes
 * the click listener, so the button no longer refers back to the activity.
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

import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.volcano.R;

public class HomeworkCommentListActivity_ViewBinding<T extends HomeworkCommentListActivity>
        implements Unbinder {
    protected T target;

    /**
     * Keeps the publish button so that unbind can remove its listener.
     */
    private View view2131297132;

    @UiThread
    public HomeworkCommentListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvDiscussMainInputEdit = Utils.findRequiredViewAsType(source, R.id.rv_discuss_main_input_edit, "field " +
                "'rvDiscussMainInputEdit'", EditText.class);
        // The button needs both a field and a click handler, so it is found once as a plain View
        // and cast afterwards. A missing id fails with a message naming both.
        View view = Utils.findRequiredView(source, R.id.iv_discuss_publish_button, "field 'ivDiscussPublishButton' " +
                "and method 'onViewClicked'");
        target.ivDiscussPublishButton = Utils.castView(view, R.id.iv_discuss_publish_button, "field " +
                "'ivDiscussPublishButton'", TextView.class);
        view2131297132 = view;
        // ButterKnife's debouncing listener drops taps that arrive in quick succession, which
        // limits duplicate posts from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.layoutDiscussMainInputPanel = Utils.findRequiredViewAsType(source, R.id
                .layout_discuss_main_input_panel, "field " +
                "'layoutDiscussMainInputPanel'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRecyclerView'",
                PaginateXRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rvDiscussMainInputEdit = null;
        target.ivDiscussPublishButton = null;
        target.layoutDiscussMainInputPanel = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view2131297132.setOnClickListener(null);
        view2131297132 = null;

        this.target = null;
    }
}
