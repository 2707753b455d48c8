/*
 * Presenter contract for the find-home fragment, typed on its view and the generic model, and
 * adding no methods.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IFindHomeFragmentView;

public interface IFindHomePresenter extends IAeduMvpPresenter<IFindHomeFragmentView, IAeduMvpModel> {
}
