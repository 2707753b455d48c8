/*
 * Marker view for the knowledge list, adding no methods to IAeduMvpView.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IKnowledgeListView extends IAeduMvpView {

}
