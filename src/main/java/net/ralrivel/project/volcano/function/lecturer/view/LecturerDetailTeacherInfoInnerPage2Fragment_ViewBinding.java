/*
 * Assigns the fragment's description web view by id, and clears it again in unbind, which throws
 * if called a second time.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class LecturerDetailTeacherInfoInnerPage2Fragment_ViewBinding<T extends LecturerDetailTeacherInfoInnerPage2Fragment> implements Unbinder {
    protected T target;

    @UiThread
    public LecturerDetailTeacherInfoInnerPage2Fragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, with the field name in the message, if the layout lacks this id or the view
        // there is not a ScrollWatchingWebView.
        target.mPersonDescription = Utils.findRequiredViewAsType(source, R.id.person_description, "field 'mPersonDescription'", ScrollWatchingWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPersonDescription = null;

        this.target = null;
    }
}
