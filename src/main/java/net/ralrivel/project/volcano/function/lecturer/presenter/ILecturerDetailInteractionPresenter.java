/*
 * Presenter contract for the lecturer detail interaction view; it adds nothing to the base
 * presenter.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailInteractionView;

public interface ILecturerDetailInteractionPresenter
        extends IAeduMvpPresenter<ILecturerDetailInteractionView, IAeduMvpModel> {
}
