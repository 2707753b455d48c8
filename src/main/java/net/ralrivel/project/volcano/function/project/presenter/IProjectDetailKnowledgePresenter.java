/*
 * Declares the presenter for a project's knowledge list, bound to IProjectDetailKnowledgeView.
 * Both calls take the same project, train, task, classification, share-type and entry context, and
 * getKnowledgeListPage adds currentPage and pageSize to fetch one page at a time.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailKnowledgeView;

public interface IProjectDetailKnowledgePresenter extends IAeduMvpPresenter<IProjectDetailKnowledgeView, IAeduMvpModel> {
    void getKnowledgeList(String projectId, String trainId, String trainTaskId, int knowledgeClassify, int shareType, boolean isFromStudyCenter, ProjectEnterEntity projectEnterData, ProjectBasicEntity projectBasicEntity);
    void getKnowledgeListPage(String projectId, String trainId, String trainTaskId, int knowledgeClassify, int shareType, boolean isFromStudyCenter, ProjectEnterEntity projectEnterData, ProjectBasicEntity projectBasicEntity, int currentPage, int pageSize);
}
