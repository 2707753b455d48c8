/*
 * Contract for the guide screen's presenter, fixing its view type and using the generic base model
 * type.
 */
package net.ralrivel.project.volcano.function.guide.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.guide.view.IGuideActivityView;

public interface IGuideActivityPresenter extends IAeduMvpPresenter<IGuideActivityView, IAeduMvpModel> {

}
