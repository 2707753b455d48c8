package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingFootprintView;

/**
 * Footprint presenter with no methods of its own.
 */
public interface ISettingFootprintPresenter extends IAeduMvpPresenter<ISettingFootprintView, IAeduMvpModel> {

}
