/*
 * Callback contract for a ranking list screen: it receives either the fetched RankingListEntity or
 * a failure message.
 */
package net.ralrivel.project.volcano.function.exam.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.RankingListEntity;

public interface IExamRankingListView extends IAeduMvpView {
    void onGetRankingListSucc(RankingListEntity entity);
    void onGetRankingListFailed(String str);
}
