package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindLaunchOpinionActivityView;

/**
 * 互动--->观点 发起观点 Activity
 */
public interface IFindLaunchOpinionActivityPresenter extends IAeduMvpPresenter<IFindLaunchOpinionActivityView,IAeduMvpModel> {
}
