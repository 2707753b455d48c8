/*
 * Presenter contract for the interaction screen; it adds no methods beyond IAeduMvpPresenter with
 * the generic model type.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.interaction.view.IFindInteractionView;

public interface IFindInteractionPresenter extends IAeduMvpPresenter<IFindInteractionView, IAeduMvpModel> {
}
