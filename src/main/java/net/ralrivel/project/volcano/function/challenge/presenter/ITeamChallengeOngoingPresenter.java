package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeOngoingView;

/**
 * 描述：进行中团队挑战列表接口
 *
 */
public interface ITeamChallengeOngoingPresenter extends IAeduMvpPresenter<ITeamChallengeOngoingView, IAeduMvpModel> {

    /**
     * Loads one page of ongoing team challenges; sort picks the subset and isMore
     * whether the view list is reset.
     */
    void getPersonChallengeList(String userId, int sort, int pageNum, int pageSize, boolean isMore);
}
