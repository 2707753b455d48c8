/*
 * Declares one request, fetching pop-up tasks, which MainTopLayerPresenter relays to
 * IMainTopLayerView.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IMainTopLayerView;

public interface IMainTopLayerPresenter extends IAeduMvpPresenter<IMainTopLayerView, IAeduMvpModel> {

    public void getlistPopTask();
}
