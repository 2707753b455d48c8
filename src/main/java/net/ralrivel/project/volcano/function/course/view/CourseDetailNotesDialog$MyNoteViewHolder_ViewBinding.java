/*
 * Fills the view fields of a CourseDetailNotesDialog.MyNoteViewHolder from its row and wires two
 * row views, the switch container and the delete label, to the holder's onViewClicked. Both clicks
 * arrive through ButterKnife debouncing listeners. The raw views they sit on are kept in two
 * fields so that unbind can detach the listeners again. unbind nulls every holder field, removes
 * both listeners and drops the holder, and it throws if called a second time.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.FolderTextView;
import net.ralrivel.project.volcano.R;

public class CourseDetailNotesDialog$MyNoteViewHolder_ViewBinding<T extends CourseDetailNotesDialog.MyNoteViewHolder> implements Unbinder {
    protected T target;

    /**
     * Switch container view, kept only so unbind can remove its click listener.
     */
    private View view2131297626;

    /**
     * Delete label view, kept for the same reason as the field above.
     */
    private View view2131297108;

    /**
     * target is final because both anonymous click listeners below capture it.
     */
    @UiThread
    public CourseDetailNotesDialog$MyNoteViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", ImageView.class);
        target.mIvCourseNotesListName = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_name, "field 'mIvCourseNotesListName'", TextView.class);
        target.mIvCourseNotesListApartment = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_apartment, "field 'mIvCourseNotesListApartment'", TextView.class);
        target.mIvCourseNotesListNameContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_name_container, "field 'mIvCourseNotesListNameContainer'", LinearLayout.class);
        target.mIvCourseNotesListCreateTime = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_create_time, "field 'mIvCourseNotesListCreateTime'", TextView.class);
        View view;
        // The container is fetched as a plain View first because that untyped reference is the one
        // stored and given the listener. castView then checks that it is a FrameLayout before it
        // goes into the holder field.
        view = Utils.findRequiredView(source, R.id.layout_course_notes_list_switch_container, "field 'mLayoutCourseNotesListSwitchContainer' and method 'onViewClicked'");
        target.mLayoutCourseNotesListSwitchContainer = Utils.castView(view, R.id.layout_course_notes_list_switch_container, "field 'mLayoutCourseNotesListSwitchContainer'", FrameLayout.class);
        view2131297626 = view;
        // A debouncing listener ignores further clicks until the main thread has moved on, so a
        // fast double tap gives one onViewClicked call. Both views share that method, and the
        // holder tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvCourseNotesListCreateTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_notes_list_create_time_container, "field 'mIvCourseNotesListCreateTimeContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_course_notes_list_delete, "field 'mIvCourseNotesListDelete' and method 'onViewClicked'");
        target.mIvCourseNotesListDelete = Utils.castView(view, R.id.iv_course_notes_list_delete, "field 'mIvCourseNotesListDelete'", TextView.class);
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFolderTextView = Utils.findRequiredViewAsType(source, R.id.folderTextView, "field 'mFolderTextView'", FolderTextView.class);
        // Unlike the all-notes binding, the switch button must be a CheckBox here, because the
        // holder sets its checked state.
        target.mLayoutCourseNotesListSwitchButton = Utils.findRequiredViewAsType(source, R.id.layout_course_notes_list_switch_button, "field 'mLayoutCourseNotesListSwitchButton'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a repeated call throws here.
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

        // Removing the listeners drops the anonymous objects that capture target, so these views
        // no longer reach the holder. They must be cleared before the fields are nulled, or the
        // next line would fail.
        view2131297626.setOnClickListener(null);
        view2131297626 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;

        this.target = null;
    }
}
