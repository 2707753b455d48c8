/*
 * Presenter contract for the course document view; it declares no methods beyond those of
 * IAeduMvpPresenter.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailDocView;

public interface ICourseDetailDocPresenter extends IAeduMvpPresenter<ICourseDetailDocView, IAeduMvpModel>{

}
