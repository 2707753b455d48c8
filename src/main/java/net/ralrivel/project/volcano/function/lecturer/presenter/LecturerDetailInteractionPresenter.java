/*
 * Presenter for the lecturer detail interaction view, built from a context and view; it adds no
 * behaviour of its own.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailInteractionView;

public class LecturerDetailInteractionPresenter
        extends BasePresenter<ILecturerDetailInteractionView>
        implements ILecturerDetailInteractionPresenter {

    public LecturerDetailInteractionPresenter(Context context, ILecturerDetailInteractionView view) {
        super(context, view);
    }
}
