/*
 * Presenter for the knowledge list screen that only passes its context and view to BasePresenter
 * and adds no behaviour of its own.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeListView;

public class KnowledgeListPresenter extends BasePresenter<IKnowledgeListView> implements IKnowledgeListPresenter {
    public KnowledgeListPresenter(Context context, IKnowledgeListView view) {
        super(context, view);
    }
}
