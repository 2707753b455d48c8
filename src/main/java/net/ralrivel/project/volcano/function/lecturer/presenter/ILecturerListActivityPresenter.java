package net.ralrivel.project.volcano.function.lecturer.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerListActivityView;

/**
 * Presenter contract for the lecturer list screen that loads lecturer fields.
 */
public interface ILecturerListActivityPresenter
        extends IAeduMvpPresenter<ILecturerListActivityView, IAeduMvpModel> {

    void getLecturerFields();
}
