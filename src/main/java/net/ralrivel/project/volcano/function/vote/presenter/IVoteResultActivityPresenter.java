/*
 * Presenter contract for the vote result screen: getVoteResult requests the results, and
 * sendUrlDataToView hands the parsed VoteGetResultEntity to the view.
 */
package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.vote.VoteGetResultEntity;
import net.ralrivel.project.volcano.function.vote.view.IVoteResultActivityView;

/**
 *
 * 投票结果首页显示
 */

public interface IVoteResultActivityPresenter extends IAeduMvpPresenter<IVoteResultActivityView, IAeduMvpModel>{
    void sendUrlDataToView(VoteGetResultEntity entity);
    void getVoteResult(String userId, String projectId, String trainId, String trainTaskId, String taskId, int type);
}
