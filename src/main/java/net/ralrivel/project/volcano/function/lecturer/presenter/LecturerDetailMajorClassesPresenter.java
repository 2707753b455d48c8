/*
 * Presenter for the lecturer detail major classes view; it only hands context and view to the base
 * presenter class.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailMajorClassesView;

public class LecturerDetailMajorClassesPresenter
        extends BasePresenter<ILecturerDetailMajorClassesView>
        implements ILecturerDetailMajorClassesPresenter {

    public LecturerDetailMajorClassesPresenter(Context context, ILecturerDetailMajorClassesView view) {
        super(context, view);
    }
}
