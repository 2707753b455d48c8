/*
 * Presenter for the category view that only passes its context and view to the base presenter.
 */
package net.ralrivel.project.volcano.function.category.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.category.view.ICategoryView;

public class CategoryPresenter extends BasePresenter<ICategoryView>implements ICategoryPresenter {


    public CategoryPresenter(Context context, ICategoryView view){
        super(context,view);
    }
}
