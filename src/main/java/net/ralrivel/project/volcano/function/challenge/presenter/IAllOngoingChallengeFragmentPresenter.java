package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllOngoingChallengeFragmentView;

/**
 * 描述：全部挑战进行中fragment接口
 *
 */
public interface IAllOngoingChallengeFragmentPresenter extends IAeduMvpPresenter<IAllOngoingChallengeFragmentView, IAeduMvpModel> {

    /**
     * Loads one page of ongoing challenges.
     */
    void getOngoingChallenge(String userId, int pageNum, int pageSize, boolean isMore);
}
