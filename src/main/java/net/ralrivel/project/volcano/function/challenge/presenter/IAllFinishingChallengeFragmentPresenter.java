package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllFinishingChallengeFragmentView;

/**
 * 描述：全部结束的挑战fragment接口
 *
 */
public interface IAllFinishingChallengeFragmentPresenter extends IAeduMvpPresenter<IAllFinishingChallengeFragmentView, IAeduMvpModel> {

    /**
     * Loads one page of ended challenges for the user; isMore tells the view whether to
     * replace the list or append the page.
     */
    void getAllFinishChallenge(String userId, int page, int pageSize, boolean isMore);
}
