/*
 * Presenter contract for the lecturer detail knowledge view, with no methods beyond the base
 * presenter.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailKnowledgeView;

public interface ILecturerDetailKnowledgePresenter
        extends IAeduMvpPresenter<ILecturerDetailKnowledgeView, IAeduMvpModel> {
}
