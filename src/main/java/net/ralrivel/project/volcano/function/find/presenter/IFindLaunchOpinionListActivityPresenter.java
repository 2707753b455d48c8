package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindLaunchOpinionListActivityView;

/**
 * 互动列表 interface
 */

public interface IFindLaunchOpinionListActivityPresenter extends IAeduMvpPresenter<IFindLaunchOpinionListActivityView,IAeduMvpModel> {

}
