/*
 * Declares what the vote result screen shows: result data, a text toast and a loading dialog.
 */
package net.ralrivel.project.volcano.function.vote.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.vote.VoteGetResultEntity;

public interface IVoteResultActivityView extends IAeduMvpView{
    void initData(VoteGetResultEntity entity);
    void showStringToast(String msg);
    void showProgressDialog();
    void dismissProgressDialog();
}
