/*
 * Presenter contract for the knowledge-ranking department tab. It has one paged loader taking
 * range, cycle, page number, page size and an isMore flag for appending to earlier pages.
 */
package net.ralrivel.project.volcano.function.shouldknow.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.IKnowledgeDepartmentRankingFragment;

/**
 * Desp: 知识排行-学院排行Fragment主持器接口
 */
public interface IKnowledgeDepartmentRankingFragmentPresenter extends IAeduMvpPresenter<IKnowledgeDepartmentRankingFragment, IAeduMvpModel> {
    void getKnowledgeRank(int range, int cycle, int pageNo, int pageSize, boolean isMore);
}
