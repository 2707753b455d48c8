package net.ralrivel.project.volcano.function.lecturer.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerListView;

/**
 * Presenter contract for the lecturer list, with no methods beyond the base presenter.
 */
public interface ILecturerListPresenter
        extends IAeduMvpPresenter<ILecturerListView, IAeduMvpModel> {
}
