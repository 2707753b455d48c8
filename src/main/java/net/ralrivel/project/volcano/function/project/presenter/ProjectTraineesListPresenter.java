/*
 * Presenter for the trainee list screen that only hands the context and view to the base
 * presenter; it holds no model and makes no requests of its own.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectTraineesListView;

/**
 * 
 * 学员列表Presenter
 *
 */
public class ProjectTraineesListPresenter extends BasePresenter<IProjectTraineesListView> implements IProjectTraineesListPresenter {

    
    /**
     * 构造函数.
     * @param context Context
     * @param view IProjectTraineesListView
     */
    public ProjectTraineesListPresenter(Context context, IProjectTraineesListView view) {
        super(context, view);
    }

}
