/*
 * Presenter contract for the knowledge list screen that adds no methods to IAeduMvpPresenter bound
 * to IKnowledgeListView.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeListView;

public interface IKnowledgeListPresenter extends IAeduMvpPresenter<IKnowledgeListView, IAeduMvpModel> {
}
