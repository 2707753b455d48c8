/*
 * Fills the view fields of a CourseDetailNotesDialog.AllNoteViewHolder from its inflated row and
 * later clears them. The constructor looks up each row view by id under the given source view and
 * stores it in the holder. unbind nulls those same fields and then drops the holder reference, so
 * it can succeed only once for each binding built. No click listeners are attached here, unlike
 * the binding for the holder of the user's own notes.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.FolderTextView;
import net.ralrivel.project.volcano.R;

public class CourseDetailNotesDialog$AllNoteViewHolder_ViewBinding<T extends CourseDetailNotesDialog.AllNoteViewHolder> implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, which is how a second unbind call is detected.
     */
    protected T target;

    @UiThread
    public CourseDetailNotesDialog$AllNoteViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or if the view is not of the given
        // class. The quoted field text is used only in that error message.
        target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", ImageView.class);
        target.mIvCourseNotesListName = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_name, "field 'mIvCourseNotesListName'", TextView.class);
        target.mIvCourseNotesListApartment = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_apartment, "field 'mIvCourseNotesListApartment'", TextView.class);
        target.mIvCourseNotesListNameContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_name_container, "field 'mIvCourseNotesListNameContainer'", LinearLayout.class);
        target.mIvCourseNotesListCreateTime = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_create_time, "field 'mIvCourseNotesListCreateTime'", TextView.class);
        target.mLayoutCourseNotesListSwitchContainer = Utils.findRequiredViewAsType(source, R.id.layout_course_notes_list_switch_container, "field 'mLayoutCourseNotesListSwitchContainer'", FrameLayout.class);
        target.mIvCourseNotesListCreateTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_create_time_container, "field 'mIvCourseNotesListCreateTimeContainer'", LinearLayout.class);
        target.mIvCourseNotesListDelete = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_delete, "field 'mIvCourseNotesListDelete'", TextView.class);
        target.mFolderTextView = Utils.findRequiredViewAsType(source, R.id.folderTextView, "field 'mFolderTextView'", FolderTextView.class);
        // The switch button is fetched as a plain View with no class check, which matches the
        // holder's View-typed field. The holder hides this view anyway.
        target.mLayoutCourseNotesListSwitchButton = Utils.findRequiredView(source, R.id.layout_course_notes_list_switch_button, "field 'mLayoutCourseNotesListSwitchButton'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here rather than silently nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvUserAvtar = null;
        target.mIvCourseNotesListName = null;
        target.mIvCourseNotesListApartment = null;
        target.mIvCourseNotesListNameContainer = null;
        target.mIvCourseNotesListCreateTime = null;
        target.mLayoutCourseNotesListSwitchContainer = null;
        target.mIvCourseNotesListCreateTimeContainer = null;
        target.mIvCourseNotesListDelete = null;
        target.mFolderTextView = null;
        target.mLayoutCourseNotesListSwitchButton = null;

        // Clearing the holder reference last is what arms the null check above for any later call.
        this.target = null;
    }
}
