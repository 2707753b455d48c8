/*
 * Presenter contract for the lecturer detail major classes view; it adds nothing beyond the base
 * presenter.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailMajorClassesView;

public interface ILecturerDetailMajorClassesPresenter
        extends IAeduMvpPresenter<ILecturerDetailMajorClassesView, IAeduMvpModel> {
}
