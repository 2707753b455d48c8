/*
 * Presenter contract for the vote waiting screen: one call fetches the vote's time data, and the
 * other checks whether the vote has ended.
 */
package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteMiddleActivityView;

/**
 *
 * 投票的动画页面，主要功能：展示用时动画和请求用时接口
 */

public interface IVoteMiddleActivityPresenter extends IAeduMvpPresenter<IVoteMiddleActivityView, IAeduMvpModel> {
    void getVoteTime(String taskId);

    void getVoteCheck(String userId, String projectId, String trainId, String taskId);
}
