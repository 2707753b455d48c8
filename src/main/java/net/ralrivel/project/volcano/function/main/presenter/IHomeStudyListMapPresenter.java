/*
 * Map study-list presenter contract over the generic model interface, adding nothing beyond the
 * base presenter interface.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyListMapView;

public interface IHomeStudyListMapPresenter extends IAeduMvpPresenter<IHomeStudyListMapView, IAeduMvpModel>{
}
