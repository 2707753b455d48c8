/*
 * Binds a schedule-detail presenter to IScheduleDetailView and the generic model type, adding no
 * methods.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IScheduleDetailView;

public interface IScheduleDetailPresenter extends IAeduMvpPresenter<IScheduleDetailView, IAeduMvpModel> {

}
