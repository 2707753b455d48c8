/*
 * Declares a presenter that loads a project's ranking, personal or team chosen by rankType, by
 * page number and page size, plus an isMore flag.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.IProjectRankingListActivityView;

public interface IProjectRankingPresenter extends IAeduMvpPresenter<IProjectRankingListActivityView, IAeduMvpModel> {


    /**
     * 个人排行榜和团队排行榜
     */
    void getProjectRanking(String projectId, int rankType, int pageNo, int pageSize, boolean isMore);
}
