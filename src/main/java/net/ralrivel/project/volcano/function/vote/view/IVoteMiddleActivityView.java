/*
 * Declares the callbacks of the page shown before voting: toasts, a loading dialog, the vote's
 * time window and the result of the join check.
 */
package net.ralrivel.project.volcano.function.vote.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CommonVoteMiddleEntity;

public interface IVoteMiddleActivityView extends IAeduMvpView{
    void showStringToast(String s);
    void showProgressDialog();
    void cancelProgressDialog();
    void sendVoteDataTime(CommonVoteMiddleEntity result);
    void checkVoteResult(int isSuccess);
}
