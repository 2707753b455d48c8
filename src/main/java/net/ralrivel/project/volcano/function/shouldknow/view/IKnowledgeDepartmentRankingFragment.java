/*
 * The view contract the knowledge-ranking presenter drives: showing and dismissing the loading
 * dialog, toggling the empty state, delivering one ranking page, and showing text toasts.
 */
package net.ralrivel.project.volcano.function.shouldknow.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.KnowledgeRankingEntity;

/**
 * 应知应会：部门知识排行
 */
public interface IKnowledgeDepartmentRankingFragment extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showNoDataView(boolean isShow);

    void getDataToView(KnowledgeRankingEntity entity);

    void showStringToast(String msg);
}
