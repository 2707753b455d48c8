/*
 * Contract for presenters that load the course or knowledge category tree for an
 * ICategoryGetterView.
 */
package net.ralrivel.project.volcano.function.category.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.category.view.ICategoryGetterView;

public interface ICategoryGetterPresenter extends IAeduMvpPresenter<ICategoryGetterView, IAeduMvpModel> {
    public void getCourseCategory();
    public void getKnowledgeCategory();
}
