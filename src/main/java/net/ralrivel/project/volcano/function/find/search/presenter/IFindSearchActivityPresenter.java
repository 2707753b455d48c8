/*
 * Declares the three searches the search screen can ask for: activities, competition activities
 * and Q&A. Each takes a page number, page size, isMore append flag and type. All return void, so
 * any results have to reach the view some other way.
 */
package net.ralrivel.project.volcano.function.find.search.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.search.view.IFindSearchActivityView;

public interface IFindSearchActivityPresenter
        extends IAeduMvpPresenter<IFindSearchActivityView, IAeduMvpModel> {
    void getActiveSearchData(String title, String userId, int pageNo, int pageSize, boolean isMore, int type);
    void getActiveCompetionSearchData(String title, String userId, int pageNo, int pageSize, boolean isMore, int type);
    void getQASearchData(String categoryId, String userId, String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, boolean isMore, int type);
}
