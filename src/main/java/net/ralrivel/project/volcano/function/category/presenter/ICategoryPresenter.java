/*
 * Contract that binds the category presenter to ICategoryView and adds no methods.
 */
package net.ralrivel.project.volcano.function.category.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.category.view.ICategoryView;

public interface ICategoryPresenter extends IAeduMvpPresenter<ICategoryView, IAeduMvpModel> {
}
