/*
 * Presenter for the lecturer detail knowledge view; it only passes context and view to the base
 * presenter.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailKnowledgeView;

public class LecturerDetailKnowledgePresenter
        extends BasePresenter<ILecturerDetailKnowledgeView>
        implements ILecturerDetailKnowledgePresenter {

    public LecturerDetailKnowledgePresenter(Context context, ILecturerDetailKnowledgeView view) {
        super(context, view);
    }
}
