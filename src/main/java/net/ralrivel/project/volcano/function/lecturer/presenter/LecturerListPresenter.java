/*
 * Presenter for the lecturer list view that only looks up the lecturer model by name. It defines
 * no requests of its own.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.model.ILecturerModel;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerListView;

public class LecturerListPresenter
        extends BasePresenter<ILecturerListView>
        implements ILecturerListPresenter {

    /**
     * The model is fetched once, after the base constructor has run.
     */
    private final ILecturerModel mModel =
            (ILecturerModel) getMvpModel("lecturer");

    public LecturerListPresenter(Context context, ILecturerListView view) {
        super(context, view);
    }
}
