package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingStudyHistoryView;

/**
 * Study history presenter with no methods of its own.
 */
public interface ISettingStudyHistoryPresenter extends IAeduMvpPresenter<ISettingStudyHistoryView, IAeduMvpModel> {

}
