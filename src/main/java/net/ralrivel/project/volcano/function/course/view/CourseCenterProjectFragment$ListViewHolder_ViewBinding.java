/*
 * Connects the fields of a CourseCenterProjectFragment.ListViewHolder to the views inside one
 * list-item layout, and disconnects them again later. The constructor finds each id under the
 * source view, casts it to the field's widget type and stores it on the target. unbind nulls the
 * same nine fields and then drops the target, so calling unbind a second time throws. Because it
 * implements butterknife's Unbinder, whoever holds this instance calls unbind once the item's
 * views are no longer needed.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CourseCenterProjectFragment$ListViewHolder_ViewBinding<T extends CourseCenterProjectFragment.ListViewHolder>
        implements Unbinder {
    /**
     * The holder being bound. It is set to null in unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public CourseCenterProjectFragment$ListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing from the layout or is the wrong widget type. Any layout change must keep all
        // nine ids with these exact types.
        target.mIvCourseCenterTrainingListImage = Utils.findRequiredViewAsType(source,
                R.id.iv_course_center_training_list_image, "field 'mIvCourseCenterTrainingListImage'", ImageView.class);
        target.mIvCourseCenterTrainingListTitle = Utils.findRequiredViewAsType(source,
                R.id.iv_course_center_training_list_title, "field 'mIvCourseCenterTrainingListTitle'", TextView.class);
        target.mIvCourseCenterTrainingListStatus = Utils.findRequiredViewAsType(source,
                R.id.iv_course_center_training_list_status, "field 'mIvCourseCenterTrainingListStatus'", TextView.class);
        target.mIvCourseCenterTrainingListDuration = Utils.findRequiredViewAsType(source,
                R.id.iv_course_center_training_list_duration, "field 'mIvCourseCenterTrainingListDuration'",
                TextView.class);
        target.mIvCourseCenterTrainingListPeopleOnstudy = Utils.findRequiredViewAsType(source,
                R.id.iv_course_center_training_list_people_onstudy, "field 'mIvCourseCenterTrainingListPeopleOnstudy'",
                TextView.class);
        target.mNewMarker = Utils.findRequiredViewAsType(source, R.id.iv_new_marker, "field 'mNewMarker'",
                ImageView.class);
        target.mStateIv = Utils.findRequiredViewAsType(source, R.id.iv_course_center_project_list_item_state,
                "field 'mStateIv'", ImageView.class);
        target.mCertificateIv = Utils.findRequiredViewAsType(source, R.id.mCertificateImg,
                "field 'mCertificateIv'", ImageView.class);
        target.mChouJiangImg = Utils.findRequiredViewAsType(source, R.id.mChouJiangImg,
                "field 'mChouJiangImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard lets unbind run only once per instance; a second call throws instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCourseCenterTrainingListImage = null;
        target.mIvCourseCenterTrainingListTitle = null;
        target.mIvCourseCenterTrainingListStatus = null;
        target.mIvCourseCenterTrainingListDuration = null;
        target.mIvCourseCenterTrainingListPeopleOnstudy = null;
        target.mNewMarker = null;
        target.mStateIv = null;
        target.mCertificateIv = null;
        target.mChouJiangImg = null;

        // The target is cleared only after every field is nulled, which is what makes the guard
        // above trip on the next call.
        this.target = null;
    }
}
