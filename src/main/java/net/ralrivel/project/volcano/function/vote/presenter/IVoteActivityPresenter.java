/*
 * Presenter contract for the vote home screen: two overloads request vote data, and
 * sendAdapterData passes the parsed VoteGetDataAllEntity on to the view.
 */
package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.VoteGetDataAllEntity;
import net.ralrivel.project.volcano.function.vote.view.IVoteActivityView;

/**
 *
 * 投票首页现在
 */

public interface IVoteActivityPresenter extends IAeduMvpPresenter<IVoteActivityView, IAeduMvpModel> {
    void votePGetUrlData(String userId, String projectId, String trainId, String trainTaskId, String taskId, int type);

    void sendAdapterData(VoteGetDataAllEntity entity);

    /**
     * Variant keyed by a type string and popTaskId, in which the implementation supplies the user
     * id itself.
     */
    void votePGetUrlData(String type, String popTaskId);
}
