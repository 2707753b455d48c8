/*
 * Contract for the presenter of the offline activity screen: its view is IOfflineActivityView, and
 * loadData requests one activity's details using the given query parameters and module type.
 */
package net.ralrivel.project.volcano.function.offlineactivity.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.function.offlineactivity.view.IOfflineActivityView;

public interface IOfflineActivityPresenter  extends IAeduMvpPresenter<IOfflineActivityView,IAeduMvpModel> {
    void loadData(Map<String,String> params, ModuleTypeEnum moduleType);
}
