/*
 * Declares what the vote screen shows: the loaded vote data, an error toast, and a loading dialog
 * around the data request.
 */
package net.ralrivel.project.volcano.function.vote.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.VoteGetDataAllEntity;

/**
 * 投票
 */
public interface IVoteActivityView extends IAeduMvpView{
    /**
     * 数据初始化
     *
     * @param entity
     */
    void initVoteData(VoteGetDataAllEntity entity);

    void showUrlErrorToast(String msg);

    void showProgressDialog();
    void dismissProgressDialog();
}
