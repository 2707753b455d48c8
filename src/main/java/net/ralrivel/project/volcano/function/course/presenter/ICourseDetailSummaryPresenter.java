/*
 * Presenter contract for the course detail summary view; it declares no methods beyond those of
 * IAeduMvpPresenter.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailSummaryView;

public interface ICourseDetailSummaryPresenter extends IAeduMvpPresenter<ICourseDetailSummaryView, IAeduMvpModel>{

}
