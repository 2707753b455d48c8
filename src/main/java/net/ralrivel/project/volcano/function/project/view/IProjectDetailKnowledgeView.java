/*
 * Callbacks through which the knowledge tab receives a KnowledgeFileListEntity for basic info,
 * share or all-data results. Only the basic-info request has a matching failure callback, which
 * carries an error message.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;

public interface IProjectDetailKnowledgeView extends IAeduMvpView {

    void onGetBasicProjectInfoSucc(KnowledgeFileListEntity projectKnowledgeListEntity);

    void onGetShareSucc(KnowledgeFileListEntity projectKnowledgeListEntity);

    void onGetBasicProjectInfoFailed(String errorMsg);

    void onGetAllDataSucc(KnowledgeFileListEntity projectKnowledgeListEntity);
}

