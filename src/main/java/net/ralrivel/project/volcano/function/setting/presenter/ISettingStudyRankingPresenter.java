/*
 * Binds the study ranking view to the generic model and declares no methods of its own.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingStudyRankingView;

public interface ISettingStudyRankingPresenter extends IAeduMvpPresenter<ISettingStudyRankingView, IAeduMvpModel> {

}
