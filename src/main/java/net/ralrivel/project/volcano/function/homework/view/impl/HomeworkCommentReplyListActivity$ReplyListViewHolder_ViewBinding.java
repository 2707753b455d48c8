/*
 * Connects the reply row holder's nine view fields to the views in one row layout, and clears them
 * again. The constructor looks each view up by id under the given source view and casts it to the
 * field's type. unbind nulls the same nine fields and then drops the target, so it may run only
 * once for each binding.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class HomeworkCommentReplyListActivity$ReplyListViewHolder_ViewBinding<T extends HomeworkCommentReplyListActivity.ReplyListViewHolder>
        implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null; that null is how a second unbind call
     * is detected.
     */
    protected T target;

    /**
     * Must be given the inflated row view as source, because every lookup below searches only
     * under that view.
     */
    @UiThread
    public HomeworkCommentReplyListActivity$ReplyListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another class, and
        // the quoted field name appears in the message. So the row layout must hold all nine ids
        // with matching view types.
        target.mIvProjectDiscussListAvtar = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_avtar, "field 'mIvProjectDiscussListAvtar'", ImageView.class);
        target.mIvProjectDiscussListName = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_name, "field 'mIvProjectDiscussListName'", TextView.class);
        target.mIvProjectDiscussListApartment = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_apartment, "field 'mIvProjectDiscussListApartment'", TextView.class);
        target.mIVDeleteButton = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_delete, "field 'mIVDeleteButton'", ImageView.class);
        target.mIvProjectDiscussListContent = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_content, "field 'mIvProjectDiscussListContent'", TextView.class);
        target.mIvProjectDiscussListTime = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_time, "field 'mIvProjectDiscussListTime'", TextView.class);
        target.mIvProjectDiscussListCountImage = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_count_image, "field 'mIvProjectDiscussListCountImage'", ImageView.class);
        target.mIvProjectDiscussListCount = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_count, "field 'mIvProjectDiscussListCount'", TextView.class);
        target.mIvProjectDiscussListCountContainer = Utils.findRequiredViewAsType(source, R.id.iv_project_discuss_list_count_container, "field 'mIvProjectDiscussListCountContainer'", LinearLayout.class);
    }

    /**
     * Nulls every field filled in the constructor, so the holder no longer holds the row's views
     * after this runs.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvProjectDiscussListAvtar = null;
        target.mIvProjectDiscussListName = null;
        target.mIvProjectDiscussListApartment = null;
        target.mIVDeleteButton = null;
        target.mIvProjectDiscussListContent = null;
        target.mIvProjectDiscussListTime = null;
        target.mIvProjectDiscussListCountImage = null;
        target.mIvProjectDiscussListCount = null;
        target.mIvProjectDiscussListCountContainer = null;

        // Cleared last, after the fields, because the steps above read the fields through the
        // local copy of target.
        this.target = null;
    }
}
