/*
 * Presenter contract for the course catalog view, with one catalog request keyed by a train id and
 * a train task id.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailCatalogView;

public interface ICourseDetailCatalogPresenter extends IAeduMvpPresenter<ICourseDetailCatalogView, IAeduMvpModel>{
    void getCourseDetailCatalog(String trainId, String trainTaskId);
}
