package net.ralrivel.project.volcano.function.exam.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.exam.view.IExamRankingListView;

/**
 * Page handling is done in the presenter: a pageNo of 1 or less also prepends the current user's
 * own ranking entry to the returned list.
 */
public interface IExamRankingListPresenter extends IAeduMvpPresenter<IExamRankingListView, IAeduMvpModel> {
    /**
     * 获取排行榜信息 (分页)
     *
     *
     * @param taskid       taskid
     * @param trainTaskId
     * @param pageNo       页码
     * @param pageSize     每页大小
     */
    void getRankingList(String taskid, String trainTaskId, int pageNo, int pageSize);
}
